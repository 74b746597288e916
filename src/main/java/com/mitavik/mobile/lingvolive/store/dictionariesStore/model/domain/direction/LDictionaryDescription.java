/*
 * Mutable bean pairing a product id with its description text; LDirectionDictionary.descriptionId
 * holds the same kind of id.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction;

/**
 * Description of a dictionary product, as the catalogue server sends it and as it is kept locally.
 */
public class LDictionaryDescription {

    private String id;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
