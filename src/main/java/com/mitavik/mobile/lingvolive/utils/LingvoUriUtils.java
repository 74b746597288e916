package com.mitavik.mobile.lingvolive.utils;

import android.net.Uri;

/**
 * Some helper methods for work with Lingvo specific {@link Uri} values.
 */
public final class LingvoUriUtils {

    /**
     * @param uri {@link Uri} for checking
     * @return true if uri has the "reference" scheme.
     */
    public static boolean isReferenceUri(Uri uri) {
        return isLingvoUriWithScheme(uri, "reference");
    }

    /**
     * @param uri {@link Uri} for checking
     * @return true if uri has the "sound" scheme.
     */
    public static boolean isSoundUri(Uri uri) {
        return isLingvoUriWithScheme(uri, "sound");
    }

    /**
     * @param uri {@link Uri} for checking
     * @return true if uri has the "abbrv" scheme.
     */
    public static boolean isAbbrvUri(Uri uri) {
        return isLingvoUriWithScheme(uri, "abbrv");
    }

    /**
     * The scheme is compared case-insensitively. A null uri, or one without a scheme, yields
     * false.
     */
    private static boolean isLingvoUriWithScheme(Uri uri, String scheme) {
        return uri != null && scheme.equalsIgnoreCase(uri.getScheme());
    }
}
