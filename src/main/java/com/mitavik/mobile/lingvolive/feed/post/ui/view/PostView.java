/*
 * Declares the post screen contract on top of BasePostView, fixed to PostViewModel data and its
 * own PostError enum, whose constant names are the strings PostErrorMapper returns.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view;

import com.mitavik.mobile.lingvolive.feed.base.ui.view.BasePostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface PostView extends BasePostView<PostViewModel, PostView.PostError> {
    /**
     * Constants tagged ONE_SHOT carry a different ErrorType from USER_AUTH, CONNECTION_LOST and
     * GENERAL, which have no annotation.
     */
    @RxMvpError
    enum PostError {
        USER_AUTH,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_NOT_FOUND,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        USER_BANNED,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        INTERNAL_SERVER_ERROR,
        CONNECTION_LOST,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        FORBIDDEN_REMOVE_POST,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        FORBIDDEN_LIKE_POST,
        @ErrorType(type = ErrorTypes.ONE_SHOT)
        POST_NOT_FOUND,
        GENERAL
    }
}
