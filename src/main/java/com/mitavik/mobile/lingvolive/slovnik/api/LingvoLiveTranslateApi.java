/*
 * Retrofit interface for dictionary lookups. It offers two paged word-list searches by prefix, one
 * on the general path and one on the social path, plus a translate call that returns a
 * TranslationResponse for a text. Language ids are sent as the srcLang and dstLang query
 * parameters.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.model.TranslationResponse;
import com.mitavik.mobile.lingvolive.model.WordListPart;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LingvoLiveTranslateApi {
    /**
     * LingvoLiveTranslateApiWrapper sets startPos to the last heading of the previous page; a null
     * startPos is left out of the query.
     */
    @GET("/Translation/WordListPart")
    Observable<WordListPart> search(@Query("prefix") String prefix,
                                    @Query("startPos") String startPos,
                                    @Query("pageSize") int pageSize,
                                    @Query("srcLang") int srcLang,
                                    @Query("dstLang") int dstLang);

    @GET("/Translation/Translate")
    Observable<TranslationResponse> searchForArticle(@Query("text") String text,
                                                     @Query("srcLang") int srcLang,
                                                     @Query("dstLang") int dstLang);

    /**
     * Takes the same parameters and returns the same type as search; only the path differs.
     */
    @GET("/Translation/WordListPart/Social")
    Observable<WordListPart> searchSocial(@Query("prefix") String prefix,
                                          @Query("startPos") String startPos,
                                          @Query("pageSize") int pageSize,
                                          @Query("srcLang") int srcLang,
                                          @Query("dstLang") int dstLang);
}
