/*
 * Holds one page of notification items together with the paging cursor and a more-items flag, as
 * filled by NotificationMapperImpl, and turns the items into adapter rows.
 */
package com.mitavik.mobile.lingvolive.notification.view.viewmodel;

import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@RxMvpViewModel
public class NotificationViewModel implements EmptyViewModel, Serializable {
    private List<NotificationItemViewModel> notificationViewModels;
    private String cursor;
    private boolean isHasMoreItems;

    public void setNotificationViewModels(List<NotificationItemViewModel> notificationViewModels) {
        this.notificationViewModels = notificationViewModels;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMoreItems() {
        return isHasMoreItems;
    }

    public void setHasMoreItems(boolean isHasMoreItems) {
        this.isHasMoreItems = isHasMoreItems;
    }

    @Override
    public boolean isEmpty() {
        // A list that was never set and an empty list both count as empty.
        return notificationViewModels == null || notificationViewModels.isEmpty();
    }

    /**
     * Wraps each item with its own type code and keeps the list order; the list must have been set
     * first, because the loop reads it directly. For two items of types 105 and 108, the result is
     * two BasicItems with those types in that order.
     */
    public List<BasicItem> getFormatted() {
        List<BasicItem> list = new LinkedList<>();
        for (NotificationItemViewModel notificationViewModel : notificationViewModels) {
            list.add(new BasicItem(notificationViewModel.getTypeViewHolder(), notificationViewModel));
        }
        return list;
    }
}
