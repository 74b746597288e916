/*
 * Proxy for the notification screen that implements both NotificationPresenter and
 * NotificationView, so one object can stand in on either side. It is built from a presenter and a
 * NotificationViewState, which are both handed to its superclass. Each presenter call here is
 * passed straight to getPresenter().
 */
package com.mitavik.mobile.lingvolive.communication;

import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.notification.view.NotificationView;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;
import com.mitavik.mobile.lingvolive.ui.viewmodel.NotificationViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableLceCommunicationBus;

public class NotificationCommunicationBus
        extends SelfRestorableLceCommunicationBus<NotificationViewModel,
        NotificationView.NotificationError, NotificationView, NotificationPresenter, NotificationViewState>
        implements NotificationPresenter, NotificationView {

    public NotificationCommunicationBus(NotificationPresenter presenter, NotificationViewState viewState) {
        super(presenter, viewState);
    }

    /**
     * Forwards to the wrapped presenter; the bus adds no logic of its own here.
     */
    @Override
    public void setAsViewed() {
        getPresenter().setAsViewed();
    }

    @Override
    public void loadNotifications() {
        getPresenter().loadNotifications();
    }
}
