/*
 * Holds the trim length and line-break choice that subclasses pass to ShareTextUtils; a trim
 * length of -1 disables trimming.
 */
package com.mitavik.mobile.lingvolive.share.post.text;

public abstract class BasePostShareTextPresenter {

    protected final int mTrimSize;
    protected final boolean mIsHtmlNewLine;

    public BasePostShareTextPresenter(int trimSize, boolean isHtmlNewLine) {
        mTrimSize = trimSize;
        mIsHtmlNewLine = isHtmlNewLine;
    }
}
