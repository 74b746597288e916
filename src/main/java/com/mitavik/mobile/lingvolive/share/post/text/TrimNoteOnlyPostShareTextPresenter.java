package com.mitavik.mobile.lingvolive.share.post.text;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

public class TrimNoteOnlyPostShareTextPresenter extends BasePostShareTextPresenter {

    public TrimNoteOnlyPostShareTextPresenter(int trimSize) {
        // Defaults to "\n" line breaks.
        this(trimSize, false);
    }

    public TrimNoteOnlyPostShareTextPresenter(int trimSize, boolean isHtmlNewLine) {
        super(trimSize, isHtmlNewLine);
    }

    public PostShareModel get(Context context, Post post) {
        // Trimming applies to note text only; other post types ignore mTrimSize.
        return new PostShareModel(post, ShareTextUtils.getTextNoteTrimmed(context, post, mTrimSize, mIsHtmlNewLine));
    }
}
