/*
 * Drives the class named by ClassNames.sdkIf through static reflective calls made by
 * ReflectInvoker, each with a method name from StringDecoder.decode. The show methods hand the SDK
 * a Handler built from the caller's ueAdCallback and report failures against that callback.
 * Initialisation here also passes a MainHandler on the main Looper. A failed getLoadTimeout is
 * reported before its default is returned.
 */
package com.android.link.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.link.sdk.StringDecoder;
import com.android.link.sdk.ueAdCallback;

// Forwards every call to the SDK class by reflection; failures go to the callback's error path.
public class SdkLauncherIf {
    /**
     * Any Throwable, including a null or non-Integer result failing the cast or unboxing, yields
     * 15000 without being reported.
     */
    static int getTimeout() {
        try { return (Integer) ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[0], new Object[0]); } catch (Throwable throwable) { return 15000; }
    }

    static void showBanner(Activity activity, ViewGroup container, ueAdCallback callback) {
        Handler handler = AdController.createCallbackHandler(callback);
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[]{Activity.class, ViewGroup.class, Handler.class, String.class}, new Object[]{activity, container, handler, ""}); } catch (Throwable throwable) { AdController.handleError(callback, throwable); }
    }

    static void showInterstitial(Activity activity, ueAdCallback callback) {
        Handler handler = AdController.createCallbackHandler(callback);
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[]{Activity.class, String.class, Handler.class}, new Object[]{activity, StringDecoder.decode(""), handler}); } catch (Throwable throwable) { AdController.handleError(callback, throwable); }
    }

    static void initSdkWithFlag(Application app, String appId, boolean debug) {
        // Bound to the main Looper, so messages the SDK posts to it are handled on the main
        // thread.
        MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
        // Passes the Application itself, the caller's debug value and the handler, so the target
        // must take Context, String, boolean and Handler in that order.
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[]{Context.class, String.class, boolean.class, Handler.class}, new Object[]{app, appId, debug, mainHandler}); } catch (Throwable throwable) { AdController.handleError(null, throwable); }
    }

    static int getLoadTimeout() {
        // Reports the failure through handleError with no callback before falling back to 120000.
        try { return (Integer) ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[0], new Object[0]); } catch (Throwable throwable) { AdController.handleError(null, throwable); return 120000; }
    }

    public static int getDefaultTimeout() {
        try { return (Integer) ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[0], new Object[0]); } catch (Throwable throwable) { return 15000; }
    }

    static void showReward(Activity activity, ueAdCallback callback) {
        Handler handler = AdController.createCallbackHandler(callback);
        // Reward here takes Activity, Handler, String, with an empty string last.
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[]{Activity.class, Handler.class, String.class}, new Object[]{activity, handler, ""}); } catch (Throwable throwable) { AdController.handleError(callback, throwable); }
    }

    public static void preloadAd() {
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[0], new Object[0]); } catch (Throwable throwable) { AdController.handleError(null, throwable); }
    }

    public static void release() {
        // Failures of this zero-argument call go to handleError with a null callback.
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[0], new Object[0]); } catch (Throwable throwable) { AdController.handleError(null, throwable); }
    }

    public static void initSdk(Application application) {
        // The parameter is declared as Application.class, not Context, so the target method must
        // declare that exact type.
        try { ReflectInvoker.invoke(ClassNames.sdkIf, null, StringDecoder.decode(""), new Class<?>[]{Application.class}, new Object[]{application}); } catch (Throwable throwable) { AdController.handleError(null, throwable); }
    }
}
