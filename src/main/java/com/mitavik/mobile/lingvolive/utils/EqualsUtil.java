/*
 * Null-tolerant equality overloads for strings, objects, dates and primitives.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.text.TextUtils;

import java.util.Date;

public final class EqualsUtil {

    public static boolean areEqual(String first, String second) {
        // Null and empty strings count as equal, so areEqual(null, "") is true.
        return (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) || (first != null && first.equals(second));
    }

    public static boolean areEqual(Object first, Object second) {
        return ((first == null) ? (second == null) : first.equals(second));
    }

    public static boolean areEqual(Date first, Date second) {
        // Two dates match when their calendar day agrees, whatever the time of day.
        return (first == null) ? (second == null) : DateUtils.compareDatesWithoutTime(first, second);
    }

    public static boolean areEqual(long first, long second) {
        return (first == second);
    }

    public static boolean areEqual(boolean first, boolean second) {
        return first == second;
    }

}
