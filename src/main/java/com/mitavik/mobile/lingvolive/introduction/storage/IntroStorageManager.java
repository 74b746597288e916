/*
 * Persists and returns the tag of the current intro state.
 */
package com.mitavik.mobile.lingvolive.introduction.storage;

public interface IntroStorageManager {
    public String getCurrentStateTag();

    public void setCurrentStateTag(String tag);
}
