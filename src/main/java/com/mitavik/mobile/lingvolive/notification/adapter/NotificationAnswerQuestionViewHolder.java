/*
 * Notification row for a Post payload. It uses the item_notification_action_post layout and takes
 * its action strings from the notification_question_your_answer array. The static newInstance
 * inflates the row into the parent and builds the holder with the shared loader and listeners. The
 * array field is filled while the base constructor binds the views.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;

public class NotificationAnswerQuestionViewHolder extends AbstractNotificationPostViewHolder {

    @NonNull
    protected String[] getActionsArrayResId() {
        return textAnswerQuestionForMe;
    }

    @BindArray(R.array.notification_question_your_answer)
    String[] textAnswerQuestionForMe;

    public NotificationAnswerQuestionViewHolder(@NonNull View itemView,
                                      @NonNull IImageLoader imageLoader,
                                      @NonNull AvatarViewHolderListener listener,
                                      @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        super(itemView, imageLoader, listener, onNotificationCliked);
    }

    public static NotificationAnswerQuestionViewHolder newInstance(@NonNull ViewGroup parent,
                                                            @NonNull IImageLoader imageLoader,
                                                            @NonNull AvatarViewHolderListener listener,
                                                            @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {

        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View itemView = layoutInflater.inflate(R.layout.item_notification_action_post, parent, false);
        return new NotificationAnswerQuestionViewHolder(itemView, imageLoader, listener, onNotificationCliked);
    }
}
