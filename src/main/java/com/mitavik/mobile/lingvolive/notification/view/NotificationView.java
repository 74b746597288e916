/*
 * Declares the notification screen's load-content-error view contract, with NotificationViewModel
 * as its content and NotificationError as its error kind.
 */
package com.mitavik.mobile.lingvolive.notification.view;

import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface NotificationView extends LceView<NotificationViewModel, NotificationView.NotificationError> {
    @RxMvpError
    enum NotificationError {
        /**
         * Only USER_AUTH and INTERNAL_SERVER_ERROR are marked ONE_SHOT; CONNECTION_LOST and
         * GENERAL carry no error-type annotation.
         */
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_AUTH,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        INTERNAL_SERVER_ERROR,
        CONNECTION_LOST,
        GENERAL
    }
}
