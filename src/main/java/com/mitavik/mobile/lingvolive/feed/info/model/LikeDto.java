/*
 * Serializable CheckConfirmedModel that carries only the id of the post the like applies to.
 */
package com.mitavik.mobile.lingvolive.feed.info.model;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

import java.io.Serializable;

public class LikeDto implements CheckConfirmedModel, Serializable {

    private long mPostId;

    public LikeDto(long postId) {
        mPostId = postId;
    }

    public long getPostId() {
        return mPostId;
    }
}
