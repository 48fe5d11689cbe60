/*
 * Empty Runnable used as HuaweiAdManager's first videoTask until startVideoLoop replaces it.
 */
package com.ue.huawei.ad;

final class VideoPlaceholderTask implements Runnable {

    final HuaweiAdManager huaweiAdManager;

    VideoPlaceholderTask(HuaweiAdManager huaweiAdManager) {
        this.huaweiAdManager = huaweiAdManager;
    }

    @Override
    public final void run() {

    }
}
