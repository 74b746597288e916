/*
 * Callback receiving a clicked comment's id and whether the current profile owns it.
 */
package com.mitavik.mobile.lingvolive.feed.comment.ui;

public interface OnCommentMenuListener {
    void showMenu(long commentId, boolean isOwn);
}
