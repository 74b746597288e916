/*
 * Keeps the summary screen's state for a view over SummaryViewModel data and SummaryError errors,
 * backed by the ViewStateStorage given to the constructor. apply, save and restoreFromBackUp only
 * call the superclass, so applying, serialising and restoring behave as in
 * StorageBackedNavigationLceViewStateImpl.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel;

import com.mitavik.mobile.lingvolive.zones.summary.ui.view.SummaryView;
import com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel.SummaryViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SummaryViewState extends StorageBackedNavigationLceViewStateImpl<SummaryViewModel, SummaryView.SummaryError, SummaryView> {

    public SummaryViewState(ViewStateStorage viewStateStorage) {
        super(viewStateStorage);
    }


    @Override
    public void apply(SummaryView view) {
        super.apply(view);
    }

    /**
     * Fields added here must be written after super.save and read back in the same order after
     * super.restoreFromBackUp, since both use one stream.
     */
    @Override
    protected void save(ObjectOutputStream objectOutputStream) throws IOException {
        super.save(objectOutputStream);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(objectInputStream);
    }
}
