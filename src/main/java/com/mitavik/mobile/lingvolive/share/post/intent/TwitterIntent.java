/*
 * Supplies the tweet text for a post, built once: note text, translation pair or question text is
 * cut to 50 characters plus "...", then a newline and the post URL.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.AbstractTwitterIntent;
import com.mitavik.mobile.lingvolive.share.post.text.TrimAllPostShareTextPresenter;

public class TwitterIntent extends AbstractTwitterIntent {

    private final String mMessage;

    public TwitterIntent(Context context, Post post) {
        mMessage = new TrimAllPostShareTextPresenter(50).get(context, post).getMessage();
    }

    @Override
    protected String getMessage() {
        return mMessage;
    }
}
