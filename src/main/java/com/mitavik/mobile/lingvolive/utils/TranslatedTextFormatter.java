/*
 * Normalizes whitespace in query text and passes null through.
 */
package com.mitavik.mobile.lingvolive.utils;

/** Brings text typed or pasted for translation to the form that is searched: trimmed, single spaces. */
public final class TranslatedTextFormatter {

    private TranslatedTextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        // \s+ also matches tabs and newlines, so "  big\n\tcat " becomes "big cat".
        return text.trim().replaceAll("\\s+", " ");
    }
}
