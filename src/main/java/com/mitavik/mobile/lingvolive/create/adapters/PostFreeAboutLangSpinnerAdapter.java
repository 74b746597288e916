/*
 * Language spinner adapter for free posts about a language. Its header reads the prefix, the
 * declined localized name, then the shared language header string, and the default entry has its
 * own text.
 */
package com.mitavik.mobile.lingvolive.create.adapters;

import android.content.Context;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapter;
import com.mitavik.mobile.lingvolive.model.Language;

public class PostFreeAboutLangSpinnerAdapter extends LangAdapter {
    public PostFreeAboutLangSpinnerAdapter(Context context) {
        super(context);
    }

    public static final String TAG = "PostFreeAboutLangSpinnerAdapter";
    private String mLanguageHeaderText;
    private String mPrefixText;

    @Override
    protected void init(Context context) {
        // Both strings are read once here and reused for every header.
        super.init(context);
        mLanguageHeaderText = context.getResources().getString(R.string.create_post_lang_header);
        mPrefixText = context.getResources().getString(R.string.create_post_about_lang_prefix);
    }

    @Override
    protected String getDefaultText() {
        return getContext().getString(R.string.create_free_post_about_lang_default);
    }

    @Override
    protected String getHeaderText(Language item) {
        // Unlike the ask adapter, this has no null check, so item must be non-null. The localized
        // name goes through declensionRuLang before being joined to the other parts with single
        // spaces.
        return mPrefixText + " " + declensionRuLang(item.getLocalizedName()) + " " + mLanguageHeaderText;
    }
}
