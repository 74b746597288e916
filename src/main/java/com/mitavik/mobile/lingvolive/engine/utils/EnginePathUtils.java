/*
 * Builds the app's storage paths under external storage and creates directories on demand.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class EnginePathUtils {
    /**
     * Resolved once when the class loads, so every path below is fixed from then on.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
    public static final String RESOURCE_DIR = STORAGE_DIR + "/MITAVIK/LingvoLive/";
    public static final String DICTIONARIES_DIR = RESOURCE_DIR + "Dictionaries/";
    public static final String MORPHOLOGY_DIR = RESOURCE_DIR + "Morphology/";
    public static final String SOUND_DIR = RESOURCE_DIR + "Sound/";
    public static final String TEMP_DIR = RESOURCE_DIR + "Temp/";

    public static void createDirIfNeed(String path) throws IOException {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cant create dir: " + path);
    }

    /**
     * For example, prefix "abc" gives TEMP_DIR followed by "abc.zip"; the directory is not created
     * here.
     */
    public static String getTempFileName(String prefix){
        return TEMP_DIR + prefix + ".zip";
    }
}
