package com.mitavik.mobile.push.onesignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.push.onesignal.LingvoLiveOneSignalService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A marketing push with a promo code link becomes a notification that opens the code in the feed. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalServiceTest {

    @Test
    public void promoCodePushOpensTheFeedWithTheCode() throws Exception {
        // Only title, body and additionalData are filled; nothing else of the payload is set
        // before the service reads it.
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.title = "Spring offer";
        received.payload.body = "Your code for a free month";
        received.payload.additionalData = new JSONObject().put("customUrl", "lingvo://promocode/SPRING");

        LingvoLiveOneSignalService service = Robolectric.buildService(LingvoLiveOneSignalService.class).create().get();
        service.onNotificationProcessing(received);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        // getSavedIntent reads the intent the PendingIntent was built from, without sending it.
        Intent feed = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(FeedActivity.class.getName(), feed.getComponent().getClassName());
        Intent code = feed.getParcelableExtra("INTENT");
        assertEquals(FeedActivity.class.getName(), code.getComponent().getClassName());
        // serialNumber carries the last path segment of the promo link, here "SPRING".
        assertEquals("SPRING", code.getStringExtra("serialNumber"));
    }
}
