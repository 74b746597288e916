/*
 * Declares the store's HTTP endpoints as a Retrofit interface; Retrofit turns each method into a
 * request against the base URL set in the module, and the RxJava adapter returns an Observable
 * that sends the request when subscribed. Every method takes the Content-Type header as an
 * argument, and all but the product list also take an Authorization header, so callers must supply
 * both values on each call.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PromocodeActivationRequest;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

public interface LingvoLiveStoreApi {
    /**
     * Relative path, so it resolves against the base URL; no Authorization header is sent for the
     * product list.
     */
    @GET("products/android")
    Observable<List<SkuDetailsLingvoLive>> getInAppsLL(@Header("Content-Type") String contentType);

    @GET("purchases")
    Observable<List<PurchaseLingvoLiveClient>> getPurchasesLL(@Header("Content-Type") String contentType,
                                                              @Header("Authorization") String authorization);

    /**
     * The receipt is written as the request body by the Gson converter configured in the module.
     */
    @PUT("receipts/googlePlay")
    Observable<Void> restorePurchases(@Header("Content-Type") String contentType,
                                      @Header("Authorization") String authorization,
                                      @Body PurchaseReceiptLingvoLive receipt);

    @POST("promo-codes/activate")
    Observable<Void> activatePromocode(@Header("Content-Type") String contentType,
                                       @Header("Authorization") String authorization,
                                       @Body PromocodeActivationRequest promocode);

    @POST("offline/shared")
    Observable<Void> offlineShared(@Header("Content-Type") String contentType,
                                   @Header("Authorization") String authorization);
}
