/*
 * Empty Runnable used as HuaweiAdManager's first bannerTask until startBannerLoop replaces it.
 */
package com.ue.huawei.ad;

final class BannerPlaceholderTask implements Runnable {

    final HuaweiAdManager huaweiAdManager;

    BannerPlaceholderTask(HuaweiAdManager huaweiAdManager) {
        this.huaweiAdManager = huaweiAdManager;
    }

    @Override
    public final void run() {

    }
}
