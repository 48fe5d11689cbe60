/*
 * Repeating video job on videoHandler: it may show a video, then reposts itself after the SDK's
 * video loop time.
 */
package com.ue.huawei.ad;

import com.android.link.sdk.Provider;
import com.android.link.sdk.ueSdk;

final class VideoLoopTask implements Runnable {

    final AdResultCallback callback;
    final HuaweiAdManager huaweiAdManager;

    VideoLoopTask(HuaweiAdManager huaweiAdManager, AdResultCallback callback) {
        this.huaweiAdManager = huaweiAdManager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int nextBannerTime = ueSdk.getBannerLoopTime(Provider.huawei);
        // A video shows only when the banner loop time lies strictly between 12 s and 5 min. For
        // example, 12000 or 300000 skips it.
        if (nextBannerTime > 12 * 1000 && nextBannerTime < 5 * 60 * 1000) {
            ueSdk.showVideo(huaweiAdManager.activity, new VideoAdCallback(huaweiAdManager,callback), Provider.huawei);
        }
        int next = ueSdk.getVideoLoopTime(Provider.huawei);
        // A negative time ends the loop. Times under 2 min become 120000 plus a random 0-19999 ms.
        if (next < 0){
            return;
        }
        if (next < 2 * 60 * 1000){
            next = 2 * 60 * 1000 + (int)(Math.random() * 20 * 1000);
        }
        huaweiAdManager.videoHandler.postDelayed(this, next);
    }
}
