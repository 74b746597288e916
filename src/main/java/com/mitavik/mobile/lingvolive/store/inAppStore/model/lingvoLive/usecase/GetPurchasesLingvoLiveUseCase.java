/*
 * Contract for getting Lingvo Live purchases as an observable list; the purchase interactors here
 * implement it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;

import java.util.List;

import rx.Observable;

public interface GetPurchasesLingvoLiveUseCase {
    Observable<List<PurchaseLingvoLiveClient>> get();
}
