// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerLib: keeps what it is given (dev key, customer id, GCM project
// number, tracked events, the deep link of the activity) and sends nothing anywhere. With no server there is no
// install conversion data; a deep link the activity was opened with is reported to the conversion listener as
// app-open attribution ("link" plus the link's query parameters). The AppsFlyer id is made once per installation.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;
    private String gcmProjectNumber;
    private boolean tracking;
    private Uri pendingDeepLink;
    private AppsFlyerConversionListener conversionListener;
    private final List<Map<String, Object>> trackedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void startTracking(Application application, String key) {
        devKey = key;
        tracking = true;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        event.put("eventName", eventName);
        if (eventValues != null) {
            event.put("eventValues", new HashMap<>(eventValues));
        }
        trackedEvents.add(Collections.unmodifiableMap(event));
    }

    public synchronized void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void setGCMProjectNumber(Context context, String projectNumber) {
        gcmProjectNumber = projectNumber;
    }

    public void sendDeepLinkData(Activity activity) {
        Intent intent = activity.getIntent();
        synchronized (this) {
            pendingDeepLink = intent != null ? intent.getData() : null;
        }
        deliverDeepLink();
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        synchronized (this) {
            conversionListener = listener;
        }
        deliverDeepLink();
    }

    /** Reports a deep link not reported yet, once a listener is there. */
    private void deliverDeepLink() {
        Uri link;
        AppsFlyerConversionListener listener;
        synchronized (this) {
            link = pendingDeepLink;
            listener = conversionListener;
            if (link == null || listener == null) {
                return;
            }
            pendingDeepLink = null;
        }
        listener.onAppOpenAttribution(attribution(link));
    }

    private static Map<String, String> attribution(Uri link) {
        Map<String, String> map = new HashMap<>();
        map.put("link", link.toString());
        if (link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                map.put(name, link.getQueryParameter(name));
            }
        }
        return map;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = preferences.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            preferences.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }
}
