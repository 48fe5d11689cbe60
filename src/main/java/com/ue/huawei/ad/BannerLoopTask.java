/*
 * Repeating banner job: shows a banner, then reposts itself on bannerHandler after the SDK's
 * banner loop time.
 */
package com.ue.huawei.ad;

import com.android.link.sdk.Provider;
import com.android.link.sdk.ueSdk;

final class BannerLoopTask implements Runnable {

    final HuaweiAdManager huaweiAdManager;

    BannerLoopTask(HuaweiAdManager huaweiAdManager) {
        this.huaweiAdManager = huaweiAdManager;
    }

    @Override
    public final void run() {
        huaweiAdManager.showBanner(new NoopAdResultCallback(this));
        int interval = ueSdk.getBannerLoopTime(Provider.huawei);
        // A negative loop time ends the loop.
        if (interval < 0){
            return;
        }
        // Times under 5 s become 5000 plus a random 0-1999 ms. For example, 3000 becomes a value
        // in 5000-6999.
        if (interval < 5 * 1000){
            interval = 5 * 1000 + (int)(Math.random() * 2 * 1000);
        }
        huaweiAdManager.bannerHandler.postDelayed(this, interval);
    }
}
