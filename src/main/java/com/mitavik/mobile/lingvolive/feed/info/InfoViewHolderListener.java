/*
 * Receives the footer clicks from InfoViewHolder; each callback carries the post id of the model
 * bound at click time.
 */
package com.mitavik.mobile.lingvolive.feed.info;

public interface InfoViewHolderListener {
    void onLikeClicked(long id);

    void onUnlikeClicked(long id);

    void onCommentClicked(long id);

    void onShareClicked(long id);

    void onLearnClicked(long id);

    void onTranslateClicked(long id);
}
