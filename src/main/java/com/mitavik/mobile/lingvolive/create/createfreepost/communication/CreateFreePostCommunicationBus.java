/*
 * Implements both the presenter contract and the view contract of the free-post screen, so one
 * object stands on both sides of that screen. CreateFreePostModule builds it once per fragment
 * component from the inner presenter and the view state, and the component hands it out as the
 * presenter. It holds no logic of its own: every method either forwards its arguments unchanged or
 * turns a view call into a method reference. The view state given to the superclass is the same
 * per-component instance the module supplies.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.communication;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostView;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewModel;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

/**
 * Acts as both presenter and view. Presenter calls go straight to the wrapped presenter, while
 * navigation goes through the navigation resolver.
 */
public class CreateFreePostCommunicationBus
        extends SelfRestorableNavigationLceCommunicationBus<CreateFreePostViewModel, CreateFreePostView.CreateFreePostError,
        CreateFreePostView, CreateFreePostPresenter, CreateFreePostViewState>
        implements CreateFreePostPresenter, CreateFreePostView {

    public CreateFreePostCommunicationBus(CreateFreePostPresenter presenter, CreateFreePostViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onPicturePressed() {
        getPresenter().onPicturePressed();
    }

    @Override
    public void setPhotoPath(String photoPath) {
        getPresenter().setPhotoPath(photoPath);
    }

    @Override
    public void send(String message, int aboutLangId, int textLangId) {
        // The message and both language ids are passed on exactly as received; the bus does no
        // checks on empty text or on the ids.
        getPresenter().send(message, aboutLangId, textLangId);
    }

    @Override
    public void onFinishAttachDialog(int which) {
        getPresenter().onFinishAttachDialog(which);
    }

    @Override
    public void updateProfile() {
        getPresenter().updateProfile();
    }

    @Override
    public void navigateSelectPhotoDialog() {
        // The navigation step is handed over as a method reference rather than called on a view
        // here, so the bus needs no view reference of its own; the resolver decides what to run it
        // against. The other three navigate methods follow the same pattern.
        getNavigationResolver().resolveNavigation(CreateFreePostView::navigateSelectPhotoDialog);
    }

    @Override
    public void navigateTakePhoto() {
        getNavigationResolver().resolveNavigation(CreateFreePostView::navigateTakePhoto);
    }

    @Override
    public void navigateGallery() {
        getNavigationResolver().resolveNavigation(CreateFreePostView::navigateGallery);
    }

    @Override
    public void navigateSuccess() {
        getNavigationResolver().resolveNavigation(CreateFreePostView::navigateSuccess);
    }
}
