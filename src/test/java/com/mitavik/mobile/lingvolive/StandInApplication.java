package com.mitavik.mobile.lingvolive;

import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import java.io.IOException;

/**
 * The app as a device would run it, with its host settings pointed at the stand-in LingvoLive
 * servers before the app builds its graph. Robolectric creates it for every test
 * (robolectric.properties), each time with fresh servers.
 */
public class StandInApplication extends LingvoLiveApplication {

    private static LingvoLiveServers sServers;

    public static LingvoLiveServers servers() {
        return sServers;
    }

    @Override
    public void onCreate() {
        try {
            if (sServers != null) {
                sServers.stop();
            }
            sServers = LingvoLiveServers.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sServers.pointApp(this);
        super.onCreate();
    }
}
