/*
 * Chooses the slide image set for the device's current locale language. Russian, Ukrainian,
 * Spanish and Portuguese each have their own set, and English is used for every other language.
 * Each set holds seven images, and the last two are shared across languages, so the slide count
 * and the placement of the last two slides do not change with language.
 */
package com.mitavik.mobile.lingvolive.introduction;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

class IntroductionResources {
    /**
     * Each array is ordered by slide. The adapter pairs index i with intro title i, so the order
     * must match the title array.
     */
    private static int []mResImagesEn = new int[] {
            R.drawable.intro_en_1,
            R.drawable.intro_en_2,
            R.drawable.intro_en_3,
            R.drawable.intro_en_4,
            R.drawable.intro_en_5,
            R.drawable.intro_common_6,
            R.drawable.intro_common_7
    };
    private static int []mResImagesRu = new int[] {
            R.drawable.intro_ru_1,
            R.drawable.intro_ru_2,
            R.drawable.intro_ru_3,
            R.drawable.intro_ru_4,
            R.drawable.intro_ru_5,
            R.drawable.intro_common_6,
            R.drawable.intro_common_7
    };
    private static int []mResImagesUk = new int[] {
            R.drawable.intro_uk_1,
            R.drawable.intro_uk_2,
            R.drawable.intro_uk_3,
            R.drawable.intro_uk_4,
            R.drawable.intro_uk_5,
            R.drawable.intro_common_6,
            R.drawable.intro_common_7
    };
    private static int []mResImagesPt = new int[] {
            R.drawable.intro_pt_1,
            R.drawable.intro_pt_2,
            R.drawable.intro_pt_3,
            R.drawable.intro_pt_4,
            R.drawable.intro_pt_5,
            R.drawable.intro_common_6,
            R.drawable.intro_common_7
    };
    private static int []mResImagesEs = new int[] {
            R.drawable.intro_es_1,
            R.drawable.intro_es_2,
            R.drawable.intro_es_3,
            R.drawable.intro_es_4,
            R.drawable.intro_es_5,
            R.drawable.intro_common_6,
            R.drawable.intro_common_7
    };
    /**
     * The abbreviation is upper-cased before each comparison. The checks run RU, UK, ES, PT, and
     * the first match wins. For example, a German locale matches none of them and gets the English
     * set. The returned array is the shared static instance, not a copy.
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
