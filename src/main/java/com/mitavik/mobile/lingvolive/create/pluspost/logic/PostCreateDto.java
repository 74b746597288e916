/*
 * Carries the chosen post type through the confirmation check as a CheckConfirmedModel, so a
 * matching passport can recognise it and read the type back.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.logic;

import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

public class PostCreateDto implements CheckConfirmedModel {
    private PostType mPostType;

    public PostCreateDto(PostType postType) {
        this.mPostType = postType;
    }

    public PostType getPostType() {
        return mPostType;
    }
}
