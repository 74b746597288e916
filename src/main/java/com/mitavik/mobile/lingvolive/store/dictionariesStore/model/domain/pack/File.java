/*
 * Bean holding a dictionary file's size and timestamp; within this package the name File shadows
 * java.io.File.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack;

/**
 * The downloadable file of a catalogue dictionary: its size in bytes and its timestamp.
 */
public class File {
    private int size;
    private long timestamp;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
