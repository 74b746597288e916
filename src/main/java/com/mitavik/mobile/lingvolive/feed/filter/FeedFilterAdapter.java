/*
 * Backs the feed filter list. Position 0 is a header holding three radio buttons for the post
 * kind, the next rows are the selected feed languages, and an optional last row offers to add a
 * language. Language state lives in FeedLangData and the post kind in FeedFilterData, both
 * injected through the feed filter component in the constructor. update() rebuilds the rows and
 * records a snapshot of both values. updateFilterForFeed compares the current state with that
 * snapshot and calls notifyChanged only when something differs. Toggling or deleting a language,
 * or picking a post kind, goes through that comparison.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.feed.FeedLanguage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnSelectListDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FeedFilterAdapter extends BaseArrayAdapter<FeedLanguage> {
    private static final String TAG = FeedFilterAdapter.class.getSimpleName();

    @Inject
    FeedFilterData feedFilterData;

    @Inject
    FeedLangData feedLangData;

    /**
     * Used to close the screen after a post-kind pick and as the host for dialogs.
     */
    private final BaseActivity mActivity;
    private final OnConfirmDialogListener mOnConfirmDialogListener;
    private final OnSelectListDialogListener<Language> mOnSelectListDialogListener;
    /**
     * The three header radio buttons are assigned only when getView binds position 0, and
     * checkedTypes dereferences them, so they are null until the header has been rendered.
     */
    private RadioButton mAllPostButton;
    private RadioButton mNotePostButton;
    private RadioButton mQuestionWithoutAnswerPostButton;
    /**
     * True when the last item is the add-language footer. getItemViewType and hideAddLangButton
     * both rely on it being accurate.
     */
    private volatile boolean isShowFooter = false;

    /**
     * Baseline for change detection. Only update() sets these two, so every comparison is against
     * the state at the last update() call, not the last notification.
     */
    private PostKinds mPrevPostKinds;
    private List<Language> mPrevLangs;

    FeedFilterAdapter(
            @NonNull BaseActivity activity,
            @NonNull OnConfirmDialogListener onConfirmDialogListener,
            @NonNull OnSelectListDialogListener<Language> onSelectListDialogListener
    ) {
        super(activity);

        // The component is added here and removed only by onDestroy, so the owner must call
        // onDestroy when it is done with the adapter.
        LingvoLiveApplication.app().getComponent().addFeedFilterComponent().inject(this);
        mActivity = activity;
        mOnConfirmDialogListener = onConfirmDialogListener;
        mOnSelectListDialogListener = onSelectListDialogListener;
        update();
    }

    public void onDestroy() {
        LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
    }

    /**
     * Rebuilds the rows from scratch. For example, with 3 of 5 languages selected the items become
     * null, the 3 languages and a footer, for a count of 5. isShowFooter is reset because clear()
     * dropped the old footer, which lets checkAddLangButton append a new one.
     */
    public void update() {
        List<FeedLanguage> selectedLangs = feedLangData.getSelectedFeedLangs();

        clear();
        isShowFooter = false;
        // The null item is only a slot for the header; getView never reads getItem(0).
        add(null); // Add item for header
        for (FeedLanguage selectedLang : selectedLangs) {
            add(selectedLang);
        }

        checkAddLangButton();
        mPrevPostKinds = feedFilterData.getPostKinds();
        mPrevLangs = feedLangData.getSelectedActivatedLangs();
    }

    /**
     * Shows the footer while fewer languages are selected than exist. For example, 4 selected of 5
     * shows it, and 5 of 5 hides it.
     */
    void checkAddLangButton() {
        if (feedLangData.getSelectedFeedLangs().size() < feedLangData.getLangs().length) {
            showAddLangButton();
        } else {
            hideAddLangButton();
        }
    }

    private void showAddLangButton() {
        // The guard keeps a second footer from being appended when the footer is already shown.
        if (!isShowFooter) {
            isShowFooter = true;
            // An empty FeedLanguage is used only as the footer's slot; getView renders type 2
            // without reading it.
            add(new FeedLanguage()); // Add item for footer
        }
    }

    private void hideAddLangButton() {
        if (isShowFooter) {
            isShowFooter = false;
            // Assumes the last item is the footer, which holds while isShowFooter is true.
            remove(getItem(getCount() - 1));
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer and a count of 5, position 0 maps to 0, position 4 maps to 2, and
        // positions 1 to 3 map to 1. Without a footer, the last position is an ordinary language
        // row.
        if (position == 0) { // Selected all checkbox
            return 0;
        } else if (position == getCount() - 1 && isShowFooter) { // Add language
            return 2;
        }
        return 1; // Selected language
    }

    /**
     * Checks exactly one radio button. An unlisted kind is shown as All but is still stored as
     * given. The kind is then persisted and compared. getView calls this each time the header is
     * bound, but re-storing an unchanged kind triggers no notification.
     */
    private void checkedTypes(@NonNull PostKinds type) {
        switch (type) {
            case All: {
                mAllPostButton.setChecked(true);
                mNotePostButton.setChecked(false);
                mQuestionWithoutAnswerPostButton.setChecked(false);
                break;
            }
            case Note: {
                mAllPostButton.setChecked(false);
                mNotePostButton.setChecked(true);
                mQuestionWithoutAnswerPostButton.setChecked(false);
                break;
            }
            case QuestionWithoutAnswers: {
                mAllPostButton.setChecked(false);
                mNotePostButton.setChecked(false);
                mQuestionWithoutAnswerPostButton.setChecked(true);
                break;
            }
            default: {
                mAllPostButton.setChecked(true);
                mNotePostButton.setChecked(false);
                mQuestionWithoutAnswerPostButton.setChecked(false);
                break;
            }
        }

        feedFilterData.setPostKinds(type);
        updateFilterForFeed(false);
    }

    /**
     * Only update data if filter value has been changed
     */
    void updateFilterForFeed(boolean log) {
        List<Language> selectedActivatedLangs = feedLangData.getSelectedActivatedLangs();

        // For example, previous [en, de] and current [en, fr] have the same size, but "de" is not
        // found, so newLangs becomes true. The element-by-element check runs only when the post
        // kind is unchanged; a changed kind notifies anyway.
        boolean newPostKinds = !mPrevPostKinds.equals(feedFilterData.getPostKinds());
        boolean newLangs = mPrevLangs.size() != selectedActivatedLangs.size();
        if (!newPostKinds && !newLangs && mPrevLangs.size() == selectedActivatedLangs.size()) {
            for (Language prevLang : mPrevLangs) {
                boolean isEquals = false;
                for (Language currentLang : selectedActivatedLangs) {
                    if (prevLang.equals(currentLang)) {
                        isEquals = true;
                        break;
                    }
                }
                newLangs = !isEquals;
                if (newLangs) {
                    break;
                }
            }
        }

        // The abbreviations are joined with ", ", for example "en, fr", and sent to analytics only
        // when log is true.
        if (newLangs) {
            StringBuilder sbLangs = new StringBuilder();
            for (Language lang : selectedActivatedLangs) {
                if (sbLangs.length() != 0) {
                    sbLangs.append(", ");
                }
                sbLangs.append(lang.getAbbrev());
            }
            if (log) {
                LingvoLiveApplication
                        .app()
                        .getGraph()
                        .gAnalytics()
                        .action(
                                "User", "Filtered Languages in Feed Filters",
                                "Feed Filters", sbLangs.toString()
                        );
            }
        }

        if (newPostKinds || newLangs) {
            notifyFeedFilterData();
        }
    }

    /**
     * Listeners registered through FeedFilterData.setNotifier receive this call.
     */
    void notifyFeedFilterData() {
        feedFilterData.notifyChanged(); // Update feeds if filter value was changed
    }

    private void showErrorDialog() {
        if (mActivity == null) {
            return;
        }

        // An info dialog explains that the last language cannot be removed;
        // mOnConfirmDialogListener receives the confirmation.
        Dialog.newInfoDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.information)
                .setMessageResourcesId(R.string.dialog_error_remove_last_feed)
                .setPositiveButtonTextResourcesId(R.string.ok_label)
                .setOnDialogListener(mOnConfirmDialogListener)
                .show(mActivity);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Fonts are applied only on inflation, because a recycled view already carries them.
        // Listeners and data are rebound on every call, since a recycled view may have shown
        // another position.
        switch (getItemViewType(position)) {
            case 0: { // Selected all checkbox
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_feed_filter_header, parent, false);

                    FontUtils.setFontTextView(
                            FontUtils.FontType.BODY2, convertView,
                            R.id.feedTypeFilterHeaderTitle
                    );

                    FontUtils.setFont(
                            FontUtils.FontType.SUBHEAD, convertView,
                            R.id.feedTypeAllPostButton,
                            R.id.feedTypeFreePostButton,
                            R.id.feedTypeQuestionWithoutAnswerPostButton
                    );
                }
                // The fields are re-captured from the current header view, so they always point at
                // the most recently bound header.
                mAllPostButton = ViewHolder.get(convertView, R.id.feedTypeAllPostButton);
                mAllPostButton.setOnClickListener(mAllPostsOnClick);
                mNotePostButton = ViewHolder.get(convertView, R.id.feedTypeFreePostButton);
                mNotePostButton.setOnClickListener(mFreePostsOnClick);
                mQuestionWithoutAnswerPostButton = ViewHolder.get(convertView, R.id.feedTypeQuestionWithoutAnswerPostButton);
                mQuestionWithoutAnswerPostButton.setOnClickListener(mQuestionWithoutAnswerPostsOnClick);
                checkedTypes(feedFilterData.getPostKinds());
                break;
            }
            case 1: { // Selected language
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lang_editable_feed, parent, false);
                    FontUtils.setFontTextView(
                            FontUtils.FontType.SUBHEAD, convertView,
                            R.id.langTitle
                    );
                }
                final FeedLanguage lang = getItem(position);

                ViewGroup langRow = ViewHolder.get(convertView, R.id.langRow);
                final ImageView langChecked = ViewHolder.get(convertView, R.id.langChecked);
                final TextView langTitle = ViewHolder.get(convertView, R.id.langTitle);

                // The title reads as the localized name followed by the upper-cased abbreviation,
                // for example "German (DE)".
                langTitle.setText(
                        lang.getLocalizedName()
                                + " (" + lang.getAbbrev().toUpperCase(Locale.getDefault()) + ")"
                );
                langTitle.post(() -> ViewUtils.setEllipsize(langTitle, null));
                setChecked(langChecked, lang.isChecked());
                Logger.d(
                        TAG, "setChecked: ["
                                + position
                                + "] "
                                + lang.getLocalizedName()
                                + " "
                                + lang.isChecked());

                // Visibility row
                langRow.setOnClickListener(v -> {
                    // hasRemoveOrDisabledLang gates both toggling and deleting. When it is false,
                    // the action would leave no active language, so the error dialog is shown
                    // instead.
                    if (feedLangData.hasSelectedLang(lang)) { // Clicked lang exists in data array
                        if (feedLangData.hasRemoveOrDisabledLang(lang)) { // Has more one lang
                            feedLangData.switchLang(lang); // lang checked or not checked

                            // switchLang changes the stored data, and the FeedLanguage item itself
                            // is flipped separately so that the row's icon matches.
                            boolean langVisibility = !lang.isChecked();
                            lang.setChecked(langVisibility); // Change lang value
                            setChecked(langChecked, langVisibility); // Change UI checked state for lang
                            updateFilterForFeed(false);
                        } else { // Hasn't more one lang
                            showErrorDialog();
                        }
                    }
                });

                // Delete row
                ViewHolder.get(convertView,R.id.langDelete).setOnClickListener(v -> {
                    if (feedLangData.hasRemoveOrDisabledLang(lang)) { // Has more one lang
                        // If array of all langs is full and we now remove lang (not disabled)
                        // then show button for add more land
                        if (feedLangData.hasAllSelectedLangs()) {
                            showAddLangButton();
                        }
                        feedLangData.deleteSelectedLangs(lang); // Delete lang
                        remove(lang); // Delete lang in UI
                        updateFilterForFeed(false);
                    } else { // Hasn't more one lang
                        showErrorDialog();
                    }
                });
                break;
            }
            case 2: { // Add language
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_feed_filter_footer, parent, false);

                    FontUtils.setFontTextView(
                            FontUtils.FontType.SUBHEAD, convertView,
                            R.id.addButton
                    );
                }

                // Open add languages dialog
                ViewHolder.get(convertView, R.id.addLangRow).setOnClickListener(mAddLangOnClick);
                break;
            }
        }
        return convertView;
    }

    /**
     * Each post-kind listener stores the choice, closes the screen with animation and reports the
     * matching feed screen name to analytics.
     */
    private View.OnClickListener mAllPostsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkedTypes(PostKinds.All);
            mActivity.finishAnimated();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Main Feed");
        }
    };

    private View.OnClickListener mFreePostsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkedTypes(PostKinds.Note);
            mActivity.finishAnimated();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Notes Feed");
        }
    };

    private View.OnClickListener mQuestionWithoutAnswerPostsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkedTypes(PostKinds.QuestionWithoutAnswers);
            mActivity.finishAnimated();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Unanswered Feed");
        }
    };

    private View.OnClickListener mAddLangOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The current selection is reloaded from FeedLangData and copied into an ArrayList,
            // because the dialog builder takes that type. The chosen language arrives through
            // mOnSelectListDialogListener.
            List<FeedLanguage> selectedFeedLangs = feedLangData.loadSelectedLangs();

            Dialog.newAddLangDialogBuilder(mActivity)
                    .setUserLangs(new ArrayList<>(selectedFeedLangs)) // ArrayList coz method expect this
                    .setOnDialogListener(mOnSelectListDialogListener) // Callback for add lang onClick
                    .show(mActivity);
        }
    };

    private void setChecked(@NonNull ImageView imageView, boolean state) {
        imageView.setImageResource(
                state
                        ? R.drawable.filter_btn_on
                        : R.drawable.filter_btn_off);
    }
}
