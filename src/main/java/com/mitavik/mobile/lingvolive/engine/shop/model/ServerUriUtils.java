/*
 * Builds HTTPS download URIs for dictionaries, morphology and sounds. Each URI sits under the
 * fixed lingvoservice/content/download path on the host read from preferences, with the item named
 * in a query parameter.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import android.net.Uri;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

public class ServerUriUtils {

    private static final String SCHEME = "https";
    private static final String DIRECTORY = "lingvoservice/content/download";

    private static final String DICTIONARY = "dictionary";
    private static final String DICTIONARY_ID = "dictionaryId";

    private static final String MORPHOLOGY = "morphology";
    private static final String LOCALE = "locale";
    private static final String MORPHOLOGY_VERSION = "morphologyVersion";
    private static final String MORPHOLOGY_VERSION_VALUE = "84";

    private static final String SOUND = "sound";
    private static final String NAME = "name";

    private ServerUriUtils() {
    }

    /**
     * appendQueryParameter encodes packageId, so an id abc yields path
     * .../dictionary?dictionaryId=abc, and characters such as & or spaces are escaped.
     */
    public static Uri getDictionaryUri(String packageId) {
        return ServerUriUtils.newRootUriBuilder()
                .appendPath(DICTIONARY)
                .appendQueryParameter(DICTIONARY_ID, packageId)
                .build();
    }

    /**
     * Adds a fixed morphologyVersion after the locale, e.g. locale en gives
     * .../morphology?locale=en&morphologyVersion=84.
     */
    public static Uri getMorphologyUri(String locale) {
        return ServerUriUtils.newRootUriBuilder()
                .appendPath(MORPHOLOGY)
                .appendQueryParameter(LOCALE, locale)
                .appendQueryParameter(MORPHOLOGY_VERSION, MORPHOLOGY_VERSION_VALUE)
                .build();
    }

    public static Uri getSoundUri(String name) {
        return ServerUriUtils.newRootUriBuilder()
                .appendPath(SOUND)
                .appendQueryParameter(NAME, name)
                .build();
    }

    /**
     * The host is read again on every call, so a changed preference applies to the next URI. It is
     * set as an encoded authority, so it must already be escaped, and it may carry a port.
     */
    private static Uri.Builder newRootUriBuilder() {
        return new Uri.Builder()
                .scheme(SCHEME)
                .encodedAuthority(PreferencesUtils.getDictionariesHost(LingvoLiveApplication.getContext()))
                .appendEncodedPath(DIRECTORY);
    }
}
