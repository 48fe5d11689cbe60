/*
 * Empty first pendingRetry, so the first removeCallbacks in PermissionChecker has a task to name.
 */
package com.ue.huawei.ad;

final class NoopPermissionTask implements Runnable {
    @Override
    public final void run() {

    }
}
