/*
 * Ties the post-type menu's view model and PlusPostView into a navigation LCE view state. The
 * superclass saves and restores that state through the given storage, and the error type is left
 * as Object.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

/**
 * View state of the post-type menu, kept in a ViewStateStorage.
 */
public class PlusPostViewState extends StorageBackedNavigationLceViewStateImpl<PlusPostViewModel, Object, PlusPostView> {
    public PlusPostViewState(ViewStateStorage storage) {
        super(storage);
    }
}
