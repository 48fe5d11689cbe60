/*
 * Wraps the Umeng analytics SDK: init configures it for a phone app with automatic page collection
 * and process events enabled, and onEvent passes custom events with string attributes straight to
 * MobclickAgent.
 */
package com.eltavel.game;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public final class UmengAnalytics {
    private UmengAnalytics() {
    }

    /**
     * The instance is created when the class loads, while all working members are static, so
     * callers never need it.
     */
    public static UmengAnalytics getInstance() {
        return instance;
    }

    public static void init(Application application, String appKey, String channelId) {
        UMConfigure.init(application, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> obj) {
        MobclickAgent.onEvent(context, eventId, obj);
    }

    private static UmengAnalytics instance = new UmengAnalytics();
}
