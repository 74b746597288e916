/*
 * Forwards a post removal by id to LingvoLivePostsApi and returns its Observable unsubscribed.
 */
package com.mitavik.mobile.lingvolive.feed.api.interactor;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;

import rx.Observable;

public class RemovePostInteractor {
    private LingvoLivePostsApi mApi;

    public RemovePostInteractor(LingvoLivePostsApi api) {
        mApi = api;
    }

    public Observable<Void> remove(long id) {
        return mApi.remove(id);
    }
}
