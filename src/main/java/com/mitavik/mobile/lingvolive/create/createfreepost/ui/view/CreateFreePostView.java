/*
 * Declares the note screen's view contract on top of CreatePostView: three navigation calls for
 * adding a photo, and the CreateFreePostError values the presenter can report, two of which are
 * marked ONE_SHOT.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.view;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewModel;
import com.mitavik.mobile.lingvolive.create.view.CreatePostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface CreateFreePostView extends CreatePostView<CreateFreePostViewModel, CreateFreePostView.CreateFreePostError> {

    /**
     * These three navigation methods are declared only for this screen; the translation view
     * contract has none of them.
     */
    void navigateSelectPhotoDialog();

    void navigateTakePhoto();

    void navigateGallery();

    /**
     * Names match the keys CreateErrorMapper gives, plus PHOTO_BAD for a picture that could not be
     * prepared; USER_AUTH and PHOTO_BAD are one-shot.
     */
    @RxMvpError
    enum CreateFreePostError {
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_AUTH,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        PHOTO_BAD,
        /**
         * The values from here on carry no ErrorType annotation.
         */
        USER_NOT_FOUND,
        USER_BANNED,
        ARGUMENTS_REQUIRED,
        NOT_SUPPORTED_LANGUAGE,
        PICTURE_NOT_EXIST,
        INTERNAL_SERVER_ERROR,
        CONNECTION_LOST,
        DEFAULT
    }
}
