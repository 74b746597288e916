/*
 * Loads offline reference data from JSON assets, one file per server locale, and caches the result
 * per data type in a static map for the life of the process. getLanguages parses each file as
 * Language[] and get parses it as ItemData[]. Both return a map from locale code to the parsed
 * array. A type is read from assets only on its first request; the cache is never cleared.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;

import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerData {
    /**
     * Keyed by data type ("languages" or the serverDataType passed to get). ConcurrentHashMap
     * rejects null values, which is fine because the loader always returns a non-null map.
     */
    private static Map<String, Object> cache = new ConcurrentHashMap<>();

    public static Map<String, Language[]> getLanguages(Context context) {
        // Lazy load: on the first call the assets are read, and later calls return the same cached
        // map.
        if (cache.get("languages") == null) {
            final Map<String, Language[]> data = get(context, "languages", Language[].class);
            cache.put("languages", data);
        }

        return (Map<String, Language[]>) cache.get("languages");
    }

    public static Map<String, ItemData[]> get(Context context, String serverDataType) {
        if (cache.get(serverDataType) == null) {
            final Map<String, ItemData[]> data = get(context, serverDataType, ItemData[].class);
            cache.put(serverDataType, data);
        }

        return (Map<String, ItemData[]>) cache.get(serverDataType);
    }

    private static <T> Map<String, T> get(Context context, String serverDataType, Class<T> tClass) {
        final Map<String, T> data = new HashMap<>();
        // Locales come from LocaleUtils.getServerLocales(), and each one maps to its own asset
        // file.
        for (String locale : LocaleUtils.getServerLocales()) {
            final String serverData = StreamUtils.readStringFromAssetsSafe(context, formPath(serverDataType, locale));

            if (serverData != null) {
                // Each locale's text is parsed by Gson into the requested array type and stored
                // under that locale code.
                final T localeData = new Gson().fromJson(serverData, tClass);
                data.put(locale, localeData);
            }
        }
        return data;
    }

    private static String formPath(String serverDataType, String languageCode) {
        // Example: type "languages" and locale "en" give "server_info/offline_languages_en".
        final String path = "server_info/offline_{{SERVER_DATA_TYPE_PLACEHOLDER}}_{{LOCALE_PLACEHOLDER}}";

        return path.replace("{{SERVER_DATA_TYPE_PLACEHOLDER}}", serverDataType)
                   .replace("{{LOCALE_PLACEHOLDER}}", languageCode);
    }
}
