/*
 * View state for the banners screen, backed by a ViewStateStorage and typed to BannersViewModel,
 * BannersError and BannersView. Every override only calls super, so apply, save and
 * restoreFromBackUp behave exactly as in the library base class.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel;

import com.mitavik.mobile.lingvolive.store.banners.ui.view.BannersView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BannersViewState extends StorageBackedNavigationLceViewStateImpl<BannersViewModel, BannersView.BannersError, BannersView> {

    /**
     * The storage is handed straight to the base class, which keeps the saved state in it.
     */
    public BannersViewState(ViewStateStorage viewStateStorage) {
        super(viewStateStorage);
    }

    @Override
    public void apply(BannersView view) {
        super.apply(view);
    }

    @Override
    protected void save(ObjectOutputStream out) throws IOException {
        super.save(out);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads back through an ObjectInputStream, so everything saved, including
        // BannersViewModel, must stay Serializable. A ClassNotFoundException surfaces if a stored
        // class cannot be resolved.
        super.restoreFromBackUp(in);
    }
}
