package com.mitavik.mobile.lingvolive.engine;

import android.content.Context;

import com.mitavik.mobile.android.lingvo.engine.CEngineLocalization;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

/**
 * Gives the engine localized language names from this app's string resources.
 */
public class LocalizationAdapter implements CEngineLocalization.ILocalizationAdapter {

    private final Context context;

    public LocalizationAdapter(Context context) {
        this.context = context;
    }

    // Maps an engine language id to the string resource with the language name
    private int convertLangidToResource(int languageId) {
        // Each supported engine id needs its own case here. The returned value goes straight to
        // Context.getString, so it must be a string resource id present in the app. A missing one
        // makes getString throw Resources.NotFoundException.
        switch (languageId) {
            case 1026:
                return 2131755531;
            case 1028:
                return 2131755532;
            case 1029:
                return 2131755534;
            case 1030:
                return 2131755535;
            case 1031:
                return 2131755540;
            case 1032:
                return 2131755542;
            case 1033:
                return 2131755537;
            case 1034:
                return 2131755561;
            case 1035:
                return 2131755538;
            case 1036:
                return 2131755539;
            case 1038:
                return 2131755543;
            case 1039:
                return 2131755544;
            case 1040:
                return 2131755546;
            case 1043:
                return 2131755536;
            case 1044:
                return 2131755551;
            case 1045:
                return 2131755553;
            case 1048:
                return 2131755555;
            case 1049:
                return 2131755556;
            case 1051:
                return 2131755558;
            case 1053:
                return 2131755563;
            case 1055:
                return 2131755565;
            case 1057:
                return 2131755545;
            case 1058:
                return 2131755566;
            case 1059:
                return 2131755530;
            case 1060:
                return 2131755559;
            case 1062:
                return 2131755549;
            case 1063:
                return 2131755550;
            case 1069:
                return 2131755529;
            case 1078:
                return 2131755528;
            case 1087:
                return 2131755547;
            case 1089:
                return 2131755562;
            case 1092:
                return 2131755564;
            case 1142:
                return 2131755548;
            case 2052:
                return 2131755533;
            case 2068:
                return 2131755552;
            case 2070:
                return 2131755554;
            case 3082:
                return 2131755560;
            case 3098:
                return 2131755557;
            case 32775:
                return 2131755541;
            // Any id not listed above fails here, not with a fallback name. So every language the
            // engine can report must have a case.
            default:
                throw new RuntimeException("Not supported language code: " + languageId);
        }
    }

    @Override
    public String GetLanguageName(LANGID langid) {
        // A null langid throws NullPointerException here.
        return context.getString(convertLangidToResource(langid.Id));
    }
}
