/*
 * Binds a NotificationAnswerQuestionViewHolder: the parent constructor binds the shared views, and
 * then the action string array is loaded from the item view's resources.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

public class NotificationAnswerQuestionViewHolder_ViewBinding extends AbstractNotificationViewHolder_ViewBinding {
    @UiThread
    public NotificationAnswerQuestionViewHolder_ViewBinding(NotificationAnswerQuestionViewHolder target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.textAnswerQuestionForMe = context.getResources().getStringArray(R.array.notification_question_your_answer);
    }
}
