/*
 * Wraps a StateManagerImpl built from the given Context and forwards every StateManager call to it
 * unchanged: package-state queries, observer registration, change notification and invalidation
 * listeners. Observers and listeners registered through this wrapper are therefore held by the
 * wrapped instance, and getPackageState returns exactly what the delegate returns.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.extension;

import android.content.Context;

import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManagerImpl;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateObserver;

public class RealmStateManagerImpl implements StateManager {
    /**
     * Delegate created once per wrapper in the constructor; every registration and notification
     * goes through this single instance.
     */
    private StateManager mOriginalStateManager;

    public RealmStateManagerImpl(Context context) {
        mOriginalStateManager = new StateManagerImpl(context);
    }

    @Override
    public ItemState getPackageState(String productId) {
        return mOriginalStateManager.getPackageState(productId);
    }

    @Override
    public void registerStateObserver(StateObserver observer) {
        mOriginalStateManager.registerStateObserver(observer);
    }

    @Override
    public void unregisterStateObserver(StateObserver observer) {
        mOriginalStateManager.unregisterStateObserver(observer);
    }

    @Override
    public void notifyStateChanged() {
        mOriginalStateManager.notifyStateChanged();
    }

    @Override
    public void attachInvalidationListener(OnInvalidationListener listener) {
        mOriginalStateManager.attachInvalidationListener(listener);
    }

    @Override
    public void detachInvalidationListener(OnInvalidationListener listener) {
        mOriginalStateManager.detachInvalidationListener(listener);
    }

    @Override
    public void onInvalidated() {
        mOriginalStateManager.onInvalidated();
    }
}
