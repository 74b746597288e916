/*
 * Declares the view contract the fragment implements, binding the shared spinned-post view to
 * CreateAskPostViewModel and to the error enum below, whose values the fragment's showError maps
 * one by one.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.view;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface CreateAskPostView extends CreateSpinnedPostView<CreateAskPostViewModel, CreateAskPostView.CreateAskPostError> {
    @RxMvpError
    enum CreateAskPostError {
        /**
         * Only USER_AUTH carries the ONE_SHOT error type; no other constant has an ErrorType
         * annotation. The fragment answers it by starting auth rather than showing a message.
         */
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_AUTH,
        USER_NOT_FOUND,
        USER_BANNED,
        ARGUMENTS_REQUIRED,
        NOT_SUPPORTED_LANGUAGE,
        INTERNAL_SERVER_ERROR,
        CONNECTION_LOST,
        DEFAULT
    }
}
