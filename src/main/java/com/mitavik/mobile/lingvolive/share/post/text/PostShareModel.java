/*
 * Pairs a post with an optional prepared share text; getMessage returns that text, or the post URL
 * when it is null or empty, while titles and URLs are derived from the post on each call.
 */
package com.mitavik.mobile.lingvolive.share.post.text;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

public class PostShareModel {

    private final Post mPost;
    private final String mFullMessage;

    public PostShareModel(Post post) {
        this(post, null);
    }

    public PostShareModel(Post post, String fullMessage) {
        mPost = post;
        mFullMessage = fullMessage;
    }

    public String getMessage() {
        return TextUtils.isEmpty(mFullMessage) ? getUrl() : mFullMessage;
    }

    public String getShareTitle(boolean isShortVersion) {
        return ShareTextUtils.getShareTitle(mPost, isShortVersion);
    }

    public String getUrl() {
        // Uses the application context, as the model stores none.
        return ShareTextUtils.getPostUrl(LingvoLiveApplication.getContext(), mPost);
    }
}
