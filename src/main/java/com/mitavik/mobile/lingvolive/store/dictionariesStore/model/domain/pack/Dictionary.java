/*
 * Catalogue dictionary bean with from and to values, a name, an id and its downloadable File.
 * Equality and hashing for sets and maps rest on the id alone.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack;

/**
 * A dictionary of a catalogue product. Two dictionaries are equal when their ids are, whichever
 * product they came with.
 */
public class Dictionary {
    private int from;
    private int to;
    private String name;
    private String id;
    /**
     * Refers to the File class of this package, not java.io.File.
     */
    private File file;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a Dictionary with the same id; two
        // null ids also count as equal.
        if (!(o instanceof Dictionary)) return false;
        Dictionary that = (Dictionary) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same id gives the same hash, and a null id gives 0.
        return id != null ? id.hashCode() : 0;
    }
}
