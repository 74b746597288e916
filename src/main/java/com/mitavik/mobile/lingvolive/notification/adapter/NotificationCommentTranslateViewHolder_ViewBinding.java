/*
 * Loads textCommentTranslationForMe from the item view's resources into the holder, once the
 * inherited binding is done.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationCommentTranslateViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationCommentTranslateViewHolder_ViewBinding(NotificationCommentTranslateViewHolder target, View source) {
        super(target, source);
        target.textCommentTranslationForMe = source.getContext().getResources().getStringArray(R.array.textCommentTranslationForMe);
    }
}
