/*
 * Keeps the saved view state for a SlovnikView: a SlovnikViewModel plus a
 * SlovnikView.SlovnikError, stored through a ViewStateStorage. Every override here only calls the
 * superclass, so apply, save and restore behave exactly as in the base class.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel;

import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SlovnikViewState extends StorageBackedNavigationLceViewStateImpl<SlovnikViewModel, SlovnikView.SlovnikError, SlovnikView> {

    /**
     * The storage is handed straight to the base class, which uses it for saving and restoring.
     */
    public SlovnikViewState(ViewStateStorage storage) {
        super(storage);
    }

    @Override
    public void apply(SlovnikView view) {
        super.apply(view);
    }

    @Override
    protected void save(ObjectOutputStream out) throws IOException {
        super.save(out);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(in);
    }
}
