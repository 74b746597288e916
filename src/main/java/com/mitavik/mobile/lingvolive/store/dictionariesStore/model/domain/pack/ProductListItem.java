/*
 * Catalogue product bean with id, name, price, original price, promotion, publisher, priority and
 * entry count; getters exist for id, priority, entry count and dictionaries.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue product (pack) with the dictionaries it holds.
 */
public class ProductListItem {
    private String id;
    private String name;
    private double priority;
    private double price;
    private String promotion;
    private String publisher;
    private int entryCount;
    private double originalPrice;
    /**
     * Starts empty, and getDictionaries returns this same list, so callers see and change it
     * directly.
     */
    private List<Dictionary> dictionaries = new ArrayList<>();

    public List<Dictionary> getDictionaries() {
        return dictionaries;
    }

    public String getId() {
        return id;
    }

    public double getPriority() {
        return priority;
    }

    public int getEntryCount() {
        return entryCount;
    }
}
