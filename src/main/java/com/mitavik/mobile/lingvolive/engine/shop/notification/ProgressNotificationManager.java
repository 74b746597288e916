/*
 * Shows one status-bar notification for each dictionary URI, with a progress bar for the combined
 * progress of several files. A start call stores a NotificationParameter holding the title, one
 * zeroed Progress entry per file and an initial Notification, but does not post it. Each
 * setProgress call updates one file's entry, averages all entries into a percent and posts the
 * notification under the id dictionaryUri.hashCode(). Finish and error both drop the entry and
 * post a dismissible notification under that same id. The constructor reads the platform's
 * notification text colors for use in the custom layout below API 14.
 */
package com.mitavik.mobile.lingvolive.engine.shop.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProgressNotificationManager implements ProgressListener {
    private final static String TAG = "ProgressNotificationManager";
    /**
     * Holds a download's tracking state from its start call until finish or error. setProgress and
     * finishNotification ignore URIs that have no entry.
     */
    private final Map<String, NotificationParameter> _progresses = new HashMap<String, NotificationParameter>();
    private final NotificationManager _manager;
    private final Context _context;
    /**
     * Both colors are passed through getResources().getColor in createContentView. extractColors
     * may overwrite them with colors read from a probe notification.
     */
    private int _notificationPrimaryTextСolor = android.R.color.black;
    private int _notificationSecondaryTextColor = android.R.color.black;

    public ProgressNotificationManager(Context context) {
        _context = context;
        _manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run before any createContentView call, so the custom layout gets the colors it
        // finds.
        extractColors();
    }

    /**
     * Builds a throwaway notification whose title and text are marker strings, inflates its
     * content view and searches it for those markers to learn the text colors. Any exception only
     * logs a warning and keeps the current colors.
     */
    private void extractColors() {
        try {
            Notification n = new Notification();
            n = new Notification.Builder(_context).setContentTitle("PRIMARY_COLOR_SEARCH_RECURSE").
                    setContentText("SECONDARY_COLOR_SEARCH_RECURSE").build();

            LinearLayout l = new LinearLayout(_context);
            // The cast assumes the inflated root is a ViewGroup. A null content view or a failed
            // cast ends up in the catch.
            ViewGroup group = (ViewGroup) n.contentView.apply(_context, l);
            findColors(group);
        } catch (Exception e) {
            Logger.w(TAG, "colors not found");
        }
    }

    /**
     * Depth-first walk over the view tree. Each TextView whose text equals a marker supplies its
     * default-state text color, nested groups are searched in turn, and other views are skipped. A
     * marker that is never found leaves its field unchanged.
     */
    private void findColors(ViewGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            if (group.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) group.getChildAt(i);
                String text = tv.getText().toString();
                if ("PRIMARY_COLOR_SEARCH_RECURSE".equals(text)) {
                    int color = tv.getTextColors().getDefaultColor();
                    _notificationPrimaryTextСolor = color;
                } else if ("SECONDARY_COLOR_SEARCH_RECURSE".equals(text)) {
                    int color = tv.getTextColors().getDefaultColor();
                    _notificationSecondaryTextColor = color;
                }
            } else if (group.getChildAt(i) instanceof ViewGroup)
                findColors((ViewGroup) group.getChildAt(i));
        }
    }

    @Override
    public void onStartPackageInstall(String dictionaryUri, Collection<String> fileUrls, String downloadTitle, PendingIntent pendingIntent) {
        Logger.d(TAG, "addItem: " + dictionaryUri);
        if (_progresses.containsKey(dictionaryUri)) {
            Logger.w(TAG, "Notification already shown: " + dictionaryUri);
        }

        Notification notification;
        // From API 14 on, the builder's own progress bar is used. Below that, the custom
        // RemoteViews layout is used.
        if (Build.VERSION.SDK_INT >= 14) {
            notification = createIcsProgressNotification(downloadTitle, 0, dictionaryUri, pendingIntent);
        } else {
            notification = createPreIcsNotification(downloadTitle, dictionaryUri, pendingIntent);
        }
        // The stored Notification supplies the content intent for the reposts on API 14+, and
        // pre-ICS its content view is updated and reposted.
        _progresses.put(dictionaryUri, new NotificationParameter(downloadTitle, fileUrls, notification));
    }

    @Override
    public void onStartSoundInstall(String dictionaryUri, String downloadTitle, PendingIntent pendingIntent) {
        Collection<String> bag;
        bag = new ArrayList<String>(1);
        bag.add(dictionaryUri);
        onStartPackageInstall(dictionaryUri, bag, downloadTitle, pendingIntent);
    }

    @Override
    public void setProgress(String dictionaryUri, String soundUri, int downloadedPart, int fullSize) {
        Logger.d(TAG, "setProgress: " + dictionaryUri);
        // Unknown URIs, including those already finished, return here without posting.
        NotificationParameter notification = _progresses.get(dictionaryUri);

        if (notification == null)
            return;

        if (Build.VERSION.SDK_INT >= 14) {
            notification.updateProgress(soundUri, downloadedPart, fullSize);
            // The cast truncates, so 33.9 becomes 33. Example: file A at 50 of 100 and file B at 0
            // of 200 give (0.5 + 0) / 2 * 100 = 25.
            int percent = (int) notification.calculateTotalProgress();
            // A fresh notification is built for each report rather than changing the stored one.
            // Only its content intent is carried over.
            final Notification and = createIcsProgressNotification(notification.getTitle(), percent, dictionaryUri,
                    notification.getNotification().contentIntent);
            // The id is shared with finishNotification, so the final notification replaces this
            // one. Two URIs with equal hash codes would share one slot.
            _manager.notify(dictionaryUri.hashCode(), and);
        } else {
            // Pre-ICS, the stored notification's RemoteViews is changed in place and the same
            // object is posted again.
            notification.setProgress(_context, soundUri, downloadedPart, fullSize);
            _manager.notify(dictionaryUri.hashCode(), notification.getNotification());
        }
    }


    @Override
    public void onInstallationFinished(String dictionaryUri) {
        Logger.d(TAG, "onInstallationFinished: " + dictionaryUri);
        // Finish and error differ only in the ticker text and the icon. Both end tracking for the
        // URI.
        finishNotification(dictionaryUri, R.string.notification_ticker_finished, R.drawable.lstatus_install);
    }

    @Override
    public void onInstallationError(String dictionaryUri) {
        Logger.d(TAG, "onInstallationError: " + dictionaryUri);
        finishNotification(dictionaryUri, R.string.notification_ticker_download_error, R.drawable.lstatus_error);
    }

    @SuppressWarnings("deprecation")
    private Notification createPreIcsNotification(String title, String uri, PendingIntent pendingIntent) {
        Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
        notification.contentView = createContentView(title);
        notification.contentIntent = pendingIntent;
        // Ongoing keeps the user from dismissing it during the download. Only-alert-once keeps
        // repeated posts from alerting again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    private Notification createIcsProgressNotification(String title, int percent, String uri, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
        builder.setContentTitle(title).setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true).setOnlyAlertOnce(true).setContentIntent(pendingIntent)
                .setProgress(100, percent, false);
        return builder.build();
    }

    /**
     * Expects status_icon, title, progress_text and progress_bar in the mitavik_notification
     * layout. progress_text stays empty until NotificationParameter.setProgress fills it.
     */
    private RemoteViews createContentView(String title) {
        RemoteViews view = new RemoteViews(_context.getPackageName(), R.layout.mitavik_notification);
        view.setImageViewResource(R.id.status_icon, R.drawable.ic_launcher);
        view.setTextViewText(R.id.title, title);
        view.setTextColor(R.id.title, _context.getResources().getColor(_notificationPrimaryTextСolor));
        view.setTextColor(R.id.progress_text, _context.getResources().getColor(_notificationSecondaryTextColor));
        view.setProgressBar(R.id.progress_bar, 100, 0, false);
        return view;
    }

    private void finishNotification(String dictionaryUri, int tickerTextId, int iconDrawableId) {
        // Returns without posting if the URI has no entry, so a second finish or error for the
        // same URI does nothing.
        NotificationParameter parameters = _progresses.get(dictionaryUri);
        if (parameters == null)
            return;

        // The entry is removed before the final post, so later setProgress calls for this URI are
        // ignored.
        _progresses.remove(dictionaryUri);
        Notification old = parameters.getNotification();

        Notification notification = new NotificationCompat.Builder(_context)
                .setSmallIcon(iconDrawableId)
                .setContentIntent(old.contentIntent)
                .setContentText(parameters.getTitle())
                .setOngoing(false)
                .setTicker(_context.getString(tickerTextId))
                .build();
        // Auto-cancel makes the final notification go away when tapped. Unlike the progress
        // notifications, it is not ongoing.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        _manager.notify(dictionaryUri.hashCode(), notification);
    }

    /**
     * Tracking state for one download: its title, the first Notification and the last reported
     * bytes for each file key.
     */
    private static class NotificationParameter {
        private final Map<String, Progress> _progressOfUri = new HashMap<String, Progress>();

        private final Notification _notification;
        private final String _title;

        /**
         * Duplicate URIs collapse into one entry, since they are map keys.
         */
        public NotificationParameter(String title, Collection<String> soundUris, Notification notification) {
            _title = title;
            for (String uri : soundUris) {
                _progressOfUri.put(uri, new Progress());
            }
            _notification = notification;
        }

        public Notification getNotification() {
            return _notification;
        }

        public String getTitle() {
            return _title;
        }

        /**
         * Pre-ICS update. The bar gets the rounded percent (24.6 becomes 25), and the text gets
         * the unrounded float as its format argument.
         */
        public void setProgress(Context context, String soundUri, int downloadedPart, int fullSize) {
            updateProgress(soundUri, downloadedPart, fullSize);

            float total = calculateTotalProgress();
            _notification.contentView.setProgressBar(R.id.progress_bar, 100, Math.round(total), false);
            _notification.contentView.setTextViewText(R.id.progress_text, context.getString(R.string.notification_text_downloading, total));
        }

        /**
         * The latest report wins: absolute values are stored, not deltas. An unknown key creates
         * an entry and so adds to the divisor in calculateTotalProgress.
         */
        private void updateProgress(String soundUri, int downloadedPart, int fullSize) {
            Progress p = _progressOfUri.get(soundUri);
            if (p == null) {
                p = new Progress();
                _progressOfUri.put(soundUri, p);
            }

            p.size = downloadedPart;
            p.totalSize = fullSize;
        }

        /**
         * Average of the per-file fractions, with every file weighted equally whatever its size. A
         * zero totalSize counts as 0. Example: 10 of 10 plus 0 of 1000 gives 50. Both callers run
         * updateProgress first, so the map is never empty when this divides.
         */
        private float calculateTotalProgress() {
            float total = 0;
            for (Progress value : _progressOfUri.values()) {
                total += value.totalSize == 0 ? 0f : value.size / (float) value.totalSize;
            }

            return total / _progressOfUri.size() * 100f;
        }

        private static final class Progress {
            public int size;
            public int totalSize;
        }
    }
}
