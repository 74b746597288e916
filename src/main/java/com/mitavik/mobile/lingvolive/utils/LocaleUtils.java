/*
 * Maps locale strings to the language codes the server accepts, and finds the app's Language entry
 * for the device language, falling back to English.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;

import java.util.Locale;

public class LocaleUtils {

    private static String localeToString(@NonNull Locale locale) {
        return locale.getLanguage();
    }

    /**
     * Only the language part of each Locale is kept, so the country arguments do not change the
     * values; index 1 is English and serves as the fallback.
     */
    private static String[] serverLocales = new String[]{
            localeToString(new Locale(LangAbbrev.RU.toLower(), "RU")),
            localeToString(Locale.ENGLISH),
            localeToString(new Locale(LangAbbrev.UK.toLower(), "UA")),
            localeToString(new Locale(LangAbbrev.ES.toLower(), "ES")),
            localeToString(new Locale(LangAbbrev.PT.toLower(), "PT")),
            localeToString(new Locale(LangAbbrev.DE.toLower(), "DE")),
    };

    public static String[] getServerLocales() {
        return serverLocales;
    }

    public static String getServerLocale(@NonNull String locale) {
        for (String loc : serverLocales) {
            // A case-insensitive substring test where the first hit wins: "ru_RU" returns "ru",
            // while "fr_FR" matches nothing and falls through to "en".
            if (locale.toUpperCase().contains(loc.toUpperCase())) {
                return loc;
            }
        }
        return serverLocales[1];
    }

    public static Language getCurrentLocaleLanguage() {
        LangDataImpl langData = new LangDataImpl();
        Language[] langs = langData.getLangs();
        Language searchLang = Language.search(getDefaultLocaleLang(), langs);
        // An unknown device language falls back to the English entry.
        if (searchLang == null) {
            searchLang = Language.search(LangAbbrev.EN.toUpper(), langs);
        }
        return searchLang;
    }

    public static String getCurrentLocaleLangId() {
        Language searchLang = getCurrentLocaleLanguage();
        return String.valueOf(searchLang.getLangId());
    }

    public static String getDefaultLocaleLang() {
        return Locale.getDefault().getLanguage().toUpperCase();
    }

    public static String getDefaultLocaleCountry() {
        return Locale.getDefault().getCountry().toUpperCase();
    }

}
