/*
 * Retrofit declaration of two GET endpoints on the dictionary store server; each method returns an
 * RxJava Observable that makes the request when subscribed and emits the parsed body.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LingvoAndroidServerApi {
    @GET("lingvoservice/content/download/productdescription")
    Observable<LDictionaryDescription> loadDictionaryDescription(@Query("productId") String productId
    , @Query("locale") String locale);

    /**
     * The user id is sent as the query parameter id.
     */
    @GET("lingvoservice/content/download/productlist")
    Observable<ProductList> loadProductList(@Query("id") String userId);
}
