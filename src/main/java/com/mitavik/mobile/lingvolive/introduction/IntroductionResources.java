package com.mitavik.mobile.lingvolive.introduction;

import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

/**
 * Per-language slide images. Every array has seven entries, and the last two are shared by all
 * languages. The adapter pairs entry i with title i, so the titles array must be at least this
 * long.
 */
class IntroductionResources {
    private static int []mResImagesEn = new int[] {
            2131231216,
            2131231217,
            2131231218,
            2131231219,
            2131231220,
            2131231239,
            2131231240
    };
    private static int []mResImagesRu = new int[] {
            2131231233,
            2131231234,
            2131231236,
            2131231237,
            2131231238,
            2131231239,
            2131231240
    };
    private static int []mResImagesUk = new int[] {
            2131231241,
            2131231242,
            2131231243,
            2131231244,
            2131231245,
            2131231239,
            2131231240
    };
    private static int []mResImagesPt = new int[] {
            2131231227,
            2131231228,
            2131231229,
            2131231230,
            2131231231,
            2131231239,
            2131231240
    };
    private static int []mResImagesEs = new int[] {
            2131231221,
            2131231222,
            2131231223,
            2131231224,
            2131231225,
            2131231239,
            2131231240
    };
    /**
     * Picks images by the current locale's language, compared in upper case. Anything other than
     * RU, UK, ES or PT falls back to English. It returns the shared static array, so callers must
     * not modify it.
     */
    static int []getImages() {
        Language currentLanguage = LocaleUtils.getCurrentLocaleLanguage();
        if (LangAbbrev.RU.equalsUpper(currentLanguage.getAbbrev().toUpperCase())) {
            return mResImagesRu;
        }
        if (LangAbbrev.UK.equalsUpper(currentLanguage.getAbbrev().toUpperCase())) {
            return mResImagesUk;
        }
        if (LangAbbrev.ES.equalsUpper(currentLanguage.getAbbrev().toUpperCase())) {
            return mResImagesEs;
        }
        if (LangAbbrev.PT.equalsUpper(currentLanguage.getAbbrev().toUpperCase())) {
            return mResImagesPt;
        }
        return mResImagesEn;
    }
}
