/*
 * Language spinner adapter for free text posts, built the same way as the about-language adapter
 * but with the text-post prefix and default strings.
 */
package com.mitavik.mobile.lingvolive.create.adapters;

import android.content.Context;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapter;
import com.mitavik.mobile.lingvolive.model.Language;

public class PostFreeTextLangSpinnerAdapter extends LangAdapter {
    public PostFreeTextLangSpinnerAdapter(Context context) {
        super(context);
    }

    private String mLanguageHeaderText;
    private String mPrefixText;

    @Override
    protected void init(Context context) {
        super.init(context);
        // Resources are read once at init, and getHeaderText reuses these fields.
        mLanguageHeaderText = context.getResources().getString(R.string.create_post_lang_header);
        mPrefixText = context.getResources().getString(R.string.create_post_text_lang_prefix);
    }

    @Override
    protected String getDefaultText() {
        return getContext().getString(R.string.create_free_post_text_lang_default);
    }

    @Override
    protected String getHeaderText(Language item) {
        // item must be non-null; the result joins the prefix, the declined localized name and the
        // header with single spaces.
        return mPrefixText + " " + declensionRuLang(item.getLocalizedName()) + " " + mLanguageHeaderText;
    }
}
