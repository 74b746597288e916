/*
 * Combines offline engine search and the online LingvoLive API behind one direction and one
 * listener. setDirection updates both sides so they share a pair, while getDirection reads only
 * the offline side. Offline search tries prefix variants first and falls back to phrase variants
 * only when that list is null or empty.
 */
package com.mitavik.mobile.lingvolive.slovnik.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveTranslateApiWrapper;
import com.mitavik.mobile.lingvolive.slovnik.api.SearchParams;

import java.util.List;

import rx.Observable;

public class SearchInteractor {

    private final OfflineSearch mOfflineSearch;
    private final LingvoLiveTranslateApiWrapper mApi;

    private OnDirectionChangeListener mDirectionChangeListener;

    public SearchInteractor(@NonNull OfflineSearch offlineSearch, @NonNull LingvoLiveTranslateApiWrapper api) {
        mOfflineSearch = offlineSearch;
        mApi = api;
    }

    public CLanguagePair getDirection() {
        return mOfflineSearch.getDirection();
    }

    public void setDirection(@NonNull CLanguagePair direction) {
        mApi.setDirection(direction);
        mOfflineSearch.setDirection(direction);
    }

    public Observable<List<SearchResponse>> searchOffline(String searchString) {
        return mOfflineSearch.getPrefixVariants(searchString)
                .flatMap(searchResponses -> {
                    if (searchResponses == null || searchResponses.isEmpty()) {
                        // The fallback is a second engine pass that uses GetCards; a non-empty
                        // prefix list is passed on unchanged.
                        return mOfflineSearch.getPhraseVariants(searchString);
                    } else {
                        return Observable.just(searchResponses);
                    }
                });
    }

    public Observable<List<SearchResponse>> searchOnline(SearchParams searchParams) {
        // The listener goes to the API only when there are no offline dictionaries; otherwise null
        // is passed, and the listener is reached only through OfflineSearch.
        return mApi.search(searchParams, mOfflineSearch.hasOfflineDictionaries() ? null : mDirectionChangeListener);
    }

    public Observable<SearchResponse> searchForArticle(SearchParams searchParams) {
        return mApi.searchForArticle(searchParams);
    }

    /**
     * The listener is kept here for online searches and also given to OfflineSearch; detach clears
     * both references.
     */
    public void attach(@NonNull OnDirectionChangeListener directionChangeListener) {
        mDirectionChangeListener = directionChangeListener;
        mOfflineSearch.attach(directionChangeListener);
    }

    public void detach() {
        mDirectionChangeListener = null;
        mOfflineSearch.detach();
    }
}
