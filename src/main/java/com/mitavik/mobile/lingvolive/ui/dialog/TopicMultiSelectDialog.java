/*
 * Dialog for picking topics from a list, with OK allowed for at most four picks. Selected topic
 * ids come from saved state on recreation, and otherwise from the builder's arguments. The adapter
 * toggles ids in that list on each row click, then has the dialog refresh its header count and OK
 * button. OK passes the adapter's current list to the listener, while Cancel only notifies it. The
 * dialog registers for locale data changes in onCreate and unregisters in onDestroy.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.data.AbstractLocaleAwareData;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.data.TopicData;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicMultiSelectDialog extends BaseDialog<TopicMultiSelectDialog.OnSelectedDialogListener> implements OnChangedDataListener {

    private static final String TAG_NAME = "TopicMultiSelectListViewDialogFragment";

    private static final String KEY_DIALOG_SELECTED_TOPICS = "com.mitavik.mobile.lingvolive.ui.dialog." + TAG_NAME + ".KEY_DIALOG_SELECTED_TOPICS";

    /**
     * Shown as the denominator in the header; above this count the header turns red and OK is
     * disabled.
     */
    private static final int MAX_DICTIONARY_SELECTED_COUNT = 4;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.btn_ok)
    Button okButton;

    @BindView(R.id.btn_cancel)
    Button cancelButton;

    /**
     * True when the dialog opened with at least one topic. It keeps OK enabled after the user
     * deselects everything, so clearing a previous selection can still be confirmed.
     */
    private boolean mIsStartNotEmptyList;
    /**
     * Handed to the adapter in setupList, which then changes this same list; onSaveInstanceState
     * replaces the field with a copy.
     */
    private ArrayList<String> mSelectedTopics;
    private ListViewAdapter mAdapter;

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
        // Snapshots the adapter's current selection into a new list before saving, so the bundle
        // holds the state at this moment rather than the list the adapter keeps changing.
        mSelectedTopics = new ArrayList<>(mAdapter.getSelected());
        outState.putStringArrayList(KEY_DIALOG_SELECTED_TOPICS, mSelectedTopics);
    }

    @Override
    protected void setupViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);

        // Saved state wins over arguments, so a recreated dialog keeps the toggles made before
        // recreation instead of the initial selection.
        if (savedInstanceState != null) {
            mSelectedTopics = savedInstanceState.getStringArrayList(KEY_DIALOG_SELECTED_TOPICS);
        } else {
            final Bundle args = getArguments();

            // The null check keeps a list this instance already holds from being replaced by the
            // arguments.
            if (args != null && mSelectedTopics == null) {
                mSelectedTopics = args.getStringArrayList(KEY_DIALOG_SELECTED_TOPICS);
            }
        }

        mIsStartNotEmptyList = (mSelectedTopics != null) && (mSelectedTopics.size() > 0);

        setupList();
        updateHeader(title, mSelectedTopics != null ? mSelectedTopics.size() : 0);
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_topic_multi_select;
    }

    @Override
    protected void setTypeface(@NonNull View view) {
        FontUtils.setFont(FontUtils.FontType.TITLE, title);
        FontUtils.setFontButton(okButton);
        FontUtils.setFontButton(cancelButton);
    }

    @OnClick(R.id.btn_ok)
    protected void onClickOk() {
        setAnyButtonsPressed();
        dismiss();
        if (getOnDialogListener() != null) {
            getOnDialogListener().onOkDialog(mAdapter.getSelected());
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void onClickCancel() {
        setAnyButtonsPressed();
        dismiss();
        if (getOnDialogListener() != null) {
            getOnDialogListener().onCancelDialog();
        }
    }

    /**
     * A null list becomes an empty one, so the adapter always has a list to add ids to.
     */
    private void setupList() {
        if (mSelectedTopics == null) {
            mSelectedTopics = new ArrayList<>();
        }
        mAdapter = new ListViewAdapter(this, mSelectedTopics);
        listView.setAdapter(mAdapter);
    }

    /**
     * Picks the header text and OK state from the count. For example, 0 picks shows the hint, with
     * OK enabled only if the dialog opened non-empty. 3 picks shows ": 3/4" and enables OK. 5
     * picks shows ": 5/4" in red with OK disabled.
     */
    private void updateHeader(TextView header, int typesUserChoose) {
        Resources resources = getResources();

        if (typesUserChoose > 0) {
            updateButtonsState(true);
            String res = resources.getString(R.string.topics_selected) + ": " + typesUserChoose + "/" + MAX_DICTIONARY_SELECTED_COUNT;
            header.setText(res);
            if (typesUserChoose > MAX_DICTIONARY_SELECTED_COUNT) {
                updateButtonsState(false);
            }
        } else {
            header.setText(resources.getString(R.string.topics_select_hint));
            updateButtonsState(mIsStartNotEmptyList);
        }

        int color = resources.getColor(typesUserChoose > MAX_DICTIONARY_SELECTED_COUNT ? R.color.limit_error_red : R.color.color_text_dark);
        header.setTextColor(color);

    }

    private void updateButtonsState(boolean enableOkButton) {
        okButton.setEnabled(enableOkButton);
        Resources resources = getResources();
        // A disabled OK gets gray inactive text, and an enabled OK gets the active blue.
        int color = resources.getColor(!enableOkButton ? R.color.gray_inactive : R.color.color_active_blue);
        okButton.setTextColor(color);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public interface OnSelectedDialogListener {

        void onOkDialog(List<String> topics);

        void onCancelDialog();
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseDialog>
            extends BaseDialog<OnSelectedDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Stored under the same key that saved state uses, so setupViews reads either source by
         * one name.
         */
        public T setSelectedTopics(@NonNull ArrayList<String> topicIds) {
            arguments.putStringArrayList(KEY_DIALOG_SELECTED_TOPICS, topicIds);
            return builder;
        }
    }

    /**
     * Inner class: getDialog returns the enclosing dialog, so the builder must come from an
     * existing TopicMultiSelectDialog instance.
     */
    public class TopicMultiSelectDialogBuilder extends TopicMultiSelectDialog.Builder<TopicMultiSelectDialog.TopicMultiSelectDialogBuilder, TopicMultiSelectDialog> {
        protected TopicMultiSelectDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected TopicMultiSelectDialog getDialog() {
            return TopicMultiSelectDialog.this;
        }

        @NonNull
        @Override
        protected TopicMultiSelectDialog.TopicMultiSelectDialogBuilder getBuilder() {
            return this;
        }
    }

    /**
     * Adapter over every topic from TopicData. Each row shows a name and a checkbox reflecting
     * whether the topic's id is in the selection list, and a row click toggles that list.
     */
    private static class ListViewAdapter extends BaseArrayAdapter<ItemData> implements View.OnClickListener {

        private TopicMultiSelectDialog mHost;
        private List<String> mSelectedList;

        public ListViewAdapter(TopicMultiSelectDialog host, List<String> selected) {
            super(host.getActivity(), TopicData.getInstance().getItems());
            mHost = host;
            mSelectedList = selected;
        }

        public List<String> getSelected() {
            return mSelectedList;
        }

        /**
         * Toggles membership by id: it removes the first matching entry or appends the id, then
         * redraws the rows. With ["a","b"], clicking "a" leaves ["b"]; clicking "c" then gives
         * ["b","c"].
         */
        public void select(int position) {
            ItemData selectedTopic = getItem(position);

            if (isSelected(selectedTopic)) {
                for (int i = 0; i < mSelectedList.size(); i++) {
                    if (TextUtils.equals(mSelectedList.get(i), selectedTopic.getId())) {
                        mSelectedList.remove(i);
                        break;
                    }
                }
            } else {
                mSelectedList.add(selectedTopic.getId());
            }

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused only if ViewHolder finds its search image. Otherwise a new
            // row is inflated, with that image hidden and the subhead font set once.
            if (view == null || ViewHolder.get(view, R.id.search_image) == null) {
                view = inflater.inflate(R.layout.item_lang_select, parent, false);
                UIUtils.setVisibility(R.id.search_image, view, false);
                FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, R.id.title);
            }

            ItemData item = getItem(position);

            TextView title = (TextView) ViewHolder.get(view, R.id.title);
            title.setText(item.getName());

            ImageView checkbox = (ImageView) ViewHolder.get(view, R.id.checkbox);
            // Sets level 1 for a selected topic and 0 otherwise; the checkbox drawable picks its
            // look from that level.
            checkbox.setImageLevel(isSelected(item) ? 1 : 0);

            view.setEnabled(true);
            // This one adapter is the click listener for every row, so onClick recovers the
            // position from the clicked view.
            view.setOnClickListener(this);

            return view;
        }

        private boolean isSelected(ItemData itemData) {
            for (String id : mSelectedList) {
                if (TextUtils.equals(id, itemData.getId())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            // Rows are direct children of the ListView, which maps the clicked row back to its
            // adapter position.
            ListView listView = (ListView) v.getParent();
            int position = listView.getPositionForView(v);

            select(position);

            // Refreshes the header and the OK button with the new count after each toggle.
            mHost.updateHeader(mHost.title, mSelectedList.size());
        }

    }
}
