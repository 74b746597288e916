/*
 * Holds one post id under the CheckConfirmedModel type, set in the constructor and read through
 * getPostId.
 */
package com.mitavik.mobile.lingvolive.feed.author.model;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

public class ComplainDto implements CheckConfirmedModel {
    private long mPostId;

    public ComplainDto(long postId) {
        mPostId = postId;
    }

    public long getPostId() {
        return mPostId;
    }
}
