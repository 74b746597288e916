/*
 * Sends Google Analytics event and screen hits through one lazily created app tracker, and tags
 * every hit with custom dimensions 1 to 3: the tracker's client id, the profile's user id and the
 * Google advertising id. Each public method makes a fresh inner builder, fills it and calls build,
 * which checks the fields, logs the hit and sends it. The advertising id is fetched on a
 * background thread at construction and kept in storage, so a hit carries whatever value is stored
 * then, or an empty string. The last screen name passed in is remembered so that action(category,
 * action) can label events with it.
 */
package com.mitavik.mobile.lingvolive.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends events and screens to the GoogleAnalytics service
 */
public class GAnalytics {

    /**
     * Trackers are created on first request and then reused, and access goes through the
     * synchronized getTracker.
     */
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Holds the last screen name set by screen, campaign or an action overload that takes a
     * screen. It starts empty.
     */
    private String mScreenName = "";

    /**
     * Holds the advertising id under the key KEY_GAID.
     */
    private final StorageImpl mStorage;

    public GAnalytics(@NonNull Context context) {
        mStorage = new StorageImpl(context, "GAnalytics");
        getAdvertisingId(context);
    }

    private void getAdvertisingId(@Nullable Context context) {
        // The advertising id lookup blocks, so it runs on the shared single-thread executor rather
        // than the calling thread. Failures are only logged and leave the stored value as it was.
        ThreadPool.getInstance().getSingleThreaded().execute(() -> {
            if (context != null) {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null) {
                        String advertisingId = info.getId();
                        if (advertisingId != null) {
                            mStorage.put("KEY_GAID", advertisingId);
                        }
                    }
                } catch (IllegalStateException | GooglePlayServicesRepairableException | IOException | GooglePlayServicesNotAvailableException e) {
                    Logger.w("GAnalytics", e);
                }
            }
        });
    }

    /**
     * Get Tracker that is used to send the hits with AppId.
     *
     * @return Tracker with AppId
     */
    private Tracker getAppTracker() {
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        // The version is set on every call, so each hit carries the current name from
        // getVersionName.
        tracker.setAppVersion(getVersionName());

        return tracker;
    }

    /**
     * @return  client id
     */
    public String getClientId() {
        // "&cid" is the client-id field of the tracker. Null is mapped to an empty string so
        // callers can test it with TextUtils.isEmpty.
        String clientId = getAppTracker().get("&cid");
        return clientId == null ? "" : clientId;
    }

    /**
     * @return version name, with suffix "T" for non-store builds
     */
    public String getVersionName() {
        if (Flavors.isStore()) {
            return VersionUtils.getAppVersionName();
        }
        // Example: a non-store build with version name 2.1 reports "2.1T".
        return VersionUtils.getAppVersionName() + "T";
    }

    private String getUserId() {
        return Profile.getInstance().getId();
    }

    private String getGoogleAdvertisingId() {
        return mStorage.get("KEY_GAID", "");
    }

    /**
     * Get Tracker instance.
     *
     * @param trackerName one of enum Tracker
     * @return Tracker instance
     */
    private synchronized Tracker getTracker(@NonNull TrackerName trackerName) {
        // The app tracker uses the tracking id from resources, and any other name is configured
        // from the global_tracker XML. Advertising id collection is enabled on each new tracker.
        if (!mTrackers.containsKey(trackerName)) {
            Context context = LingvoLiveApplication.getContext();
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker tracker;
            if (trackerName == TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(context.getResources().getString(R.string.ga_trackingId));
            } else {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }
            tracker.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerName, tracker);
        }
        return mTrackers.get(trackerName);
    }

    /**
     * Analytics for Event & Action
     */
    public void actionWithLabel(@NonNull String category, @NonNull String action, @NonNull String screenName) {
        GAnalyticsEventBuilder hit = new GAnalyticsEventBuilder();
        // Unlike the other action methods, this one sends the screen name raw as the label,
        // without the "screen:" prefix, and leaves the remembered screen name unchanged.
        hit.setCategory(category)
                .setAction(action)
                .setLabel(screenName).build();
    }

    /**
     * Analytics for Event & Action
     */
    public void action(@NonNull String category, @NonNull String action) {
        GAnalyticsEventBuilder hit = new GAnalyticsEventBuilder();
        hit.setCategory(category)
                .setAction(action)
                .setScreen(getScreenName()).build();
    }

    /**
     * Analytics for Event & Action
     */
    public void action(@NonNull String category, @NonNull String action, @NonNull String screenName) {
        setScreenName(screenName);
        GAnalyticsEventBuilder hit = new GAnalyticsEventBuilder();
        hit.setCategory(category)
                .setAction(action)
                .setScreen(screenName).build();
    }

    public void actionWithMetric(@NonNull String category, @NonNull String action, @NonNull String screenName, int metricIndex, int metricValue) {
        setScreenName(screenName);
        GAnalyticsEventBuilder hit = new GAnalyticsEventBuilder();
        hit.setCategory(category)
                .setAction(action)
                .setScreen(screenName)
                .setCustomMetric(metricIndex, metricValue).build();
    }

    /**
     * Analytics for Event & Action
     */
    public void action(@NonNull String category, @NonNull String action, @NonNull String screenName, @NonNull String label) {
        setScreenName(screenName);
        GAnalyticsEventBuilder hit = new GAnalyticsEventBuilder();
        // Example: screen "Home" with label "tap" gives "Home;tap", sent as the label
        // "screen:Home;tap". An empty label gives just "screen:Home".
        String customLabel = screenName + (TextUtils.isEmpty(label) ? "" : (";" + label));
        hit.setCategory(category)
                .setAction(action)
                .setScreen(customLabel).build();
    }

    /**
     * Analytics for Screen
     */
    public void screen(@NonNull String screenName) {
        setScreenName(screenName);
        GAnalyticsScreenBuilder hit = new GAnalyticsScreenBuilder();
        hit.setScreen(screenName).build();
    }

    /**
     * Analytics for Screen
     */
    public void campaign(@NonNull String screenName, @NonNull String campaignData) {
        setScreenName(screenName);
        GAnalyticsScreenBuilder hit = new GAnalyticsScreenBuilder();
        // Campaign data is a URL query string, such as the one from
        // GAnalyticsHelper.formCampaignUrl, and is parsed into campaign parameters on the screen
        // hit.
        hit.setScreen(screenName).setCampaignData(campaignData).build();
    }

    public String getAnalyticsValueForHttp() {
        // Values are inserted without encoding. Until an advertising id is stored the string ends
        // with "adv-id=", and "ga-cid=" is likewise empty when the tracker has no client id.
        return String.format("ga-cid=%1$s&apsf-id=%2$s&adv-id=%3$s",
                getClientId(),
                AppsFlyerLib.getInstance().getAppsFlyerUID(LingvoLiveApplication.getContext()),
                getGoogleAdvertisingId());
    }

    @NonNull
    public String getScreenName() {
        return mScreenName;
    }

    private void setScreenName(@NonNull String screenName) {
        mScreenName = screenName;
    }

    /**
     * Class for sending Events & Actions to GoogleAnalytics
     */
    private class GAnalyticsEventBuilder {
        private String mCategory;
        private String mAction;
        /**
         * Label sent with the event. setLabel and setScreen both write it, so whichever runs last
         * wins.
         */
        private String mLabel;
        /**
         * Zero means no metric, since setCustomMetric only accepts positive indexes.
         */
        private int mMetricIndex;
        private int mMetricValue;
        private Map<String, String> mSet;

        /**
         * The dimensions are read when build runs, so each hit gets the current ids rather than
         * those from when the builder was made.
         */
        private HitBuilders.EventBuilder getEventBuilder() {
            return new HitBuilders.EventBuilder()
                    .setCustomDimension(1, getClientId())
                    .setCustomDimension(2, getUserId())
                    .setCustomDimension(3, getGoogleAdvertisingId());
        }

        GAnalyticsEventBuilder setCategory(@NonNull String category) {
            mCategory = category;
            return this;
        }

        GAnalyticsEventBuilder setAction(@NonNull String action) {
            mAction = action;
            return this;
        }

        GAnalyticsEventBuilder setLabel(@Nullable String label) {
            mLabel = TextUtils.isEmpty(label) ? "" : label;
            return this;
        }

        GAnalyticsEventBuilder setScreen(@Nullable String screenName) {
            // Example: "Search" becomes "screen:Search", and null becomes "screen:null" because
            // String.format prints null as text.
            mLabel = String.format("screen:%s", screenName);
            return this;
        }

        GAnalyticsEventBuilder setCustomMetric(int index, int count) {
            if (index <= 0) {
                throw new IllegalArgumentException("GAnalytics: metricIndex must be greater than zero!");
            }
            mMetricIndex = index;
            mMetricValue = count;
            return this;
        }

        /**
         * Build event and send it to Google
         */
        public void build() {
            HitBuilders.EventBuilder event = getEventBuilder();

            StringBuffer tag = new StringBuffer();

            // Category and action are required. An empty or null value throws NullPointerException
            // and nothing is sent.
            if (!TextUtils.isEmpty(mCategory)) {
                event.setCategory(mCategory);
                tag.append("ACTION: ");
                tag.append(mCategory);
            } else {
                throw new NullPointerException("GAnalytics error: category cann't be NULL!");
            }

            if (!TextUtils.isEmpty(mAction)) {
                event.setAction(mAction);
                tag.append(", ");
                tag.append(mAction);
            } else {
                throw new NullPointerException("GAnalytics error: action cann't be NULL!");
            }

            // The label is set even when empty. It only joins the debug log line when non-empty,
            // as in "ACTION: Menu, open, screen:Home".
            event.setLabel(mLabel);

            if (!TextUtils.isEmpty(mLabel)) {
                tag.append(", ");
                tag.append(mLabel);
            }
            Logger.d("GAnalytics", tag.toString());

            if (mMetricIndex > 0) {
                event.setCustomMetric(mMetricIndex, mMetricValue);
            }

            Tracker tracker = getAppTracker();

            String userID = getUserId();
            // Values given to Tracker.set stay on the shared tracker, so an id set here also
            // applies to later hits until it is overwritten.
            if (!TextUtils.isEmpty(userID)) {
                tracker.set("userId", userID);
            }
            if (mSet != null && !mSet.isEmpty()) {
                for (Map.Entry<String, String> entry : mSet.entrySet()) {
                    if (!TextUtils.equals(entry.getKey(), "userId")) {
                        tracker.set(entry.getKey(), entry.getValue());
                    }
                }
            }
            tracker.send(event.build());
        }
    }

    /**
     * Class for sending Screens to GoogleAnalytics
     */
    private class GAnalyticsScreenBuilder {
        private String mScreenName;
        private String mCampaignData;

        private HitBuilders.ScreenViewBuilder getScreenViewBuilder() {
            return new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(1, getClientId())
                    .setCustomDimension(2, getUserId())
                    .setCustomDimension(3, getGoogleAdvertisingId());
        }

        GAnalyticsScreenBuilder setScreen(@NonNull String screenName) {
            mScreenName = screenName;
            return this;
        }

        GAnalyticsScreenBuilder setCampaignData(@NonNull String campaignData) {
            mCampaignData = campaignData;
            return this;
        }

        public void build() {
            // The screen name is set on the shared tracker, so later event hits from this tracker
            // carry it too.
            Tracker tracker = getAppTracker();

            String userID = getUserId();
            if (!TextUtils.isEmpty(userID)) {
                tracker.set("&uid", userID);
            }

            // An empty screen name throws NullPointerException. By then the user id above has
            // already been set on the tracker.
            if (!TextUtils.isEmpty(mScreenName)) {
                tracker.setScreenName(mScreenName);
                Logger.d("GAnalytics", "SCREEN: " + mScreenName);
            } else {
                throw new NullPointerException("GAnalytics error: screenName cann't be NULL!");
            }

            HitBuilders.ScreenViewBuilder builder = getScreenViewBuilder();
            // Campaign parameters are added only for campaign hits, because plain screen hits
            // leave mCampaignData null.
            if (!TextUtils.isEmpty(mCampaignData)) {
                builder.setCampaignParamsFromUrl(mCampaignData);
                Logger.i("GAnalytics", "CAMPAIGN: campaignData = " + mCampaignData);
            }
            tracker.send(builder.build());
        }
    }

    /**
     * Enum used to track various modular trackers.
     */
    private enum TrackerName {
        /**
         * Only APP_TRACKER is requested within this class, through getAppTracker.
         */
        APP_TRACKER,
        /**
         * If requested, getTracker would build this one from the global_tracker XML.
         */
        GLOBAL_TRACKER
    }
}
