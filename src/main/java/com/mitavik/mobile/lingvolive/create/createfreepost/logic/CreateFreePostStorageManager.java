/*
 * Stores one flag in the given Storage; isFirstCreation reads it with a default of false and
 * negates the result.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.storage.Storage;

/**
 * Remembers whether the user has ever created a note; until then the note screen shows its
 * language hint.
 */
public class CreateFreePostStorageManager {
    private static final String KEY_POST_CREATED = "com.mitavik.mobile.lingvolive.create.createfreepost.POST_CREATED";

    private final Storage mStorage;

    public CreateFreePostStorageManager(@NonNull Storage storage) {
        mStorage = storage;
    }

    public boolean isFirstCreation() {
        return !mStorage.get(KEY_POST_CREATED, false);
    }

    /**
     * Only ever writes true, and nothing in this class clears the flag, so after one call
     * isFirstCreation returns false while the stored value remains.
     */
    public void postCreated() {
        mStorage.put(KEY_POST_CREATED, true);
    }
}
