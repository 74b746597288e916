/*
 * Answers Android version questions. Three checks compare the running platform's SDK level with a
 * fixed version code. Two methods read the installed app's version from the package manager
 * through the application context. getAppVersionName goes through getPackageInfo, which logs a
 * missing package and swallows the error; getAppVersionCode asks the package manager directly and
 * leaves that exception to its caller.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;

public final class VersionUtils {

    private static final String TAG = "VersionUtils";

    private VersionUtils() {
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The versionName of the installed app, or "" if the package manager does not know it. */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A null info (the lookup failed) and a null versionName both give the empty string, so
        // callers of this method never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The versionCode of the installed app; throws if the package manager does not know it. */
    public static int getAppVersionCode() throws PackageManager.NameNotFoundException {
        Context context = LingvoLiveApplication.getContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = LingvoLiveApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "package info not found", e);
            // Null tells getAppVersionName that the lookup failed; the error is already logged
            // above.
            return null;
        }
    }
}
