/*
 * Contract for the feed's post-kind filter: read and store the chosen PostKinds, build the
 * matching query parameter, and publish changes to setNotifier subscribers.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;

import rx.Subscription;
import rx.functions.Action0;

public interface FeedFilterData {

    @NonNull
    Subscription setNotifier(@NonNull Action0 action);

    void notifyChanged();

    @NonNull
    PostKinds getPostKinds();

    void setPostKinds(@NonNull PostKinds kinds);

    @NonNull
    String getPostKindsParams(boolean useFilter);
}
