/*
 * Language adapter for the search screen with its own colours, upper-cased header abbreviations
 * and recent picks kept near the top.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapter;
import com.mitavik.mobile.lingvolive.model.Language;

import java.util.Locale;

public class SearchLangAdapter extends LangAdapter {
    @Override
    protected void init(Context context) {
        super.init(context);
        setHideTriangle();
        headerColor = ContextCompat.getColor(context, R.color.color_active_blue);
        itemColor = ContextCompat.getColor(context, R.color.color_text_dark);
        abbrColor = ContextCompat.getColor(context, R.color.gray_light_text);
        selectedColor = headerColor;
    }

    @Override
    public boolean addHistory(Language l) {
        // Works only on positions 1 to selectedCount minus 1; position 0 is never touched, and a
        // null language or selectedCount of 1 or less changes nothing and returns false.
        if (l != null && selectedCount > 1) {
            int i;
            boolean isEmptyCell = true;
            for (i = 1; i < selectedCount; i++) {
                if (Language.equals(getItem(i), l)) {
                    //Already in the list: move it to the top
                    isEmptyCell = false;
                    break;
                }
            }
            setNotifyOnChange(false);
            // A found entry is moved, otherwise the oldest recent entry is dropped, so the count
            // stays the same. Example: selectedCount 4 and l not among positions 1..3, so i ends
            // at 4 and position 3 is removed before l goes in at 1.
            Language remove = isEmptyCell ? getItem(selectedCount - 1) : getItem(i);
            remove(remove);
            insert(l, 1);
            setNotifyOnChange(true);
            return true;
        }
        return false;
    }

    public SearchLangAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getHeaderText(Language item) {
        return item == null || TextUtils.isEmpty(item.getAbbrev()) ? "" : item.getAbbrev().toUpperCase(
                Locale.getDefault()
                                                                                                      );
    }
}
