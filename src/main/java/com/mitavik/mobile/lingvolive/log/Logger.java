/*
 * Static wrapper whose methods forward to the android.util.Log call of the same level, but only
 * while sEnabled is true. The flag starts true, so anything logged before loadSettings runs is
 * written. A later change to the setting takes effect only when loadSettings is called again.
 */
package com.mitavik.mobile.lingvolive.log;

import android.util.Log;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

/**
 * The app's log. Writes to android.util.Log while logging is switched on in the settings
 * (PreferencesUtils.getLogger), which {@link #loadSettings()} reads at start-up.
 */
public final class Logger {

    /**
     * Volatile, so a value set by loadSettings on one thread is seen by logging calls on other
     * threads without locking.
     */
    private static volatile boolean sEnabled = true;

    private Logger() {
    }

    public static void loadSettings() {
        sEnabled = PreferencesUtils.getLogger(LingvoLiveApplication.getContext());
    }


    public static void v(String tag, String msg) {
        // String.valueOf passes a null message on as the text "null".
        if (sEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (sEnabled) Log.v(tag, String.valueOf(msg), tr);
    }

    public static void v(String tag, Throwable tr) {
        // The Throwable-only forms use the throwable's toString as the message and also pass it
        // along for the stack trace.
        if (sEnabled) Log.v(tag, String.valueOf(tr), tr);
    }

    public static void d(String tag, String msg) {
        if (sEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sEnabled) Log.d(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, Throwable tr) {
        if (sEnabled) Log.d(tag, String.valueOf(tr), tr);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (sEnabled) Log.i(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, Throwable tr) {
        if (sEnabled) Log.i(tag, String.valueOf(tr), tr);
    }

    public static void w(String tag, String msg) {
        if (sEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sEnabled) Log.w(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, Throwable tr) {
        // Unlike the other Throwable-only forms, this one calls the Log.w overload that takes the
        // Throwable with no message.
        if (sEnabled) Log.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        if (sEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sEnabled) Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr) {
        if (sEnabled) Log.e(tag, String.valueOf(tr), tr);
    }
}
