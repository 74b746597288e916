/*
 * Serializable holder of a post's like and comment counters, liked and commented flags, type, id
 * and the post itself, changed in place as the user likes, comments or removes comments. hashCode
 * folds every counter, flag, type, id and the tutor-card toggle into one value, but not the
 * attached Post. The commented flag and the comment counter are set separately except in
 * setCommented(), which changes both.
 */
package com.mitavik.mobile.lingvolive.feed.info.model;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;

import java.io.Serializable;

/**
 * Data holder for the counters of a post
 */
public class InfoViewModel implements Serializable {

    private int mLikeCounter;
    private int mCommentCounter;
    private boolean mIsLiked;
    private boolean mIsCommented;
    private PostType mPostType;
    private long mPostId;
    // Toggled so that the hash code changes when a tutor card is added
    private int mTutorCardAdded = 0;
    private Post mPost;

    public InfoViewModel(int likeCounter, int commentCounter, @NonNull PostType postType, long postId,
                         boolean isLiked, boolean isCommented) {
        mLikeCounter = likeCounter;
        mCommentCounter = commentCounter;
        mPostType = postType;
        mPostId = postId;
        mIsLiked = isLiked;
        mIsCommented = isCommented;
    }

    public Post getPost(){
        return mPost;
    }

    public void setPost(Post post){
        mPost = post;
    }

    public void setTutorCardAdded(){
        // Flips between 0 and 1, so two calls restore the original hash code.
        mTutorCardAdded = 1 - mTutorCardAdded;
    }

    public int getLikeCounter() {
        return mLikeCounter;
    }
    public void setLikeCounter(int likeCounter) {
        mLikeCounter = likeCounter;
    }

    public boolean isCommented() {
        return mIsCommented;
    }

    public void setCommented(boolean isCommented) {
        mIsCommented = isCommented;
    }

    public int getCommentCounter() {
        return mCommentCounter;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    @NonNull
    public PostType getPostType() {
        return mPostType;
    }

    public long getPostId() {
        return mPostId;
    }

    /**
     * Unlike setCommented(boolean), this also raises the counter, e.g. from 4 to 5 with the flag
     * set to true.
     */
    public void setCommented(){
        mIsCommented = true;
        mCommentCounter++;
    }

    public void commentRemoved(){
        // Only the counter changes; mIsCommented stays as it was, and there is no lower bound, so
        // from 0 it becomes -1.
        mCommentCounter--;
    }

    @Override
    public int hashCode(){
        // Uses the multiply-by-31 scheme; int overflow wraps around, which only alters the hash
        // value.
        int result = mLikeCounter;
        result = result * 31 + mCommentCounter;
        result = result * 31 + (mPostType != null ? mPostType.hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves.
        result = result * 31 + (int) (mPostId ^ (mPostId >>> 32));
        result = result * 31 + (mIsLiked ? 1 : 0);
        result = result * 31 + (mIsCommented ? 1 : 0);
        result = result * 31 + mTutorCardAdded;
        return result;
    }
}
