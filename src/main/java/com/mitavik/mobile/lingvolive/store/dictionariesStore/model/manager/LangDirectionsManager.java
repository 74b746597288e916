/*
 * Loads the list of language directions from the remote interactor and falls back to the locally
 * stored list when the remote call fails. Each result is tagged with whether it came from the
 * network, and that tag decides whether it is written back. Empty lists are dropped, so the
 * returned Observable may complete without emitting. Every non-empty list updates
 * DirectionsListCache, while only network results are also persisted through DataMapper, which
 * then invalidates shop states.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager;

import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.DirectionsListCache;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLangDirectionsLingvoAndroidInteractor;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionsInteractor;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class LangDirectionsManager {
    private final GetLangDirectionsLingvoAndroidInteractor mProductList = new GetLangDirectionsLingvoAndroidInteractor();
    private final GetLocalLangDirectionsInteractor mDirectionsListCached = new GetLocalLangDirectionsInteractor();

    private final CompositeSubscription mCompositeSubsctiprion = new CompositeSubscription();

    public Observable<LDirectionList> get() {
        return mProductList
                .get()
                .map((productList) -> new DirectionsListDTO(productList, true))
                .onErrorResumeNext(throwable -> mDirectionsListCached
                        .get()
                        .map((productList) -> new DirectionsListDTO(productList, false))
                )
                .filter((productList) -> (productList.directionsList.getDirectionItemList().size() != 0))
                .flatMap((directionListDTO) -> {

                    DirectionsListCache.updateCache(directionListDTO.directionsList, directionListDTO.saveToCache);
                    // The save runs independently of the returned stream on IO schedulers. The
                    // list is emitted without waiting for it, and a save failure is only logged.
                    if (directionListDTO.saveToCache)
                    {
                        DataMapper
                                .saveRx(directionListDTO.directionsList)
                                .compose(RxTransformers.applyIoSchedulers())
                                .subscribe(
                                        dictionary -> Lingvo.getShopManager().invalidateAllStates(),
                                        throwable -> Logger.e("Realm Error", throwable.getMessage()));
                    }

                    return Observable.just(directionListDTO.directionsList);
                });
    }

    public void destroy() {
        mCompositeSubsctiprion.unsubscribe();

        mProductList.destroy();
    }

    /**
     * Pairs a list with its origin; saveToCache is true only for lists that came from the remote
     * interactor.
     */
    private static class DirectionsListDTO
    {
        LDirectionList directionsList;
        boolean saveToCache;

        DirectionsListDTO(LDirectionList directionsList, boolean saveToCache) {
            this.directionsList = directionsList;
            this.saveToCache = saveToCache;
        }
    }
}
