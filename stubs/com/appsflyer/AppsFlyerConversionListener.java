// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerConversionListener: told of install conversion data and of
// deep-link (app open) attribution.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    /**
     * It has an empty default body here, whereas AppsFlyer's interface makes every implementer
     * define it.
     */
    default void onAttributionFailure(String errorMessage) {
    }
}
