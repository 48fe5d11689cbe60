package com.eltavel.game;

import android.app.Application;

import com.ue.hipermission.R;
import com.ue.huawei.ad.HuaweiAdManager;

/**
 * The app's start: analytics and ads are set up before any activity runs.
 */
public final class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UmengAnalytics.init(this, getString(R.string.umeng_app_key), getString(R.string.umeng_channel));
        HuaweiAdManager.getInstance().init(this, getString(R.string.huawei_app_id));
    }
}
