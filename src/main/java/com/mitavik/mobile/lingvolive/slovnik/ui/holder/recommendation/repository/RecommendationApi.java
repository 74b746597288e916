/*
 * Declares a single GET request whose response Gson decodes as a string array.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository;

import retrofit2.http.GET;

import rx.Observable;

public interface RecommendationApi {

    @GET("/Recommendation")
    Observable<String[]> load();
}
