/*
 * Contract for the store screen: a load-content-error view for the direction list model and the
 * error enum, plus navigation to one direction's dictionaries by id and an adapter refresh.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;

public interface LangDirectionsStoreView
        extends LceView<LDirectionListViewModel, LangDirectionsStoreView.LangDirectionsStoreError> {

    enum LangDirectionsStoreError {
        LOAD_DIRECTIONS_NO_CONNECTION,
        LOAD_DIRECTIONS_NO_DATA,
        ENGINE_INITIALIZATION,
        ENGINE_UNINITIALIZED,
        GENERAL
    }

    void navigateDictionariesActivity(String id);

    void refreshAdapter();
}
