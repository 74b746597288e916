/*
 * Bridges AppsFlyer and Google Analytics. It forwards an AppsFlyer attribution (source and medium)
 * to Google Analytics as a campaign screen hit, and reports login and ask events to AppsFlyer. It
 * also starts AppsFlyer tracking under the Google Analytics client id, and all Google Analytics
 * access goes through the application graph's shared GAnalytics instance.
 */
package com.mitavik.mobile.lingvolive.analytics;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.appsflyer.AppsFlyerLib;

public class AppsFlyerHelper {
    private static final String TAG = "AppsFlyerHelper";

    public static void sendCampaignToGA(@NonNull String source, @NonNull String medium) {
        // The campaign name is fixed to "AppsFlyer". A null result means encoding failed or
        // produced nothing, and then no hit is sent.
        String params = GAnalyticsHelper.formCampaignUrl(source, medium, "AppsFlyer");
        if (params != null) {
            Logger.i("GAnalytics", "ClientId = " + LingvoLiveApplication.app().getGraph().gAnalytics().getClientId());
            LingvoLiveApplication.app().getGraph().gAnalytics().campaign("AppsFlyer Sync", params);
        } else {
            Logger.e(TAG, "error while encoding apps_flyer params");
        }
    }

    public static void sendLogInEvent() {
        AppsFlyerLib.getInstance().trackEvent(LingvoLiveApplication.getContext(), "af_login", null);
    }

    public static void sendAskEvent() {
        AppsFlyerLib.getInstance().trackEvent(LingvoLiveApplication.getContext(), "af_ask", null);
    }

    public static void sendInfoFromGAnalyticstoAppsFlyer(@NonNull Activity activity) {
        String clientId = LingvoLiveApplication.app().getGraph().gAnalytics().getClientId();
        // With no client id yet, no customer user id is set, but tracking still starts below.
        if(!TextUtils.isEmpty(clientId)) {
            AppsFlyerLib.getInstance().setCustomerUserId(clientId);
            Logger.i(TAG, "Set appsFlyer client id : " + clientId);
        } else {
            Logger.e(TAG, "no clientId for appsFlyer");
        }
        AppsFlyerLib.getInstance().setGCMProjectNumber(activity, "YOUR_GCM_PROJECT_NUMBER");
        AppsFlyerLib.getInstance().startTracking(LingvoLiveApplication.app(), activity.getString(R.string.apps_flyer_key));
    }

}
