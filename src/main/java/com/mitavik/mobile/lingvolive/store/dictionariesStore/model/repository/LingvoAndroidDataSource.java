/*
 * Implements the repository by forwarding each call to the Retrofit service interface. The product
 * list is always requested for one fixed package identifier.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApi;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

import rx.Observable;

public class LingvoAndroidDataSource implements LingvoAndroidRepository{
    private final LingvoAndroidServerApi mApi;

    public LingvoAndroidDataSource(LingvoAndroidServerApi mApi) {
        this.mApi = mApi;
    }

    @Override
    public Observable<ProductList> loadProductList() {
        return mApi.loadProductList("com.mitavik.mobile.lingvolive.main");
    }

    @Override
    public Observable<LDictionaryDescription> loadDictionaryDescription(String dictionaryId) {
        // The locale language is read on each call, so a language change affects later requests
        // without rebuilding this source.
        return mApi.loadDictionaryDescription(dictionaryId, LocaleUtils.getCurrentLocaleLangId());
    }
}
