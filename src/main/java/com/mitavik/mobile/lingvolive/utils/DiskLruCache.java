/*
 * A least-recently-used cache of files. open() checks the version stamp and rebuilds the in-memory
 * index from the files on disk. get() hands out streams over an entry's committed files, and
 * edit() returns an Editor whose ".tmp" files commit() renames into place. The access-ordered map,
 * the running size and the closed flag are guarded by the cache's monitor. completeEdit and
 * trimToSize keep size equal to the summed lengths of readable entries and evict from the eldest
 * end.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache of files in one directory. Each entry has a key and valueCount values,
 * stored as the files "key.0", "key.1" ...; the least recently used entries are removed when the
 * total size exceeds maxSize. Values are written through an {@link Editor} into ".tmp" files and
 * become visible on {@link Editor#commit()}. The cache is versioned: a directory written by
 * another appVersion or valueCount is cleared on open.
 */
public final class DiskLruCache implements Closeable {

    /**
     * Holds "appVersion,valueCount" in UTF-8; a mismatch empties the directory.
     */
    private static final String VERSION_FILE = "cache.version";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * The true argument makes iteration follow access order: get and edit move a key to the end,
     * so the iterator starts at the least recently used entry.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum in bytes of the value lengths of readable entries.
     */
    private long size;
    private boolean closed;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Arguments are checked before anything is created on disk.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.load();
        return cache;
    }

    /** Reads the entries that are on disk, oldest first, after checking the version stamp. */
    private void load() throws IOException {
        // For example, appVersion 3 with valueCount 2 gives "3,2". A missing or different stamp
        // clears everything and writes the new stamp, leaving the cache empty.
        String stamp = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        String found = versionFile.exists() ? new String(readFully(versionFile), "UTF-8") : null;
        if (!stamp.equals(found)) {
            deleteContents(directory);
            writeFully(versionFile, stamp.getBytes("UTF-8"));
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("cannot list " + directory);
        }
        // Sorting by modification time puts the oldest files first. The map built below, and so
        // the entries map, then starts with the oldest keys, which gives LRU order a starting
        // point after a restart.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        Map<String, long[]> lengths = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals(VERSION_FILE)) {
                continue;
            }
            // A leftover temp file comes from an edit that never completed, so it is dropped.
            if (name.endsWith(TEMP_SUFFIX)) {
                file.delete();
                continue;
            }
            // The last dot splits key from index, so a key may contain dots: "a.b.1" is key "a.b"
            // with index 1. dot <= 0 skips names with no dot or a leading dot.
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            int index;
            try {
                index = Integer.parseInt(name.substring(dot + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            // Files whose index is outside this valueCount are left on disk and not counted.
            if (index < 0 || index >= valueCount) {
                continue;
            }
            String key = name.substring(0, dot);
            long[] entryLengths = lengths.get(key);
            if (entryLengths == null) {
                entryLengths = new long[valueCount];
                // -1 marks a value not yet seen, since a real file can have length 0.
                Arrays.fill(entryLengths, -1);
                lengths.put(key, entryLengths);
            }
            entryLengths[index] = file.length();
        }
        for (Map.Entry<String, long[]> item : lengths.entrySet()) {
            Entry entry = new Entry(item.getKey());
            boolean complete = true;
            for (long length : item.getValue()) {
                complete &= length >= 0;
            }
            // Only keys with all valueCount files become readable; a partial set is deleted from
            // disk.
            if (complete) {
                entry.lengths = item.getValue();
                entry.readable = true;
                entries.put(entry.key, entry);
                size += entry.totalLength();
            } else {
                for (int i = 0; i < valueCount; i++) {
                    entry.getCleanFile(i).delete();
                }
            }
        }
        // The files found may already exceed maxSize, for example when a smaller maxSize is passed
        // to open.
        trimToSize();
    }

    /** The values stored under the key, or null if there is no complete entry for it. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // An entry that exists but is not readable is one whose first edit has not committed yet.
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // Streams opened before the failure are closed; the remaining slots are null, which
            // close skips.
            for (InputStream in : ins) {
                CloseableUtils.close(in);
            }
            return null;
        }
        // Refreshes the modification time of file 0, which a later load() sorts by.
        entry.getCleanFile(0).setLastModified(System.currentTimeMillis());
        // The caller owns the streams and must close the Snapshot.
        return new Snapshot(ins);
    }

    /** An editor for the key's entry, or null while another edit of it is in progress. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // A new key gets an unreadable entry at once, which get() ignores until a commit.
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            // Only one editor per key at a time; the caller gets null instead of waiting.
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** The bytes that the stored values take. */
    public synchronized long size() {
        return size;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        // Copied first, because abort goes through completeEdit, which may remove entries from the
        // live map during iteration.
        for (Entry entry : new ArrayList<>(entries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        // From now on, get and edit throw IllegalStateException.
        closed = true;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // Rejects a second commit or abort of the same editor, which would otherwise rename or
        // delete files again.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit of " + entry.key + " already ended");
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // On commit, only the indexes that were written replace their old file, and an index
            // never opened keeps its previous value. On abort, every temp file is deleted.
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                // The old file is deleted first because File.renameTo may fail when the target
                // already exists.
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot rename " + dirty);
                }
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        // The old lengths count only if they were part of size.
        long oldLength = entry.readable ? entry.totalLength() : 0;
        boolean complete = true;
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File clean = entry.getCleanFile(i);
            complete &= clean.exists();
            lengths[i] = clean.length();
        }
        // For example, old values of 10 and 20 bytes replaced by 15 and 20 change size by 35 - 30
        // = +5.
        if (complete) {
            entry.lengths = lengths;
            entry.readable = true;
            size += entry.totalLength() - oldLength;
        } else if (!entry.readable) {
            entries.remove(entry.key);
        }
        // Runs after every edit, so a commit that pushes size past maxSize evicts at once.
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Entry> iterator = entries.values().iterator();
        // Walks from the least recently used end until size fits or there are no entries left.
        while (size > maxSize && iterator.hasNext()) {
            Entry eldest = iterator.next();
            // Entries being edited or not yet committed are skipped, so size can stay above
            // maxSize when only such entries remain.
            if (eldest.currentEditor != null || !eldest.readable) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                eldest.getCleanFile(i).delete();
            }
            size -= eldest.totalLength();
            iterator.remove();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * Recursive; the first file that cannot be deleted stops the walk with an IOException.
     */
    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("cannot list " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    private static byte[] readFully(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The stream is closed whether reading succeeds or fails.
            return StreamUtils.readBytesFromStream(in);
        } finally {
            CloseableUtils.close(in);
        }
    }

    private static void writeFully(File file, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            CloseableUtils.close(out);
        }
    }

    /** The values of one entry as it was when read. */
    public static final class Snapshot implements Closeable {
        /**
         * One stream per value index, in index order.
         */
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            // index must be in 0..valueCount-1, otherwise ArrayIndexOutOfBoundsException.
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                CloseableUtils.close(in);
            }
        }
    }

    /** Writes the values of one entry; nothing is visible until commit(). */
    public final class Editor {
        private final Entry entry;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Locks the cache so the check and the file creation cannot interleave with
            // completeEdit.
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit of " + entry.key + " already ended");
                }
                // Each call truncates the index's temp file, so only the bytes of the last stream
                // opened for an index survive.
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        public void commit() throws IOException {
            // Throws IllegalStateException if this edit has already ended.
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    /**
     * Per-key bookkeeping. Its file names are built from the key and the index, so the key must be
     * usable as a file name.
     */
    private final class Entry {
        private final String key;
        /**
         * Meaningful only while readable is true.
         */
        private long[] lengths;
        private boolean readable;
        /**
         * Non-null while an edit of this key is open; edit() and completeEdit use it as the token
         * that identifies the open edit.
         */
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        private long totalLength() {
            long total = 0;
            for (long length : lengths) {
                total += length;
            }
            return total;
        }

        private File getCleanFile(int index) {
            return new File(directory, key + "." + index);
        }

        private File getDirtyFile(int index) {
            return new File(directory, key + "." + index + TEMP_SUFFIX);
        }
    }
}
