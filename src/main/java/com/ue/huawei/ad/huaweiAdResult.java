/*
 * Ad events passed to AdResultCallback; the adapters map the SDK results of the same name onto
 * them.
 */
package com.ue.huawei.ad;

public enum huaweiAdResult {
    UNDEFINED,
    OPEN,
    CLOSE,
    ERROR,
    CLICK,
    COMPLETE,
    REWARD
}
