/*
 * An in-process event channel for post changes: callers publish updates, additions, removals and
 * card removals through the notify methods, and subscribers listen on the matching getter. Each
 * channel is a PublishSubject, so a subscriber receives only events sent after it subscribes.
 */
package com.mitavik.mobile.lingvolive.feed.bus;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PostBus {

    @NonNull
    private PublishSubject<Post> mUpdateSubject = PublishSubject.create();
    @NonNull
    private PublishSubject<Post> mAddSubject = PublishSubject.create();
    @NonNull
    private PublishSubject<PostRemovedModel> mRemoveSubject = PublishSubject.create();
    @NonNull
    private PublishSubject<Long> mCardRemoveSubject = PublishSubject.create();

    public void notifyPostUpdated(@NonNull Post post) {
        mUpdateSubject.onNext(post);
    }

    /**
     * The id and the flag are wrapped together so removal subscribers can tell whether the user
     * removed the post.
     */
    public void notifyPostRemoved(long postId, boolean isRemovedByUser) {
        mRemoveSubject.onNext(new PostRemovedModel(postId, isRemovedByUser));
    }

    public void notifyPostAdded(@NonNull Post post) {
        mAddSubject.onNext(post);
    }

    public void notifyCardRemoved(long postId) {
        mCardRemoveSubject.onNext(postId);
    }

    /**
     * Typed as Observable so callers get no onNext of their own; the object returned is still the
     * subject.
     */
    public Observable<Post> getUpdateSubject() {
        return mUpdateSubject;
    }

    public Observable<Post> getAddSubject() {
        return mAddSubject;
    }

    public Observable<PostRemovedModel> getRemoveSubject() {
        return mRemoveSubject;
    }

    public Observable<Long> getCardRemoveSubject() {
        return mCardRemoveSubject;
    }
}
