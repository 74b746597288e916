/*
 * A single post bundled with the records it refers to: maps of posts, users, comments and images
 * keyed by the same types as in FeedPage, plus the id of the main post. Setters let the bundle be
 * built in code as well as read from JSON.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("unused")
public class RichPost implements Serializable {

    @SerializedName("postId")
    private long mPostId;
    @SerializedName("posts")
    private Map<Long, Post> mPosts;
    @SerializedName("users")
    private Map<String, User> mUsers;
    @SerializedName("comments")
    private Map<Long, Comment> mComments;
    @SerializedName("images")
    private Map<Long, Image> mImages;

    public long getPostId() {
        return mPostId;
    }

    public void setPostId(long postId) {
        mPostId = postId;
    }

    public Map<Long, Post> getPosts() {
        return mPosts;
    }

    public void setPosts(Map<Long, Post> posts) {
        mPosts = posts;
    }

    public Map<String, User> getUsers() {
        return mUsers;
    }

    public void setUsers(Map<String, User> users) {
        mUsers = users;
    }

    public Map<Long, Comment> getComments() {
        return mComments;
    }

    public void setComments(Map<Long, Comment> comments) {
        mComments = comments;
    }

    public Map<Long, Image> getImages() {
        return mImages;
    }

    public void setImages(Map<Long,  Image> images) {
        mImages = images;
    }


    /**
     * A null map and an empty map both count as empty, so a bundle with no posts is empty even if
     * the users, comments or images maps hold entries.
     */
    public boolean isEmpty() {
        return mPosts == null || mPosts.isEmpty();
    }
}
