/*
 * Tracks the number of not viewed notifications for the UI. Each instance registers a local
 * broadcast receiver and subscribes to profile changes when constructed. tryUpdate fetches the
 * count from the server, or uses 0 when logged out, and sends it as a broadcast. The receiver then
 * stores the count in mCount and pushes it to every attached listener. Because the count travels
 * by broadcast rather than by a direct call, all live instances end up with the same value,
 * whichever one asked.
 */
package com.mitavik.mobile.lingvolive.notification.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the count of not viewed notifications. A new count reaches every updater as a local
 * broadcast (sendViewedNotifications), and each updater hands it to its attached listeners on the
 * main thread.
 */
public class NotificationUpdater implements Profile.OnProfilePropertyChanged {
    private static final String TAG = NotificationUpdater.class.getSimpleName();

    private final NotificationUpdaterApi mApi;
    private final AuthData mAuthData;
    /**
     * Copy-on-write list: setCount iterates a snapshot, so a listener that detaches itself inside
     * update causes no ConcurrentModificationException.
     */
    private final List<NotificationCountListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Last count received by broadcast. It is 0 until the first one arrives and is handed to each
     * listener on attach.
     */
    private int mCount;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as 0.
            setCount(intent.getIntExtra(NotificationFragment.EXTRA_COUNT_VIEWED_NOTIFICATIONS, 0));
        }
    };

    public NotificationUpdater(@NonNull NotificationUpdaterApi api, @NonNull Profile profile, @NonNull AuthData authData) {
        mApi = api;
        mAuthData = authData;
        LocalBroadcastManager.getInstance(LingvoLiveApplication.getContext())
                .registerReceiver(mReceiver, new IntentFilter(NotificationFragment.ACTION_VIEWED_NOTIFICATIONS));
        // Registers this updater, so any profile change reaches onChanged and triggers a new
        // fetch.
        profile.addListener(this);
    }

    /**
     * Publishes a new count of not viewed notifications to every updater.
     */
    public static void sendViewedNotifications(@NonNull Context context, int count) {
        Intent intent = new Intent(NotificationFragment.ACTION_VIEWED_NOTIFICATIONS);
        intent.putExtra(NotificationFragment.EXTRA_COUNT_VIEWED_NOTIFICATIONS, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The listener gets the current count at once; the first listener also asks the server for it.
     */
    public void attachListener(@NonNull NotificationCountListener listener) {
        // Attaching the same listener twice adds it once, but it still receives the current count
        // below.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            // Size 1 means the list was empty before, for example after every listener detached,
            // so the next first listener fetches again.
            if (mListeners.size() == 1) {
                tryUpdate();
            }
        }
        // This value may be stale; the listener gets update again when the server's broadcast
        // arrives.
        listener.update(mCount);
    }

    public void detatchListener(@NonNull NotificationCountListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Asks the server for the count; without a login the count is 0 and no request is sent.
     */
    public void tryUpdate() {
        if (!mAuthData.isLogIn()) {
            sendViewedNotifications(LingvoLiveApplication.getContext(), 0);
            return;
        }
        // The result is broadcast rather than set directly, so it reaches setCount through the
        // receiver of every instance. Errors are only logged, and the count stays as it was.
        mApi.getNotViewedCount()
                .compose(RxTransformers.applySchedulers())
                .subscribe(notViewed -> sendViewedNotifications(LingvoLiveApplication.getContext(), notViewed.getCount()),
                        e -> Logger.w(TAG, e));
    }

    @Override
    public void onChanged() {
        tryUpdate();
    }

    private void setCount(int count) {
        mCount = count;
        for (NotificationCountListener listener : mListeners) {
            listener.update(count);
        }
    }

    public interface NotificationCountListener {
        void update(int count);
    }
}
