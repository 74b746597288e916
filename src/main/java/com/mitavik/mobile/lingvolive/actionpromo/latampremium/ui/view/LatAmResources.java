/*
 * Picks the promo banner drawable from the current locale language and falls back to English.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

public class LatAmResources {
    /**
     * Upper-cases the current language abbreviation and checks RU, UK, ES and PT in that order; pt
     * becomes PT and gives latam_banner_pt, any other language gives latam_banner_en.
     */
    public static int getStoreCardImageResId() {
        Language locale = LocaleUtils.getCurrentLocaleLanguage();

        if (LangAbbrev.RU.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_ru;
        } else if (LangAbbrev.UK.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_uk;
        } else if (LangAbbrev.ES.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_es;
        } else if (LangAbbrev.PT.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_pt;
        } else {
            return R.drawable.latam_banner_en;
        }
    }

    /**
     * Uses the same mapping and drawables as getStoreCardImageResId; a change to one list must be
     * repeated in the other to keep the banner and the store card matching.
     */
    public static int getBannerImageResId() {
        Language locale = LocaleUtils.getCurrentLocaleLanguage();

        if (LangAbbrev.RU.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_ru;
        } else if (LangAbbrev.UK.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_uk;
        } else if (LangAbbrev.ES.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_es;
        } else if (LangAbbrev.PT.equalsUpper(locale.getAbbrev().toUpperCase())) {
            return R.drawable.latam_banner_pt;
        } else {
            return R.drawable.latam_banner_en;
        }
    }
}
