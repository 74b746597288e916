/*
 * Proxy for the create-ask-post screen that implements both the presenter and view interfaces.
 * Presenter calls, such as creating a post, language and topic updates and profile refresh, go
 * straight to getPresenter(). Success navigation goes through the superclass's navigation resolver
 * instead. The presenter and view state are passed to the superclass at construction.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.communication;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostView;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewState;
import com.mitavik.mobile.lingvolive.create.view.CreatePostView;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

import java.util.List;

public class CreateAskPostCommunicationBus
        extends SelfRestorableNavigationLceCommunicationBus<CreateAskPostViewModel, CreateAskPostView.CreateAskPostError,
        CreateAskPostView, CreateAskPostPresenter, CreateAskPostViewState>
        implements CreateAskPostPresenter, CreateAskPostView {
    public CreateAskPostCommunicationBus(CreateAskPostPresenter presenter, CreateAskPostViewState viewState) {
        super(presenter, viewState);
    }

    /**
     * Arguments are passed in the same order: title, then question, then topic.
     */
    @Override
    public void createPost(String title, String question, String topic) {
        getPresenter().createPost(title, question, topic);
    }

    @Override
    public void updateLangInViews(boolean isSource) {
        getPresenter().updateLangInViews(isSource);
    }

    @Override
    public void onTopicsUpdated(List<String> newTopics) {
        getPresenter().onTopicsUpdated(newTopics);
    }

    @Override
    public void onPartOfSpeechUpdated(String newPartOfSpeech) {
        getPresenter().onPartOfSpeechUpdated(newPartOfSpeech);
    }

    @Override
    public void updateProfile() {
        getPresenter().updateProfile();
    }

    /**
     * This is a view-side action, so it is not sent to the presenter; the resolver receives a
     * CreatePostView::navigateSuccess reference to apply.
     */
    @Override
    public void navigateSuccess() {
        getNavigationResolver().resolveNavigation(CreatePostView::navigateSuccess);
    }
}
