/*
 * Provides the app's working directories under a root resolved once by CompatUtils.getRootPath for
 * "Android/data/<package>". createInstance must run before getInstance, which otherwise throws;
 * each path getter appends a subdirectory name and creates that directory on demand.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.File;
import java.io.IOException;

public class PathUtils {

    private static String sResDir;
    private static PathUtils sInstance;

    private PathUtils(Context context) {
        // The root is static but set here, so only the context of the first createInstance call is
        // used.
        sResDir = CompatUtils.getRootPath(context, "Android/data/" + LingvoLiveApplication.app().getPackageName());
    }

    public static PathUtils createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PathUtils(context);
        }
        return sInstance;
    }

    public static PathUtils getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("PathUtils instance is null");
        }
        return sInstance;
    }


    public String getSecurityPath() {
        return getDir("security/");
    }

    public String getCachePath() {
        return getDir("cache/");
    }

    public String getLogPath() {
        return getDir("log/");
    }

    public String getTempImagesPath() {
        return getDir("imagesTemp/");
    }

    private String getDir(String name) {
        // For a root "/r" and name "cache/" this gives "/r/cache/", with a trailing slash.
        String result = sResDir + "/" + name;
        try {
            createDirectory(result);
        } catch (IOException e) {
            // A failure to create the directory is only logged; the path is returned anyway.
            Logger.e("PathUtils", e);
        }

        return result;
    }

    private void createDirectory(String dirName) throws IOException {
        File targetDir = new File(dirName);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("create directory failed");
        }
    }
}
