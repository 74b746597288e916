/*
 * Sits between the translation fragment and its presenter and implements both of their interfaces.
 * Each presenter method forwards its arguments unchanged to getPresenter(). navigateSuccess is
 * instead handed to the navigation resolver as a CreatePostView method reference, so the call
 * reaches whatever view the resolver holds.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.communication;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostView;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewModel;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewState;
import com.mitavik.mobile.lingvolive.create.view.CreatePostView;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

import java.util.List;

/**
 * Acts as both presenter and view. Presenter calls go straight to the wrapped presenter, while
 * navigation goes through the navigation resolver.
 */
public class CreateTranslationPostCommunicationBus
        extends SelfRestorableNavigationLceCommunicationBus<CreateTranslationPostViewModel, CreateTranslationPostView.CreateTranslationPostError,
        CreateTranslationPostView, CreateTranslationPostPresenter, CreateTranslationPostViewState>
        implements CreateTranslationPostPresenter, CreateTranslationPostView {

    /**
     * The presenter and view state go to the superclass, which holds them and exposes getPresenter
     * and getNavigationResolver.
     */
    public CreateTranslationPostCommunicationBus(CreateTranslationPostPresenter presenter, CreateTranslationPostViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void showExample() {
        getPresenter().showExample();
    }

    @Override
    public void createTranslation(String spelling, String translation, String example, String exampleTranslation, String translationAbout) {
        // The five Strings pass through by position, so swapping any two of them still compiles
        // but sends the wrong field.
        getPresenter().createTranslation(spelling, translation, example, exampleTranslation, translationAbout);
    }

    @Override
    public void updateLangInViews(boolean isSource) {
        getPresenter().updateLangInViews(isSource);
    }

    @Override
    public void onTopicsUpdated(List<String> topics) {
        getPresenter().onTopicsUpdated(topics);
    }

    @Override
    public void onPartOfSpeechUpdated(String partOfSpeech) {
        getPresenter().onPartOfSpeechUpdated(partOfSpeech);
    }

    @Override
    public void updateProfile() {
        getPresenter().updateProfile();
    }

    @Override
    public void navigateSuccess() {
        // The resolver receives the action rather than its result, so the resolver decides when
        // navigateSuccess runs and on which view.
        getNavigationResolver().resolveNavigation(CreatePostView::navigateSuccess);
    }
}
