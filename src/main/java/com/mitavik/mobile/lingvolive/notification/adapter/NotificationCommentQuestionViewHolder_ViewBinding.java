/*
 * Sets the holder's textCommentQuestionForMe array from the item view's resources, after the base
 * binding has run on the same target.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationCommentQuestionViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationCommentQuestionViewHolder_ViewBinding(NotificationCommentQuestionViewHolder target, View source) {
        super(target, source);
        target.textCommentQuestionForMe = source.getContext().getResources().getStringArray(R.array.textCommentQuestionForMe);
    }
}
