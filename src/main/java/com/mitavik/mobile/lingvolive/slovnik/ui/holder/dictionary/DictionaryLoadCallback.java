/*
 * Receives the request to download a dictionary when the user taps the load row's link.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary;

public interface DictionaryLoadCallback {
    void download();
}
