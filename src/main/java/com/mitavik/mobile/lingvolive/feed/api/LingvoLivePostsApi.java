/*
 * Retrofit declaration of the post endpoints: fetching a post, adding and deleting comments,
 * liking and unliking, complaining, deleting a post and paging the feed. Each call is returned as
 * an RxJava Observable that performs the request when subscribed.
 */
package com.mitavik.mobile.lingvolive.feed.api;

import com.mitavik.mobile.lingvolive.feed.api.entity.Complaint;
import com.mitavik.mobile.lingvolive.feed.api.entity.FeedPage;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LingvoLivePostsApi {

    @GET("posts/{postId}")
    Observable<RichPost> getPost(@Path("postId") long postId);

    @POST("social/new/comment")
    Observable<Long> addComment(@Query("postId") long postId, @Query("message") String msg);

    @POST("social/delete/comment")
    Observable<Void> removeComment(@Query("commentId") long commentId);

    @POST("posts/{postId}/votes/Like")
    Observable<Void> like(@Path("postId")long postId);

    @DELETE("posts/{postId}/votes")
    Observable<Void> removeLike(@Path("postId")long postId);

    /**
     * A leading slash makes Retrofit resolve the path from the host root instead of appending it
     * to the base URL's path; the same holds for remove and both feed calls.
     */
    @POST("/complaints")
    Observable<Void> complain(@Body Complaint complaint);

    @DELETE("/posts/{postId}")
    Observable<Void> remove(@Path("postId") long postId);

    @GET("/feed")
    Observable<FeedPage> feed(@Query("postKinds") String postKinds, @Query("take") int count,
                              @Query("languageIds") int[] languageIds,
                              @Query("authorId") String authorId);

    @GET("/feed")
    Observable<FeedPage> freshFeed(@Query("postKinds") String postKinds, @Query("take") int count,
                                   @Query("languageIds") int[] languageIds,
                                   @Query("cursor") String cursor,
                                   @Query("authorId") String authorId);
}
