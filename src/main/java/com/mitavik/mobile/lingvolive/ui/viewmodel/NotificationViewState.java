/*
 * Persists and restores the notification screen's view state, typed by its view model, error type
 * and view, through the ViewStateStorage given to the constructor. Each override here only calls
 * the superclass, so all behaviour comes from StorageBackedNavigationLceViewStateImpl.
 */
package com.mitavik.mobile.lingvolive.ui.viewmodel;

import com.mitavik.mobile.lingvolive.notification.view.NotificationView;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class NotificationViewState extends StorageBackedNavigationLceViewStateImpl<NotificationViewModel, NotificationView.NotificationError, NotificationView> {
    public NotificationViewState(ViewStateStorage storage) {
        super(storage);
    }

    @Override
    public void apply(NotificationView notificationView) {
        super.apply(notificationView);
    }

    /**
     * Whatever save writes, restoreFromBackUp must read back in the same order, since both work on
     * one object stream.
     */
    @Override
    protected void save(ObjectOutputStream out) throws IOException {
        super.save(out);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(in);
    }
}
