/*
 * Poll step posted by PermissionRunCheck that raises checkCount on each run. When the needed
 * permissions are granted, it resets the count and starts the end fade; after more than 120 runs
 * it stops; otherwise it reposts itself one second later.
 */
package com.ue.util;

final class GrantPollRunnable
        implements Runnable {

    final _WelcomeActivity activity;

    GrantPollRunnable(_WelcomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        activity.checkCount++;
        if(activity.hasNecessaryGranted(activity)){
            activity.mHandler.removeCallbacks(this);
            activity.checkCount = 0;
            activity.startJumpCheck();
        } else if (activity.checkCount > 120) {
            activity.mHandler.removeCallbacks(this);
            activity.checkCount = 0;
        } else {
            activity.mHandler.postDelayed(this, 1000);
        }
    }

}
