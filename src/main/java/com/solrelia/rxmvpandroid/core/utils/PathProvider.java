package com.solrelia.rxmvpandroid.core.utils;

import android.content.Context;

import java.io.File;

public class PathProvider {

    /**
     * The path is appended as given, so a null path ends in the text "null".
     */
    public static String provide(Context context, String path) {

        File dir = new File(context.getCacheDir(), "rxmvp");
        // The storages write straight into this directory, so it must exist.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + path;

    }

}
