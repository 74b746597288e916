/*
 * Wraps the Retrofit posts interface, adding side effects while passing each stream through to the
 * caller. Every call except the two feed ones hooks doOnError, so a not-found error announces the
 * id on the PostBus with flag false. A successful remove announces the id with flag true, and a
 * successful like feeds the rate-us trigger. Errors still reach subscribers, and the feed calls
 * are forwarded untouched.
 */
package com.mitavik.mobile.lingvolive.feed.api;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.Complaint;
import com.mitavik.mobile.lingvolive.feed.api.entity.FeedPage;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;

import rx.Observable;

public class LingvoLivePostsApiWrapper implements LingvoLivePostsApi {

    private LingvoLivePostsApi mApi;
    private PostBus mPostBus;
    private LingvoLiveApiErrorHelper mErrorHelper;

    public LingvoLivePostsApiWrapper(@NonNull LingvoLivePostsApi api,
                                     @NonNull PostBus postBus,
                                     @NonNull LingvoLiveApiErrorHelper errorHelper) {
        mApi = api;
        mPostBus = postBus;
        mErrorHelper = errorHelper;
    }

    @Override
    public Observable<RichPost> getPost(long postId) {
        return mApi.getPost(postId).doOnError(e -> doOnError(e, postId));
    }

    @Override
    public Observable<Long> addComment(long postId, String msg) {
        return mApi.addComment(postId, msg).doOnError(e -> doOnError(e, postId));
    }

    @Override
    public Observable<Void> removeComment(long commentId) {
        return mApi.removeComment(commentId).doOnError(e -> doOnError(e, commentId));
    }

    @Override
    public Observable<Void> like(long postId) {
        // doOnError precedes doOnNext, so an exception thrown by the rate-us calls goes to the
        // subscriber without passing the not-found check.
        return mApi.like(postId).doOnError(e -> doOnError(e, postId)).doOnNext((r) -> {
            // The like is recorded as a trigger before notifyIfCanShowDialog runs, so that check
            // already counts it.
            RateUsManager.getInstance().invoke(Triggers.POST_LIKED);
            RateUsManager.getInstance().notifyIfCanShowDialog();
        });
    }

    @Override
    public Observable<Void> removeLike(long postId) {
        return mApi.removeLike(postId).doOnError(e -> doOnError(e, postId));
    }

    @Override
    public Observable<Void> complain(Complaint complaint) {
        // The post id comes from the complaint and is read only when an error arrives.
        return mApi.complain(complaint).doOnError(e -> doOnError(e, complaint.getPostId()));
    }

    @Override
    public Observable<Void> remove(long postId) {
        // Here doOnNext comes first, so an exception from the bus notification would also pass
        // through the not-found check below.
        return mApi.remove(postId).doOnNext(
                (r) -> mPostBus.notifyPostRemoved(postId, true))
                .doOnError(e -> doOnError(e, postId));
    }

    @Override
    public Observable<FeedPage> feed(String postKinds, int i, int[] languages, String postId) {
        return mApi.feed(postKinds, i, languages, postId);
    }

    @Override
    public Observable<FeedPage> freshFeed(String postKinds, int i, int[] languages, String tagetId,
                                          String postId) {
        return mApi.freshFeed(postKinds, i, languages, tagetId, postId);
    }

    /**
     * Only errors the helper classifies as not-found cause a notification; doOnError does not
     * consume the error, which still reaches the subscriber.
     */
    public void doOnError(Throwable e, long postId) {
        if (mErrorHelper.isNotFound(e)) {
            mPostBus.notifyPostRemoved(postId, false);
        }
    }
}
