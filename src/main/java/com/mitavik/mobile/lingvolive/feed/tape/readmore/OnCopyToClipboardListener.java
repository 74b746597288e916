/*
 * Declares callbacks that take a post id, a comment id or plain text to copy.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore;

public interface OnCopyToClipboardListener {
    void copyPost(long postId);
    void copyComment(long commentId);
    void copyText(String text);
}
