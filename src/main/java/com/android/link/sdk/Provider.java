package com.android.link.sdk;

/**
 * The ad networks that the link SDK can serve.
 */
public enum Provider {
    oppo,
    vivo,
    mi,
    csj,
    xd,
    huawei
}
