/*
 * Builds a query string of Google Analytics campaign parameters from three values, in the order
 * utm_source, utm_medium and utm_campaign, encoded as UTF-8 by UrlUtils.
 */
package com.mitavik.mobile.lingvolive.analytics;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class GAnalyticsHelper {
    private static final String TAG = "GAnalyticsHelper";

    public static String formCampaignUrl(String source, String medium, String name) {
        List<UrlUtils.NameValuePair> values = new LinkedList<>();
        values.add(new UrlUtils.BasicNameValuePair("utm_source", source));
        values.add(new UrlUtils.BasicNameValuePair("utm_medium", medium));
        values.add(new UrlUtils.BasicNameValuePair("utm_campaign", name));
        String params;
        try {
            params = UrlUtils.getParams(values, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "error while encoding params");
            return null;
        }
        // An encoding failure and an empty result both give null, which
        // AppsFlyerHelper.sendCampaignToGA logs as an error and then skips the hit.
        if (params.length() > 0) {
            return params;
        }
        return null;
    }
}
