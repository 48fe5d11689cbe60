/*
 * Handles the exit button of the consent dialog: it closes the dialog, stores the current version
 * code with a false confirmed flag, then calls onExit if a callback exists.
 */
package com.eltavel.game;

import android.view.View;

import com.ue.privacy.view.PrivacyDialog;

final class ExitClickListener implements View.OnClickListener {
    ExitClickListener(PrivacyPrompt prompt, PrivacyDialog d) {
        owner = prompt;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        PrefsUtil.put(owner.activity, owner.versionKey, owner.currentVersionCode);
        // A false flag makes PrivacyPrompt.show display the dialog again on the next call.
        PrefsUtil.put(owner.activity, owner.confirmedKey, false);
        if (owner.callback != null) {
            owner.callback.onExit();
        }
    }

    private final PrivacyDialog dialog;
    private final PrivacyPrompt owner;
}
