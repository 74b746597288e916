/*
 * Declares what a post screen's presenter can ask its view to do beyond loading and error display:
 * set a title, reflect comment and like state, scroll to comments or answers, and report removal.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.view;

import android.support.annotation.StringRes;

import com.mitavik.mobile.lingvolive.feed.base.ui.model.BasePostViewModel;

public interface BasePostView
        <M extends BasePostViewModel, E>
        extends CommonPostView<M, E> {

    /**
     * Takes a string resource id, not literal text.
     */
    void setTitle(@StringRes int titleId);

    void hasComments(final boolean hasComments);

    void stateCommentRemoved();

    void navigateRemovalSuccessToast();

    void setVisibleEditComment(boolean visible);

    void navigateCommentPosted();

    void stateCommentAdded();

    void stateLiked();

    void scrollToFirstComment();

    void scrollToComment(long commentId);

    void scrollToAnswer(long commentId);

    void navigateRemovalSuccess();
}
