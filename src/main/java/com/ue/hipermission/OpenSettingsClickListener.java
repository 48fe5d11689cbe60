/*
 * Sends the user from the dialog to the system app-details settings screen for this package, so a
 * permission can be granted by hand.
 */
package com.ue.hipermission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;

    OpenSettingsClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Uri packageUri = Uri.parse("package:" + this.activity.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
            // Request code 110 tags the result that comes back when the user leaves the settings
            // screen.
            this.activity.startActivityForResult(intent, 110);
        } catch (Exception error) {
            // If starting the settings screen fails, the flow falls back to the denied path.
            error.printStackTrace();
            this.activity.onDenied();
        }
    }
}
