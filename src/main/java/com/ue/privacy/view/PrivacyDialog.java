package com.ue.privacy.view;

import android.app.Activity;
import android.app.Dialog;

import com.ue.hipermission.R;

/**
 * The privacy consent dialog: the tips text and the exit and enter buttons, which PrivacyPrompt
 * fills and wires. Only those buttons close it.
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Activity activity) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.ue_dialog_privacy);
        setCancelable(false);
    }
}
