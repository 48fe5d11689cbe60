package com.android.link.sdk;

/**
 * What an ad network reports for a shown ad.
 */
public enum ueAdResult {
    OPEN,
    CLOSE,
    ERROR,
    CLICK,
    UNDEFINED,
    COMPLETE,
    REWARD
}
