package com.mitavik.mobile.lingvolive.engine;

import android.content.Context;

import com.mitavik.mobile.android.lingvo.engine.CEngineLocalization;
import com.mitavik.mobile.android.lingvo.engine.LANGID;
import com.mitavik.mobile.lingvolive.R;

/**
 * Supplies language names to the engine's localization layer through GetLanguageName.
 * EngineApplication installs an instance with CEngineLocalization.SetAdapter. The numeric LANGID
 * is turned into a string resource id by a fixed switch, and the name is read from the stored
 * Context, so it follows that context's current resources and locale. Only ids listed in the
 * switch are supported; any other id throws instead of falling back to a default name.
 */
public class LocalizationAdapter implements CEngineLocalization.ILocalizationAdapter {

    /**
     * Kept for the adapter's whole lifetime, solely to resolve string resources.
     */
    private final Context context;

    public LocalizationAdapter(Context context) {
        this.context = context;
    }

    // Maps an engine language id to the string resource with the language name
    private int convertLangidToResource(int languageId) {
        // Each case returns exactly one resource, and some languages have two entries. For
        // example, 1028 gives engine_lang_chinese while 2052 gives engine_lang_chinese_simplified,
        // and 1031 gives engine_lang_german while 32775 gives engine_lang_german_new. Supporting a
        // new id means adding both a case and the matching string resource.
        switch (languageId) {
            case 1026:
                return R.string.engine_lang_bulgarian;
            case 1028:
                return R.string.engine_lang_chinese;
            case 1029:
                return R.string.engine_lang_czech;
            case 1030:
                return R.string.engine_lang_danish;
            case 1031:
                return R.string.engine_lang_german;
            case 1032:
                return R.string.engine_lang_greek;
            case 1033:
                return R.string.engine_lang_english;
            case 1034:
                return R.string.engine_lang_spanish_traditional;
            case 1035:
                return R.string.engine_lang_finnish;
            case 1036:
                return R.string.engine_lang_french;
            case 1038:
                return R.string.engine_lang_hungarian;
            case 1039:
                return R.string.engine_lang_icelandic;
            case 1040:
                return R.string.engine_lang_italian;
            case 1043:
                return R.string.engine_lang_dutch;
            case 1044:
                return R.string.engine_lang_norwegian;
            case 1045:
                return R.string.engine_lang_polish;
            case 1048:
                return R.string.engine_lang_romanian;
            case 1049:
                return R.string.engine_lang_russian;
            case 1051:
                return R.string.engine_lang_slovak;
            case 1053:
                return R.string.engine_lang_swedish;
            case 1055:
                return R.string.engine_lang_turkish;
            case 1057:
                return R.string.engine_lang_indonesian;
            case 1058:
                return R.string.engine_lang_ukrainian;
            case 1059:
                return R.string.engine_lang_belarusian;
            case 1060:
                return R.string.engine_lang_slovenian;
            case 1062:
                return R.string.engine_lang_latvian;
            case 1063:
                return R.string.engine_lang_lithuanian;
            case 1069:
                return R.string.engine_lang_basque;
            case 1078:
                return R.string.engine_lang_afrikaans;
            case 1087:
                return R.string.engine_lang_kazakh;
            case 1089:
                return R.string.engine_lang_swahili;
            case 1092:
                return R.string.engine_lang_tatar;
            case 1142:
                return R.string.engine_lang_latin;
            case 2052:
                return R.string.engine_lang_chinese_simplified;
            case 2068:
                return R.string.engine_lang_norwegian_nynorsk;
            case 2070:
                return R.string.engine_lang_portuguese;
            case 3082:
                return R.string.engine_lang_spanish;
            case 3098:
                return R.string.engine_lang_serbian;
            case 32775:
                return R.string.engine_lang_german_new;
            default:
                // An unlisted id such as 1037 gets no fallback name: the exception propagates out
                // of GetLanguageName to its caller.
                throw new RuntimeException("Not supported language code: " + languageId);
        }
    }

    @Override
    public String GetLanguageName(LANGID langid) {
        // Reads the Id field directly, so a null langid fails with a NullPointerException before
        // any lookup.
        return context.getString(convertLangidToResource(langid.Id));
    }
}
