/*
 * Implements license-observer registration by passing each call straight to a HandlerObservable.
 * That observable is built with a Handler on the context's main looper, and the wrapper holds no
 * state of its own.
 */
package com.mitavik.mobile.lingvolive.engine.licensing;

import android.content.Context;
import android.os.Handler;

import com.mitavik.mobile.lingvolive.engine.utils.Action;
import com.mitavik.mobile.lingvolive.engine.utils.HandlerObservable;

public class LicenseManagerImpl implements LicenseManager{
    private final LicenseObservable _licenseObservable;

    public LicenseManagerImpl(Context context) {
        _licenseObservable = new LicenseObservable(new Handler(context.getMainLooper()));
    }

    //region LifeCycle
    @Override
    public void registerLicenseObserver(LicenseObserver observer) {
        _licenseObservable.registerObserver(observer);
    }

    @Override
    public void unregisterLicenseObserver(LicenseObserver observer) {
        _licenseObservable.unregisterObserver(observer);
    }
    //endregion

    //region Observable
    private static class LicenseObservable extends HandlerObservable<LicenseObserver> {
        /**
         * The handler is taken as given and passed to the base class.
         */
        public LicenseObservable(Handler handler) {
            super(handler);
        }

        /**
         * Action that calls onLicenseChanged on one observer, in the form the observable works
         * with.
         */
        private static final Action<LicenseObserver> ACTION_LICENSE_CHANGED = LicenseObserver::onLicenseChanged;
    } //endregion
}
