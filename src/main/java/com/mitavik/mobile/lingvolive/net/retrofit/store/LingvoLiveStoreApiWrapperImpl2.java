/*
 * Decorates another wrapper: the two list queries turn an HTTP 426 error into an empty result,
 * while the restore, promo and offline calls pass through unchanged, errors included.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import rx.Observable;

public class LingvoLiveStoreApiWrapperImpl2 implements LingvoLiveStoreApiWrapper {
    private final LingvoLiveStoreApiWrapper mApi;

    public LingvoLiveStoreApiWrapperImpl2(LingvoLiveStoreApiWrapper api) {
        this.mApi = api;
    }

    @Override
    public Observable<List<SkuDetailsLingvoLive>> getInAppsLL() {
        // When RetrofitErrorHelper.isHttp reports code 426, the stream completes without emitting,
        // so subscribers get onCompleted and never a list, not even an empty one; any other error
        // is re-emitted unchanged. Example: a 426 from the product list ends in completion, while
        // a 500 still reaches onError.
        return mApi.getInAppsLL().onErrorResumeNext(e -> {
            if (RetrofitErrorHelper.isHttp(e, 426))
                return Observable.empty();

            return Observable.error(e);
        });
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> getPurchasesLL() {
        // Same 426 mapping as above, applied to the purchase list.
        return mApi.getPurchasesLL().onErrorResumeNext(e -> {
            if (RetrofitErrorHelper.isHttp(e, 426))
                return Observable.empty();

            return Observable.error(e);
        });
    }

    @Override
    public Observable<Void> restorePurchases(PurchaseReceiptLingvoLive receipt) {
        return mApi.restorePurchases(receipt);
    }

    @Override
    public Observable<Void> activatePromo(String promocode) {
       return mApi.activatePromo(promocode);
    }

    @Override
    public Observable<Void> offlineShared() {
        return mApi.offlineShared();
    }
}
