/*
 * Shows an info dialog about one example: an original half and a translation half, each with
 * title, subtitle, URL line and links line, plus an author line. newInstance packs all values into
 * the arguments bundle, together with layout, button and cancel settings under literal keys.
 * setupViews reads them back and shows or hides each view depending on whether its text is empty.
 */
package com.mitavik.mobile.lingvolive.zones.example;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.example.ExampleLinkAggregator;
import com.mitavik.mobile.lingvolive.ui.dialog.InfoDialog;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class ExampleDialog extends InfoDialog {

    /**
     * Bundle keys used only between newInstance and setupViews.
     */
    private static final String EXAMPLE_TITLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_EXAMPLE_TITLE";
    private static final String EXAMPLE_SUBTITLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_EXAMPLE_SUBTITLE";
    private static final String TRANSLATE_TITLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_TRANSLATE_TITLE";
    private static final String TRANSLATE_SUBTITLE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_TRANSLATE_SUBTITLE";
    private static final String EXAMPLE_AUTHOR = "com.mitavik.mobile.lingvolive.KEY_DIALOG_EXAMPLE_AUTHOR";
    private static final String EXAMPLE_SOURCE_LINK = "com.mitavik.mobile.lingvolive.KEY_DIALOG_EXAMPLE_SOURCE_LINK";
    private static final String EXAMPLE_TARGET_LINK = "com.mitavik.mobile.lingvolive.KEY_DIALOG_EXAMPLE_TARGET_LINK";

    public static ExampleDialog newInstance(Context context, String exampleTitle, String exampleSubtitle,
                                            String translateTitle, String translateSubtitle, String author,
                                            ExampleLinkAggregator sourceLinkAggregator, ExampleLinkAggregator targetLinkAggregator) {
        ExampleDialog dialog = new ExampleDialog();

        Bundle args = new Bundle();
        // Literal keys are matched by exact text, so a misspelling silently drops the setting.
        args.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_CUSTOM", R.layout.dialog_lingvo__example_info_box);
        args.putString(EXAMPLE_TITLE, exampleTitle);
        args.putString(EXAMPLE_SUBTITLE, exampleSubtitle);
        args.putString(TRANSLATE_TITLE, translateTitle);
        args.putString(TRANSLATE_SUBTITLE, translateSubtitle);
        args.putString(EXAMPLE_AUTHOR, author);
        args.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT", context.getString(R.string.dialog_button_ok));
        args.putParcelable(EXAMPLE_SOURCE_LINK, sourceLinkAggregator);
        args.putParcelable(EXAMPLE_TARGET_LINK, targetLinkAggregator);
        // Stores a colour resource id, not a colour; setupViews later sets the button's colour
        // directly.
        args.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR", R.color.color_blue);
        args.putBoolean("com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE", true);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void setupViews(@NonNull View rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        rootView.findViewById(R.id.color_dialog_header_layout).setVisibility(View.VISIBLE);
        // Runs after super.setupViews, so this colour replaces whatever the base dialog applied.
        positiveButton.setTextColor(activity.getResources().getColor(R.color.color_dark_blue));

        // The label view R.id.example is hidden only when all four parts of the original half are
        // empty.
        boolean exampleTextEmpty, exampleSubtitleEmpty, exampleUrlEmpty, exampleLinksEmpty;

        TextView tv = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, rootView, R.id.example_title);
        String exampleText = getArguments().getString(EXAMPLE_TITLE);
        exampleTextEmpty = TextUtils.isEmpty(exampleText);
        tv.setText(exampleText);
        tv.setVisibility(exampleTextEmpty ? View.GONE : View.VISIBLE);

        tv = FontUtils.setFontTextView(FontUtils.FontType.BODY1, rootView, R.id.example_subtitle);
        String exampleSubTitle = getArguments().getString(EXAMPLE_SUBTITLE);
        exampleSubtitleEmpty = TextUtils.isEmpty(exampleSubTitle);
        tv.setText(exampleSubTitle);
        tv.setVisibility(exampleSubtitleEmpty ? View.GONE : View.VISIBLE);

        ExampleLinkAggregator linkAggregator = getArguments().getParcelable(EXAMPLE_SOURCE_LINK);
        TextView linkView;
        String text;
        // Starting at true makes a null aggregator count as empty.
        exampleUrlEmpty = true;
        if (linkAggregator != null) {
            text = linkAggregator.getUrlHtmlFormatted();
            exampleUrlEmpty = TextUtils.isEmpty(text);
            if (!exampleUrlEmpty) {
                linkView = (TextView) rootView.findViewById(R.id.example_url);
                // The URL text is parsed as HTML; LinkMovementMethod makes its link spans respond
                // to taps.
                linkView.setText(Html.fromHtml(text));
                linkView.setMovementMethod(LinkMovementMethod.getInstance());
                // Views are only shown here; when the text is empty they keep the visibility set
                // in the layout.
                linkView.setVisibility(View.VISIBLE);
            }
        }

        exampleLinksEmpty = true;
        if (linkAggregator != null) {
            text = linkAggregator.getLinksFormatted();
            exampleLinksEmpty = TextUtils.isEmpty(text);
            if (!exampleLinksEmpty) {
                linkView = (TextView) rootView.findViewById(R.id.example_links);
                linkView.setText(text);
                linkView.setMovementMethod(LinkMovementMethod.getInstance());
                linkView.setVisibility(View.VISIBLE);
            }
        }

        TextView textView = FontUtils.setFontTextView(FontUtils.FontType.BODY2, rootView, R.id.example);
        // For example, a title alone with no subtitle, URL or links keeps the label visible.
        if (exampleTextEmpty && exampleSubtitleEmpty && exampleUrlEmpty && exampleLinksEmpty) {
            textView.setVisibility(View.GONE);
        }

        tv = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, rootView, R.id.translate_title);
        String translateText = getArguments().getString(TRANSLATE_TITLE);
        boolean translateTextEmpty = TextUtils.isEmpty(translateText);
        tv.setText(translateText);
        tv.setVisibility(translateTextEmpty ? View.GONE : View.VISIBLE);

        tv = FontUtils.setFontTextView(FontUtils.FontType.BODY1, rootView, R.id.translate_subtitle);
        String translateSubTitle = getArguments().getString(TRANSLATE_SUBTITLE);
        boolean translateSubtitleEmpty = TextUtils.isEmpty(translateSubTitle);
        tv.setText(translateSubTitle);
        tv.setVisibility(translateSubtitleEmpty ? View.GONE : View.VISIBLE);

        // Repeats the original half's steps with the translation views and the target links.
        ExampleLinkAggregator linkAggregator1 = getArguments().getParcelable(EXAMPLE_TARGET_LINK);
        TextView linkView1;
        String text1;
        boolean exampleUrl1Empty = true;
        if (linkAggregator1 != null) {
            text1 = linkAggregator1.getUrlHtmlFormatted();
            exampleUrl1Empty = TextUtils.isEmpty(text1);
            if (!exampleUrl1Empty) {
                linkView1 = (TextView) rootView.findViewById(R.id.translate_url);
                linkView1.setText(Html.fromHtml(text1));
                linkView1.setMovementMethod(LinkMovementMethod.getInstance());
                linkView1.setVisibility(View.VISIBLE);
            }

        }

        boolean exampleLinks1Empty = true;
        if (linkAggregator1 != null) {
            text1 = linkAggregator1.getLinksFormatted();
            exampleLinks1Empty = TextUtils.isEmpty(text1);
            if (!exampleLinks1Empty) {
                linkView1 = (TextView) rootView.findViewById(R.id.translate_links);
                linkView1.setText(text1);
                linkView1.setMovementMethod(LinkMovementMethod.getInstance());
                linkView1.setVisibility(View.VISIBLE);
            }
        }

        tv = FontUtils.setFontTextView(FontUtils.FontType.BODY2, rootView, R.id.translate);
        // Hidden only when title, subtitle, URL and links of the translation are all empty.
        if (translateTextEmpty && translateSubtitleEmpty && exampleUrl1Empty && exampleLinks1Empty) {
            tv.setVisibility(View.GONE);
        }

        tv = FontUtils.setFontTextView(FontUtils.FontType.BODY1, rootView, R.id.example_author);
        String author = getArguments().getString(EXAMPLE_AUTHOR);
        if (TextUtils.isEmpty(author)) {
            tv.setVisibility(View.GONE);
        } else {
            String sourceText = activity.getString(R.string.lingvo_example_source);
            // The source label and the author are joined with no separator added, so any spacing
            // must come from the string resource.
            tv.setText(sourceText + author);
        }
    }
}
