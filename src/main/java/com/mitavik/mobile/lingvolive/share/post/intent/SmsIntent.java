/*
 * Supplies the SMS text for a post, computed once in the constructor: its short share title
 * followed directly by its URL, with no post body.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.AbstractSmsIntent;
import com.mitavik.mobile.lingvolive.share.post.text.NoMessageShareTextPresenter;

public class SmsIntent extends AbstractSmsIntent {

    private final String mMessage;

    public SmsIntent(Context context, Post post) {
        mMessage = new NoMessageShareTextPresenter().get(context, post).getMessage();
    }

    @Override
    protected String getMessage() {
        return mMessage;
    }
}
