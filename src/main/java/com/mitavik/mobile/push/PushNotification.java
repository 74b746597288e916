/*
 * Posts a system notification for a push message, with subclasses supplying the small icon and,
 * for the one-parameter case, the target intent. showIfCorrect builds a content-derived id, then
 * picks a path by parameter count; show and showPackageNotificationWithBackStack both end in
 * buildAndShowNotification, which posts with that id as tag. Tapping a notification from show
 * opens FeedActivity with the real target carried in the "INTENT" extra.
 */
package com.mitavik.mobile.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class PushNotification {
    /**
     * Every notification uses this numeric id; the tag from buildId tells them apart, so a repeat
     * with the same title, body and parameters replaces the earlier one.
     */
    private final int PUSH_NOTIFICATION_ID = 1;


    public final static String TAG = PushNotification.class.getSimpleName();


    protected Context context;
    protected String id;
    private String title;
    private String body;
    /**
     * Its size chooses the branch in showIfCorrect and its entries go into buildId.
     */
    protected final Map<String, String> parameters = new HashMap<>();

    public PushNotification(@NonNull Context context,
                            @NonNull String title, @NonNull String body) {
        this.context = context;
        this.title = title;
        this.body = body;
    }

    public PushNotification() {

    }

    protected abstract int getIconNotificationResId();

    /**
     * Zero parameters opens the feed, exactly one defers to showAccordingToExtraData, and two or
     * more match no case and show nothing. id is rebuilt first because the posting paths use it.
     */
    public void showIfCorrect(Context context) {
        String log;
        id = buildId();
        switch (parameters.size()) {
            case 0:
                log = "showIfCorrect:   without added params";
                Logger.d(TAG, log);
                Intent intentFeed = new Intent(context, FeedActivity.class);
                show(intentFeed);
                break;
            case 1:
                log = "showIfCorrect:   with one added param";
                Logger.d(TAG, log);
                showAccordingToExtraData();
                break;
        }

    }

    protected final void show(Intent intent) {
        Logger.d(TAG, "show:   " + intent.getExtras() + intent.getData());
        Intent intentFeed = new Intent(context, FeedActivity.class);
        showNotification(intentFeed.setAction(Intent.ACTION_VIEW).putExtra("INTENT", intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    protected void showAccordingToExtraData() {
        show(new Intent());
    }


    /**
     * Hashes title, body and each key plus value, returning the hash as decimal text. Example:
     * title "Hi", body "A", no parameters gives "HiA".hashCode() = 72512, so id is "72512".
     */
    private String buildId() {
        StringBuilder builder = new StringBuilder(title + body);
        for (String item : parameters.keySet()) {
            builder.append(item + parameters.get(item));
        }
        return String.valueOf(builder.toString().hashCode());
    }

    /**
     * Returns an unposted builder. The content action embeds the id, so intents for different ids
     * don't match and their PendingIntents stay apart despite the shared request code 0;
     * tickerText serves as ticker and title, bitmap as large icon and wearable background.
     */
    protected NotificationCompat.Builder buildNotification(Intent intent, Context context, Bitmap bitmap, String tickerText,
                                                           CharSequence message, long timestamp, int id) {
        Intent openDialogIntent = new Intent(context, FeedActivity.class);
        openDialogIntent.setAction(context.getPackageName() + ".notify_dialog." + id);
        openDialogIntent.putExtra("INTENT", intent);
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(context);
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender()
                .setBackground(bitmap);
        notificationBuilder.extend(wearableExtender);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setGroup("group_key_lingvolive");
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(timestamp);
        notificationBuilder.setTicker(tickerText);
        notificationBuilder.setContentTitle(tickerText);
        notificationBuilder.setContentText(message);
        notificationBuilder.setSmallIcon(getIconNotificationResId());
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, openDialogIntent, 0));
        return notificationBuilder;
    }

    /**
     * A tap opens intentPackages above LangDirectionsStoreActivity and its declared parents;
     * request code id.hashCode() separates messages and FLAG_ONE_SHOT allows one use.
     */
    protected void showPackageNotificationWithBackStack(Intent intentPackages) {
        Intent intentContainer = new Intent(context, LangDirectionsStoreActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intentContainer)
                .addNextIntent(intentPackages);
        PendingIntent resultPendingIntent = stackBuilder
                .getPendingIntent(id.hashCode(), PendingIntent.FLAG_ONE_SHOT);
        buildAndShowNotification(resultPendingIntent);
    }

    protected void showNotification(Intent intentPackages) {
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                0,
                intentPackages,
                PendingIntent.FLAG_UPDATE_CURRENT);
        buildAndShowNotification(resultPendingIntent);
    }

    /**
     * Title and body come from the constructor fields; if no NotificationManager is returned,
     * nothing is posted and no error is raised.
     */
    private void buildAndShowNotification(PendingIntent resultPendingIntent) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(getIconNotificationResId())
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.notify(
                    id,
                    PUSH_NOTIFICATION_ID,
                    notificationBuilder.build());
        }
    }
}
