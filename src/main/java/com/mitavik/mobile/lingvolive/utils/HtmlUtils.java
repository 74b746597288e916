/*
 * Text helpers for display and links: a strike-through span, an HTML anchor and URL query
 * encoding.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The text struck through. */
    public static CharSequence strike(String text) {
        SpannableString result = new SpannableString(text);
        // The span covers the whole text; EXCLUSIVE_EXCLUSIVE means text later inserted at either
        // end is not struck through.
        result.setSpan(new StrikethroughSpan(), 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** An HTML link to the url; its text is the given text, or the url itself when there is none. */
    public static String formatUrl(String url, String text) {
        String shown = TextUtils.isEmpty(text) ? url : text;
        // Only the shown text is HTML-escaped, so characters such as < or & in it display
        // literally; the url goes into the href as given.
        return "<a href=\"" + url + "\">" + TextUtils.htmlEncode(shown) + "</a>";
    }

    /** The text encoded for a URL query (UTF-8). */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
    }
}
