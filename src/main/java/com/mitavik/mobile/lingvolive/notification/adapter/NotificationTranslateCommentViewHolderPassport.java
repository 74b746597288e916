/*
 * Links view type 102 to the translation-comment holder. create builds a holder via its
 * newInstance factory, handing over the image loader and listeners held in the base passport. bind
 * then writes a comment view model into a holder that create produced.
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

public class NotificationTranslateCommentViewHolderPassport extends AbstractNotificationViewHolderPassport<NotificationItemViewModel<Comment>> {
    public NotificationTranslateCommentViewHolderPassport(@NonNull IImageLoader imageLoader,
                                                          @NonNull AvatarViewHolderListener listener,
                                                          @NonNull NotificationFragment.OnClickNotificationListener onNotificationClickListener) {

        super(imageLoader, listener, onNotificationClickListener);
    }

    /**
     * 102 is not used by any other passport shown (101, 103, 108, 109), which keeps items of this
     * type on this holder class.
     */
    @Override
    public int getType() {
        return 102;
    }

    /**
     * Any holder not made by this passport's create makes the cast throw ClassCastException.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull NotificationItemViewModel<Comment> data) {
        ((NotificationTranslateCommentViewHolder)holder).bind(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return NotificationTranslateCommentViewHolder.newInstance(parent, imageLoader, listener, onNotificationCliked);
    }
}
