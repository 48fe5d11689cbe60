package com.android.link.sdk;

/**
 * Receives an ad's results with the network's message.
 */
public interface ueAdCallback {
    void result(ueAdResult adResult, String message);
}
