/*
 * Binds a NotificationAnswerAnswerViewHolder: the parent constructor binds the shared views, and
 * then the action string array is loaded from the item view's resources.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationAnswerAnswerViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationAnswerAnswerViewHolder_ViewBinding(NotificationAnswerAnswerViewHolder target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.textAnswerAnswer = context.getResources().getStringArray(R.array.notification_answer_the_answer);
    }
}
