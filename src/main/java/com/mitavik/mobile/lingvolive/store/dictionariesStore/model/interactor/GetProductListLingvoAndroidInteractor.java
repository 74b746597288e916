/*
 * Fetches the server product list through the inherited api and returns the Retrofit observable as
 * is; GetLangDirectionsLingvoAndroidInteractor turns its output into directions.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidRetrofitInteractorBase;

import rx.Observable;

public class GetProductListLingvoAndroidInteractor extends LingvoAndroidRetrofitInteractorBase {
    public Observable<ProductList> get() {
        return api.loadProductList();
    }
}
