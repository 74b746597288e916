/*
 * Screen contract for the dictionary description: the LceView callbacks carry an
 * LDictionaryDescriptionViewModel, and errors are reported as one of the two DictionaryInfoError
 * values.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDictionaryDescriptionViewModel;

public interface DictionaryInfoView extends LceView<LDictionaryDescriptionViewModel, DictionaryInfoView.DictionaryInfoError> {

    enum DictionaryInfoError {
        LOAD_DESCRIPIOTN_NO_CONNECTION,
        GENERAL
    }
}
