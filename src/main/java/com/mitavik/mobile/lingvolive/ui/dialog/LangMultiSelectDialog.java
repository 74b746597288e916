/*
 * Shows a dialog listing the languages that are not already in the user's profile list, lets the
 * user tick several, and hands the ticked set to the listener when OK is pressed. The nested
 * adapter builds its rows once, when it is constructed. First comes an optional block of history
 * languages framed by two header rows, which are null items. Then comes every known language not
 * in the user list. Tapping a language row toggles a ProfileLanguage in the adapter's new-language
 * list, and the OK button is enabled only while that list is non-empty. The selection survives
 * recreation: onPause snapshots the adapter's list, onSaveInstanceState stores it with the user
 * list, and setupViews restores both before setupList reapplies the snapshot to a fresh adapter.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.data.AbstractLocaleAwareData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.profile.LangLevel;
import com.mitavik.mobile.lingvolive.model.profile.LangUsage;
import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnSelectListDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.facebook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog for picking several languages that are not yet in the user's list
 */
public class LangMultiSelectDialog extends BaseDialog<OnSelectListDialogListener<ProfileLanguage>>
        implements OnChangedDataListener {

    /**
     * Bundle keys. The first is used both by the builder's arguments and by the saved state for
     * the user's existing languages; the second is used only in the saved state, for the
     * in-progress selection.
     */
    private static final String KEY_DIALOG_LANGS_TAG = "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewFragment.user_langs_tag";
    private static final String KEY_NEW_LANGS_TAG = "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewFragment.new_langs_tag";

    @BindView(R.id.list)
    ListView langsList;

    private ListViewLangAdapter mLangsAdapter;

    @BindView(R.id.ok_button)
    Button okButton;

    @BindView(R.id.cancel_button)
    Button cancelButton;

    /**
     * Languages the user already has; the adapter leaves them out of every row it builds.
     */
    private ArrayList<ProfileLanguage> mUserLangs;
    /**
     * Snapshot of the adapter's selection, taken in onPause and reapplied in setupList; it stays
     * null until the first pause or restore.
     */
    private ArrayList<ProfileLanguage> mAdapterState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        AbstractLocaleAwareData.addChangedDataListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Callback return updated ArrayList<ProfileLanguage> which initially contains
        // ProfileLanguage objects with level=NotSpecified and usage=NotSpecified
        mAdapterState = (ArrayList) mLangsAdapter.getNewLangs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AbstractLocaleAwareData.removeChangedDataListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_DIALOG_LANGS_TAG, mUserLangs);
        outState.putParcelableArrayList(KEY_NEW_LANGS_TAG, mAdapterState);
    }

    @Override
    protected void setupViews(@NonNull View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Saved state takes priority over arguments; arguments are read only on a first creation,
        // and only when the user list is not set yet.
        if (savedInstanceState != null) {
            mUserLangs = savedInstanceState.getParcelableArrayList(KEY_DIALOG_LANGS_TAG);
            mAdapterState = savedInstanceState.getParcelableArrayList(KEY_NEW_LANGS_TAG);
        } else if (getArguments() != null && mUserLangs == null) {
            mUserLangs = getArguments().getParcelableArrayList(KEY_DIALOG_LANGS_TAG);
        }

        // setupList must run first because it creates mLangsAdapter; after a restore OK may start
        // enabled, while a fresh adapter starts with an empty selection, which leaves OK disabled.
        setupList();
        updateButtonsState(mLangsAdapter.getNewLangs().size() > 0);
    }

    @Override
    protected void setTypeface(@NonNull View view) {
        FontUtils.setFontButton(okButton);
        FontUtils.setFontButton(cancelButton);
    }

    @OnClick(R.id.ok_button)
    protected void onClickOk() {
        setAnyButtonsPressed();
        // The dialog is dismissed before the listener is told; the listener receives the adapter's
        // live selection list.
        dismiss();
        if (getOnDialogListener() != null) {
            getOnDialogListener().onOkDialog(mLangsAdapter.getNewLangs());
        }
    }

    @OnClick(R.id.cancel_button)
    protected void onClickCancel() {
        setAnyButtonsPressed();
        dismiss();
        if (getOnDialogListener() != null) {
            getOnDialogListener().onCancelDialog();
        }
    }

    private void setupList() {
        mLangsAdapter = new ListViewLangAdapter(this, mUserLangs);
        // The saved selection is applied after construction because the adapter's init() replaces
        // mNewLangs with an empty list.
        if (mAdapterState != null) {
            mLangsAdapter.setNewLangs(mAdapterState);
        }
        langsList.setAdapter(mLangsAdapter);
    }

    private void updateButtonsState(boolean isActive) {
        okButton.setEnabled(isActive);

        final Resources resources = getResources();
        // The button's text colour follows its enabled state: active blue when enabled and
        // inactive gray when disabled.
        final int color = isActive ? resources.getColor(R.color.color_active_blue) : resources.getColor(R.color.gray_inactive);
        okButton.setTextColor(color);
    }

    @Override
    public String getTagName() {
        return "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewDialogFragment";
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_lang_select;
    }

    /**
     * Generic builder: T is the concrete builder returned for chaining and E is the dialog type;
     * setUserLangs writes under the same key that setupViews reads from the arguments.
     */
    public abstract class Builder<T extends LangMultiSelectDialog.Builder<T, E>, E extends BaseDialog> extends BaseDialog<OnSelectListDialogListener<ProfileLanguage>>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

        public T setUserLangs(@NonNull ArrayList<ProfileLanguage> values) {
            arguments.putParcelableArrayList(KEY_DIALOG_LANGS_TAG, values);
            return builder;
        }
    }

    /**
     * Concrete builder bound to the enclosing dialog instance: getDialog returns
     * LangMultiSelectDialog.this, so it can only be created from an existing dialog.
     */
    public class LangMultiSelectDialogBuilder extends LangMultiSelectDialog.Builder<LangMultiSelectDialogBuilder, LangMultiSelectDialog> {

        protected LangMultiSelectDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected LangMultiSelectDialog getDialog() {
            return LangMultiSelectDialog.this;
        }

        @Override
        protected LangMultiSelectDialogBuilder getBuilder() {
            return this;
        }
    }

    /**
     * Each adapter item is either a Language or null, and null marks a header row.
     */
    private static class ListViewLangAdapter extends BaseArrayAdapter<Language> implements View.OnClickListener {
        private LangMultiSelectDialog mHost;
        private List<ProfileLanguage> mUserLangs;
        private LangData mLangData;
        private List<ProfileLanguage> mNewLangs;
        /**
         * Position of the second header row, or zero when there is no history block. Example:
         * three eligible history languages give the header at 0, languages at 1–3, the second
         * header at 4 (mHistoryCount = 4), and the full list from 5.
         */
        private int mHistoryCount;

        public ListViewLangAdapter(LangMultiSelectDialog host, List<ProfileLanguage> userLangs) {
            super(host.getActivity());
            mHost = host;
            mUserLangs = userLangs;
            mLangData = new LangDataImpl();

            init();
        }

        public List<ProfileLanguage> getNewLangs() {
            return mNewLangs;
        }

        public void setNewLangs(List<ProfileLanguage> newLangs) {
            mNewLangs = newLangs;
        }

        /**
         * Acts as a toggle. When isNewLanguage reports the language as not yet picked, it is
         * added; otherwise the first entry with the same id is removed.
         */
        public void selectLang(int position) {
            final Language item = getItem(position);
            if (!isNewLanguage(item)) {
                for (int i = 0; i < mNewLangs.size(); i++) {
                    if (mNewLangs.get(i).getLangId() == item.getLangId()) {
                        mNewLangs.remove(i);
                        break;
                    }
                }
            } else {
                // A newly picked language starts with level and usage set to NotSpecified.
                mNewLangs.add(new ProfileLanguage(item.getLangId(), LangLevel.NotSpecified,LangUsage.NotSpecified.name()));
            }
            notifyDataSetChanged();
        }

        /**
         * setHistory inserts at fixed positions from 0, and setDefaultLangs then appends after
         * them. A history language therefore also appears a second time in the full list below.
         */
        private void init() {
            setHistory();
            setDefaultLangs();
            mNewLangs = new ArrayList<>();
        }

        /**
         * A null user list excludes nothing; languages are matched by id only.
         */
        private boolean inUserList(Language lang) {
            if (mUserLangs == null) {
                return false;
            }

            for (int i = 0; i < mUserLangs.size(); i++) {
                if (lang.getLangId() == mUserLangs.get(i).getLangId()) {
                    return true;
                }
            }
            return false;
        }

        private void setDefaultLangs() {
            final Language[] langs = mLangData.getLangs();
            if (langs == null) {
                return;
            }

            for (Language lang : langs) {
                if (!inUserList(lang)) {
                    add(lang);
                }
            }
        }

        // Puts history languages between two header rows (null items) at the top of the list
        private void setHistory() {
            final List<Language> langs = mLangData.getHistorySourceLangs();
            if (langs == null) {
                return;
            }

            // The first pass makes sure at least one history language is eligible, so the headers
            // appear only around a non-empty block.
            boolean hasNewItem = false;
            for (Language lang: langs) {
                if (!inUserList(lang)) {
                    hasNewItem = true;
                    break;
                }
            }

            if (!hasNewItem) {
                return;
            }

            // The first header takes position 0, so history languages fill positions from 1 and
            // the second header lands right after the last of them.
            int count = 1;
            insert(null, 0);

            for (Language lang : langs) {
                if (!inUserList(lang)) {
                    insert(lang, count++);
                }
            }
            mHistoryCount = count;
            insert(null, mHistoryCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            TextView textView;
            switch (getItemViewType(position)) {
                case 0:
                    // A recycled view may be of the other row type, so it is reused only if it
                    // contains the header text view.
                    if (convertView == null || ViewHolder.get(convertView, R.id.header_text) == null) {
                        view = inflater.inflate(R.layout.item_lang_select_header, parent, false);
                        FontUtils.setFont(FontUtils.FontType.BODY2, view, R.id.header_text);
                    } else {
                        view = convertView;
                    }
                    textView = ViewHolder.get(view, R.id.header_text);

                    View divider = ViewHolder.get(view, R.id.header_divider);

                    // The second header shows the divider and the "all languages" label; the first
                    // header shows the "recent" label without a divider.
                    if (position == mHistoryCount) {
                        divider.setVisibility(View.VISIBLE);
                        textView.setText(R.string.languages_all);
                    } else {
                        divider.setVisibility(View.GONE);
                        textView.setText(R.string.languages_recent);
                    }
                    // Header rows are disabled and have no click listener, so tapping them does
                    // nothing.
                    view.setEnabled(false);
                    view.setOnClickListener(null);
                    break;

                case 1:
                    if (convertView == null || ViewHolder.get(convertView, R.id.abbrev) == null) {
                        view = inflater.inflate(R.layout.item_lang_select, parent, false);
                        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, R.id.abbrev);
                        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, R.id.title);
                    } else {
                        view = convertView;
                    }

                    final Language lang = getItem(position);
                    TextView abbrevTextView = ViewHolder.get(view, R.id.abbrev);
                    TextView nameTextView = ViewHolder.get(view, R.id.title);
                    ImageView checkView = ViewHolder.get(view, R.id.checkbox);
                    abbrevTextView.setText(lang.getAbbrev().toUpperCase(Locale.getDefault()));
                    nameTextView.setText(lang.getLocalizedName());
                    // Image level 1 marks a picked language and level 0 an unpicked one.
                    int level = isNewLanguage(lang) ? 0 : 1;
                    checkView.setImageLevel(level);
                    view.setEnabled(true);
                    view.setOnClickListener(this);
                    break;
                // getItemViewType returns only 0 or 1, so this branch is not reached.
                default:
                    view = convertView;
                    break;
            }
            return view;
        }

        /**
         * Linear search of the selection by language id; it returns true when the language is not
         * yet picked.
         */
        private boolean isNewLanguage(Language lang) {
            boolean isNewLanguage = true;
            for (ProfileLanguage profileLang : mNewLangs) {
                if (profileLang.getLangId() == lang.getLangId()) {
                    isNewLanguage = false;
                    break;
                }
            }
            return isNewLanguage;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With no history block, position 0 is an ordinary language row rather than a header.
            if (mHistoryCount > 0) {
                if (position == 0 || position == mHistoryCount) {
                    return 0;
                }
            }
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onClick(View view) {
            // The row's position is taken from its parent ListView; after the toggle, OK is
            // enabled only if the selection is non-empty.
            selectLang(((ListView) view.getParent()).getPositionForView(view));
            mHost.updateButtonsState(mNewLangs.size() > 0);
        }
    }
}
