/*
 * Shows a single-choice list of parts of speech. Tapping a row dismisses the dialog and reports
 * the chosen item's id to the listener. The initially selected id comes from the builder's
 * arguments and is restored from saved state on recreation. That row is drawn in active blue with
 * its check icon visible. The dialog registers as a locale-change listener in onCreate and
 * unregisters in onDestroy.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.data.AbstractLocaleAwareData;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.facebook.R;

public class PartOfSpeechSingleSelectDialog extends BaseDialog<PartOfSpeechSingleSelectDialog.OnPartOfSpeechSelectedDialogListener> implements OnChangedDataListener {

    /**
     * A single key serves both the builder's argument and the saved instance state.
     */
    private static final String KEY_DIALOG_SELECTED_PART_OF_SPEECH = "com.mitavik.mobile.lingvolive.ui.dialog.TopicMultiSelectListViewDialogFragment.KEY_DIALOG_SELECTED_PART_OF_SPEECH";

    @BindView(R.id.single_select_list)
    ListView listView;

    private ListViewAdapter mAdapter;
    private String mSelectedPartOfSpeech;

    public interface OnPartOfSpeechSelectedDialogListener {
        void onOkDialog(String selectedPartOfSpeech);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        AbstractLocaleAwareData.addChangedDataListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AbstractLocaleAwareData.removeChangedDataListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current selection is read back from the adapter, since only the adapter updates it
        // after a tap.
        mSelectedPartOfSpeech = mAdapter.getSelected();
        outState.putString(KEY_DIALOG_SELECTED_PART_OF_SPEECH, mSelectedPartOfSpeech);
    }

    @Override
    protected void setupViews(@NonNull View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Saved state wins over the arguments, and the arguments are read only when nothing is
        // selected yet.
        if (savedInstanceState != null) {
            mSelectedPartOfSpeech = savedInstanceState.getString(KEY_DIALOG_SELECTED_PART_OF_SPEECH);
        } else if (getArguments() != null && mSelectedPartOfSpeech == null) {
            mSelectedPartOfSpeech = getArguments().getString(KEY_DIALOG_SELECTED_PART_OF_SPEECH);
        }

        setupList();
    }

    // Setup ListViews
    protected void setupList() {
        // The adapter's items come from the PartOfSpeechData singleton, and the selected id
        // decides which row is highlighted.
        mAdapter = new ListViewAdapter(this, mSelectedPartOfSpeech);
        listView.setAdapter(mAdapter);
    }

    private static class ListViewAdapter extends BaseArrayAdapter<ItemData> implements View.OnClickListener {

        private PartOfSpeechSingleSelectDialog mHost;
        private String mSelectedItem;

        protected int headerColor;
        protected int itemColor;
        protected int selectedColor;

        public ListViewAdapter(@NonNull PartOfSpeechSingleSelectDialog host, @NonNull String selectedItem) {
            super(host.getActivity(), PartOfSpeechData.getInstance().getItems());
            mHost = host;
            mSelectedItem = selectedItem;
            init(getContext());
        }

        /**
         * Colours are resolved once here, so getView does not look them up for every row.
         */
        protected void init(@NonNull Context context) {
            Resources resources = context.getResources();
            headerColor = resources.getColor(R.color.gray_inactive);
            itemColor = resources.getColor(R.color.color_text_dark);
            selectedColor = resources.getColor(R.color.color_active_blue);
        }

        public String getSelected() {
            return mSelectedItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Every row uses the same layout, so any recycled view can be reused.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_part_of_speech, parent, false);
                FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, view, R.id.title);
            } else {
                view = convertView;
            }

            ItemData item = getItem(position);
            boolean isSelect = isSelected(item);

            TextView titleTextView = ViewHolder.get(view, R.id.title);
            titleTextView.setText(item.getName());
            titleTextView.setTextColor(isSelect ? selectedColor : itemColor);

            ImageView checkedView = ViewHolder.get(view, R.id.icon);
            // The check icon is visible only on the selected row.
            UIUtils.setVisibility(checkedView, isSelect);

            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the listener is called; mSelectedItem is updated only
            // when a listener is attached.
            if (mHost != null) {
                mHost.dismiss();
                if (mHost.getOnDialogListener() != null) {
                    mSelectedItem = getItem(((ListView) view.getParent()).getPositionForView(view)).getId();
                    mHost.getOnDialogListener().onOkDialog(mSelectedItem);
                }
            }
        }

        private boolean isSelected(@NonNull ItemData item) {
            // Rows are compared by id, so a null selection leaves every row unselected.
            return item.getId().equals(mSelectedItem);
        }

    }

    @Override
    public String getTagName() {
        return "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewDialogFragment";
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_part_of_speech;
    }

    /**
     * Generic builder that chains through T; setSelectedPartOfSpeech writes the key that
     * setupViews reads from the arguments.
     */
    public abstract class Builder<T extends PartOfSpeechSingleSelectDialog.Builder<T, E>, E extends BaseDialog> extends BaseDialog<OnPartOfSpeechSelectedDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

        public T setSelectedPartOfSpeech(@NonNull String selectedItem) {
            arguments.putString(KEY_DIALOG_SELECTED_PART_OF_SPEECH, selectedItem);
            return builder;
        }
    }

    /**
     * Concrete builder whose getDialog returns the enclosing dialog instance.
     */
    public class PartOfSpeechSingleSelectDialogBuilder extends PartOfSpeechSingleSelectDialog.Builder<PartOfSpeechSingleSelectDialogBuilder, PartOfSpeechSingleSelectDialog> {

        protected PartOfSpeechSingleSelectDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected PartOfSpeechSingleSelectDialog getDialog() {
            return PartOfSpeechSingleSelectDialog.this;
        }

        @Override
        protected PartOfSpeechSingleSelectDialogBuilder getBuilder() {
            return this;
        }
    }
}
