/*
 * Presenter contract for a NotificationView, adding two screen actions to the lifecycle methods of
 * the library Presenter.
 */
package com.mitavik.mobile.lingvolive.notification.presenter;

import com.mitavik.mobile.lingvolive.notification.view.NotificationView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface NotificationPresenter extends Presenter<NotificationView> {
    /**
     * Marks every notification received so far as viewed.
     */
    void setAsViewed();

    void loadNotifications();
}
