/*
 * Builds web URLs for promotion pages and opens them in WebActivity. Each URL is a path from a
 * string resource placed after the host from HttpEngine, and the screen title also comes from a
 * resource.
 */
package com.mitavik.mobile.lingvolive;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.ui.activity.WebActivity;

public class ActionTwoLinkUtils {

    private static final String TAG = "ActionTwoLinkUtils";

    public static void openPromoProfile(@NonNull final Activity context, @NonNull String userName) {
        String partialUrl = context.getString(R.string.action_two_link, userName);
        // The resource holds only the path, so the host is put in front; with host H and path P
        // the result is simply H followed by P, with no separator added.
        String url = String.format("%s%s", HttpEngine.getHostInWebFormat(), partialUrl);
        Logger.i(TAG, "opening url : " + url);
        WebActivity.start(context, url, context.getString(R.string.action_two_promo_profile));
    }

    public static void openPromoResults(@NonNull final Activity context) {
        openPromoResults(context, null);
    }

    public static void openPromoResults(@NonNull final Activity context, @Nullable String userName) {
        // A null or empty user name falls back to the general results link; any other name fills
        // the per-author link template.
        String partialUrl = userName == null || userName.equals("") ? context.getString(R.string.action_two_results_link) :
                context.getString(R.string.action_two_result_link_writen_by, userName);
        String url = String.format("%s%s", HttpEngine.getHostInWebFormat(), partialUrl);
        Logger.i(TAG, "opening url : " + url);
        WebActivity.start(context, url, context.getString(R.string.action_two_promo_results));
    }
}
