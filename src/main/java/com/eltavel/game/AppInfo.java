package com.eltavel.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version code and label, read from the package manager. init loads the package info
 * ahead; the getters load it themselves when init has not run.
 */
public final class AppInfo {
    private static PackageInfo packageInfo;

    public static void init(Context context) {
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = info(context);
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getAppName(Context context) {
        return info(context).applicationInfo.loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo info(Context context) {
        if (packageInfo == null) {
            init(context);
        }
        return packageInfo;
    }
}
