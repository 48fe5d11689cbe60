/*
 * Polls once a second after checkAndRequest until both permissions are granted or the count passes
 * 120. It only watches and does not ask again.
 */
package com.ue.huawei.ad;

import android.app.Activity;

final class PermissionRetryTask implements Runnable {

    final Activity activity;

    PermissionRetryTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        PermissionChecker.retryCount++;
        if (PermissionChecker.hasPhoneAndStorage(activity)) {
            PermissionChecker.handler.removeCallbacks(this);
            PermissionChecker.retryCount = 0;
            return;
        }

        // The count rises before this test, so at most 121 checks run, about two minutes.
        if (PermissionChecker.retryCount > 120) {
            PermissionChecker.handler.removeCallbacks(this);
            PermissionChecker.retryCount = 0;
            return;
        }

        PermissionChecker.handler.postDelayed(this, 1000);
    }
}
