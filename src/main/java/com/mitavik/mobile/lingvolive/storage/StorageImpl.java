/*
 * Implements the key-value store on one SharedPreferences file chosen at construction. Every put
 * opens an editor, sets one value and calls apply(), and every get reads straight from the
 * preferences.
 */
package com.mitavik.mobile.lingvolive.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Set;

public class StorageImpl implements Storage {

    /**
     * Private to this app; several instances made with the same file name read and write the same
     * data.
     */
    private final SharedPreferences mSettings;

    public StorageImpl(@NonNull Context context, @NonNull String fileName) {
        mSettings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public void put(@NonNull String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after this put already sees the new value.
        mSettings.edit().putInt(key, value).apply();
    }

    @Override
    public void put(@NonNull String key, @NonNull String value) {
        mSettings.edit().putString(key, value).apply();
    }

    @NonNull
    @Override
    public String get(@NonNull String key, @NonNull String defaultValue) {
        return mSettings.getString(key, defaultValue);
    }

    @Override
    public boolean get(@NonNull String key, boolean defaultValue) {
        return mSettings.getBoolean(key, defaultValue);
    }

    @NonNull
    @Override
    public Set<String> get(@NonNull final String key, @NonNull final Set<String> defaultValue) {

        // The returned set may be the instance the preferences hold, so callers should copy it
        // before changing it.
        final Set<String> result = mSettings.getStringSet(key, defaultValue);

        return result;
    }

    @Override
    public void put(@NonNull String key, long value) {
        mSettings.edit().putLong(key, value).apply();
    }

    @Override
    public void put(@NonNull final String key, final boolean value) {
        mSettings.edit().putBoolean(key, value).apply();
    }

    @Override
    public void put(@NonNull final String key, @NonNull final Set<String> value) {

        mSettings.edit().putStringSet(key, value).apply();
    }

    /**
     * Reads a long with default 0; the 0L literal picks the long overload, whereas get(key, 0)
     * would pick the int one and read through getInt instead.
     */
    public long get(@NonNull String key) {
        return get(key, 0L);
    }

    @Override
    public long get(@NonNull String key, long defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // for example an int stored by put(key, int).
        return mSettings.getLong(key, defaultValue);
    }

    @Override
    public int get(@NonNull String key, int defaultValue) {
        return mSettings.getInt(key, defaultValue);
    }
}
