// Stand-in for Play services' com.google.android.gms.analytics.Tracker: keeps the parameters set on it and, on send,
// hands its parameters merged with the hit's to its GoogleAnalytics, which keeps them; nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> config = new HashMap<>();
    private boolean advertisingIdCollection;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    void setConfig(String name, String value) {
        config.put(name, value);
    }

    public synchronized String get(String key) {
        if ("&cid".equals(key) && !params.containsKey(key)) {
            params.put(key, analytics.clientId());
        }
        return params.get(key);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setAppVersion(String version) {
        set("&av", version);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.put("&cid", get("&cid"));
        merged.put("&ate", advertisingIdCollection ? "1" : "0");
        // Only the tracker's own parameters, the client id and &ate join the hit, whereas the
        // library also adds fields such as the protocol version and the app name before sending.
        merged.putAll(hit);
        analytics.record(merged);
    }
}
