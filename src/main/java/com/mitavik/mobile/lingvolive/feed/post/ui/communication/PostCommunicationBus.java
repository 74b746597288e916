/*
 * Sits between a PostPresenter and a PostView and implements both, so either side can call it.
 * Presenter-bound calls such as loadPost, like or addComment are forwarded to getPresenter().
 * View-bound calls go to the attached view, and what happens when none is attached depends on the
 * call. Navigation goes through the navigation resolver, the three state* events are parked in the
 * PostViewState for later replay, and the remaining UI calls are dropped.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.communication;

import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.base.ui.view.BasePostView;
import com.mitavik.mobile.lingvolive.feed.base.ui.view.CommonPostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel.PostViewState;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

/**
 * The generic parameters tie together the model, error enum, view, presenter and view state types
 * that the base bus restores itself from.
 */
public class PostCommunicationBus extends SelfRestorableNavigationLceCommunicationBus<PostViewModel, PostView.PostError, PostView, PostPresenter, PostViewState>
        implements PostView, PostPresenter
{
    public PostCommunicationBus(PostPresenter presenter, PostViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void expandAnswers(boolean isExpanded) {
        getPresenter().expandAnswers(isExpanded);
    }

    @Override
    public void addComment(String text) {getPresenter().addComment(text);
    }

    @Override
    public void removeComment(long commentId) {
        getPresenter().removeComment(commentId);
    }

    @Override
    public void loadPost(long rootPostId) {
        getPresenter().loadPost(rootPostId);
    }

    @Override
    public void setRefreshed() {
        getPresenter().setRefreshed();
    }

    @Override
    public void like(long rootPostId) {
        getPresenter().like(rootPostId);
    }

    @Override
    public void unlike(long rootPostId) {
        getPresenter().unlike(rootPostId);
    }

    @Override
    public void complain(long postId, String reason, String details) {
        getPresenter().complain(postId, reason, details);
    }

    @Override
    public void remove(long postId) {
        getPresenter().remove(postId);
    }

    @Override
    public void addTutorCard(Translation translation) {
        getPresenter().addTutorCard(translation);
    }

    /**
     * Navigation is passed to the resolver as a method reference rather than called on getView(),
     * so the base class decides how to deliver it to the view, including while the view is
     * detached.
     */
    @Override
    public void navigateCommentPosted() {
        getNavigationResolver().resolveNavigation(BasePostView::navigateCommentPosted);
    }

    @Override
    public void navigateRemovalSuccessToast() {
        getNavigationResolver().resolveNavigation(BasePostView::navigateRemovalSuccessToast);
    }

    /**
     * getView() may return null while the screen is detached; a title change made then is lost,
     * since nothing is recorded in the view state.
     */
    @Override
    public void setTitle(int titleResId) {
        PostView view = getView();
        if(view != null) {
            view.setTitle(titleResId);
        }
    }

    @Override
    public void setVisibleEditComment(boolean visible) {
        PostView view = getView();
        if(view != null) {
            view.setVisibleEditComment(visible);
        }
    }

    @Override
    public void scrollToComment(long commentId) {
        PostView view = getView();
        if(view != null) {
            view.scrollToComment(commentId);
        }
    }

    @Override
    public void scrollToFirstComment() {
        PostView view = getView();
        if(view != null) {
            view.scrollToFirstComment();
        }
    }

    @Override
    public void scrollToAnswer(long answerId) {
        PostView view = getView();
        if(view != null) {
            view.scrollToAnswer(answerId);
        }
    }

    /**
     * When no view is attached the event is recorded in viewState, whose apply() replays it once
     * on the next attach; e.g. a comment added while detached still reaches the next attached
     * view.
     */
    @Override
    public void stateCommentAdded() {
        PostView view = getView();
        if(view != null) {
            view.stateCommentAdded();
        } else {
            viewState.setstateCommentAdded();
        }
    }

    @Override
    public void stateCommentRemoved() {
        PostView view = getView();
        if(view != null) {
            view.stateCommentRemoved();
        } else {
            viewState.setstateCommentRemoved();
        }
    }

    @Override
    public void stateLiked() {
        PostView view = getView();
        if(view != null) {
            view.stateLiked();
        } else {
            viewState.setstateLiked();
        }
    }

    /**
     * Unlike the state* methods, this flag is not kept for a later view, so a detached view never
     * receives it.
     */
    @Override
    public void hasComments(boolean hasComments) {
        PostView view = getView();
        if(view != null) {
            view.hasComments(hasComments);
        }
    }

    @Override
    public void navigateRemovalSuccess() {
        getNavigationResolver().resolveNavigation(BasePostView::navigateRemovalSuccess);
    }

    @Override
    public void navigateComplaintSuccess() {
        getNavigationResolver().resolveNavigation(CommonPostView::navigateComplaintSuccess);
    }
}
