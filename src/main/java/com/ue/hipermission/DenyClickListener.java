/*
 * Handles the dialog's deny button: the dialog is dismissed first, then
 * PermissionActivity.onDenied decides what follows the refusal.
 */
package com.ue.hipermission;

import android.content.DialogInterface;

final class DenyClickListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;

    DenyClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.onDenied();
    }
}
