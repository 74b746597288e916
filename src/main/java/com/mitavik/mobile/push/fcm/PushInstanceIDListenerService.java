/*
 * Reacts to each new Firebase messaging token by starting PushRegistrationIntentService.
 */
package com.mitavik.mobile.push.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

public class PushInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        startService(new Intent(this, PushRegistrationIntentService.class));
    }
}
