/*
 * Formats a past time as a localized relative phrase (just now, minutes, hours, yesterday, days
 * ago). Beyond a week, or more than five minutes in the future, it shows a long date instead. It
 * also supplies the current time and a UTC timestamp string. Times are compared as int seconds
 * since the epoch.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.content.res.Resources;

import com.mitavik.mobile.lingvolive.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String convertToTimeAgo(Context context, Date date) {
        if (date == null) return "";
        // The time is cut from milliseconds to whole seconds before the relative comparison.
        return timeFromNow(context, (int) (date.getTime() / 1000));
    }


    /**
     * @return Current time in millis
     */
    public static long currentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @return Current time in seconds
     */
    public static int currentTimeInSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String timeFromNow(Context context, int timestamp) {
        return timeFromNow(context, timestamp, currentTimeInSeconds());
    }

    public static String timeFromNow(Context context, int timestamp, int now) {
        Resources resources = context.getResources();

        int diff = now - timestamp;
        // Up to 300 seconds in the future still falls through to "just now". Anything further
        // ahead is shown as a date.
        if (diff < -300) {
            Date date = new Date(timestamp * 1000L);
            return DateFormat.getDateInstance(DateFormat.LONG).format(date);
        }
        // simultaneously
        if (diff < 60) {
            return resources.getString(R.string.just_now);
        }
        // minutes ago
        if (diff < 60 * 60) {
            int minutes = diff / 60;
            return resources.getQuantityString(R.plurals.minutes_ago, minutes, minutes);
        }
        // hours ago
        if (diff < 24 * 60 * 60) {
            int hours = diff / (60 * 60);
            return resources.getQuantityString(R.plurals.hours_ago, hours, hours);
        }
        // days ago
        if (diff < 7 * 24 * 60 * 60) {
            // Days are counted by integer division of epoch seconds, so day boundaries fall at UTC
            // midnight. With now 914000 (day 10) and timestamp 824000 (day 9), a diff of 90000
            // gives "yesterday". With now 864000 and timestamp 774000 (day 8), it gives
            // 90000/86400 + 1 = 2 days ago.
            int today = now / 86400;

            int yesterday = today - 1;
            if (yesterday == timestamp / 86400) {
                return resources.getString(R.string.yesterday);
            }
            int daysAgo = diff / (24 * 60 * 60) + 1;
            return resources.getQuantityString(R.plurals.days_ago, daysAgo, daysAgo);
        }
        Date date = new Date(timestamp * 1000L);
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    public static String nowUTC() {
        // No zone suffix is written, so the string holds UTC time without marking it as such.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return simpleDateFormat.format(new Date());
    }
}
