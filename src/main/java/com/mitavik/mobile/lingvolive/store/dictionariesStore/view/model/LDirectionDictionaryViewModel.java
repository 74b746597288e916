/*
 * Mutable view bean mirroring LDirectionDictionary's values for the dictionary store views. It has
 * no separate descriptionId field, and its direction is a view model rather than a direction item.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

/**
 * View model for one dictionary of a direction. Its id is the description (product) id.
 */
public class LDirectionDictionaryViewModel implements UniqueIdCallback {

    /**
     * Two dictionaries that came with the same product therefore share one id.
     */
    private String id;
    private String name;
    private int from;
    private int to;
    private double size;
    private double priority;
    private int entryCount;
    /**
     * Link to the direction's view model, set through setDirection.
     */
    private LDirectionItemViewModel direction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public void setDirection(LDirectionItemViewModel direction) {
        this.direction = direction;
    }
}
