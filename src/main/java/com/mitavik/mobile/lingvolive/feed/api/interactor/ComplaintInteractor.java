/*
 * Builds a Complaint from the post id, text and reason, then passes it to LingvoLivePostsApi and
 * returns the unsubscribed Observable.
 */
package com.mitavik.mobile.lingvolive.feed.api.interactor;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.Complaint;

import rx.Observable;

public class ComplaintInteractor {

    private LingvoLivePostsApi mApi;

    public ComplaintInteractor(LingvoLivePostsApi api) {
        mApi = api;
    }

    public Observable<Void> complain(long id, String text, String reason) {
        // The constructor takes reason first, then text, then id, unlike this method's parameter
        // order.
        Complaint complaint = new Complaint(reason, text, id);
        return mApi.complain(complaint);
    }
}
