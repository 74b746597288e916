/*
 * Fetches Lingvo Live purchases through the plain network interactor and writes each emitted list
 * to the store manager given at construction before passing it on. A failed fetch is not caught,
 * so nothing is stored and the error reaches subscribers. getDefaultSchedulers supplies a
 * scheduler transformer for callers to compose.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.List;

import rx.Observable;

public class GetUserPurchasesUpdateCacheLingvoLiveInteractor implements GetPurchasesLingvoLiveUseCase {
    private static final String TAG = GetUserPurchasesUpdateCacheLingvoLiveInteractor.class.getSimpleName();

    private final StoreManager mStoreManager;

    GetUserPurchasesLingvoLiveInteractor mGetPurchasesInteractor;

    public GetUserPurchasesUpdateCacheLingvoLiveInteractor(StoreManager storeManager, LingvoLiveStoreApiWrapper api) {
        mStoreManager = storeManager;
        mGetPurchasesInteractor = new GetUserPurchasesLingvoLiveInteractor(api);
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> get() {
        Logger.i(TAG, "invoke");
        // The store write runs in doOnNext, so for each emission it happens before the
        // subscriber's onNext, on whatever thread emits.
        return mGetPurchasesInteractor.get()
                .doOnNext(purchases -> mStoreManager.putPurchasesLingvoLive(purchases));
    }

    /**
     * get does not apply this itself; callers must compose the transformer from
     * RxTransformers.applyIoSchedulers onto the observable.
     */
    public Observable.Transformer<List<PurchaseLingvoLiveClient>, List<PurchaseLingvoLiveClient>> getDefaultSchedulers() {
        return RxTransformers.applyIoSchedulers();
    }
}
