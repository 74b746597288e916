/*
 * Holds what the author header shows for one post: picture id, display name, creation date,
 * direction label, gender, post type, post id, ownership flag, author id and the full User. All
 * values are set once in the constructor and only getters follow. It is Serializable so it can sit
 * inside Serializable holders such as BasePostViewModel.
 */
package com.mitavik.mobile.lingvolive.feed.author.model;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.Gender;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;

import java.io.Serializable;
import java.util.Date;

public class AuthorViewModel implements Serializable {
    /**
     * -1 when the author has no picture, as produced by AuthorMapper.
     */
    private long mImageId;
    private String mAuthorName;
    private Date mCreationDate;
    private String mDirection;
    private Gender mGender;
    private PostType mPostType;
    private long mPostId;
    /**
     * True when the post's author id matched the signed-in profile id when the model was built.
     */
    private boolean mIsMyPost;
    private String mAuthorId;
    private User mUser;

    public AuthorViewModel(long imageId,
                           @NonNull String authorName,
                           @NonNull Date creationDate,
                           @NonNull String direction,
                           @NonNull Gender gender,
                           @NonNull PostType postType,
                           long postId,
                           boolean isMyPost,
                           @NonNull String authorId,
                           User user) {
        mImageId = imageId;
        mAuthorName = authorName;
        mCreationDate = creationDate;
        mDirection = direction;
        mGender = gender;
        mPostType = postType;
        mPostId = postId;
        mIsMyPost = isMyPost;
        mAuthorId = authorId;
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public Gender getGender() {
        return mGender;
    }

    public long getImageId() {
        return mImageId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public String getDirection() {
        return mDirection;
    }

    public PostType getPostType() {
        return mPostType;
    }

    public boolean isMyPost() {
        return mIsMyPost;
    }

    public long getPostId() {
        return mPostId;
    }

    /**
     * Folds every field except mUser into the hash with the usual 31-multiplier chain. Each long
     * is reduced to an int by XOR-ing its upper and lower halves, and each null reference adds 0.
     * As a result, two models that differ only in their User object get the same hash.
     */
    @Override
    public int hashCode() {
        int result = (int) (mImageId ^ (mImageId >>> 32));
        result = 31 * result + (mAuthorName != null ? mAuthorName.hashCode() : 0);
        result = 31 * result + (mCreationDate != null ? mCreationDate.hashCode() : 0);
        result = 31 * result + (mDirection != null ? mDirection.hashCode() : 0);
        result = 31 * result + (mGender != null ? mGender.hashCode() : 0);
        result = 31 * result + (mPostType != null ? mPostType.hashCode() : 0);
        result = 31 * result + (int) (mPostId ^ (mPostId >>> 32));
        result = 31 * result + (mIsMyPost ? 1 : 0);
        result = 31 * result + (mAuthorId != null ? mAuthorId.hashCode() : 0);
        return result;
    }
}
