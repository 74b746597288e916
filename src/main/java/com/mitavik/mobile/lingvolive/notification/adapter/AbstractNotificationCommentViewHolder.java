/*
 * Base for notification rows whose payload is a Comment. It fixes the item type to
 * NotificationItemViewModel<Comment> and fills the message line with the comment text. Subclasses
 * supply only the action strings and the layout.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public abstract class AbstractNotificationCommentViewHolder extends AbstractNotificationViewHolder<NotificationItemViewModel<Comment>> {
    public AbstractNotificationCommentViewHolder(@NonNull View itemView,
                                                 @NonNull IImageLoader imageLoader,
                                                 @NonNull AvatarViewHolderListener listener,
                                                 @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        super(itemView, imageLoader, listener, onNotificationCliked);
    }
    
    @Override
    protected void setupMessage() {
        // bind() assigns model before it calls setupMessage, so getData() returns the comment of
        // the item being shown now.
        UIUtils.setTextView(message, model.getData().getText());
    }
}
