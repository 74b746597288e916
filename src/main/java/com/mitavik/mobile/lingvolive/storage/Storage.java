/*
 * Typed key-value store: each put writes a value under a key, and each get reads it back,
 * returning the given default when the key is absent. The value type is picked by overload.
 */
package com.mitavik.mobile.lingvolive.storage;

import android.support.annotation.NonNull;

import java.util.Set;

/**
 * Persistent data store (based on shared preferences)
 */
public interface Storage {

    void put(@NonNull String key, int value);

    void put(@NonNull String key, @NonNull String value);

    /**
     * Reading a key through a different type than it was written with depends on the
     * implementation.
     */
    String get(@NonNull String key, @NonNull String defaultValue);

    boolean get(@NonNull String key, boolean defaultValue);

    Set<String> get(@NonNull String key, @NonNull Set<String> defaultValue);

    void put(@NonNull String key, long value);

    void put(@NonNull String key, boolean value);

    void put(@NonNull String key, @NonNull Set<String> value);

    long get(@NonNull String key, long defaultValue);

    int get(@NonNull String key, int defaultValue);
}
