/*
 * IntentService started by PushInstanceIDListenerService on each new messaging token. Its worker
 * thread is named "PushIntentService".
 */
package com.mitavik.mobile.push.fcm;

import android.app.IntentService;
import android.content.Intent;

public class PushRegistrationIntentService extends IntentService {

    private static final String[] TOPICS = {"global"};

    public PushRegistrationIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
