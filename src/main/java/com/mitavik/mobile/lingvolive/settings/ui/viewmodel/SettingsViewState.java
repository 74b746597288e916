/*
 * Keeps the settings view state, with SettingsViewModel as its content, in the ViewStateStorage it
 * is given. Each override only calls the base class, so applying, saving and restoring all behave
 * exactly as in StorageBackedNavigationLceViewStateImpl.
 */
package com.mitavik.mobile.lingvolive.settings.ui.viewmodel;

import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SettingsViewState extends StorageBackedNavigationLceViewStateImpl<SettingsViewModel, Object, SettingsView> {

    public SettingsViewState(ViewStateStorage viewStateStorage) {
        super(viewStateStorage);
    }

    @Override
    public void apply(SettingsView view) {
        super.apply(view);
    }

    @Override
    protected void save(ObjectOutputStream objectOutputStream) throws IOException {
        super.save(objectOutputStream);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(objectInputStream);
    }
}
