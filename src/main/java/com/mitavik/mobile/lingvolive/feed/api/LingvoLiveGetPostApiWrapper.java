/*
 * Forwards getPost unchanged to the implementation given to the constructor, so callers can depend
 * on this class instead of the Retrofit-generated instance.
 */
package com.mitavik.mobile.lingvolive.feed.api;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;

import rx.Observable;

public class LingvoLiveGetPostApiWrapper implements LingvoLiveGetPostApi {

    private LingvoLiveGetPostApi api;

    public LingvoLiveGetPostApiWrapper(@NonNull LingvoLiveGetPostApi api) {
        this.api = api;
    }

    @Override
    public Observable<RichPost> getPost(long postId) {
        return api.getPost(postId);
    }
}
