/*
 * Retrofit interface for translation history: load fetches one page of history entries as a
 * WordListPart, and upload sends a list of SearchResponse items as the request body with PUT.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.WordListPart;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface LingvoLiveHistoryApi {
    /**
     * startIndex and pageSize select the page, srcLang and dstLang pass language ids, and since is
     * sent as given. A null since is left out of the query.
     */
    @GET("/Translation/History")
    Observable<WordListPart> load(@Query("startIndex") int startIndex,
                                  @Query("pageSize") int pageSize,
                                  @Query("srcLang") int srcLang,
                                  @Query("dstLang") int dstLang,
                                  @Query("since") String since);

    /**
     * Only success or error carries meaning here, because the Void result holds no data.
     */
    @PUT("/History")
    Observable<Void> upload(@Body List<SearchResponse> items);
}
