/*
 * File helpers tied to external storage. createFile and writeToFile create and write files and
 * throw IOException on failure. createFile routes its failures through checkSaveEnable, which
 * swaps them for a missing-card or card-full exception when the storage state explains them.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Reserved device names on Windows file systems.
     */
    private static final String[] RESTRICTED_NAMES = new String[]{
            "CON", "NUL", "PRN", "AUX", "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9",
            "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9"
    };

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getSdcardFreeBytesCount() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Before API 18 the block count is cast to long before the multiply, so 1,000,000 blocks
        // of 4096 bytes give 4096000000 instead of overflowing int.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                stat.getAvailableBlocksLong() * stat.getBlockSizeLong() :
                (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }


    public static void createFile(File file) throws IOException {
        // An existing path, even a directory, is left alone and raises nothing.
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    throw new IOException("File not created");
                }
                if (!file.isFile()) {
                    throw new IOException("Not a file");
                }
            } catch (IOException e) {
                throw (IOException) checkSaveEnable(e);
            }
        }
    }

    public static IOException checkSaveEnable(IOException e) {
        // Storage state is checked in order: unmounted storage comes first, then zero free bytes,
        // and only otherwise is the original exception returned.
        if (!isExternalStorageAvailable()) {
            return new NoSdCard();
        } else if (getSdcardFreeBytesCount() == 0) {
            return new NotEnoughScapeException("SD card is full");
        } else {
            return (IOException) e;
        }
    }

    public static void writeToFile(String value, File file) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream creates or truncates the file either way, and getBytes encodes with
            // the platform default charset.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(value.getBytes());
        } catch (IOException e) {
            Logger.d("FileUtils", "File write failed: " + e.toString());
            throw e;
        } finally {
            if (fileOutputStream != null) {
                try {
                    // A failing close is swallowed, so it cannot replace a write exception already
                    // on its way out.
                    fileOutputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
    }
}
