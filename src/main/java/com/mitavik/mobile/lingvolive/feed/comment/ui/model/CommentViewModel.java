/*
 * Carries the data shown in one comment row: creation time, body, author name, avatar image id,
 * user id, comment id and first-comment flag. The constructor sets every field. Only the
 * first-comment flag can change later, through setFirstComment. hashCode mixes all seven fields,
 * so changing the flag changes the hash.
 */
package com.mitavik.mobile.lingvolive.feed.comment.ui.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

/**
 * Абстракция поста, в нашем случае содержит модель с данными комментария
 */
public class CommentViewModel implements Serializable {

    private Date mCreatedTime;
    private String mBody;
    private String mAuthorName;
    private long mImageId;
    private String mUserId;
    /**
     * The only mutable field; CommentViewHolder reads it to hide the divider.
     */
    private boolean mIsFirstComment;
    private long mCommentId;

    public CommentViewModel(@NonNull Date createdTime, @NonNull String body, @NonNull String authorName, long imageId, @NonNull String userId, boolean isFirstComment, long commentId) {
        mCreatedTime = createdTime;
        mBody = body;
        mAuthorName = authorName;
        mImageId = imageId;
        mUserId = userId;
        mIsFirstComment = isFirstComment;
        mCommentId = commentId;
    }

    public long getCommentId() {
        return mCommentId;
    }

    public boolean isFirstComment() {
        return mIsFirstComment;
    }

    /**
     * Changing the flag changes hashCode, so do not change it while the instance is used as a hash
     * key.
     */
    public void setFirstComment(boolean firstComment) {
        mIsFirstComment = firstComment;
    }

    public String getUserId() {
        return mUserId;
    }

    @NonNull
    public Date getCreatedTime() {
        return mCreatedTime;
    }

    @NonNull
    public String getBody() {
        return mBody;
    }

    @NonNull
    public String getAuthorName() {
        return mAuthorName;
    }

    public long getImageId() {
        return mImageId;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the multiplier 31, and null references contribute 0. equals is
        // not overridden, so equal hashes do not make two instances equal.
        int result = mCreatedTime != null ? mCreatedTime.hashCode() : 0;
        result = 31 * result + (mBody != null ? mBody.hashCode() : 0);
        result = 31 * result + (mAuthorName != null ? mAuthorName.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves. For example, 0x100000002
        // becomes 0x100000003, which casts to 3.
        result = 31 * result + (int) (mImageId ^ (mImageId >>> 32));
        result = 31 * result + (mUserId != null ? mUserId.hashCode() : 0);
        result = 31 * result + (mIsFirstComment ? 1 : 0);
        result = 31 * result + (int) (mCommentId ^ (mCommentId >>> 32));
        return result;
    }
}
