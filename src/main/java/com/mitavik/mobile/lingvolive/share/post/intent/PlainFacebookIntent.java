/*
 * Supplies a post's message for a plain Facebook share; the model has no prepared text, so
 * getMessage falls back to the post URL built with the application context.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.AbstractPlainFacebookIntent;
import com.mitavik.mobile.lingvolive.share.post.text.PostShareModel;

public class PlainFacebookIntent extends AbstractPlainFacebookIntent {

    private final String mMessage;

    public PlainFacebookIntent(Post post) {
        mMessage = new PostShareModel(post).getMessage();
    }

    @Override
    protected String getMessage() {
        return mMessage;
    }
}
