package com.ue.huawei.ad;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Static entry points that forward to the singleton HuaweiAdManager.
 */
public final class HuaweiAd {

    public static void initBanner(Activity a) {
        HuaweiAdManager.getInstance().initBanner(a);
    }

    public static void showInsert(AdResultCallback obj) {
        HuaweiAdManager.getInstance().showInsert(obj);
    }

    public static void startBannerLoop() {
        HuaweiAdManager.getInstance().startBannerLoop();
    }

    public static void startVideoLoop(AdResultCallback obj) {
        HuaweiAdManager.getInstance().startVideoLoop(obj);
    }

    /**
     * A null activity is ignored, because the manager may need it as a fallback.
     */
    public static void showRewardVideo(Activity a, AdResultCallback obj) {
        if (a != null) {
            HuaweiAdManager.getInstance().showRewardVideo(a, obj);
        }
    }

    /**
     * Null contexts and empty keys are ignored. An empty record would not turn ads off anyway.
     */
    public static void saveRecord(Activity context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            HuaweiAdManager.getInstance().saveRecord(context, key);
        }
    }
}
