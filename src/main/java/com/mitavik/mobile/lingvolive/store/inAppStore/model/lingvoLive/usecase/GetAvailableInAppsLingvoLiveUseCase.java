/*
 * Contract for getting the available Lingvo Live in-app products as an observable list of SKU
 * details.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import rx.Observable;

public interface GetAvailableInAppsLingvoLiveUseCase {
    Observable<List<SkuDetailsLingvoLive>> get();
}
