/*
 * Shows the languages the user does not have yet and lets them tick several; OK dismisses and
 * passes the ticked list to the listener, while Cancel dismisses and reports cancellation. The
 * adapter builds its rows from the full set in LangDataImpl minus the user's languages taken from
 * the arguments, and keeps the ticked ones in its own list. That list also drives whether OK is
 * enabled. Both lists survive recreation: onPause copies the ticked list into mAdapterState,
 * onSaveInstanceState writes both lists to the bundle, and setupViews reads them back before
 * setupList builds a new adapter. Languages are matched by getLangId, not by object identity.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnSelectListDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddLangDialog extends BaseDialog<OnSelectListDialogListener<Language>> {
    /**
     * The same key is used for the arguments written by Builder.setUserLangs and for saved state,
     * so setupViews can read either source with it.
     */
    private static final String USER_LANGS_TAG = "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewFragment.user_langs_tag";
    private static final String NEW_LANGS_TAG = "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewFragment.new_langs_tag";

    @BindView(R.id.langs_list) ListView langsList;
    @BindView(R.id.ok_button) Button okButton;
    @BindView(R.id.cancel_button) Button cancelButton;

    /**
     * Languages the user already has, which are left out of the list; this stays null when there
     * are no arguments and no saved state.
     */
    private ArrayList<Language> mUserLangs;
    /**
     * The ticked languages, carried from onPause to onSaveInstanceState and put back into a new
     * adapter by setupList.
     */
    private ArrayList<Language> mAdapterState;

    private ListViewLangAdapter mLangsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // This stores the adapter's own list object, not a copy, so any tick made after this point
        // also shows up in the saved state.
        mAdapterState = (ArrayList<Language>) mLangsAdapter.getNewLangs();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(USER_LANGS_TAG, mUserLangs);
        outState.putParcelableArrayList(NEW_LANGS_TAG, mAdapterState);
    }

    @Override
    protected void setupViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        // Saved state takes priority over arguments, and the mUserLangs null check keeps a list
        // this instance already holds.
        if (savedInstanceState != null) {
            mUserLangs = savedInstanceState.getParcelableArrayList(USER_LANGS_TAG);
            mAdapterState = savedInstanceState.getParcelableArrayList(NEW_LANGS_TAG);
        } else {
            Bundle args = getArguments();
            if (args != null && mUserLangs == null) {
                mUserLangs = args.getParcelableArrayList(USER_LANGS_TAG);
            }
        }
        // The adapter must be built after both lists are restored, because its constructor filters
        // rows by mUserLangs.
        setupList();
    }

    @Override
    protected void setTypeface(@NonNull View rootView) {
        FontUtils.setFontButton(okButton);
        FontUtils.setFontButton(cancelButton);
    }

    @OnClick(R.id.ok_button)
    protected void onClickOk() {
        setAnyButtonsPressed();
        dismiss();
        if (getOnDialogListener() != null) {
            // The listener receives the adapter's live list of ticked languages, not a copy.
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
        // Restoring the saved list replaces the adapter's empty list and, through setNewLangs,
        // sets the OK state; on a first show OK keeps its layout state until the first tap.
        if (mAdapterState != null) {
            mLangsAdapter.setNewLangs(mAdapterState);
        }
        langsList.setAdapter(mLangsAdapter);
    }

    /**
     * The adapter calls this after the selection changes: a greyed, disabled OK when nothing is
     * ticked, and active blue when something is.
     */
    private void updateButtonsState(boolean isEnabled) {
        okButton.setEnabled(isEnabled);
        int color = getResources().getColor(isEnabled ? R.color.color_active_blue : R.color.gray_inactive);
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
     * Each row is a language not in the user's list, and a tap toggles that row in mNewLangs; the
     * host is held so the OK button can follow the selection.
     */
    private static class ListViewLangAdapter extends BaseArrayAdapter<Language> implements View.OnClickListener {
        private AddLangDialog mHost;

        private List<Language> mUserLangs;
        private List<Language> mNewLangs;

        public ListViewLangAdapter(AddLangDialog host, List<Language> userLangs) {
            super(host.getActivity());
            this.mHost = host;
            this.mUserLangs = userLangs;
            init();
        }

        public List<Language> getNewLangs() {
            return mNewLangs;
        }

        public void setNewLangs(List<Language> newLangs) {
            this.mNewLangs = newLangs;
            // For example, a restored list of two languages enables OK, while a null or empty list
            // disables it.
            boolean isEnable = mNewLangs != null && mNewLangs.size() > 0;
            mHost.updateButtonsState(isEnable);
        }

        /**
         * Toggles a row by id: picked [A] and a tap on A gives [], then a tap on B gives [B]; the
         * rows are redrawn so the checkbox images follow.
         */
        public void selectLang(int position) {
            Language item = getItem(position);
            if (!isNewLanguage(item)) {
                for (int i = 0; i < mNewLangs.size(); i++) {
                    if (mNewLangs.get(i).getLangId() == item.getLangId()) {
                        mNewLangs.remove(i);
                        break;
                    }
                }
            } else {
                mNewLangs.add(item);
            }
            notifyDataSetChanged();
        }

        private void init() {
            // Rows are added before mNewLangs exists, and the ticked list always starts empty
            // here.
            setDefaultLangs();
            mNewLangs = new ArrayList<>();
        }

        /**
         * A linear scan by id; when the user list is null, no language is excluded.
         */
        private boolean inUserList(Language queueLang) {
            if (mUserLangs == null) {
                return false;
            }
            for (int i = 0; i < mUserLangs.size(); i++) {
                if (queueLang.getLangId() == mUserLangs.get(i).getLangId()) {
                    return true;
                }
            }
            return false;
        }

        private void setDefaultLangs() {
            LangDataImpl abdLangData = new LangDataImpl();
            Language[] defLanguages = abdLangData.getLangs();
            // If getLangs returns null, the adapter stays empty.
            if (defLanguages == null) {
                return;
            }
            for (Language lang : defLanguages) {
                if (!inUserList(lang)) {
                    add(lang);
                }
            }
        }

        @Override
        public View getView(int position, @Nullable View reuseView, @NonNull ViewGroup parent) {
            // Inflation and font setup happen only for new rows, and recycled rows keep the fonts
            // they already have.
            if (reuseView == null) {
                reuseView = inflater.inflate(R.layout.item_lang_select, parent, false);

                FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, reuseView, R.id.abbrev);
                FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, reuseView, R.id.title);
            }

            Language lang = getItem(position);

            TextView listItemAbbrev = ViewHolder.get(reuseView, R.id.abbrev);
            TextView listItemTitle = ViewHolder.get(reuseView, R.id.title);
            ImageView listItemBox = ViewHolder.get(reuseView, R.id.checkbox);

            listItemAbbrev.setText(lang.getAbbrev().toUpperCase(Locale.getDefault()));
            listItemTitle.setText(lang.getLocalizedName());
            // Level 0 marks an unticked row and level 1 a ticked one.
            listItemBox.setImageLevel(isNewLanguage(lang) ? 0 : 1);
            reuseView.setEnabled(true);
            // All rows share this adapter as their click listener, and onClick works out the row's
            // position from the view.
            reuseView.setOnClickListener(this);

            return reuseView;
        }

        /**
         * Returns true when no ticked language has the same id, so true means the language is not
         * yet ticked.
         */
        private boolean isNewLanguage(Language language) {
            boolean containsLang = true;
            for (Language lang : mNewLangs) {
                if (lang.getLangId() == language.getLangId()) {
                    containsLang = false;
                    break;
                }
            }
            return containsLang;
        }

        @Override
        public void onClick(View view) {
            // The position is found through the row's parent ListView, and the OK state is then
            // set again from the new size of the ticked list.
            ListView parentView = (ListView) view.getParent();
            int position = parentView.getPositionForView(view);
            this.selectLang(position);
            mHost.updateButtonsState(mNewLangs.size() > 0);
        }
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseDialog>
        extends BaseDialog<OnSelectListDialogListener<Language>>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Puts the user's languages into the arguments under the key setupViews reads, and returns
         * the typed builder for chaining.
         */
        public T setUserLangs(@NonNull ArrayList<Language> langs) {
            arguments.putParcelableArrayList(USER_LANGS_TAG, langs);
            return builder;
        }
    }

    public class AddLangDialogBuilder extends Builder<AddLangDialogBuilder, AddLangDialog> {
        protected AddLangDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected AddLangDialog getDialog() {
            // The builder returns the enclosing dialog instance, not a new one.
            return AddLangDialog.this;
        }

        @Override
        protected AddLangDialogBuilder getBuilder() {
            return this;
        }
    }
}
