/*
 * Binds example phrase pairs to list rows. Each row shows the source text, its translation and,
 * when one is found, a topic name. Found words in both texts are colored with the keyword color
 * through foreground spans. Rows are recycled through a ViewHolder kept in the view tag. A long
 * press on either text copies both texts through the clipboard listener.
 */
package com.mitavik.mobile.lingvolive.zones.phrase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.data.TopicData;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.model.example.Example;
import com.mitavik.mobile.lingvolive.model.example.FoundWords;
import com.mitavik.mobile.lingvolive.model.example.SourceFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.mitavik.mobile.lingvolive.utils.FontUtils.FontType.BODY1;
import static com.mitavik.mobile.lingvolive.utils.FontUtils.FontType.BODY3;
import static com.mitavik.mobile.lingvolive.utils.FontUtils.FontType.SUBHEAD;

public class PhraseAdapter extends BaseArrayAdapter<Example> {
    private static final String TAG = "PhraseAdapter";

    /**
     * Resolved once in the constructor and shared by every span this adapter creates.
     */
    private final int mSelectedColor;
    private final OnCopyToClipboardListener mCopyToClipboardListener;

    public PhraseAdapter(@NonNull Context context, @NonNull OnCopyToClipboardListener copyToClipboardListener) {
        super(context);
        mSelectedColor = ContextCompat.getColor(context, R.color.lingvo_live_keyword_color);
        mCopyToClipboardListener = copyToClipboardListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates and looks up the views only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.l_feed_phrase_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.example = FontUtils.setFontTextView(SUBHEAD, convertView, R.id.example);
            holder.translate = FontUtils.setFontTextView(BODY3, convertView, R.id.translate);
            holder.topics = FontUtils.setFontTextView(BODY1, convertView, R.id.topic);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Example item = getItem(position);
        // A null item returns the view untouched, so a recycled row keeps whatever it showed
        // before.
        if (item == null) {
            return convertView;
        }
        final SourceFragment sourceFragment = item.getSourceFragment();
        if (sourceFragment != null) {
            final String text = sourceFragment.getText();
            final Spannable spannable = spannable(item.getSourceFoundWords(), text);
            if (spannable != null) {
                holder.example.setText(spannable);
            } else {
                holder.example.setText(text);
            }
        }
        // Reads both TextViews when the long press happens, so it copies exactly what is on
        // screen. Returning false leaves the event unconsumed.
        holder.example.setOnLongClickListener(v -> {
            copyText(holder.example.getText(), holder.translate.getText());
            return false;
        });
        final SourceFragment targetFragment = item.getTargetFragment();
        if (targetFragment != null) {
            final String text = targetFragment.getText();
            final Spannable spannable = spannable(item.getTargetFoundWords(), text);
            if (spannable != null) {
                holder.translate.setText(spannable);
            } else {
                holder.translate.setText(text);
            }
        }
        holder.translate.setOnLongClickListener(v -> {
            copyText(holder.example.getText(), holder.translate.getText());
            return false;
        });
        // The topic shows only when the item has a topic id and TopicData finds a non-empty name
        // for it. Visibility is set on every bind so a recycled row never keeps an old topic.
        boolean isVisible = false;
        final String id = item.getTopicId();
        if (!TextUtils.isEmpty(id)) {
            final TopicData data = TopicData.getInstance();
            final String topic = data.search(id);
            if (!TextUtils.isEmpty(topic)) {
                isVisible = true;
                holder.topics.setText(topic);
            }
        }
        holder.topics.setVisibility(isVisible ? VISIBLE : GONE);
        return convertView;
    }


    /**
     * Joins the two texts with a newline when the first is non-empty: "Bonjour" and "Hello" give
     * "Bonjour\nHello". If the first is empty, only the second is copied, and nothing is copied if
     * the result is empty.
     */
    private void copyText(@Nullable CharSequence first, @Nullable CharSequence second) {
        if (!TextUtils.isEmpty(first)) {
            second = first + "\n" + second;
        }
        if (!TextUtils.isEmpty(second)) {
            mCopyToClipboardListener.copyText(second.toString());
        }
    }

    /**
     * Returns null when there are no found words, which makes the caller fall back to plain text.
     * Each word's begin and end must lie within text, because setSpan throws for out-of-range
     * offsets.
     */
    private Spannable spannable(@Nullable FoundWords[] foundWords, String text) {
        if (foundWords != null && foundWords.length > 0) {
            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            for (FoundWords word : foundWords) {
                spannable.setSpan(new ForegroundColorSpan(mSelectedColor), word.getBegin(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
        return null;
    }

    private static class ViewHolder {
        TextView example;
        TextView translate;
        TextView topics;
    }
}
