/*
 * Hooks a word row uses to read the current search text and to navigate.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.word;

import com.mitavik.mobile.lingvolive.model.SearchResponse;

public interface WordCallback {

    String getSearchString();

    void navigate(SearchResponse data);

}
