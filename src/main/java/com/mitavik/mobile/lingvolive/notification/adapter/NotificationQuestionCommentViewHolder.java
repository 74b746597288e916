/*
 * Notification card holder for comments on a question. It contributes only the phrase array
 * textCommentsQuestion. The matching _ViewBinding class fills the array, and the base comment
 * holder fetches it through getActionsArrayResId while binding a notification.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;

public class NotificationQuestionCommentViewHolder extends AbstractNotificationCommentViewHolder {
    /**
     * Remains null until NotificationQuestionCommentViewHolder_ViewBinding sets it; it is
     * package-private so that class can.
     */
    @BindArray(R.array.textCommentsQuestion)
    String[] textCommentsQuestion;

    public NotificationQuestionCommentViewHolder(@NonNull View itemView,
                                                 @NonNull IImageLoader imageLoader,
                                                 @NonNull AvatarViewHolderListener listener,
                                                 @NonNull NotificationFragment.OnClickNotificationListener onNotificationClickListener) {
        super(itemView, imageLoader, listener, onNotificationClickListener);

    }

    /**
     * Returns the phrase array itself rather than a resource id for the base class to use.
     */
    @Override
    protected String[] getActionsArrayResId() {
        return textCommentsQuestion;
    }

    public static NotificationQuestionCommentViewHolder newInstance(@NonNull ViewGroup parent,
                                                                    @NonNull IImageLoader imageLoader,
                                                                    @NonNull AvatarViewHolderListener listener,
                                                                    @NonNull NotificationFragment.OnClickNotificationListener onNotificationClickListener) {
        // The parent's context carries the theme for inflation.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false; RecyclerView attaches item views itself, and the parent only
        // supplies layout params.
        View itemView = inflater.inflate(R.layout.card_notification, parent, false);
        return new NotificationQuestionCommentViewHolder(itemView, imageLoader, listener, onNotificationClickListener);
    }

}
