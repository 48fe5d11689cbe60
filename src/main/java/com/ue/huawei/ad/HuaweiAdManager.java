/*
 * Singleton that drives the ad SDK for one activity. init sets up the app, initBanner builds a
 * banner container over the activity's content and reads whether ads are enabled, and the start
 * methods schedule repeating banner and video tasks on main-thread handlers. The stored activity,
 * the banner container and the adsEnabled flag are shared by every show call and by the loop
 * tasks, so initBanner should run before the loops and shows. A non-empty string saved by
 * saveRecord under mi_pay_recorder turns ads off the next time initBanner first runs in a process.
 */
package com.ue.huawei.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.link.sdk.Provider;
import com.android.link.sdk.ueSdk;

public final class HuaweiAdManager {

    private static HuaweiAdManager instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-visible so BannerLoopTask and VideoLoopTask can repost themselves. Each loop has its
     * own handler, so removeCallbacks on one leaves the other running.
     */
    Handler bannerHandler = new Handler(Looper.getMainLooper());
    private Handler insertHandler = new Handler(Looper.getMainLooper());
    Handler videoHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as true and is set only in initBanner, so before that call, inserts and loops are
     * allowed.
     */
    private boolean adsEnabled = true;
    private boolean initialized = false;
    private final long rewardIntervalMs = 500L;
    String appId;
    private boolean loopEnabled = true;
    private ViewGroup bannerContainer;
    Activity activity;
    private long lastRewardTime = 0L;
    /**
     * The placeholders give removeCallbacks in the start methods a non-null task on their first
     * call.
     */
    Runnable bannerTask = new BannerPlaceholderTask(this);
    Runnable videoTask = new VideoPlaceholderTask(this);
    static {
        instance = new HuaweiAdManager();
    }

    private HuaweiAdManager() {
    }

    public static HuaweiAdManager getInstance() {
        return instance;
    }

    /**
     * Any error from the SDK setup is swallowed, so a failed init is silent.
     */
    public final void init(Application app, String appId) {
        try {
            this.appId = appId;
            ueSdk.initApp(app);
            ueSdk.initAd(app, appId, false, Provider.huawei);
        } catch (Throwable th) {
        }
    }

    public static boolean isLoopActive() {
        return ueSdk.isLoopActive(Provider.huawei);
    }

    final void showBanner(AdResultCallback callback) {
        ueSdk.showBanner(this.activity, bannerContainer, new BannerAdCallback(this,callback), Provider.huawei);
    }

    final void showInsert(AdResultCallback callback) {
        if (this.adsEnabled) {
            ueSdk.showInsert(this.activity, new InsertAdCallback(this,callback), Provider.huawei);
        }
    }

    final void startBannerLoop() {
        // Removing the old task first keeps a second call from running two loops at once. The
        // first banner shows 14 s later. adsEnabled is checked only here and not by the repeating
        // task.
        this.bannerHandler.removeCallbacks(this.bannerTask);
        this.bannerTask = new BannerLoopTask(this);
        if (this.adsEnabled) {
            this.bannerHandler.postDelayed(this.bannerTask, 14000);
        }
    }

    final void startVideoLoop(AdResultCallback callback) {
        // Same pattern as the banner loop, with the first video run after 80 s.
        this.videoHandler.removeCallbacks(this.videoTask);
        this.videoTask = new VideoLoopTask(this,callback);
        if (this.adsEnabled) {
            this.videoHandler.postDelayed(this.videoTask, 80000);
        }
    }

    final void showRewardVideo(Activity activity, AdResultCallback callback) {
        // Calls less than 500 ms after the last accepted one are ignored. For example, a last call
        // at 10,000 and now 10,300 gives 300 < 500, so nothing is shown. lastRewardTime starts at
        // 0, so the first call passes.
        boolean withinIntervalLimit = System.currentTimeMillis() - this.lastRewardTime < rewardIntervalMs;
        if (!withinIntervalLimit) {
            this.lastRewardTime = System.currentTimeMillis();
        }
        if (!withinIntervalLimit) {
            // The passed activity is used only when none is stored yet; a stored one takes
            // precedence.
            if (this.activity == null) {
                this.activity = activity;
            }
            ueSdk.displayRewardVideo(this.activity, new RewardVideoCallback(this, callback), Provider.huawei);
        }
    }

    final void saveRecord(Activity activity, String record) {
        // Writes through the stored activity when there is one, and through the passed one
        // otherwise. Both reach the app's same private preferences file.
        if (this.activity != null) {
            this.activity.getSharedPreferences("mi_pay_recorder", Context.MODE_PRIVATE).edit().putString("mi_pay_recorder", record).apply();
        } else {
            activity.getSharedPreferences("mi_pay_recorder", Context.MODE_PRIVATE).edit().putString("mi_pay_recorder", record).apply();
        }
    }

    final void initBanner(Activity activity) {
        try {
            this.activity = activity;
            if (!this.initialized) {
                this.initialized = true;
                // The banner width is the screen's shorter side, so it is the same in portrait and
                // landscape. For example, 1080 x 2340 gives 1080. Without a WindowManager it stays
                // 720.
                WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                int screenWidth = 720;
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    if (displayMetrics.widthPixels <= displayMetrics.heightPixels) {
                        screenWidth = displayMetrics.widthPixels;
                    } else {
                        screenWidth = displayMetrics.heightPixels;
                    }
                }
                LinearLayout linearLayout = new LinearLayout(this.activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setGravity(Gravity.START);
                layoutParams.gravity = Gravity.TOP;
                this.activity.addContentView(linearLayout, layoutParams);
                this.bannerContainer = new LinearLayout(this.activity);
                if (this.bannerContainer != null) {
                    this.bannerContainer.setPivotX(20.0f);
                    this.bannerContainer.setPivotY(100.0f);
                    this.bannerContainer.setScaleX(1.0f);
                    this.bannerContainer.setScaleY(1.0f);
                }
                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(this.bannerContainer, containerParams);
                ueSdk.init(this.activity);
                if (this.activity != null) {
                    // ads stay enabled only while no payment has been recorded
                    this.adsEnabled = TextUtils.isEmpty(this.activity.getSharedPreferences("mi_pay_recorder", Context.MODE_PRIVATE).getString("mi_pay_recorder", ""));
                }
            }
        } catch (Throwable th) {
        }
    }

}
