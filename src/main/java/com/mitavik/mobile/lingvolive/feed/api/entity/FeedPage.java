/*
 * One page of the feed as parsed by Gson: an array of long ids plus lookup maps for posts, images
 * and users, and a cursor with a flag for paging. The map key types match Post.getId (long),
 * Note.getImageId (Long) and Post.getAuthorId (String). Only getters are offered, so a page is
 * read as it arrived.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("unused")
public class FeedPage implements Serializable {

    @SerializedName("request")
    private FeedPageRequest mRequest;
    @SerializedName("feed")
    private long[] mFeed;
    @SerializedName("posts")
    private Map<Long, Post> mPosts;
    @SerializedName("images")
    private Map<Long, Image> mImages;
    @SerializedName("users")
    private Map<String, User> mUsers;

    /**
     * Paging state read from JSON: the cursor is an opaque string, and isHasMoreItems returns the
     * hasMoreItems flag as sent.
     */
    @SerializedName("cursor")
    private String mCursor;
    @SerializedName("hasMoreItems")
    private boolean mHasMoreItems;

    public Map<String, User> getUsers() {
        return mUsers;
    }

    public Map<Long, Image> getImages() {
        return mImages;
    }

    public Map<Long, Post> getPosts() {
        return mPosts;
    }

    public FeedPageRequest getRequest() {
        return mRequest;
    }

    public long[] getFeed() {
        return mFeed;
    }

    public String getCursor() {
        return mCursor;
    }

    public boolean isHasMoreItems() {
        return mHasMoreItems;
    }
}
