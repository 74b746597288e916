/*
 * Backs a language spinner whose list has two sections: a null header at position 0, the history
 * languages from 1 to selectedCount - 1, a second null header at selectedCount, and after it
 * whatever items the adapter held before setSelectedLangs. addHistory reorders the history in
 * place without changing its length. The two setSelected methods record the chosen position, and
 * in selectedLangs the position of the same language in the other section, so getDropDownView can
 * highlight both rows. getView draws the collapsed spinner through the subclass's getHeaderText.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.facebook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class LangAdapter extends BaseArrayAdapter<Language> {

    /**
     * Colors resolved once in init: the header color for the collapsed title, the item and
     * abbreviation colors for unselected drop-down rows, and the selected color for highlighted
     * rows.
     */
    protected int headerColor;
    protected int itemColor;
    protected int abbrColor;
    protected int selectedColor;

    /**
     * Position of the second header, equal to the history size plus one; it is 0 until
     * setSelectedLangs runs and again after clear, and getDropDownView then leaves rows unbound.
     */
    protected int selectedCount;

    /**
     * Chosen position, or -1 for none; setSelected(int) also stores header positions here.
     */
    protected int selectedCurrent;
    /**
     * Position of the same language in the opposite section, or -1 when none was found.
     */
    protected int selectedLangs;

    /**
     * Once set, getView removes the compound drawables from every collapsed title, and nothing
     * here sets it back.
     */
    private boolean mIsHideTriangle;

    public LangAdapter(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        headerColor = ContextCompat.getColor(context, R.color.toolbar_title_text);
        itemColor = ContextCompat.getColor(context, R.color.color_text_dark);
        abbrColor = ContextCompat.getColor(context, R.color.gray_light_text);
        selectedColor = ContextCompat.getColor(context, R.color.color_active_blue);

        selectedCurrent = -1;
    }

    public void setHideTriangle() {
        mIsHideTriangle = true;
    }

    public int getSelected() {
        return selectedCurrent;
    }

    /**
     * For an item row, it records the position and searches only the other section for an equal
     * language: with selectedCount 4, choosing 2 scans from 4 to the end, and choosing 7 scans 0
     * to 3. For a header position, only selectedCurrent changes and the previous selectedLangs is
     * kept.
     */
    public void setSelected(int selected) {
        if (selected != 0 && selected != selectedCount) {
            selectedLangs = -1;
            selectedCurrent = selected;
            Language lang = getItem(selected);
            int posStart = selected < selectedCount ? selectedCount : 0;
            int posEnd = selected < selectedCount ? getCount() : selectedCount;
            for (int i = posStart; i < posEnd; i++) {
                if (Language.equals(lang, getItem(i))) {
                    selectedLangs = i;
                    break;
                }
            }
        } else {
            selectedCurrent = selected;
        }
    }

    public boolean isNotItem(int position) {
        return position == 0 || position == selectedCount;
    }

    public boolean isSelectedNotItem() {
        return isNotItem(getSelected());
    }

    /**
     * Scans item rows in order; the first match becomes selectedCurrent, and a second match
     * becomes selectedLangs and returns true. A single match still sets selectedCurrent but
     * returns false, and a null lang returns false and leaves both positions untouched.
     */
    public boolean setSelected(Language lang) {
        if (lang != null) {
            selectedCurrent = -1;
            selectedLangs = -1;
            int count = getCount(), schet = 0;
            for (int i = 0; i < count; i++) {
                if (i != 0 && i != selectedCount) {
                    if (Language.equals(lang, getItem(i))) {
                        if (schet != 0) {
                            selectedLangs = i;
                            return true;
                        } else {
                            selectedCurrent = i;
                            schet++;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Yields null for -1, for positions past the end, and for header positions, whose entries are
     * null.
     */
    public Language getSelectedLang() {
        if (selectedCurrent > -1 && selectedCurrent < getCount()) {
            return getItem(selectedCurrent);
        }
        return null;
    }

    /**
     * The copy includes the two null header entries once the sections exist.
     */
    public List<Language> getAll() {
        int count = getCount();
        List<Language> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(getItem(i));
        }
        return list;
    }

    /**
     * Inserts in front of the existing items: with three history languages they take positions 1
     * to 3, selectedCount becomes 4 with a null at 4, and the earlier items start at 5. A null
     * list adds no sections.
     */
    public void setSelectedLangs(List<Language> langs) {
        if (langs == null) {
            return;
        }

        insert(null, 0);

        int i = 1;
        for (Language lang : langs) {
            insert(lang, i++);
        }
        selectedCount = langs.size() + 1;
        insert(null, selectedCount);
    }

    @Override
    public void clear() {
        // Resetting selectedCount drops the section layout along with the items.
        super.clear();
        selectedCount = 0;
    }

    /**
     * Moves lang to the front of the history. exists stays true only when lang is not already in
     * the history; in that case the last history entry is dropped, and otherwise the matching
     * entry is dropped, so the history length and selectedCount stay the same. With history A, B,
     * C, adding B gives B, A, C, and adding D gives D, A, B. Returns false for a null lang or an
     * empty history.
     */
    public boolean addHistory(Language lang) {
        if (lang != null && selectedCount > 1) {
            boolean exists = true;
            int i = 1;
            while (i < selectedCount) {
                if (Language.equals(getItem(i), lang)) {
                    exists = false;
                    break;
                }
                i++;
            }

            Language removeItem;
            if (exists) {
                removeItem = getItem(selectedCount - 1);
            } else {
                removeItem = getItem(i);
            }
            remove(removeItem);
            insert(lang, 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0 && position != selectedCount;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Fonts are applied only when a row is inflated; recycled rows keep theirs.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lang_dropdown, parent, false);

            FontUtils.setFontTextView(FontUtils.FontType.BODY2, convertView, R.id.btn_disabled);
            FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, convertView, R.id.abbr);
            FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, convertView, R.id.title);
        }

        // Until setSelectedLangs has built the sections, the row is returned unbound.
        if (selectedCount > 0) {

            if (position != 0 && position != selectedCount) {
                UIUtils.setVisibility(R.id.lang_header, convertView, false);
                UIUtils.setVisibility(R.id.items, convertView, true);

                Language lang = getItem(position);
                // A row is highlighted when it is the chosen position or its twin in the other
                // section, so one language shows as selected in both the history and the full
                // list, icon included.
                boolean isSelectedItem = (selectedCurrent == position || selectedLangs == position);

                if (lang != null) {
                    TextView textView = ViewHolder.get(convertView, R.id.abbr);
                    if (!TextUtils.isEmpty(lang.getAbbrev())) {
                        textView.setText(lang.getAbbrev().toUpperCase(Locale.getDefault()));
                    }
                    textView.setTextColor(isSelectedItem ? selectedColor : abbrColor);

                    textView = ViewHolder.get(convertView, R.id.title);
                    if (!TextUtils.isEmpty(lang.getLocalizedName())) {
                        textView.setText(lang.getLocalizedName());
                    }
                    textView.setTextColor(isSelectedItem ? selectedColor : itemColor);
                }

                View view = ViewHolder.get(convertView, R.id.icon);
                view.setVisibility(isSelectedItem ? View.VISIBLE : View.GONE);

            } else {
                UIUtils.setVisibility(R.id.lang_header, convertView, true);
                UIUtils.setVisibility(R.id.items, convertView, false);

                // Only the second header, above the full list, shows a divider and the
                // all-languages title.
                View view = ViewHolder.get(convertView, R.id.divider);
                view.setVisibility(position == selectedCount ? View.VISIBLE : View.GONE);
                TextView textView = ViewHolder.get(convertView, R.id.btn_disabled);
                textView.setText(position == selectedCount
                        ? R.string.languages_all : R.string.common_recent_languages);
            }
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lang_header, parent, false);

            FontUtils.setFontTextView(FontUtils.FontType.TITLE, convertView, R.id.title);
        }

        // Header entries are null, so a collapsed spinner resting on one shows getDefaultText
        // instead.
        Language lang = getItem(position);

        TextView textView = ViewHolder.get(convertView, R.id.title);
        if (lang != null) {
            textView.setText(getHeaderText(lang));
        } else {
            textView.setText(getDefaultText());
        }
        textView.setTextColor(headerColor);

        if (mIsHideTriangle) {
            textView.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }

    /**
     * Shown in the collapsed spinner when the chosen entry is null; subclasses may override it.
     */
    protected String getDefaultText() {
        return "spinner";
    }

    protected abstract String getHeaderText(Language lang);

    /**
     * Changes the ending only when LocaleUtils reports a current language with the RU abbreviation
     * and the string ends with the two letters checked below; any other input comes back
     * unchanged.
     */
    protected static String declensionRuLang(@NonNull String str) {
        Language language = LocaleUtils.getCurrentLocaleLanguage();
        if (language != null && LangAbbrev.RU.equalsUpper(language.getAbbrev().toUpperCase())) {
            if (str.endsWith("ий")) {  // Русский
                str = str.substring(0, str.length() - 2) + "ом";  // На русском
            }
        }
        return str;
    }
}
