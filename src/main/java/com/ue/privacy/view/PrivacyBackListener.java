/*
 * Click listener that finishes the PrivacyActivity it was given; PrivacyActivity attaches it to
 * its back button.
 */
package com.ue.privacy.view;

import android.view.View;

final class PrivacyBackListener
        implements View.OnClickListener {

    final PrivacyActivity activity;

    PrivacyBackListener(PrivacyActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {activity.finish();}

}
