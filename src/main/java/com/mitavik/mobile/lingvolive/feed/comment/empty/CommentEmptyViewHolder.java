/*
 * Shows a placeholder row for an empty comment list. The constructor binds the text view and fills
 * it straight away with a localized string turned into styled text. setupText swaps the string's
 * placeholder tokens for HTML tags, then parses the HTML with the Html.fromHtml overload that
 * matches the API level.
 */
package com.mitavik.mobile.lingvolive.feed.comment.empty;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;

public class CommentEmptyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text) protected TextView emptyText;

    public CommentEmptyViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        setupText();
    }

    public static CommentEmptyViewHolder newInstance(ViewGroup parent) {
        return new CommentEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_feed_profile_comment_empty, parent, false));
    }

    private void setupText(){

        String result = emptyText.getContext().getString(R.string.feed_empty_comments);
        result = replaceWithHtml(result);

        Spanned spanned;
        // From Android N on, the non-deprecated overload takes a mode flag. Older versions only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            spanned = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY);
        } else
        {
            //noinspection deprecation
            spanned = Html.fromHtml(result);
        }
        emptyText.setText(spanned);

    }

    private String replaceWithHtml(String input) {
        // Tokens are replaced literally, and a token missing from the string leaves it unchanged.
        // For example, "a{NOT_TRANSLATE_NEWLINE}b" becomes "a<br>b".
        input = input.replace("{NOT_TRANSLATE_NEWLINE}", "<br>");
        input = input.replace("{NOT_TRANSLATE_BOLD_AND_COLOR_BEGIN}", "<b><font color=\"#1bbfce\">");
        input = input.replace("{NOT_TRANSLATE_BOLD_AND_COLOR_END}", "</font></b>");
        return input;
    }
}
