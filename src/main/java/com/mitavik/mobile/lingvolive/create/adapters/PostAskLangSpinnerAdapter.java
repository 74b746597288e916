/*
 * Language spinner adapter for ask posts that shows each language's abbreviation in upper case as
 * the header, drawn in the active blue colour.
 */
package com.mitavik.mobile.lingvolive.create.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapter;
import com.mitavik.mobile.lingvolive.model.Language;

import java.util.Locale;

public class PostAskLangSpinnerAdapter extends LangAdapter {
    public PostAskLangSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init, so this colour wins over any value the base class sets.
        headerColor = ContextCompat.getColor(context, R.color.color_active_blue);
    }

    @Override
    protected String getHeaderText(Language item) {
        // A null item or a blank abbreviation yields an empty header; otherwise "en" becomes "EN"
        // under the default locale.
        if (item == null || TextUtils.isEmpty(item.getAbbrev())) {
            return "";
        } else {
            return item.getAbbrev().toUpperCase(Locale.getDefault());
        }
    }
}
