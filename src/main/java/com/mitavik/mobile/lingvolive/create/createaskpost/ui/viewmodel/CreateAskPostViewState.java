/*
 * Binds the framework's storage-backed navigation view state to the question screen's model, error
 * and view types. All behaviour comes from the superclass. Where the state is kept depends
 * entirely on the ViewStateStorage passed to the constructor.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

/**
 * View state of the question screen, kept in a ViewStateStorage.
 */
public class CreateAskPostViewState extends StorageBackedNavigationLceViewStateImpl<CreateAskPostViewModel, CreateAskPostView.CreateAskPostError, CreateAskPostView> {
    public CreateAskPostViewState(ViewStateStorage storage) {
        super(storage);
    }
}
