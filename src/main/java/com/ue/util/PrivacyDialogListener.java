/*
 * Receives the privacy prompt's answer. Accepting marks the terms as confirmed and continues to
 * the permission check; declining finishes the activity and ends the whole process.
 */
package com.ue.util;

import com.eltavel.game.PrivacyPrompt;

final class PrivacyDialogListener
        implements PrivacyPrompt.PrivacyCallback {

    final _WelcomeActivity activity;

    PrivacyDialogListener(_WelcomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onEnter() {
        activity.isPrivacyConfirmed = true;
        activity.GoPermissionsCheck();
    }
    @Override
    public final void onExit() {
        activity.finish();
        System.exit(0);
    }

}
