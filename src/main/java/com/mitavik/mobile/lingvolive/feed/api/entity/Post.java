/*
 * Base for feed posts parsed from JSON, shared by Note, Question and Translation, which add their
 * own bodies and language pairs. It keeps the id, type, author, times, comment and like counters
 * and comment ids. The counters change in place: commentAdded and commentRemoved shift the comment
 * count by one, and like and unLike flip the liked flag and adjust the like count together.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public abstract class Post implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("postType")
    private PostType mPostType;

    @SerializedName("authorId")
    private String mAuthorId;

    @SerializedName("createdTime")
    private Date mCreatedTime;

    @SerializedName("modifiedTime")
    private Date mModifiedTime;

    @SerializedName("commentCount")
    private int mCommentCount;

    @SerializedName("likeCount")
    private int mLikeCount;

    @SerializedName("commentIds")
    private long[] mCommentIds;

    /**
     * mIsLiked and mLikeCount are changed together, and only inside like and unLike.
     */
    @SerializedName("isLiked")
    private boolean mIsLiked;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public PostType getPostType() {
        return mPostType;
    }

    public void setPostType(@NonNull PostType postType) {
        this.mPostType = postType;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public Date getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.mCreatedTime = createdTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.mModifiedTime = modifiedTime;
    }

    public long[] getCommentIds() {
        return mCommentIds;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    /**
     * Each of these two methods only shifts the local counter by one; neither checks the count or
     * touches mCommentIds.
     */
    public void commentAdded() {
        mCommentCount++;
    }

    public void commentRemoved() {
        mCommentCount--;
    }

    /**
     * The guard keeps the flag and count in step: from liked false and count 4, like gives true
     * and 5, and a second like changes nothing; unLike mirrors this from the liked side.
     */
    public void like() {
        if (!isLiked()) {
            mIsLiked = true;
            mLikeCount++;
        }
    }

    public void unLike() {
        if (isLiked()) {
            mIsLiked = false;
            mLikeCount--;
        }
    }

    /**
     * Each subclass picks which of its own language id fields serve as the source and the target.
     */
    public abstract int getSourceLanguageId();

    public abstract int getTargetLanguageId();
}
