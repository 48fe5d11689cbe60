/*
 * Ignores every result; BannerLoopTask passes it to showBanner because the loop needs no outcome.
 */
package com.ue.huawei.ad;

final class NoopAdResultCallback implements AdResultCallback {

    final BannerLoopTask task;

    NoopAdResultCallback(BannerLoopTask task) {
        this.task = task;
    }

    @Override
    public final void result(huaweiAdResult result) {

    }
}
