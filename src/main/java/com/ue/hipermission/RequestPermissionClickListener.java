/*
 * Handles the button that asks the system for the permissions still needed: any open
 * PermissionActivity dialog is closed first, then the list from getPermissionsToRequest is
 * requested with request code 2.
 */
package com.ue.hipermission;

import android.support.v4.app.ActivityCompat;
import android.view.View;

final class RequestPermissionClickListener implements View.OnClickListener {

    final PermissionActivity activity;

    RequestPermissionClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        String[] permissions = PermissionActivity.getPermissionsToRequest(this.activity);

        ActivityCompat.requestPermissions(this.activity, permissions, 2);
    }
}
