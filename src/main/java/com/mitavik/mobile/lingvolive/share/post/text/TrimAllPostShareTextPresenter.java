package com.mitavik.mobile.lingvolive.share.post.text;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

public class TrimAllPostShareTextPresenter extends BasePostShareTextPresenter {

    /**
     * Defaults to "\n" line breaks.
     */
    public TrimAllPostShareTextPresenter(int trimSize) {
        this(trimSize, false);
    }

    public TrimAllPostShareTextPresenter(int trimSize, boolean isHtmlNewLine) {
        super(trimSize, isHtmlNewLine);
    }

    public PostShareModel get(Context context, Post post) {
        // A null post gives a null message, which PostShareModel replaces with the URL.
        return new PostShareModel(post, ShareTextUtils.getTextAllTrimmed(context, post, mTrimSize, mIsHtmlNewLine));
    }
}
