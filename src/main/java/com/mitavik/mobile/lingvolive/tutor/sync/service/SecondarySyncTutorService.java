/*
 * Goes foreground through the base start command, then leaves the foreground and removes its
 * notification as soon as its intent is handled.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import android.content.Intent;

public class SecondarySyncTutorService extends ForegroundSyncTutorService {
    @Override
    protected void onHandleIntent(Intent intent) {
        stopForeground(true);
    }
}
