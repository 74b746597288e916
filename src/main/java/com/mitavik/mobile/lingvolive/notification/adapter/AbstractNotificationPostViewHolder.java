/*
 * Base for notification rows whose payload is a Post. The message line shows the post as a
 * translation pair: the source text and the target text joined by a spaced dash. Subclasses supply
 * only the action strings and the layout.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public abstract class AbstractNotificationPostViewHolder extends AbstractNotificationViewHolder<NotificationItemViewModel<Post>> {

    public AbstractNotificationPostViewHolder(@NonNull View itemView,
                                              @NonNull IImageLoader imageLoader,
                                              @NonNull AvatarViewHolderListener listener,
                                              @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        super(itemView, imageLoader, listener, onNotificationCliked);
    }

    @Override
    protected void setupMessage() {
        // At runtime the data must be a Translation; any other Post subtype makes this cast throw
        // ClassCastException.
        Translation translation = (Translation) model.getData();
        // For example, from-text "cat" and to-text "gato" give "cat - gato"; a null part is
        // concatenated as the text "null".
        String text = translation.getFromText() + " - " + translation.getToText();
        UIUtils.setTextView(message, text);
    }
}
