/*
 * Binds a NotificationCommentNoteViewHolder: the parent constructor binds the shared views, and
 * then the action string array is loaded from the item view's resources.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationCommentNoteViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationCommentNoteViewHolder_ViewBinding(NotificationCommentNoteViewHolder target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.textCommentNoteForMe = context.getResources().getStringArray(R.array.notification_comment_your_note);
    }
}
