/*
 * Builds the shared storage for rate components. Each subclass gets its own preference store,
 * named by putting "rate2" in front of the name it passes in.
 */
package com.mitavik.mobile.lingvolive.rate.policy.base.core;

import android.content.Context;

import com.mitavik.mobile.lingvolive.storage.StorageImpl;

public abstract class BaseRateComponent {

    protected final StorageImpl mStorage;

    public BaseRateComponent(Context context, String preferenceName) {
        this.mStorage = new StorageImpl(context, makePreferenceName(preferenceName));
    }

    private String makePreferenceName(String rawName) {
        // For example, "launches" becomes the store name "rate2launches".
        return "rate2" + rawName;
    }
}
