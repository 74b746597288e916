/*
 * Callbacks that the store's dictionary and hint items raise when tapped.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

public interface StoreDictionariesListener {
    void onDictionaryPressed(StoreDictionaryViewModel dictionary);

    void onDownloadDictionariesClicked();

    void onLatAmClicked();
}
