/*
 * Callbacks for the dictionaries screen. They add to LceView a state-panel refresh, navigation to
 * a dictionary's description, and a single error kind.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;

public interface DictionariesListView extends LceView<LDirectionItemViewModel, DictionariesListView.DictionariesStoreError> {

    void updateState();

    void navigateDictionaryInfoActivity(String id, String name);

    enum DictionariesStoreError {
        DIRECTION_DELETE_ERROR,
    }

}
