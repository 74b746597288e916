/*
 * Base for the factories that create and bind notification rows. It stores the image loader, the
 * avatar click listener and the notification click listener once, and subclasses pass all three
 * into every holder they create. T is the item type that the subclass's bind receives.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;

public abstract class AbstractNotificationViewHolderPassport <T> extends ViewHolderPassport<T> {

    protected final IImageLoader imageLoader;
    protected final AvatarViewHolderListener listener;
    protected final NotificationFragment.OnClickNotificationListener onNotificationCliked;

    public AbstractNotificationViewHolderPassport(@NonNull IImageLoader imageLoader,
                                      @NonNull AvatarViewHolderListener listener,
                                      @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.onNotificationCliked = onNotificationCliked;
    }
}
