/*
 * Factory for NotificationCommentAnswerViewHolder rows. create() builds the holder from the stored
 * loader and listeners, bind() hands a comment item to it, and getType() reports the view type
 * this factory handles.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;

public class NotificationCommentAnswerViewHolderPassport extends AbstractNotificationViewHolderPassport<NotificationItemViewModel<Comment>> {
    public NotificationCommentAnswerViewHolderPassport(@NonNull IImageLoader imageLoader, @NonNull AvatarViewHolderListener listener, @NonNull NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        super(imageLoader, listener, onNotificationCliked);
    }

    /**
     * The holder must come from this factory's create(); a holder of any other class makes the
     * cast throw.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull NotificationItemViewModel<Comment> item) {
        ((NotificationCommentAnswerViewHolder) holder).bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return NotificationCommentAnswerViewHolder.newInstance(parent,
                imageLoader,
                listener,
                onNotificationCliked);
    }

    /**
     * 106 differs from the values returned by the other notification factories shown here, which
     * keeps their row types apart.
     */
    @Override
    public int getType() {
        return 106;
    }
}
