/*
 * Builds the promo share message from a localized string resource and a link chosen by the default
 * locale's language code, joined by one space.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.text;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

public class ActionPromoShareTextUtils {
    private static final String URL_PT = "https://share.example/pt";
    private static final String URL_ES = "https://share.example/es";

    public static String getText() {
        return LingvoLiveApplication.getContext().getString(R.string.actionpromo_share_text);
    }

    public static String getUrl() {
        String langCode = LocaleUtils.getDefaultLocaleLang();
        if (langCode.equals("PT")) {
            return URL_PT;
        } else if (langCode.equals("ES")) {
            return URL_ES;
        } else {
            // Only the exact codes "PT" and "ES" match, since equals is case-sensitive; any other
            // code yields an empty string, so getTextAndUrl then ends with a trailing space.
            return "";
        }
    }

    public static String getTextAndUrl() {
        return getText() + ' ' + getUrl();
    }
}
