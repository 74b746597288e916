/*
 * Holds one comment count for the summary row and uses that count as its hash code.
 */
package com.mitavik.mobile.lingvolive.feed.comment.summary.model;

import java.io.Serializable;

/**
 * Абстракция поста, в нашем случае отображающего количество комментариев
 */
public class CommentSummaryViewModel implements Serializable {

    private int mCommentsCount;

    public CommentSummaryViewModel(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so 7 comments hash to 7. equals is not overridden, so
        // equality stays reference identity.
        return mCommentsCount;
    }
}
