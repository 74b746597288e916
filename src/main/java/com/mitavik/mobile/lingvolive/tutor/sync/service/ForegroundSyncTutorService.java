/*
 * Base IntentService for the sync services that moves itself to the foreground on every start
 * command, showing a minimal-priority ongoing notification, before handing the intent to the
 * IntentService queue. getNotification builds that notification and, on Android O and later, first
 * registers the channel it posts to. onHandleIntent does nothing here, so subclasses supply the
 * work.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.mitavik.mobile.lingvolive.R;

import javax.annotation.Nullable;

public abstract class ForegroundSyncTutorService extends IntentService {
    private static final String TAG = "ForegroundSyncTutorService";

    /**
     * Subclasses share this id unless they assign another; it is unboxed when passed to
     * startForeground, so it must not be set to null.
     */
    protected Integer NOTIFICATION_ID = 87342357;

    public ForegroundSyncTutorService() {
        super(TAG);
    }

    public ForegroundSyncTutorService(@NonNull String name) {
        super(name);
    }

    @SuppressLint("PrivateResource")
    @SuppressWarnings("deprecation")
    protected Notification getNotification() {

        // Channels exist only from Android O; the id here must match the one given to the builder
        // below, and creating it again on later calls keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "tutor_sync";
            String channelName = "Sync status";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "tutor_sync")
                .setSmallIcon(R.drawable.small_lvl1)
                .setContentTitle(getResources().getString(R.string.ll_tutor_sync_title))
                .setPriority(Notification.PRIORITY_MIN)
                .setOngoing(true);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Foreground state is entered before delegating, so the service is already in the
        // foreground when the intent is queued for the worker thread.
        startForeground(NOTIFICATION_ID, getNotification());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
