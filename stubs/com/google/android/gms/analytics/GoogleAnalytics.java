// Stand-in for Play services' com.google.android.gms.analytics.GoogleAnalytics: makes Trackers and keeps every hit
// they send, in memory, in the order sent; nothing leaves the device. The client id ("&cid") is a random UUID made
// once per installation and kept in the app's preferences, as the real library keeps one.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Context context;
    private final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<>());

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context gets a new instance, dropping the hits kept so far; Play
        // services keeps one instance for the whole process.
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new GoogleAnalytics(appContext);
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this);
        if (trackingId != null) {
            tracker.set("&tid", trackingId);
        }
        return tracker;
    }

    /**
     * A tracker configured from an XML resource of ga_* values; ga_trackingId becomes its tracking id.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(this);
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                if (name != null && parser.next() == XmlPullParser.TEXT) {
                    String value = parser.getText().trim();
                    // Apart from ga_trackingId, values are only stored in the tracker's config and
                    // change no hit, whereas Play services applies settings such as
                    // ga_sampleFrequency or ga_anonymizeIp.
                    tracker.setConfig(name, value);
                    if ("ga_trackingId".equals(name)) {
                        tracker.set("&tid", value);
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Could not read the tracker configuration", e);
        } finally {
            parser.close();
        }
        return tracker;
    }

    synchronized String clientId() {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.analytics", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString("clientId", clientId).apply();
        }
        return clientId;
    }

    void record(Map<String, String> hit) {
        sentHits.add(Collections.unmodifiableMap(new HashMap<>(hit)));
    }

    /** The hits sent by this instance's trackers so far. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
