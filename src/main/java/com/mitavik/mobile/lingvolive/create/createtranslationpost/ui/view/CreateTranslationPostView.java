/*
 * Declares the translation screen's view contract: CreateSpinnedPostView's calls, typed with the
 * translation model, plus the errors the presenter can report.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewModel;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface CreateTranslationPostView extends CreateSpinnedPostView<CreateTranslationPostViewModel, CreateTranslationPostView.CreateTranslationPostError> {
    /**
     * Names match the keys CreateErrorMapper gives; USER_AUTH is one-shot.
     */
    @RxMvpError
    enum CreateTranslationPostError {
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_AUTH,
        /**
         * Every value other than USER_AUTH carries no ErrorType annotation.
         */
        USER_NOT_FOUND,
        USER_BANNED,
        ARGUMENTS_REQUIRED,
        NOT_SUPPORTED_LANGUAGE,
        /**
         * This value and QUESTION_NOT_EXIST appear only in this screen's errors;
         * CreateTranslationPostFragment.showError gives each its own message.
         */
        TRANSLATION_ALREADY_EXIST,
        QUESTION_NOT_EXIST,
        INTERNAL_SERVER_ERROR,
        CONNECTION_LOST,
        DEFAULT
    }
}
