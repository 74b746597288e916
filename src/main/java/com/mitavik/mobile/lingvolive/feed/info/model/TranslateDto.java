/*
 * Serializable CheckConfirmedModel wrapping a whole Post rather than only its id; the Post
 * reference is stored exactly as passed in.
 */
package com.mitavik.mobile.lingvolive.feed.info.model;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

import java.io.Serializable;

public class TranslateDto implements CheckConfirmedModel, Serializable {

    private Post mPost;

    public TranslateDto(Post post) {
        mPost = post;
    }

    public Post getPost() {
        return mPost;
    }
}
