/*
 * Sends a Lingvo Live purchase receipt to the store API through restorePurchases and returns that
 * observable. Its type carries no value (Void), so callers learn the outcome only from completion
 * or error.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;

import rx.Observable;

public class UpdateUserPurchasesLingvoLiveInteractor extends LingvoLiveStoreRetrofitInteractorBase
        implements UpdatePurchasesLingvoLiveUseCase {
    private static final String TAG = UpdateUserPurchasesLingvoLiveInteractor.class.getSimpleName();

    public UpdateUserPurchasesLingvoLiveInteractor(LingvoLiveStoreApiWrapper api) {
        super(api);
    }

    @Override
    public Observable<Void> put(PurchaseReceiptLingvoLive purchaseReceiptLingvoLive) {
        // No local store is updated here; the receipt is handed to the API wrapper exactly as
        // given.
        return mApi.restorePurchases(purchaseReceiptLingvoLive);
    }

}
