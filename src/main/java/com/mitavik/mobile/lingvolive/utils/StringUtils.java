/*
 * Static text helpers that keep no state: HTML-to-Spanned conversion chosen by API level,
 * null-tolerant content comparison and emptiness checks, in-place lowercasing, joining that skips
 * blanks, accent stripping through Unicode decomposition, and first-letter capitalisation.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

public class StringUtils {
    private StringUtils() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned html(@NonNull String string) {
        // On API 24 and later only the flag-taking overload is current, and legacy mode matches
        // the output of the deprecated one-argument call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(string);
        }
    }

    public static Spanned html(@NonNull Context context, int resId) {
        return html(context.getResources().getString(resId));
    }

    /**
     * Compares content, not type, so a String and a StringBuilder both holding "abc" are equal. A
     * null equals only another null.
     */
    public static boolean equals(@Nullable CharSequence a, @Nullable CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        final int length = a.length();
        if (length != b.length()) {
            return false;
        }
        // Shortcut in case of strings
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        // General case
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Lowercases with the default locale in place and returns the same array. For example, offset
     * 1 on {"A","B"} gives {"A","b"}. An offset at or past the length changes nothing, and a null
     * element throws.
     */
    public static String[] lowerCaseStrings(int offset, String... strings) {
        if (strings != null && strings.length > 0) {
            for (int i = offset, end = strings.length; i < end; ++i) {
                strings[i] = strings[i].toLowerCase(Locale.getDefault());
            }
        }
        return strings;
    }

    /**
     * Null and empty entries are skipped, so ", " with ("a", "", null, "b") yields "a, b". If
     * nothing remains, the result is null rather than "".
     */
    public static String joinStrings(String separator, String... strings) {
        if (strings != null && strings.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : strings) {
                if (!TextUtils.isEmpty(s)) {
                    if (builder.length() > 0) {
                        builder.append(separator);
                    }
                    builder.append(s);
                }
            }
            return builder.length() > 0 ? builder.toString() : null;
        } else {
            return null;
        }
    }

    /**
     * NFD splits "é" into "e" plus a combining accent, and the regex then removes the accent,
     * leaving "e".
     */
    public static String removeDiacriticalSymbols(String str) {
        return java.text.Normalizer
                .normalize(str, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Uppercases only the first character, using the default locale. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String firstCapitalize(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }


}
