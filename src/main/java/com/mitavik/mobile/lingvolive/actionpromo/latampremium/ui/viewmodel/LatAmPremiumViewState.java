/*
 * View state for the LatAm premium screen, typed on LatAmPremiumViewModel,
 * LatAmPremiumView.LatAmPremiumError and LatAmPremiumView, and built on a ViewStateStorage passed
 * to the constructor. The apply, save and restoreFromBackUp overrides each only call the
 * superclass, so all behaviour comes from StorageBackedNavigationLceViewStateImpl.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LatAmPremiumViewState extends StorageBackedNavigationLceViewStateImpl<LatAmPremiumViewModel, LatAmPremiumView.LatAmPremiumError, LatAmPremiumView> {

    public LatAmPremiumViewState(ViewStateStorage storage) {
        // The storage is handed unchanged to the superclass constructor.
        super(storage);
    }

    @Override
    public void apply(LatAmPremiumView view) {
        // Only delegates; the override changes nothing and serves as a place for screen-specific
        // handling.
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
