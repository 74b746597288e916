/*
 * Loads a Google Tag Manager container and serves a maximum character count from it, keeping the
 * last parsed value in local storage. The constructor starts an asynchronous load whose callback
 * publishes the holder through ContainerHolderSingleton and, on success, registers a listener that
 * refreshes the container whenever one becomes available. getMtMaxNumberCharacters reads the
 * published container when there is one, then falls back to the cached field, then to the stored
 * value, and finally to 200.
 */
package com.mitavik.mobile.lingvolive.gtm;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public class GoogleTagManager {
    private final static String TAG = GoogleTagManager.class.getSimpleName();
    private final static String KEY_MAX_NUMBER_CHARACTERS = "com.mitavik.mobile.lingvolive.KEY_MAX_NUMBER_CHARACTERS";

    private int mLastMaxNumberCharacters;
    private StorageImpl mStorage = new StorageImpl(LingvoLiveApplication.getContext(), "gtm");

    public GoogleTagManager(@NonNull Context context) {
        TagManager tagManager = TagManager.getInstance(context);
        tagManager.setVerboseLoggingEnabled(false);
        // The callback runs when the container is ready or when 2000 ms have passed, and in the
        // timeout case its status is not a success.
        PendingResult<ContainerHolder> pendingResult =
                tagManager.loadContainerPreferNonDefault("GTM-XXXXXX", R.raw.lingvolive_container_default);
        pendingResult.setResultCallback(containerHolder -> {
            // The holder is published before the status check, so a failed load still replaces
            // null in the singleton.
            ContainerHolderSingleton.setContainerHolder(containerHolder);
                    if (!containerHolder.getStatus().isSuccess()) {
                        Logger.e(TAG, "GoogleTagManager_: failure loading container");
                        return;
                    }
                    containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());
                }
                , 2000, TimeUnit.MILLISECONDS);
    }

    public int getMtMaxNumberCharacters() {
        ContainerHolder containerHolder = ContainerHolderSingleton.getContainerHolder();
        if (containerHolder != null) {
           String string = containerHolder.getContainer().getString("mtMaxNumberCharacters");
           // A value that fails to parse, null included, leaves both the cached field and the
           // stored value unchanged.
           try {
               int maxNumberCharacters = Integer.parseInt(string);
               mStorage.put(KEY_MAX_NUMBER_CHARACTERS, maxNumberCharacters);
               mLastMaxNumberCharacters = maxNumberCharacters;
               Logger.e(TAG, "GoogleTagManager_: mLastMaxNumberCharacters = " + mLastMaxNumberCharacters);
           } catch (NumberFormatException e) {
               Logger.w(TAG, e);
           }
        }
        // Zero means not yet known: if nothing was parsed, the stored value is used instead, so
        // the first call on a fresh install before the container loads returns 200.
        if (mLastMaxNumberCharacters == 0) {
            mLastMaxNumberCharacters = mStorage.get(KEY_MAX_NUMBER_CHARACTERS, 200);
        }
        return mLastMaxNumberCharacters;
    }

    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {

        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String s) {
            // We load each container when it becomes available.
            containerHolder.refresh();
            Logger.e(TAG, "GoogleTagManager_: refresh");
        }
    }
}
