package com.solrelia.rxmvpandroid.core.utils;

import android.content.Context;

import java.io.File;

public class PathProvider {

    /**
     * The path is appended as given, so a null path ends in the text "null".
     */
    public static String provide(Context context, String path) {

        return context.getCacheDir().getAbsolutePath() + File.pathSeparator + "rxmvp" + File.pathSeparator + path;

    }

}
