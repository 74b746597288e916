/*
 * Receives push messages, turns their string data into typed values and hands them to
 * FcmPushNotification.parserActions, which decides whether to show a notification.
 * newInstancePushNotification supplies the notification object. onMessageReceived casts the
 * inherited pushNotification field back to FcmPushNotification, so these two must stay in step.
 * refreshPushToken empties the stored token and starts the registration service again.
 */
package com.mitavik.mobile.lingvolive.push.fcm;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.notification.model.entity.EventObjectType;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.push.fcm.PushFcmListenerService;
import com.mitavik.mobile.push.fcm.PushRegistrationIntentService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class LingvoLivePushFcmListenerService extends PushFcmListenerService {

    @SuppressWarnings("unused")
    public static void refreshPushToken() {
        Context context = LingvoLiveApplication.getContext();
        // Nothing happens while LingvoLiveApplication.getContext() returns null. Otherwise the
        // stored token is emptied before the registration service starts.
        if (context != null) {
            // start PushRegistrationIntentService
            Logger.d("", "LOCALE: refreshPushToken");
            PreferencesUtils.setPushToken(context, "");
            Intent intent = new Intent(context, PushRegistrationIntentService.class);
            context.startService(intent);
        }
    }

    @Override
    public FcmPushNotification newInstancePushNotification() {
        return new FcmPushNotification();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Logger.d("LLPushGcmService", "From: " + from);

        // Every value arrives as a string. The numeric and type fields are converted here by
        // parserInt, parserLong and EventObjectType.parser, so parserActions receives typed
        // arguments.
        Map<String, String> data = message.getData();

        int badge = parserInt(data, "badge");
        String eventObjectText = data.get("eventObjectText");
        long rootPostId = parserLong(data, "rootPostId");
        long subscriptionObjectId = parserLong(data, "subscriptionObjectId");
        // Later, in FcmPushNotification.parser, subscriptionObjectType picks the lead-in text and
        // eventObjectType decides whether a comment or a post is looked up.
        EventObjectType subscriptionObjectType = EventObjectType.parser(data.get("subscriptionObjectType"));
        long eventObjectId = parserLong(data, "eventObjectId");
        EventObjectType eventObjectType = EventObjectType.parser(data.get("eventObjectType"));

        Logger.d("LLPushGcmService", "Message: from=" + from
                + " badge=" + badge
                + " text=" + eventObjectText
                + " rootPostId=" + rootPostId
                + " subscriptionObjectId=" + subscriptionObjectId
                + " subscriptionObjectType=" + subscriptionObjectType
                + " eventObjectId=" + eventObjectId
                + " eventObjectType=" + eventObjectType);

        ((FcmPushNotification) pushNotification).parserActions(this, badge, eventObjectText,
                rootPostId,
                subscriptionObjectId, subscriptionObjectType,
                eventObjectId, eventObjectType);
    }
}
