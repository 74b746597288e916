/*
 * View-side holder for a dictionary's description text alone, without the product id that
 * LDictionaryDescription carries.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model;

public class LDictionaryDescriptionViewModel {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
