/*
 * Robolectric creating StandInApplication is what boots the app here; the test then checks two
 * effects of that boot.
 */
package com.mitavik.mobile.lingvolive;

import static org.junit.Assert.assertEquals;

import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import okhttp3.mockwebserver.RecordedRequest;

/** The app boots: its graph, Realm, the SDKs, and the store sync against the store host. */
@RunWith(RobolectricTestRunner.class)
public class LingvoLiveApplicationTest {

    @Test
    public void bootsAndSyncsTheStoreCatalogue() throws Exception {
        Realm.getDefaultInstance().close(); // throws unless the app configured Realm

        // Waits up to 30 s for the first request the store host receives; if none arrives, request
        // is null and getPath throws.
        RecordedRequest request = StandInApplication.servers().server(LingvoLiveServers.Role.STORE)
                .takeRequest(30, TimeUnit.SECONDS);
        assertEquals("/products/android", request.getPath());
    }
}
