/*
 * Thin wrapper that forwards comment removal and comment creation to LingvoLivePostsApi and
 * returns its Observables as they are, without subscribing.
 */
package com.mitavik.mobile.lingvolive.feed.api.interactor;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;

import rx.Observable;

public class CommentInteractor {
    private LingvoLivePostsApi mApi;

    public CommentInteractor(LingvoLivePostsApi api) {
        mApi = api;
    }

    public Observable<Void> remove(long id) {
        return mApi.removeComment(id);
    }

    public Observable<Long> addComment(long postId, String text) {
        return mApi.addComment(postId, text);
    }
}
