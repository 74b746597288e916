/*
 * Holds one notification row: a view holder type code, the viewed flag, the acting user, the root
 * post id and a payload of type T. NotificationMapperImpl fills the payload with a Post or a
 * Comment, and NotificationViewModel.getFormatted pairs each item with its type code.
 */
package com.mitavik.mobile.lingvolive.notification.view.viewmodel;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import java.io.Serializable;

public class NotificationItemViewModel<T> implements UniqueIdCallback, EmptyViewModel, Serializable {
    /**
     * Type codes come from NotificationMapperImpl, which uses values from 101 to 109.
     */
    private int typeViewHolder;
    private long id;
    private boolean isViewed;
    private long rootPostId;

    public T getData() {
        return data;
    }

    private T data;

    public int getTypeViewHolder() {
        return typeViewHolder;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public User getUser() {
        return user;
    }

    public long getRootPostId() {
        return rootPostId;
    }

    private User user;

    public NotificationItemViewModel(int typeViewHolder, long id, boolean isViewed, @NonNull User user, @NonNull T data, long rootPostId) {
        this.typeViewHolder = typeViewHolder;
        this.id = id;
        this.isViewed = isViewed;
        this.user = user;
        this.data = data;
        this.rootPostId = rootPostId;
    }

    /**
     * An item always counts as non-empty; NotificationViewModel decides from its list whether the
     * screen is empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
