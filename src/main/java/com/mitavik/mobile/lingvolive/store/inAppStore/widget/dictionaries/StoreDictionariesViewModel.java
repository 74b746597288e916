/*
 * Holds the input for StoreDictionariesView: the offline flag that picks the adapter, and the
 * dictionary list. It starts with offline off and an empty list.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

import java.util.LinkedList;
import java.util.List;

public class StoreDictionariesViewModel {
    private boolean mOfflineEnabled;
    private List<StoreDictionaryViewModel> mDictionaries = new LinkedList<>();

    public boolean isOfflineEnabled() {
        return mOfflineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        mOfflineEnabled = offlineEnabled;
    }

    public List<StoreDictionaryViewModel> getDictionaries() {
        return mDictionaries;
    }

    public void setDictionaries(List<StoreDictionaryViewModel> dictionaries) {
        // The list is stored by reference, so later changes to it, including the adapter's
        // filtering, show up here.
        mDictionaries = dictionaries;
    }

    public void addOnlyNewDictionary(StoreDictionaryViewModel dictionary) {
        // contains() uses StoreDictionaryViewModel.equals, so an entry that matches on languages,
        // count and size is skipped even when its id differs.
        if (!mDictionaries.contains(dictionary)) {
            mDictionaries.add(dictionary);
        }
    }
}
