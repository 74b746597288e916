/*
 * Turns tag-marked text into bold-styled Android spannables. replaceBold strips the start and end
 * tags with extractPositions, which records the [start, end) range that each stripped fragment
 * occupies in the cleaned text. spannable then applies one bold span per recorded range.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.style.StyleSpan;

import java.util.LinkedList;
import java.util.List;

public final class SpannableUtils {
    private SpannableUtils() {
    }

    /**
     * Each range gets its own StyleSpan instance, because setting a span object that is already
     * attached moves it rather than duplicating it. Ranges are end-exclusive offsets into text and
     * must lie within it.
     */
    public static Spannable spannable(@NonNull List<Pair<Integer, Integer>> positions, @NonNull String text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        for (Pair<Integer, Integer> position : positions) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range stays
            // unbolded.
            spannable.setSpan(boldSpan, position.first, position.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static Spannable spannableBold(@NonNull Pair<Integer, Integer> position, @NonNull String text) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        spannable.setSpan(boldSpan, position.first, position.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static Spannable replaceBold(String sourceText, String startTag, String endTag) {
        List<Pair<Integer, Integer>> positions = new LinkedList<>();
        String text = extractPositions(positions, sourceText, startTag, endTag);
        return spannable(positions, text);
    }

    /**
     * Извлекает позиции выделенных фрагментов текста и возвращает очищенный от тегов текст
     *
     * @param positions  извлекаемые фрагментах текста,
     * @param sourceText текст с тегами
     * @param startTag   тег, обозначающий начало интересующего фрагмента
     * @param endTag     тег, обозначающий конец интересующего фрагмента
     * @return текст без тегов
     */
    public static String extractPositions(List<Pair<Integer, Integer>> positions, String sourceText, String startTag, String endTag) {

        StringBuilder resultBuilder = new StringBuilder();
        String substring = sourceText;
        // Example with "<b>" and "</b>": "a<b>cd</b>e" appends "a", then appends "cd" and records
        // it as (1,3), then appends the trailing "e", giving "acde".
        while (substring.contains(startTag)) {
            int tagStart = substring.indexOf(startTag);
            resultBuilder.append(substring.substring(0, tagStart));
            substring = substring.substring(tagStart + startTag.length());
            // A start tag with no matching end tag is dropped, but the text after it stays plain
            // and the loop continues on that remainder.
            if (substring.contains(endTag)) {
                int start = resultBuilder.length();
                int tagEnd = substring.indexOf(endTag);
                resultBuilder.append(substring.substring(0, tagEnd));
                int end = resultBuilder.length();
                substring = substring.substring(tagEnd + endTag.length());
                positions.add(new Pair<>(start, end));
            }
        }
        // Appends whatever follows the last processed tag, or the whole source if no start tag
        // occurs.
        resultBuilder.append(substring);
        return resultBuilder.toString();
    }

}
