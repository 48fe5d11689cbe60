/*
 * StepCallback run when the start fade finishes, moving the welcome flow on to PrivacyCheck.
 */
package com.ue.util;

final class PrivacyCheckStep
        implements StepCallback {

    final _WelcomeActivity activity;

    PrivacyCheckStep(_WelcomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStep() {activity.PrivacyCheck();}

}
