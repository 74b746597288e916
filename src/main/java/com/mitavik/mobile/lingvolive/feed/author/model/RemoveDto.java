/*
 * Same shape as ComplainDto: one post id, set once, carried under the CheckConfirmedModel type.
 */
package com.mitavik.mobile.lingvolive.feed.author.model;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

public class RemoveDto implements CheckConfirmedModel {
    private long mPostId;

    public RemoveDto(long postId) {
        mPostId = postId;
    }

    public long getPostId() {
        return mPostId;
    }
}
