/*
 * Copies the textCommentsNote array from the item view's resources into the holder, after the base
 * binding has finished.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationNoteCommentViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationNoteCommentViewHolder_ViewBinding(NotificationNoteCommentViewHolder target, View source) {
        super(target, source);
        target.textCommentsNote = source.getContext().getResources().getStringArray(R.array.textCommentsNote);
    }
}
