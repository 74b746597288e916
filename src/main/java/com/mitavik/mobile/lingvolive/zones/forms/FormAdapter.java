/*
 * Binds a list of Form items to a spinner. The closed view shows the current item's title in the
 * highlight colour, with an arrow icon chosen by the collapse flag. Each drop-down row shows the
 * check icon and highlight colour only at the stored selected index. The owner must call
 * setSelected when a row is chosen and switchCollapse to flip the arrow, because neither value is
 * read from the spinner itself. Each time a view is bound the optional listener is notified:
 * drop-down rows call onExpandSpinner and the closed view calls onCollapseSpinner.
 */
package com.mitavik.mobile.lingvolive.zones.forms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.model.Form;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.facebook.R;

public class FormAdapter extends BaseArrayAdapter<Form> {

    /**
     * Index of the row drawn as checked in the drop-down. It starts at 0, so the first row is
     * marked until setSelected changes it, and it is not compared with the item count.
     */
    private int mSelected;

    /**
     * When true the closed view shows the collapsed arrow, otherwise the expanded one; only
     * switchCollapse changes it.
     */
    private boolean mIsCollapse;
    private OnCollapseSpinnerListener mOnCollapseSpinnerListener;

    private int mItemColor;
    private int mSelectedColor;

    public FormAdapter(Context context) {
        super(context);
        init();
    }

    /**
     * Colours are resolved once here, so every row bound later reuses these two values.
     */
    private void init() {
        final int primaryColor = getContext().getResources().getColor(R.color.color_active_blue);
        mItemColor = getContext().getResources().getColor(R.color.color_text_dark);
        mSelectedColor = primaryColor;
    }

    public void switchCollapse() {
        mIsCollapse = !mIsCollapse;
    }

    public void setSelected(int selected) {
        mSelected = selected;
    }

    public void setOnCollapseSpinnerListener(OnCollapseSpinnerListener onCollapseSpinnerListener) {
        this.mOnCollapseSpinnerListener = onCollapseSpinnerListener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated and given its font only here; a recycled row already carries
            // both, so only text, colour and visibility are reset below.
            convertView = inflater.inflate(R.layout.fragment_forms_dropdown_item, null);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, convertView, R.id.title);
        }

        Form item = getItem(position);

        ImageView iconChecked = ViewHolder.<ImageView>get(convertView, R.id.icon);
        TextView title = ViewHolder.<TextView>get(convertView, R.id.title);

        title.setText(item.getNumberPartOfSpeech());

        if (mSelected == position) {
            iconChecked.setVisibility(View.VISIBLE);
            title.setTextColor(mSelectedColor);
        } else {
            iconChecked.setVisibility(View.GONE);
            title.setTextColor(mItemColor);
        }

        // The view with id wrap is shown only on the first row: position 0 shows it, and positions
        // 1 and 2 hide it.
        View divider = ViewHolder.<View>get(convertView, R.id.wrap);
        divider.setVisibility(position == 0
            ? View.VISIBLE
            : View.GONE);

        // This fires for every row that is bound, not once per opening of the list.
        if (mOnCollapseSpinnerListener != null) {
            mOnCollapseSpinnerListener.onExpandSpinner();
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_forms_spinner_item, null);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, convertView, R.id.title);
        }

        Form item = getItem(position);

        TextView title = ViewHolder.<TextView>get(convertView, R.id.title);
        title.setText(item.getNumberPartOfSpeech());
        // The closed view always uses the highlight colour, whatever the position.
        title.setTextColor(mSelectedColor);

        ImageView iconArrow = ViewHolder.<ImageView>get(convertView, R.id.icon);
        int assetArrow = mIsCollapse
            ? R.drawable.ic_spinner_arrow_collapsed
            : R.drawable.ic_spinner_arrow_expanded;

        iconArrow.setImageResource(assetArrow);

        if (mOnCollapseSpinnerListener != null) {
            mOnCollapseSpinnerListener.onCollapseSpinner();
        }

        return convertView;
    }

}
