/*
 * Builds a share model whose message is the SMS form, short title plus URL; get ignores the stored
 * trim and newline settings.
 */
package com.mitavik.mobile.lingvolive.share.post.text;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

public class NoMessageShareTextPresenter extends BasePostShareTextPresenter {

    public NoMessageShareTextPresenter() {
        super(-1, false);
    }

    public PostShareModel get(Context context, Post post) {
        return new PostShareModel(post, ShareTextUtils.getTextSms(context, post));
    }
}
