/*
 * Converts numeric language ids between the engine form and the server form, for single ids and
 * for both ids of a CLanguagePair. Only two ids differ between the forms. It also holds a table
 * pairing numeric ids with ISO-style language names.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

public final class LanguageUtils {

    /**
     * Entries are unique in neither direction: 2070, 1044 and 1028 each have two names, and "de"
     * and "es" each have two ids. 32775 is listed alongside 1031, while 1540 does not appear.
     */
    private static final LangIdToIsoName[] CONVERSION_TABLE = new LangIdToIsoName[] {
            new LangIdToIsoName(1033, "en"),
            new LangIdToIsoName(1049, "ru"),
            new LangIdToIsoName(1036, "fr"),
            new LangIdToIsoName(32775, "de"),
            new LangIdToIsoName(1031, "de"),
            new LangIdToIsoName(1040, "it"),
            new LangIdToIsoName(1034, "es"),
            new LangIdToIsoName(3082, "es"),
            new LangIdToIsoName(2070, "pt"),
            new LangIdToIsoName(2070, "pt_PT"),
            new LangIdToIsoName(1046, "pt_BR"),
            new LangIdToIsoName(1069, "eu"),
            new LangIdToIsoName(1043, "nl"),
            new LangIdToIsoName(1035, "fi"),
            new LangIdToIsoName(1053, "sv"),
            new LangIdToIsoName(1030, "da"),
            new LangIdToIsoName(1044, "nb"),
            new LangIdToIsoName(1044, "no"),
            new LangIdToIsoName(1078, "af"),
            new LangIdToIsoName(1057, "id"),
            new LangIdToIsoName(1089, "sw"),
            new LangIdToIsoName(1029, "cs"),
            new LangIdToIsoName(1038, "hu"),
            new LangIdToIsoName(1045, "pl"),
            new LangIdToIsoName(1059, "be"),
            new LangIdToIsoName(1026, "bg"),
            new LangIdToIsoName(3098, "sr"),
            new LangIdToIsoName(1058, "uk"),
            new LangIdToIsoName(2068, "nn"),
            new LangIdToIsoName(1055, "tr"),
            new LangIdToIsoName(1028, "zh"),
            new LangIdToIsoName(1028, "zh_TW"),
            new LangIdToIsoName(2052, "zh_CN"),
            new LangIdToIsoName(1142, "la"),
            new LangIdToIsoName(1062, "lv"),
            new LangIdToIsoName(1063, "lt"),
            new LangIdToIsoName(1048, "ro"),
            new LangIdToIsoName(1051, "sk"),
            new LangIdToIsoName(1060, "sl"),
            new LangIdToIsoName(1039, "is"),
            new LangIdToIsoName(1032, "el"),
            new LangIdToIsoName(1092, "tt"),
            new LangIdToIsoName(1087, "kk")
    };

    /**
     * Immutable id-to-name pair; both fields are final and are set only in the constructor.
     */
    private final static class LangIdToIsoName {
        public final int langId;
        public final String isoName;

        public LangIdToIsoName(int langId, String isoName) {
            this.langId = langId;
            this.isoName = isoName;
        }
    }

    private static String LANGUAGE_DIRECTION_DELIMITER = "-";

    /**
     * Private, so the class is used only through its static methods.
     */
    private LanguageUtils() {
    }

    public static CLanguagePair languagePairForEngine(CLanguagePair pair) {
        // A new pair is built from the converted headings and contents ids; the argument is only
        // read.
        return new CLanguagePair(toEngineId(pair.HeadingsLangId.Id), toEngineId(pair.ContentsLangId.Id));
    }

    public static CLanguagePair languagePairForServer(CLanguagePair pair) {
        // Reverses languagePairForEngine for both ids. For example, headings 1540 and contents
        // 1049 become 1142 and 1049.
        return new CLanguagePair(fromEngineId(pair.HeadingsLangId.Id), fromEngineId(pair.ContentsLangId.Id));
    }

    /**
     * 1540 is mapped back to 1142 and 32775 to 1031; every other id is returned as is.
     */
    public static int fromEngineId(int engineId) {
        if (engineId == 1540) {
            return 1142;
        } else if (engineId == 32775) {
            return 1031;
        }
        return engineId;
    }

    /**
     * Inverse of fromEngineId: 1142 becomes 1540 and 1031 becomes 32775. The round trip
     * fromEngineId(toEngineId(1142)) gives 1142, but fromEngineId(toEngineId(1540)) also gives
     * 1142. Any id other than 1142, 1031, 1540 and 32775 passes through both methods unchanged.
     */
    public static int toEngineId(int originalId) {
        if (originalId == 1142) {
            return 1540;
        } else if (originalId == 1031) {
            return 32775;
        }
        return originalId;
    }
}
