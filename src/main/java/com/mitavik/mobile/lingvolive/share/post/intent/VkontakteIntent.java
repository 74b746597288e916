/*
 * Supplies the message for a Vkontakte share of a post, built once: only note text is cut to 200
 * characters plus "..."; translations and questions keep full text, each followed by a newline and
 * URL.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.AbstractVkontakteIntent;
import com.mitavik.mobile.lingvolive.share.post.text.TrimNoteOnlyPostShareTextPresenter;

public class VkontakteIntent extends AbstractVkontakteIntent {

    private final String mMessage;

    public VkontakteIntent(Context context, Post post) {
        mMessage = new TrimNoteOnlyPostShareTextPresenter(200).get(context, post).getMessage();
    }

    @Override
    protected String getMessage() {
        return mMessage;
    }
}
