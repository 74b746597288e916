/*
 * Retrofit interface that fetches one post by id as an RxJava Observable, with the id filling the
 * path segment.
 */
package com.mitavik.mobile.lingvolive.feed.api;

import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface LingvoLiveGetPostApi {

    @GET("posts/{postId}")
    Observable<RichPost> getPost(@Path("postId") long postId);
}
