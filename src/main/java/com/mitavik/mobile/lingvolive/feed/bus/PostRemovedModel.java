/*
 * Carries a removed post's id and whether the user removed it, both set once in the constructor
 * and only read afterwards.
 */
package com.mitavik.mobile.lingvolive.feed.bus;

public class PostRemovedModel {
    private long mPostId;
    private boolean mIsRemovedByUser;

    public PostRemovedModel(long postId, boolean isRemovedByUser) {
        mPostId = postId;
        mIsRemovedByUser = isRemovedByUser;
    }

    public long getPostId() {
        return mPostId;
    }

    public boolean isRemovedByUser() {
        return mIsRemovedByUser;
    }
}
