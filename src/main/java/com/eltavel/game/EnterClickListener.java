/*
 * Handles the enter button of the consent dialog: it closes the dialog, records consent in
 * preferences, shows a toast and hands control to the prompt's callback.
 */
package com.eltavel.game;

import android.view.View;
import android.widget.Toast;

import com.ue.hipermission.R;
import com.ue.privacy.view.PrivacyDialog;

final class EnterClickListener implements View.OnClickListener {
    EnterClickListener(PrivacyPrompt prompt, PrivacyDialog d) {
        owner = prompt;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Both values are needed, because PrivacyPrompt.show skips the dialog only when the flag
        // is true and the stored version code matches the current one.
        PrefsUtil.put(owner.activity, owner.versionKey, owner.currentVersionCode);
        PrefsUtil.put(owner.activity, owner.confirmedKey, true);
        Toast.makeText(owner.activity, owner.activity.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
        if (owner.callback != null) {
            owner.callback.onEnter();
        }
    }

    private final PrivacyDialog dialog;
    private final PrivacyPrompt owner;
}
