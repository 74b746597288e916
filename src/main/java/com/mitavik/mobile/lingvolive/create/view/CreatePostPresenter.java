/*
 * Base presenter for post creation. It holds a view that is set by attachView and cleared by
 * detachView, and reloads the profile through GetActualProfileOperation.
 */
package com.mitavik.mobile.lingvolive.create.view;

import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.solrelia.rxmvpandroid.core.view.View;

/**
 * Base of the post-creation presenters: holds the attached view and reloads the own profile on
 * request.
 */
public abstract class CreatePostPresenter<V extends View> implements UpdateProfilePresenter {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // After detaching, mView stays null until the next attachView, so subclasses must check it
        // before calling the view.
        mView = null;
    }

    /**
     * Reloads the own profile from the server into Profile.
     */
    @Override
    public void updateProfile() {
        new GetActualProfileOperation("com.mitavik.mobile.lingvolive.net.HttpEngine.TAG_DEFAULT").execute();
    }
}
