/*
 * Retrofit interface for a single referrer-activation call: a PUT to promo/{promo_id}/referrer
 * whose headers, path segment and body are all supplied by the caller.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import com.mitavik.mobile.lingvolive.actionpromo.referrer.ReferrerActivationReceipt;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface LingvoLiveApi {

    /**
     * The body is serialized by the converter Retrofit is built with, and the Observable<Void>
     * only reports success or failure.
     */
    @PUT("promo/{promo_id}/referrer")
    Observable<Void> activateReferrer(@Header("Content-Type") String contentType,
                                      @Header("Authorization") String auth,
                                      @Path("promo_id") String promoId,
                                      @Body ReferrerActivationReceipt data);
}
