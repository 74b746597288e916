/*
 * Callbacks the comment editor raises to send text or to scroll to the end.
 */
package com.mitavik.mobile.lingvolive.feed.comment.edit;

import android.support.annotation.NonNull;

public interface OnEditCommentViewListener {
    void onSendComment(@NonNull String comment);
    void onScrollToEnd();
}
