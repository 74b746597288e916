package com.mitavik.mobile.lingvolive.zones.example;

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
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.model.example.ContentSorceInfo;
import com.mitavik.mobile.lingvolive.model.example.Example;
import com.mitavik.mobile.lingvolive.model.example.FoundWords;
import com.mitavik.mobile.lingvolive.model.example.SourceFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class ExampleAdapter extends BaseArrayAdapter<Example> {
    private static final String TAG = ExampleAdapter.class.getSimpleName();

    private final View.OnClickListener mOnClickInfoListener;
    /**
     * Resolved once here and reused for every highlight span.
     */
    private final int mSelectedColor;
    private final OnCopyToClipboardListener mCopyToClipboardListener;

    public ExampleAdapter(@NonNull Context context, @NonNull View.OnClickListener onClickInfo, @NonNull OnCopyToClipboardListener copyListener) {
        super(context);
        mOnClickInfoListener = onClickInfo;
        mSelectedColor = ContextCompat.getColor(context, R.color.color_light_green);
        mCopyToClipboardListener = copyListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A holder is built once per inflated row and kept in the tag, so recycled rows skip the
        // view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.example_item_word, null);
            ViewHolder holder = new ViewHolder();
            holder.example = (TextView) FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, convertView, R.id.example);
            holder.translate = (TextView) FontUtils.setFontTextView(FontUtils.FontType.BODY3, convertView, R.id.translate);
            holder.author = (TextView) FontUtils.setFontTextView(FontUtils.FontType.BODY1, convertView, R.id.author);
            holder.info = convertView.findViewById(R.id.info);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        Example example = getItem(position);

        // A null item returns the view untouched, so a recycled row keeps the previous example's
        // text.
        if (example == null)
            return convertView;

        SourceFragment sourceFragment = example.getSourceFragment();

        if (sourceFragment != null) {
            Spannable spannable;
            String text = sourceFragment.getText();
            // Null when there are no found words, in which case the plain text is shown.
            spannable = spannable(example.getSourceFoundWords(), text);

            if (spannable != null) {
                holder.example.setText(spannable);
            } else {
                holder.example.setText(text);
            }

            StringBuilder sb = new StringBuilder();
            ContentSorceInfo contentSorceInfo = sourceFragment.getContentSorceInfo();
            if (contentSorceInfo != null) {
                sb.append(contentSorceInfo.getAuthors());
                if (contentSorceInfo.getCopyrights() != null && contentSorceInfo.getCopyrights().length > 0) {
                    for (String copyRight : contentSorceInfo.getCopyrights()) {
                        if (sb.length() != 0) {
                            sb.append(", ");
                        }
                        sb.append(copyRight);
                    }
                }
            }

            holder.author.setText(sb.toString());
        } else {
            // Cleared because a recycled row may still show the previous example and author.
            holder.example.setText("");
            holder.author.setText("");
        }

        SourceFragment targetFragment = example.getTargetFragment();

        if (targetFragment != null) {
            Spannable spannable;
            String text = targetFragment.getText();
            spannable = spannable(example.getTargetFoundWords(), text);

            if (spannable != null) {
                holder.translate.setText(spannable);
            } else {
                holder.translate.setText(text);
            }
        } else {
            holder.translate.setText("");
        }

        // Listeners are set again on every bind because the holder views are reused across
        // positions; returning false leaves the long click unconsumed.
        holder.example.setOnLongClickListener(v -> {
            copyText(holder.example.getText(), holder.translate.getText());
            return false;
        });

        holder.translate.setOnLongClickListener(v -> {
            copyText(holder.example.getText(), holder.translate.getText());
            return false;
        });

        holder.info.setOnClickListener(mOnClickInfoListener);
        // The shared listener reads this tag to tell which position was tapped.
        holder.info.setTag(position);


        return convertView;
    }

    /**
     * Joins example and translation with a newline, e.g. "cat" and "chat" give "cat\nchat". An
     * empty example copies only the translation, and nothing is copied when the result is empty.
     */
    private void copyText(@Nullable CharSequence example, @Nullable CharSequence translate) {
        if (!TextUtils.isEmpty(example)) {
            translate = example + "\n" + translate;
        }
        if (!TextUtils.isEmpty(translate)) {
            mCopyToClipboardListener.copyText(translate.toString());
        }
    }

    /**
     * Begin and end are character offsets into text and must lie within it. In "a big cat", begin
     * 2 and end 5 colour "big". Each word gets its own span in the same colour.
     */
    private Spannable spannable(FoundWords[] words, String text) {
        Spannable spannable;
        if ((words != null) && (words.length > 0)) {
            Spannable s = Spannable.Factory.getInstance().newSpannable(text);
            for (FoundWords word : words) {
                s.setSpan(new ForegroundColorSpan(mSelectedColor), word.getBegin(),
                        word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable = s;
        } else {
            spannable = null;
        }
        return spannable;
    }

    private static class ViewHolder {
        TextView example;
        TextView translate;
        TextView author;
        View info;
    }
}
