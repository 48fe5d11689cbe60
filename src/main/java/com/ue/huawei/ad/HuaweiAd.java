/*
 * Static entry points that forward to the HuaweiAdManager singleton, so callers never hold the
 * manager. Only showRewardVideo and saveRecord check their arguments. The other methods pass
 * straight through and work on the activity that initBanner stored.
 */
package com.ue.huawei.ad;

import android.app.Activity;
import android.text.TextUtils;

public final class HuaweiAd {

    public static void initBanner(Activity activity) {
        HuaweiAdManager.getInstance().initBanner(activity);
    }

    public static void showInsert(AdResultCallback callback) {
        HuaweiAdManager.getInstance().showInsert(callback);
    }

    public static void startBannerLoop() {
        HuaweiAdManager.getInstance().startBannerLoop();
    }

    public static void startVideoLoop(AdResultCallback callback) {
        HuaweiAdManager.getInstance().startVideoLoop(callback);
    }

    public static void showRewardVideo(Activity activity, AdResultCallback callback) {
        // A null activity makes the call a no-op, and the callback is then never invoked.
        if (activity != null) {
            HuaweiAdManager.getInstance().showRewardVideo(activity, callback);
        }
    }

    /**
     * Null activities and empty keys are ignored. An empty record would not turn ads off anyway.
     */
    public static void saveRecord(Activity activity, String key) {
        if (activity != null && !TextUtils.isEmpty(key)) {
            HuaweiAdManager.getInstance().saveRecord(activity, key);
        }
    }
}
