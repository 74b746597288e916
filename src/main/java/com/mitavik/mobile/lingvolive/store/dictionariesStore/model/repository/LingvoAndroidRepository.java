/*
 * Declares the two remote lookups the store needs, the product list and a single dictionary's
 * description by id, each returned as an RxJava Observable.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductList;

import rx.Observable;

public interface LingvoAndroidRepository {
    Observable<ProductList> loadProductList();

    Observable<LDictionaryDescription> loadDictionaryDescription(String dictionaryId);
}
