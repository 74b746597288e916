/*
 * Mutable bean with plain getters and setters for one dictionary. It holds the dictionary's id,
 * name, from and to values, size, priority and entry count, plus the id of its product description
 * and a link to its direction.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction;

/**
 * One dictionary of a language direction. The description id is the id of the product (pack) the
 * dictionary came with.
 */
public class LDirectionDictionary {

    private String id;
    private String name;
    private int from;
    private int to;
    private double size;
    private double priority;
    /**
     * Matches LDictionaryDescription.id, which links this dictionary to its description text.
     */
    private String descriptionId;
    /**
     * Back link to the direction item, set through setDirection.
     */
    private LDirectionItem direction;
    private int entryCount;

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

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setDirection(LDirectionItem direction) {
        this.direction = direction;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }
}
