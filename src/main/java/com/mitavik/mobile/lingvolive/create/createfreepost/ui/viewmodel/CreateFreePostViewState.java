/*
 * Ties the note screen's model, error enum and view types to the library's storage-backed
 * navigation LCE view state. It adds no behaviour, so saving and restoring come entirely from the
 * superclass and the storage passed to the constructor.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

/**
 * View state of the note screen, kept in a ViewStateStorage.
 */
public class CreateFreePostViewState extends StorageBackedNavigationLceViewStateImpl<CreateFreePostViewModel, CreateFreePostView.CreateFreePostError, CreateFreePostView> {
    public CreateFreePostViewState(ViewStateStorage storage) {
        super(storage);
    }
}
