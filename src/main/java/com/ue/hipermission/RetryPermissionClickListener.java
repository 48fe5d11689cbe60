/*
 * Handles the dialog button that asks again for one permission: the dialog is dismissed, then
 * PermissionActivity.requestPermissions is called with an array holding only that permission.
 */
package com.ue.hipermission;

import android.content.DialogInterface;

final class RetryPermissionClickListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;
    final String permission;

    RetryPermissionClickListener(PermissionActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        PermissionActivity.requestPermissions(this.activity, new String[]{this.permission});
    }
}
