/*
 * Builds the language direction list from the server product list. Each fetched ProductList is
 * converted from packs into directions by PackToDirectionTransformer and then passed through
 * LDirectionsCorrector. New transformer and corrector instances are created for each emission.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.LDirectionsCorrector;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.PackToDirectionTransformer;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;

import rx.Observable;

public class GetLangDirectionsLingvoAndroidInteractor {

    private GetProductListLingvoAndroidInteractor mInteractor = new GetProductListLingvoAndroidInteractor();

    public Observable<LDirectionList> get() {
        return mInteractor.get()
                .map(list -> new PackToDirectionTransformer().transform(list))
                .map(lDirectionList -> new LDirectionsCorrector().correct(lDirectionList));
    }

    /**
     * Holds no subscriptions or other resources, so there is nothing to release.
     */
    public void destroy() {

    }
}
