/*
 * Shortens feed texts to roughly fit a number of screen lines, estimating characters per line from
 * the screen width and a font size. Each public method picks a font size from resources and a line
 * limit, and ellipsize turns these into a character budget. ellipsizeText then fills whole rows
 * line by line, cuts the last one near a space, and appends an ellipsis when anything was dropped.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper;

import android.content.Context;
import android.util.Pair;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

public class TextEllipsizer {

    private Context mContext;

    private int mHeadingTextSizePx;
    private int mExampleTextSizePx;
    private int mCaptionTextSizePx;
    private int mNoteTextSizePx;
    private int mCommentTextSizePx;

    private int mScreenWidthPx;

    private final static String ELLIPSIS = "\u2026";

    /**
     * A character is assumed to be two thirds of the font size wide.
     */
    private double mKoeff = 2. / 3;

    public TextEllipsizer(Context context) {
        mContext = context;
        mHeadingTextSizePx = (int) context.getResources().getDimension(R.dimen.feed_item_heading_font_size);
        mCommentTextSizePx = (int) context.getResources().getDimension(R.dimen.feed_item_comment_font_size);
        mExampleTextSizePx = (int) context.getResources().getDimension(R.dimen.feed_item_example_font_size);
        mCaptionTextSizePx = (int) context.getResources().getDimension(R.dimen.feed_item_caption_font_size);
        mNoteTextSizePx = (int) context.getResources().getDimension(R.dimen.feed_item_large_font_size);
    }

    /**
     * Read on every non-empty call, so a change of screen width is picked up.
     */
    private void refreshMetrics() {
        mScreenWidthPx = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public Pair<Boolean, String> ellipsizeHeading(String heading) {
        return ellipsize(heading, mHeadingTextSizePx, 3);
    }

    public Pair<Boolean, String> ellipsizeExample(String example) {
        return ellipsize(example, mExampleTextSizePx, 3);
    }

    public Pair<Boolean, String> ellipsizeComment(String comment) {
        return ellipsize(comment, mCommentTextSizePx, 3);
    }

    public Pair<Boolean, String> ellipsizeCaption(String caption) {
        return ellipsize(caption, mCaptionTextSizePx, 3);
    }

    public Pair<Boolean, String> ellipsizeNote(String text) {
        return ellipsize(text, mNoteTextSizePx, 5);
    }

    public String ellipsizeAuthor(String author) {
        // Fixed budget of one 16-character row, independent of screen width. A 10-character name
        // passes unchanged, while a 20-character one is cut near position 16 and gets an ellipsis.
        return ellipsizeText(author, 16, 16).second;
    }

    private Pair<Boolean, String> ellipsize(String s, int fontSize, int linesLimit) {
        // Null or empty text yields (false, null).
        if (!StringUtils.isEmpty(s)) {
            refreshMetrics();
            int symbolsPerLine = getSymbolsInLine(fontSize);
            return ellipsizeText(s, symbolsPerLine * linesLimit, symbolsPerLine);
        }
        return new Pair<>(false, null);
    }

    private int getSymbolsInLine(int fontSize) {
        // Example: width 1080 and font 48 give 1080 / 32 = 33 symbols per line, so a three-line
        // heading gets 99.
        return mScreenWidthPx / (int)(fontSize * mKoeff);
    }

    private Pair<Boolean, String> ellipsizeText(String s, int limit, int symbolsPerLine) {
        StringBuilder builder = new StringBuilder();

        int symbols = 0;
        int pointer = 0;
        boolean readMore = false;

        final String[] lines = s.split("\n");

        while (symbols < limit && pointer < lines.length) {

            int countSymbols = limit - symbols;
            String line = lines[pointer];

            // every line occupies whole display rows
            symbols += (line.length() / symbolsPerLine + (line.length() % symbolsPerLine == 0 ? 0 : 1)) * symbolsPerLine;

            // A line reaching the limit exactly still goes to the cutting branch. With 10 per row
            // and limit 30, lines of 12 and 3 characters cost 20 and then 30. The last line is
            // kept whole and gets no ellipsis.
            if (symbols < limit) {
                builder.append(line).append('\n');
                pointer++;
            } else {

                builder.append(getClosestSpaceToPosition(line, countSymbols));

                // A cut is flagged when this line exceeds the remaining budget or later lines are
                // dropped.
                readMore = countSymbols < line.length() || pointer != lines.length - 1;
                break;
            }
        }

        // Removes the newline left after the last fully kept line.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.deleteCharAt(builder.length() - 1);
        }

        if (readMore) {
            builder.append(ELLIPSIS);
        }

        return new Pair<>(readMore, builder.toString());
    }

    // Cuts the string at the space nearest to position, or at position if no space is found in range.
    private String getClosestSpaceToPosition(String s, int position) {
        if (s.length() <= position) return s;

        // The search goes outward, left before right at each distance, and falls back to position
        // once either side leaves the string. For example, "hello world foo" at 7 finds the space
        // at 5 and returns "hello".
        int i = 0;
        while (true) {
            if (position - i < 0 || position + i >= s.length()) {
                return s.substring(0, position);
            }

            if (s.charAt(position - i) == ' ')
                return s.substring(0, position - i);

            if (s.charAt(position + i) == ' ')
                return s.substring(0, position + i);

            i++;
        }
    }
}
