/*
 * Decides at launch whether to show the onboarding slides or a splash screen that forwards to the
 * feed, and sets up install-attribution reporting. onCreate first runs the AppsFlyer setup. It
 * then asks the intro state manager whether the intro may be shown. If so, it places
 * IntroductionFragment and marks the intro as launched. Otherwise it places SplashFragment and,
 * one second later, opens the feed in online or offline mode and finishes. An activity result with
 * code 18 also leads to the feed, and phones are held in portrait.
 */
package com.mitavik.mobile.lingvolive.introduction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.analytics.AppsFlyerHelper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.sync.service.ForbiddenSyncable;
import com.mitavik.mobile.lingvolive.ui.activity.BaseRegActivity;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class IntroductionActivity extends BaseRegActivity implements ForbiddenSyncable {

    /**
     * Receives install attribution data. Only when both the media_source and campaign keys map to
     * non-null values are they forwarded to analytics through AppsFlyerHelper.sendCampaignToGA.
     */
    private AppsFlyerConversionListener mAppsFlyerConversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onInstallConversionDataLoaded(Map<String, String> map) {
            Logger.i("IntroductionActivity", "onInstallConversionDataLoaded");
            // Null or empty data ends the callback before anything beyond the first log line.
            if(map == null || map.size() == 0)
                return;
            Logger.i("IntroductionActivity", "Received install conversion data");
            String mediaSource = null;
            String campaign = null;
            if (map.containsKey("media_source")) {
                mediaSource = map.get("media_source");
                Logger.i("IntroductionActivity", "Install conversion data, mediaSource = " + mediaSource);
            }
            if (map.containsKey("campaign")) {
                campaign = map.get("campaign");
                Logger.i("IntroductionActivity", "Install conversion data, campaign = " + campaign);
            }
            // The campaign check runs before the media source check. When both are missing, only
            // "campaign == null" is logged.
            if(campaign == null) {
                Logger.i("IntroductionActivity", "campaign == null");
                return;
            }
            if(mediaSource == null) {
                Logger.i("IntroductionActivity", "mediaSource == null");
                return;
            }
            AppsFlyerHelper.sendCampaignToGA(mediaSource, campaign);
        }

        @Override
        public void onInstallConversionFailure(String s) {
            Logger.e("AppsFlyer", "AppsFlyer onInstallConversionFailure error getting conversion data: " + s);
        }

        // Each attribute is only logged at error level; nothing is forwarded.
        @Override
        public void onAppOpenAttribution(Map<String, String> map) {
            for(String attribute: map.keySet()) {
                Logger.e("AppsFlyer", "AppsFlyer onAppOpenAttribution attribute: " + attribute + " = " + map.get(attribute));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window background drawable is removed only on versions older than Lollipop.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        // Runs on every creation, including recreation after a configuration change, because it is
        // not guarded by savedInstanceState.
        appsFlyerInitializationPart();

        if(LingvoLiveApplication.app().getGraph().introStateManager().canShowIntro()) {
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores the one already placed, so adding again would stack a second copy.
            if (savedInstanceState == null)
                setSingleFragment(IntroductionFragment.newInstance(), IntroductionFragment.TAG);

            // launched() is called on every creation while the intro is allowed, not only the
            // first.
            LingvoLiveApplication.app().getGraph().introStateManager().launched();
        } else {
            if (savedInstanceState == null)
                setSingleFragment(SplashFragment.newInstance(), SplashFragment.class.getSimpleName());

            // Unlike the fragment placement, this is not guarded by savedInstanceState, so each
            // creation schedules its own delayed navigation.
            showFeedOrSearch();
        }

        // Tablets keep free rotation; phones may use either portrait direction as the sensor
        // reports.
        if (isTablet() == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introduction);
    }

    /**
     * The handler is bound to the calling thread's looper, which is the main thread when called
     * from onCreate. After 1000 ms the connectivity check runs, so online versus offline is
     * decided at that moment, not at creation. The activity then finishes through finishAnimated.
     */
    private void showFeedOrSearch() {
        final IntroductionActivity context = this;

        new Handler(Looper.myLooper()).postDelayed(() -> {
            if(NetworkConnectivity.isConnected(context))
                FeedActivity.start(context);
            else
                FeedActivity.startOffline(context);

            finishAnimated();
        }, 1000);
    }

    /**
     * Result codes other than 18 leave the activity as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18: the user has been authorized
        if (resultCode == 18) {
            FeedActivity.start(this);
            finishAnimated();
        }
    }

    /**
     * Order of calls: analytics info is passed to AppsFlyer, deep link data is sent, and then the
     * listener field above is registered for conversion callbacks.
     */
    private void appsFlyerInitializationPart() {
        AppsFlyerHelper.sendInfoFromGAnalyticstoAppsFlyer(this);

        AppsFlyerLib.getInstance().sendDeepLinkData(this);

        AppsFlyerLib.getInstance().registerConversionListener(this, mAppsFlyerConversionListener);
    }
}
