/*
 * Public static entry points that turn each call into an AdController.forward call with a method
 * name the launcher must declare, the exact parameter types and the arguments. Per-provider calls
 * reach the one launcher mapped to that provider, while initApp and init loop over every available
 * provider. A failed lookup, or any exception the launcher method throws, comes back wrapped in
 * IllegalStateException.
 */
package com.android.link.sdk;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.android.link.ad.AdController;
import com.android.link.ad.ProviderAvailability;

/**
 * The link SDK's entry points. Each forwards to the launcher that serves the provider; the calls
 * that name no provider go to every provider whose SDK is present.
 */
public final class ueSdk {
    /**
     * Shared empty parameter-type array for the launchers' no-argument methods.
     */
    private static final Class<?>[] NONE = new Class<?>[0];

    public static void initApp(Application app) {
        forwardToAvailable("initSdk", new Class<?>[]{Application.class}, app);
    }

    public static void initAd(Application app, String appId, boolean debug, Provider provider) {
        // boolean.class, not Boolean.class, must match the launcher's declared parameter; invoke
        // unboxes debug to fit it.
        AdController.forward(provider, "initSdkWithFlag", new Class<?>[]{Application.class, String.class, boolean.class}, app, appId, debug);
    }

    public static void init(Activity activity) {
        // The activity is not passed on: each available provider's launcher gets a no-argument
        // preloadAd call.
        forwardToAvailable("preloadAd", NONE);
    }

    /**
     * Walks Provider.values() in declaration order, so oppo and vivo, which share a launcher, call
     * it twice when both are available, and xd and huawei do the same.
     */
    private static void forwardToAvailable(String method, Class<?>[] parameterTypes, Object... args) {
        for (Provider provider : Provider.values()) {
            if (ProviderAvailability.isAvailable(provider)) {
                AdController.forward(provider, method, parameterTypes, args);
            }
        }
    }

    /**
     * The ad loops stop on a negative banner loop time.
     */
    public static boolean isLoopActive(Provider provider) {
        // Zero counts as active; a null or non-Integer result makes getBannerLoopTime throw on its
        // cast or unboxing.
        return getBannerLoopTime(provider) >= 0;
    }

    public static void showBanner(Activity activity, ViewGroup container, ueAdCallback callback, Provider provider) {
        AdController.forward(provider, "showBanner", new Class<?>[]{Activity.class, ViewGroup.class, ueAdCallback.class}, activity, container, callback);
    }

    public static void showInsert(Activity activity, ueAdCallback callback, Provider provider) {
        AdController.forward(provider, "showInterstitial", new Class<?>[]{Activity.class, ueAdCallback.class}, activity, callback);
    }

    public static void displayRewardVideo(Activity activity, ueAdCallback callback, Provider provider) {
        // Same launcher call as showVideo.
        showVideo(activity, callback, provider);
    }

    public static void showVideo(Activity activity, ueAdCallback callback, Provider provider) {
        AdController.forward(provider, "showReward", new Class<?>[]{Activity.class, ueAdCallback.class}, activity, callback);
    }

    public static int getBannerLoopTime(Provider provider) {
        // The launcher's getTimeout must return a non-null Integer, since it is cast and then
        // unboxed to int.
        return (Integer) AdController.forward(provider, "getTimeout", NONE);
    }

    public static int getVideoLoopTime(Provider provider) {
        return (Integer) AdController.forward(provider, "getLoadTimeout", NONE);
    }
}
