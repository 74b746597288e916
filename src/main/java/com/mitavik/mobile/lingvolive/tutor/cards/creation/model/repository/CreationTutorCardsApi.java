/*
 * Retrofit interface for a GET request to Translation/tutor-cards. The search text is sent as the
 * "text" query parameter and the language ids as "SrcLang" and "DstLang". The response comes back
 * as an RxJava Observable of a card list.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CreationTutorCardsApi {

    @GET("Translation/tutor-cards")
    Observable<List<CreationTutorCard>> getTutorCards(@Query("text") String text,
                                                      @Query("SrcLang") int srcLangId,
                                                      @Query("DstLang") int dstLangId);
}
