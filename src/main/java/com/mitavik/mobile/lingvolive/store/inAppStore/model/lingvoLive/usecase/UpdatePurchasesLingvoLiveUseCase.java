/*
 * Contract for sending a Lingvo Live purchase receipt, returning an observable that carries no
 * value.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;

import rx.Observable;

public interface UpdatePurchasesLingvoLiveUseCase {
    Observable<Void> put(PurchaseReceiptLingvoLive purchaseReceiptLingvoLive);
}
