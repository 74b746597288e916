/*
 * Turns one NotificationPage from the model layer into the NotificationViewModel that the
 * notification screen shows; the result is declared non-null.
 */
package com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.notification.model.entity.NotificationPage;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;

public interface NotificationMapper {
    @NonNull
    NotificationViewModel map(@NonNull NotificationPage notificationPage);
}
