/*
 * Fetches Lingvo Live purchases through the silent interactor and writes each emitted list to the
 * store manager given at construction. The silent interactor turns a network error into the saved
 * list or an empty list, so that fallback is also written back to the store. getDefaultSchedulers
 * supplies a scheduler transformer for callers to compose.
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

public class GetUserPurchasesUpdateCacheLingvoLiveSilentInteractor implements GetPurchasesLingvoLiveUseCase {
    private static final String TAG = GetUserPurchasesUpdateCacheLingvoLiveInteractor.class.getSimpleName();

    private final StoreManager mStoreManager;

    GetUserPurchasesLingvoLiveSilentInteractor mGetPurchasesInteractor;

    public GetUserPurchasesUpdateCacheLingvoLiveSilentInteractor(StoreManager storeManager, LingvoLiveStoreApiWrapper api) {
        mStoreManager = storeManager;
        // The silent interactor reads its fallback from the application graph's store manager,
        // which need not be the storeManager given here.
        mGetPurchasesInteractor = new GetUserPurchasesLingvoLiveSilentInteractor(api);
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> get() {
        Logger.i(TAG, "invoke");
        // After a failed fetch with nothing saved, an empty list is passed to
        // putPurchasesLingvoLive.
        return mGetPurchasesInteractor.get()
                .doOnNext(purchases -> mStoreManager.putPurchasesLingvoLive(purchases));
    }

    /**
     * Not applied inside get; callers compose it onto the observable themselves.
     */
    public Observable.Transformer<List<PurchaseLingvoLiveClient>, List<PurchaseLingvoLiveClient>> getDefaultSchedulers() {
        return RxTransformers.applyIoSchedulers();
    }
}
