/*
 * Keeps the chosen PostKinds cached in memory and persisted in Storage. The cache is loaded
 * lazily, and All is the default. setPostKinds writes the value but does not notify; callers must
 * call notifyChanged, which emits to every action registered through setNotifier.
 * getPostKindsParams turns the kind into a comma-separated request value.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

public class FeedFilterDataImpl implements FeedFilterData {
    private static final String TAG = FeedFilterDataImpl.class.getSimpleName();
    private final String KEY_FEED_TYPE = "com.mitavik.mobile.lingvolive." + TAG + ".FEED_TYPE";

    private Storage mStorage;
    private PostKinds mType;
    private PublishSubject<PostKinds> mFeedFilterDataChangedSubject;

    public FeedFilterDataImpl(@NonNull Context context) {
        mStorage = new StorageImpl(context, TAG);
        mFeedFilterDataChangedSubject = PublishSubject.create();
    }

    @NonNull
    @Override
    public Subscription setNotifier(@NonNull Action0 action) {
        // A PublishSubject delivers only emissions made after subscribing. Errors are printed
        // rather than passed on, and the caller owns the returned Subscription.
        return mFeedFilterDataChangedSubject.subscribe(feedType -> action.call(), Throwable::printStackTrace);
    }

    @Override
    public void notifyChanged() {
        mFeedFilterDataChangedSubject.onNext(getPostKinds());
    }

    @NonNull
    public PostKinds getPostKinds() {
        if (mType == null) {
            // valueOf throws IllegalArgumentException if the stored string is not a PostKinds
            // constant name.
            mType = PostKinds.valueOf(mStorage.get(KEY_FEED_TYPE, PostKinds.All.name()));
        }
        return mType;
    }

    public void setPostKinds(@NonNull PostKinds type) {
        mStorage.put(KEY_FEED_TYPE, type.name());
        mType = type;
    }

    @NonNull
    public String getPostKindsParams(boolean filter) {
        if (filter) {
            PostKinds postKinds = getPostKinds();
            switch (postKinds) {
                case Note:
                    return PostKinds.Note.name();
                case QuestionWithoutAnswers:
                    return PostKinds.QuestionWithoutAnswers.name();
                default:
                    // All, and any kind not listed above, expands to four concrete kinds; for
                    // example, this yields
                    // "QuestionWithoutAnswers,QuestionWithAnswers,TranslationWithoutQuestion,Note".
                    return PostKinds.QuestionWithoutAnswers.name()
                            + "," + PostKinds.QuestionWithAnswers.name()
                            + "," + PostKinds.TranslationWithoutQuestion.name()
                            + "," + PostKinds.Note.name();
            }
        } else {
            return PostKinds.All.name();
        }
    }
}
