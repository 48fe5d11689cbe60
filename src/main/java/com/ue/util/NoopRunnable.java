/*
 * Runnable that does nothing, held as the first mRunnable so removeCallbacks has an object before
 * any poll starts.
 */
package com.ue.util;

final class NoopRunnable
        implements Runnable {

    final _WelcomeActivity activity;

    NoopRunnable(_WelcomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {}

}
