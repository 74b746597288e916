package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import rx.Observable;

/**
 * Exposes the upgrade flag as an Observable; ApiUpgradeManager supplies it, starting from false.
 */
public interface ApiUpgradeEventPublisher {
    Observable<Boolean> toObservable();
}
