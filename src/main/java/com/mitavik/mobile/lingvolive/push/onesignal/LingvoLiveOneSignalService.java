package com.mitavik.mobile.lingvolive.push.onesignal;

import android.support.annotation.NonNull;

import com.mitavik.mobile.push.onesignal.OneSignalService;

/**
 * Implementation of OneSignalService for push notifications
 */
public class LingvoLiveOneSignalService extends OneSignalService {
    /**
     * Get a needed implementation of the class PushNotification
     *
     * @param title   the notification title
     * @param message the notification message
     * @return Implementation of PushNotification
     */
    @NonNull
    @Override
    protected OneSignalPushNotification createNotification(@NonNull final String title, @NonNull final String message) {
        // A new notification is built for every message. It gets the application context rather
        // than the service, so it does not depend on this service instance.
        return new OneSignalPushNotification(getApplicationContext(), title, message);
    }
}
