/*
 * When the permission dialog is cancelled, closes it, tells the shared PermissionActivity.callback
 * if one is set, and finishes the activity so nothing stays on screen.
 */
package com.ue.hipermission;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnCancelListener {

    final PermissionActivity activity;

    CancelDismissListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (PermissionActivity.callback != null) {
            PermissionActivity.callback.onPermissionCancelled();
        }
        this.activity.finish();
    }
}
