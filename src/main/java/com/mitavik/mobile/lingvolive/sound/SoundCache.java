/*
 * Keeps downloaded sound bytes in a disk LRU cache under a "sounds" folder of the app cache path,
 * with one instance per FragmentManager held in a retained headless fragment so it outlives
 * configuration changes. initDiskCache opens the cache under mDiskCacheLock, then clears
 * mDiskCacheStarting and wakes waiters, so getFromCache blocks until opening has finished. Entries
 * are keyed by the MD5 hex of the caller's string. The opened directory is published in the static
 * sDiskCacheDir so players can read cached files by path. close releases the cache, and a later
 * initDiskCache reopens it.
 */
package com.mitavik.mobile.lingvolive.sound;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.StatFs;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.DiskLruCache;
import com.mitavik.mobile.lingvolive.utils.PathUtils;
import com.mitavik.mobile.lingvolive.utils.StreamUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SoundCache {

    /**
     * Static, so shared by every instance; it is set to null when opening failed with an
     * IOException, which makes getDiskCacheDir() throw.
     */
    public static File sDiskCacheDir;

    private DiskLruCache mDiskLruCache;
    private final Object mDiskCacheLock = new Object();
    /**
     * Stays true until the first initDiskCache finishes; getFromCache waits on the lock while it
     * is set.
     */
    private boolean mDiskCacheStarting = true;

    /**
     * Reuses the instance stored in the fragment tagged "SoundCache", and creates and stores a new
     * one only when that fragment holds none.
     */
    public static SoundCache getInstance(FragmentManager fragmentManager) {
        final RetainFragment mRetainFragment = findOrCreateRetainFragment(fragmentManager);

        SoundCache mediaPlayer = (SoundCache) mRetainFragment.getObject();
        if (mediaPlayer == null) {
            mediaPlayer = new SoundCache();

            mRetainFragment.setObject(mediaPlayer);
        }

        return mediaPlayer;
    }

    private SoundCache() {
        initDiskCache();
    }

    public void initDiskCache() {
        synchronized (mDiskCacheLock) {
            // Reopens only when no cache exists or the previous one was closed, so repeated calls
            // on an open cache change nothing.
            if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
                File diskCacheDir = getDiskCacheDir("sounds");
                if (diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        diskCacheDir.mkdirs();
                    }
                    // Opens only when more than 1024 * 1024 bytes (1 MiB) are free; otherwise
                    // mDiskLruCache stays null and reads and writes do nothing.
                    if (getUsableSpace(diskCacheDir) > 1024 * 1024) {
                        try {
                            mDiskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, 1024 * 1024);
                            Logger.d("SoundCache", "Disk cache initialized");
                        } catch (IOException e) {
                            Logger.e("SoundCache", "initDiskCache - " + e);
                            // Clearing the local directory makes sDiskCacheDir null, so
                            // getDiskCacheDir() reports the failure.
                            diskCacheDir = null;
                        }
                    }
                }
                sDiskCacheDir = diskCacheDir;
            }
            // Cleared even when opening failed or was skipped, so waiting readers are not left
            // blocked; they then find a null cache.
            mDiskCacheStarting = false;
            mDiskCacheLock.notifyAll();
        }
    }

    public void addToCache(String data, byte[] value) {
        // A null key or null data is ignored without any log.
        if (data == null || value == null) {
            return;
        }

        synchronized (mDiskCacheLock) {
            if (mDiskLruCache != null) {
                final String key = hashKeyForDisk(data);
                OutputStream outputStream = null;

                try {
                    final DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
                    // An existing entry is kept as it is: its stream is closed and the new bytes
                    // are dropped, so the first write for a key wins.
                    if (snapshot != null) {
                        snapshot.getInputStream(0).close();
                        return;
                    }
                    final DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    // A null editor means nothing is written for this call.
                    if (editor != null) {
                        outputStream = editor.newOutputStream(0);
                        StreamUtils.writeBytesToStream(value, outputStream);
                        editor.commit();
                        outputStream.close();
                    }
                } catch (Exception e) {
                    Logger.e("SoundCache", "addToCache - " + e);
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        Logger.w("SoundCache", e);
                    }
                }
            }
        }
    }

    public byte[] getFromCache(String data) {
        final String key = hashKeyForDisk(data);
        byte[] bytes = null;
        synchronized (mDiskCacheLock) {
            // Waits in a loop, so a wakeup that comes before initDiskCache has finished waits
            // again; an interrupt is logged and waiting goes on.
            while (mDiskCacheStarting) {
                try {
                    mDiskCacheLock.wait();
                } catch (InterruptedException e) {
                    Logger.w("SoundCache", e);
                }
            }

            // The result stays null on a miss, when no cache is open, or when reading throws
            // IOException.
            if (mDiskLruCache != null) {
                InputStream inputStream = null;
                try {
                    final DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
                    if (snapshot != null) {
                        Logger.d("SoundCache", "Disk cache hit");
                        inputStream = snapshot.getInputStream(0);
                        if (inputStream != null) {
                            bytes = StreamUtils.readBytesFromStream(inputStream);
                        }
                    }
                } catch (IOException e) {
                    Logger.e("SoundCache", "getFromDiskCache - " + e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        Logger.w("SoundCache", e);
                    }
                }
            }
            return bytes;
        }
    }

    /**
     * Only builds the path; initDiskCache is what creates the directory.
     */
    public static File getDiskCacheDir(String uniqueName) {
        return new File(PathUtils.getInstance().getCachePath() + File.separator + uniqueName);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Cache size:");
        synchronized (mDiskCacheLock) {
            if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                builder.append("\ndisk = ").append(mDiskLruCache.size());
            }
        }
        return builder.toString();
    }

    public void close() {
        synchronized (mDiskCacheLock) {
            if (mDiskLruCache != null) {
                try {
                    // Nulling the field lets initDiskCache open a fresh cache later; if close
                    // throws, the field keeps its old value.
                    if (!mDiskLruCache.isClosed()) {
                        mDiskLruCache.close();
                        mDiskLruCache = null;
                        Logger.d("SoundCache", "Disk cache closed");
                    }
                } catch (IOException e) {
                    Logger.e("SoundCache", "close - " + e);
                }
            }
        }
    }

    /**
     * A simple class which retains a non-configuration object across configuration changes.
     */
    public static class RetainFragment extends Fragment {
        /**
         * A plain in-memory reference; retaining the fragment is what keeps it across activity
         * recreation.
         */
        private Object mObject;

        /**
         * Store a single object in this Fragment.
         *
         * @param object The object to store
         */
        public void setObject(Object object) {
            mObject = object;
        }

        /**
         * Get the stored object.
         *
         * @return The stored object
         */
        public Object getObject() {
            return mObject;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Make sure this Fragment is retained over a configuration change
            setRetainInstance(true);
        }
    }

    /**
     * commitAllowingStateLoss lets the fragment be added even after the activity has saved its
     * state; later calls find it by the same tag.
     */
    private static RetainFragment findOrCreateRetainFragment(FragmentManager fragmentManager) {
        RetainFragment fragment = (RetainFragment) fragmentManager.findFragmentByTag("SoundCache");

        if (fragment == null) {
            fragment = new RetainFragment();
            fragmentManager.beginTransaction().add(fragment, "SoundCache").commitAllowingStateLoss();
        }

        return fragment;
    }

    /**
     * Turns any string into a 32-character lowercase hex MD5 digest usable as a file name; if MD5
     * is unavailable, the decimal hashCode is used instead, and that can be negative.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(key.getBytes());
            cacheKey = bytesToHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" instead of "ffffffff";
            // a one-digit result such as "a" for 10 is padded to "0a".
            final String hex = Integer.toHexString(0xFF & aByte);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    @TargetApi(18)
    public static long getUsableSpace(File path) {
        final StatFs stats = new StatFs(path.getPath());
        // Older versions cast to long before multiplying, so 4096-byte blocks times 1,000,000 free
        // blocks (4,096,000,000) does not overflow int.
        if (VersionUtils.hasJellyBeanMR2()) {
            return stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
        } else {
            return (long) stats.getBlockSize() * stats.getAvailableBlocks();
        }
    }

    /**
     * Reads the static directory set by initDiskCache; SoundEngine catches this IOException and
     * only logs it.
     */
    public File getDiskCacheDir() throws IOException {
        if (sDiskCacheDir == null) {
            throw new IOException("directory is null!");
        }
        return sDiskCacheDir;
    }
}
