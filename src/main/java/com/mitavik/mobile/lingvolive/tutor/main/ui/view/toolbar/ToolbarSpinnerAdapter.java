/*
 * Renders the toolbar spinner that lists language directions. getView draws the collapsed item as
 * an upper-case abbreviation pair, and getDropDownView draws each dropdown row with that pair, the
 * localized full names and a check mark. Both methods resolve a direction's two language codes
 * through Language.search against the LangData given to the constructor, and they blank the text
 * when either lookup fails. setCurrentLangDirection stores the direction that getDropDownView
 * highlights, and the highlight is read only while rows are being bound.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.view.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;

public class ToolbarSpinnerAdapter extends BaseArrayAdapter<TutorLangDirection> {
    /**
     * Lookup source for Language.search; every row resolves both of its languages against it.
     */
    private LangData mLangData;
    /**
     * Colors are resolved once from resources in the constructor. The selected color tints the
     * check icon and both texts of the current row, and the other two colors are for the
     * abbreviation and full-name texts of the other rows.
     */
    private int mSelectedColor;
    private int mTextColor;
    private int mAbbrColor;

    /**
     * Direction marked in the dropdown; it is null until set, which leaves every row unmarked.
     */
    private TutorLangDirection mCurrentLangDirection;

    public ToolbarSpinnerAdapter(@NonNull LangData data, @NonNull Context context) {
        super(context);
        mLangData = data;
        mSelectedColor = ContextCompat.getColor(context, R.color.color_active_blue);
        mTextColor = ContextCompat.getColor(context, R.color.color_text_dark);
        mAbbrColor = ContextCompat.getColor(context, R.color.gray_light_text);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Fonts and the icon tint are set only on fresh inflation, because a recycled convertView
        // keeps them; text, colors and icon visibility are reset below on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tutor_toolbar_spinner_dropdown, parent, false);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, convertView, R.id.language_tv);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, convertView, R.id.language_full_name_tv);
            ImageView checkIcon = ViewHolder.get(convertView, R.id.check_iv);
            checkIcon.setColorFilter(mSelectedColor);
        }
        TextView languageTv = ViewHolder.getTextView(convertView, R.id.language_tv);
        TextView languageFullNameTv = ViewHolder.getTextView(convertView, R.id.language_full_name_tv);

        TutorLangDirection item = getItem(position);
        // Either lookup may come back null when LangData has no match, and then both texts are
        // cleared.
        Language langFrom = Language.search(mLangData, item.getLangFrom());
        Language langTo = Language.search(mLangData, item.getLangTo());
        if (langFrom != null && langTo != null) {
            // Non-breaking spaces keep the pair on one line: abbreviations ab and cd give AB,
            // no-break space, hyphen, no-break space, CD.
            String languageTextFormat = "%s\u00a0-\u00a0%s";
            String languageTextValue = String.format(languageTextFormat, langFrom.getAbbrev().toUpperCase(), langTo.getAbbrev().toUpperCase());
            languageTv.setText(languageTextValue);

            String fullNameFormat = "%s\u00a0-\u00a0%s";
            String fullNameValue = String.format(fullNameFormat, langFrom.getLocalizedName(), langTo.getLocalizedName());
            languageFullNameTv.setText(fullNameValue);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous item's
            // text.
            languageTv.setText("");
            languageFullNameTv.setText("");
        }

        // With no current direction set, every row takes the unselected colors.
        boolean isCurrent = item.equals(mCurrentLangDirection);
        languageTv.setTextColor(isCurrent ? mSelectedColor : mAbbrColor);
        languageFullNameTv.setTextColor(isCurrent ? mSelectedColor : mTextColor);

        ImageView checkIcon = ViewHolder.get(convertView, R.id.check_iv);
        // INVISIBLE rather than GONE keeps the icon's layout space whether or not the row is
        // current.
        checkIcon.setVisibility(isCurrent && mCurrentLangDirection != null ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The collapsed view shows only the abbreviation pair, with the same format and blanking
        // as the dropdown and no highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tutor_toolbar_spinner_selected, parent, false);
            FontUtils.setFont(FontUtils.FontType.MEDIUM, convertView, R.id.selected_language_tv);
        }

        TextView languageTv = ViewHolder.getTextView(convertView, R.id.selected_language_tv);

        TutorLangDirection item = getItem(position);
        Language langFrom = Language.search(mLangData, item.getLangFrom());
        Language langTo = Language.search(mLangData, item.getLangTo());
        if (langFrom != null && langTo != null) {
            String languageTextFormat = "%s\u00a0-\u00a0%s";
            String languageTextValue = String.format(languageTextFormat, langFrom.getAbbrev().toUpperCase(), langTo.getAbbrev().toUpperCase());
            languageTv.setText(languageTextValue);
        } else {
            // Cleared for the same recycled-view reason as in getDropDownView.
            languageTv.setText("");
        }

        return convertView;
    }

    /**
     * Only stores the value and sends no notification, so rows already bound keep their old
     * highlight until they are bound again.
     */
    public void setCurrentLangDirection(@Nullable TutorLangDirection currentLangDirection) {
        mCurrentLangDirection = currentLangDirection;
    }
}
