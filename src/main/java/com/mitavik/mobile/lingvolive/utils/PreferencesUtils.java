/*
 * Reads and writes app settings in the default SharedPreferences: server hosts, HTTPS switches, a
 * push token, a logging switch, the intro flag and the last open navigation tab. Each getter
 * supplies a built-in default while its key has never been written, so callers always get a value.
 * Setters write through commit(), which blocks until the value is stored, except the push token
 * setter, which uses apply(). The key strings are the stored contract: renaming one makes values
 * saved under the old key unreachable, and the getters fall back to their defaults.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;

public class PreferencesUtils {

    /**
     * Only the last-open-tab key is built from this prefix. The other keys are literal strings, so
     * changing the prefix moves only that one entry.
     */
    private static final String PREFS_PREFIX_KEY = "com.mitavik.mobile.lingvolive.utils.PreferencesUtils";
    private static final String PREFS_LAST_OPEN_TAB = PREFS_PREFIX_KEY + ".LAST_OPEN_TAB";
    private static final String TAG = "PreferencesUtils";


    /**
     * No setter for this key exists here. It reads true until something writes false under the
     * same key.
     */
    public static boolean isIntroNeeded(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREFS_INTRO", true);
    }

    public static void setHost(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // In SharedPreferences, putString with a null value removes the key, so setHost(context,
        // null) makes getHost return the default again.
        editor.putString("PREFS_HOST", host);
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static String getHost(Context context) {
        // Returns the built-in default host until setHost has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_HOST", "https://main.example");
    }

    public static void setHostStore(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_HOST_STORE", host);
        editor.commit();
    }

    public static String getHostStore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_HOST_STORE", "https://store.main.example/");
    }

    public static void setPushToken(Context context, String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_PUSH_TOKEN", token);
        // apply() updates the in-memory value at once and writes to disk in the background. No
        // getter for this key exists in this class.
        editor.apply();
    }

    public static void setDictionariesHost(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // This key is a fully qualified string, unlike the PREFS_ literals used by the other
        // setters.
        editor.putString("com.mitavik.mobile.lingvolive.utils.KEY_DICTIONARIES_HOST", host);
        editor.commit();
    }

    public static String getDictionariesHost(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("com.mitavik.mobile.lingvolive.utils.KEY_DICTIONARIES_HOST", "dictionaries.vendor.example/");
    }

    public static void setDictionaryStoreHost(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_DICTIONARY_STORE_HOST", host);
        editor.commit();
    }

    public static String getDictionaryStoreHost(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_DICTIONARY_STORE_HOST", "https://dictionary-store.example/");
    }

    public static void setMtHost(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_MT_HOST", host);
        editor.commit();
    }

    public static String getMtHost(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_MT_HOST", "https://translation.vendor.example/api/");
    }

    public static void setGoogleTokenUrl(Context context, String url) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_GOOGLE_TOKEN_URL", url);
        editor.commit();
    }

    public static String getGoogleTokenUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_GOOGLE_TOKEN_URL", "https://www.googleapis.com/oauth2/v4/token");
    }

    public static boolean getLogger(Context context) {
        // A stored value wins. Otherwise logging is on exactly when Flavors.isStore() returns
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREFS_LOGGER", !Flavors.isStore());
    }

    /**
     * This class has only setters for the HTTPS flags, each under its own key.
     */
    public static void setUseHttpsHost(Context context, boolean use) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("PREFS_USE_HTTPS", use);
        editor.commit();
    }

    public static void setUseHttpsStore(Context context, boolean use) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("PREFS_USE_HTTPS_LINGVOLIVE_STORE", use);
        editor.commit();
    }

    public static void setUseHttpsMt(Context context, boolean use) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("PREFS_USE_HTTPS_MOBILEAPI", use);
        editor.commit();
    }

    public static void setHostTutor(Context context, String host) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_TUTOR_HOST", host);
        editor.commit();
    }

    public static String getHostTutor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_TUTOR_HOST", "https://learning.main.example/");
    }

    public static void setUseHttpsTutor(Context context, boolean use) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("PREFS_USE_HTTPS_TUTOR", use);
        editor.commit();
    }

    public static void setLastOpenTab(@NonNull Context context, @NonNull Tab tab) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stores the enum constant's name(), so renaming a Tab constant makes the saved value
        // unreadable by getLastOpenTab.
        editor.putString(PREFS_LAST_OPEN_TAB, tab.name());
        editor.commit();
    }

    @NonNull
    public static Tab getLastOpenTab(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset key yields an empty string, which matches no enum constant.
        String lastTab = sharedPreferences.getString(PREFS_LAST_OPEN_TAB, "");
        try {
            // valueOf throws IllegalArgumentException for an empty or unknown name. That includes
            // a name stored before a constant was renamed.
            return Tab.valueOf(lastTab);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, e);
            // Falling back to FEED keeps the @NonNull promise; the failure is only logged as a
            // warning.
            return Tab.FEED;
        }
    }

}
