/*
 * StepCallback run when the end fade finishes; it passes control to startMainActivity.
 */
package com.ue.util;

final class MainActivityStarter
        implements StepCallback {

    final _WelcomeActivity activity;

    MainActivityStarter(_WelcomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStep() {activity.startMainActivity();}

}
