package com.android.link.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.link.sdk.Provider;
import com.android.link.sdk.ueAdCallback;
import com.android.link.sdk.ueAdResult;

/**
 * Reaches the launchers' package-private methods for com.android.link.sdk and turns what the SDKs
 * send into ueAdCallback results.
 */
public final class AdController {
    /**
     * Calls the named method of the launcher that serves the provider. Which launcher serves which
     * provider is this project's choice: each of the four serves at least one.
     */
    public static Object forward(Provider provider, String method, Class<?>[] parameterTypes, Object... args) {
        Class<?> launcher;
        switch (provider) {
            case csj:
                launcher = SdkLauncherByte.class;
                break;
            case oppo:
            case vivo:
                launcher = SdkLauncherIf.class;
                break;
            case mi:
                launcher = SdkLauncherInt.class;
                break;
            default:
                launcher = SdkLauncherNew.class;
                break;
        }
        try {
            return launcher.getDeclaredMethod(method, parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A main-thread handler for the SDK: a message's what is the ueAdResult's ordinal and its obj
     * the network's message.
     */
    static Handler createCallbackHandler(final ueAdCallback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                callback.result(ueAdResult.values()[msg.what], (String) msg.obj);
            }
        };
    }

    static void handleError(ueAdCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.result(ueAdResult.ERROR, throwable.getMessage());
        }
    }
}
