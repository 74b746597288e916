/*
 * Intercepts incoming OneSignal notifications and shows the app's own instead. A subclass creates
 * the notification from title and body. addExtraData copies the additional-data values the
 * notification asks for, and showIfCorrect decides whether it is displayed.
 */
package com.mitavik.mobile.push.onesignal;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.push.onesignal.OneSignalPushNotification;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

public abstract class OneSignalService extends NotificationExtenderService {
    private static final String TAG = "OneSignalService";

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notificationReceivedResult) {
        Logger.d(TAG, "onNotificationProcessing:   " + notificationReceivedResult.toString());
        OSNotificationPayload payload = notificationReceivedResult.payload;
        OneSignalPushNotification oneSignalPushNotification = createNotification(payload.title, payload.body);
        JSONObject jsonObject = payload.additionalData;
        if (jsonObject != null) {
            addExtraData(oneSignalPushNotification, jsonObject);
        }
        oneSignalPushNotification.showIfCorrect(this);
        // Returning true tells the OneSignal SDK not to show its own notification for this
        // payload.
        return true;
    }

    protected abstract @NonNull OneSignalPushNotification createNotification(@NonNull String title, @NonNull String body);

    /**
     * Copies only keys listed by getParameterKeys that the JSON holds. optString turns non-string
     * values into text, so 5 arrives as "5".
     */
    void addExtraData(OneSignalPushNotification oneSignalPushNotification, JSONObject extraData) {
        Logger.d(TAG, "addExtraData:   " + extraData);
        for (String p : oneSignalPushNotification.getParameterKeys()) {
            if (extraData.has(p)) {
                String value = extraData.optString(p, null);
                oneSignalPushNotification.addParameter(p, value);
            }
        }
    }
}
