/*
 * Base fragment for create-post forms where the user picks a source and target language from two
 * spinners, and may also pick topics and a part of speech. setupViews wires the spinners, the swap
 * button, both picker dialogs and the text-field listener; showContent then redraws every control
 * from the view model `data`. Dialog choices go to the presenter, which stores them in the model
 * and calls showContent again, so showContent must be safe to repeat. Language lists, history and
 * the current source and target language come from the shared LangData.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.SourceSpinnerLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.TargetSpinnerLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.create.adapters.PostAskLangSpinnerAdapter;
import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.post.TopicsFormatter;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.PartOfSpeechSingleSelectDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.TopicMultiSelectDialog;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;
import com.mitavik.mobile.lingvolive.widget.OnChangedValidListener;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.LceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class CreateSpinnedPostFragment<C extends HasPresenter<? extends CreateSpinnedPostPresenter>,
        M extends CreateSpinnedPostViewModel, E extends Enum<E>, V extends LceView<M, E>>
        extends CreatePostFragment<C, M, E, V> {
    @BindView(R.id.container_content)
    protected View mContent;

    @Inject
    protected LangData mLangData;

    /**
     * Run by the source selection handler after the user picks a source item; the target runnable
     * does the same for the target spinner.
     */
    @Inject
    @Named("source")
    protected UpdateLangHintRunnable mUpdateSourceLangUiRunnable;

    @Inject
    @Named("target")
    protected UpdateLangHintRunnable mUpdateTargetLangUiRunnable;

    @BindView(R.id.spinner_lang_source)
    protected Spinner mLangSourceSpinner;

    @BindView(R.id.spinner_lang_target)
    protected Spinner mLangTargetSpinner;

    @BindView(R.id.container_lang)
    protected View mLangLayout;

    @BindView(R.id.ic_input)
    protected View mSwitcher;

    @Nullable
    @BindView(R.id.textview_topics)
    protected TextView mTopic;

    @Nullable
    @BindView(R.id.container_topics)
    protected View mTopicLayout;

    @Nullable
    @BindView(R.id.container_part_of_speech)
    protected View mPartOfSpeechLayout;

    @Nullable
    @BindView(R.id.textview_part_of_speech)
    protected TextView mPartOfSpeechHeader;

    @Nullable
    @BindView(R.id.edittext_phrase)
    protected LimitEditText mHeading;

    @Nullable
    @BindView(R.id.edittext_example)
    protected LimitEditText mExample;

    @BindView(R.id.edittext_note)
    protected LimitEditText mNote;

    /**
     * Created in setupSourceSpinner and setupTargetSpinner, then refilled with the full language
     * list on each setupSpinner call.
     */
    protected PostAskLangSpinnerAdapter mLangSourceAdapter;

    protected PostAskLangSpinnerAdapter mLangTargetAdapter;

    protected LangAdapterSelectionHandler mSourceHandler;

    protected LangAdapterSelectionHandler mTargetHandler;

    /**
     * Passed to the heading and note fields; setupValidWatcher, implemented by subclasses, runs
     * just before that happens.
     */
    protected OnChangedValidListener mOnChangedValidListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The adapters must exist before setupLangs and setupSwitchLangs use them, and
     * setupValidWatcher runs before setupHeader and setupNote so they pass on whatever listener it
     * leaves in mOnChangedValidListener.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupSpinners();
        setupLangs();
        setupSwitchLangs();
        setupPartOfSpeechSpinner();
        setupTopicSpinner();

        setupValidWatcher();

        setupHeader();
        setupNote();
    }

    @Override
    public void showContent() {
        super.showContent();
        updatePartOfSpeech();

        updateTopics();
        updateLangs();

        // A model built from an existing post keeps its own language ids: they are looked up in
        // the LangData list and pushed to the adapters and spinners, overriding the LangData-based
        // selection that updateLangs just made. Otherwise the field labels follow LangData's
        // current pair.
        if (!data.isCreatedFromPost()) {
            updateSourceLangInViewsInner(mLangData.getSourceLang());
            updateTargetLangInViewsInner(mLangData.getTargetLang());
        } else {
            updateSourceLangInViewsInner(Language.search(data.getSourceLanguageId(), mLangData.getLangs()));
            updateTargetLangInViewsInner(Language.search(data.getTargetLanguageId(), mLangData.getLangs()));
            mLangSourceAdapter.setSelected(Language.search(data.getSourceLanguageId(), mLangData.getLangs()));
            mLangTargetAdapter.setSelected(Language.search(data.getTargetLanguageId(), mLangData.getLangs()));
            updateSpinner(mLangSourceSpinner, mLangSourceAdapter);
            updateSpinner(mLangTargetSpinner, mLangTargetAdapter);
        }
        updateHeading();
    }

    /**
     * Without a topic container nothing is wired. The dialog gets a copy of the model's topics, so
     * changes in it reach the model only when OK hands the list to the presenter; cancel does
     * nothing.
     */
    private void setupTopicSpinner() {
        if (mTopicLayout == null) return;
        mTopicLayout.setOnClickListener(v -> {
            TopicMultiSelectDialog.TopicMultiSelectDialogBuilder dialogBuilder = Dialog.newTopicMultiSelectDialogBuilder(activity)
                    .setSelectedTopics(new ArrayList<>(data.getTopics()))
                    .setOnDialogListener(new TopicMultiSelectDialog.OnSelectedDialogListener() {
                        @Override
                        public void onOkDialog(List<String> list) {
                            CreateSpinnedPostPresenter presenter = getComponent().getPresenter();
                            presenter.onTopicsUpdated(list);
                        }

                        @Override
                        public void onCancelDialog() {

                        }
                    });

            dialogBuilder.show(activity);
        });


        mTopic.setText(R.string.create_post_topics);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mTopic);
    }

    private void setupPartOfSpeechSpinner() {
        if (mPartOfSpeechLayout != null) {
            // The dialog starts at the model's part of speech; the chosen value goes to the
            // presenter, which stores it and re-renders.
            mPartOfSpeechLayout.setOnClickListener(v -> {
                PartOfSpeechSingleSelectDialog.PartOfSpeechSingleSelectDialogBuilder dialogBuilder =
                        Dialog.newPartOfSpeechSingleSelectListViewDialogBuilder(activity)
                                .setSelectedPartOfSpeech(data.getPartOfSpeech())
                                .setOnDialogListener((PartOfSpeechSingleSelectDialog.OnPartOfSpeechSelectedDialogListener) partOfSpeech -> {
                                    CreateSpinnedPostPresenter presenter = getComponent().getPresenter();
                                    presenter.onPartOfSpeechUpdated(partOfSpeech);
                                });

                dialogBuilder.show(activity);
            });

            FontUtils.setFont(FontUtils.FontType.SUBHEAD, mPartOfSpeechHeader);
        }
    }

    /**
     * A null part of speech is written back into the model as "NotSpecified", so later reads see
     * that value. It is drawn in the inactive gray; any other value uses the dark text color.
     */
    protected void updatePartOfSpeech() {
        if (mPartOfSpeechHeader != null) {
            if (data.getPartOfSpeech() == null) {
                data.setPartOfSpeech("NotSpecified");
            }
            String header = PartOfSpeechData.getInstance().search(data.getPartOfSpeech());
            int colorId = data.getPartOfSpeech().equals("NotSpecified")
                    ? R.color.gray_inactive
                    : R.color.color_text_dark;

            mPartOfSpeechHeader.setText(header);
            mPartOfSpeechHeader.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        }
    }

    /**
     * Does nothing; the fields are filled from the model in showContent.
     */
    @Override
    public void loadData() {

    }

    /**
     * Topic ids become display names, pass through lowerCaseStrings and are joined with "; ". An
     * empty result, as with no topics, shows the placeholder text in gray instead.
     */
    protected void updateTopics() {
        if (mTopic != null) {
            CharSequence text = StringUtils.joinStrings("; ", StringUtils.lowerCaseStrings(1,
                    TopicsFormatter.getTopicsNameArray(data.getTopics().toArray(new String[]{}))));
            int color;

            if (text == null || text.length() == 0) {
                text = getText(R.string.create_post_topics);
                color = getResources().getColor(R.color.gray_inactive);
            } else {
                color = getResources().getColor(R.color.color_text_dark);
            }
            mTopic.setText(text);
            mTopic.setTextColor(color);
        }
    }

    /**
     * The model's heading is copied in only while the field is empty, so the showContent calls
     * that follow each dialog choice do not overwrite what the user has typed.
     */
    protected void updateHeading() {
        if (mHeading != null) {
            String heading = data.getHeading();
            if (heading != null && StringUtils.isEmpty(mHeading.getText())) {
                mHeading.setText(heading);
            }
        }
    }

    protected abstract void setupValidWatcher();

    /**
     * For an answer both spinners and the swap button are disabled, but the adapters are still
     * rebuilt below.
     */
    private void updateLangs() {
        if (data.isAnswer()) {
            mLangSourceSpinner.setEnabled(false);
            mLangTargetSpinner.setEnabled(false);
            mSwitcher.setEnabled(false);
        }

        setupSpinner(mLangSourceSpinner, mLangSourceAdapter, true);
        setupSpinner(mLangTargetSpinner, mLangTargetAdapter, false);
    }

    /**
     * Empty hook receiving the new target language; subclasses that label fields by target
     * language override it.
     */
    protected void updateTargetLangInViewsInner(Language language) {

    }

    /**
     * The upper-cased abbreviation is appended to the phrase and example labels, so abbreviation
     * "en" adds " (EN)" to both hint and title. A null language leaves the fields unchanged.
     */
    protected void updateSourceLangInViewsInner(Language language) {
        if (language != null) {
            String abbrev = " (" + language.getAbbrev().toUpperCase(Locale.getDefault()) + ")";

            String phrase = getString(R.string.create_post_phrase) + abbrev;
            mHeading.setHint(phrase);
            mHeading.setTitle(phrase);

            if (mExample != null) {
                String example = getString(R.string.create_post_example) + abbrev;
                mExample.setHint(example);
                mExample.setTitle(example);
            }
        }
    }

    private void setupSpinners() {
        setupSourceSpinner();
        setupTargetSpinner();
    }

    /**
     * The handler runs the injected runnable after each user pick and is given the adapter; the
     * target side repeats this with its own handler, adapter and runnable.
     */
    private void setupSourceSpinner() {
        mSourceHandler = new SourceSpinnerLangAdapterSelectionHandler(mLangSourceSpinner);
        mSourceHandler.doAfterItemSelected(mUpdateSourceLangUiRunnable);

        mLangSourceAdapter = new PostAskLangSpinnerAdapter(activity);
        mSourceHandler.setAdapter(mLangSourceAdapter);
        setupSpinner(mLangSourceSpinner, mLangSourceAdapter, true);
    }

    private void setupTargetSpinner() {
        mTargetHandler = new TargetSpinnerLangAdapterSelectionHandler(mLangTargetSpinner);
        mTargetHandler.doAfterItemSelected(mUpdateTargetLangUiRunnable);

        mLangTargetAdapter = new PostAskLangSpinnerAdapter(activity);
        mTargetHandler.setAdapter(mLangTargetAdapter);
        setupSpinner(mLangTargetSpinner, mLangTargetAdapter, false);
    }

    /**
     * Rebuilds the adapter from scratch: clear, add every LangData language, then pass the source
     * or target history list chosen by from. If the adapter reports no selection (-1), position 1
     * is selected; a getSelected() of 3 stays 3. The spinner, when present, then gets the adapter,
     * and updateSpinner moves it to LangData's current language if that language is in the list.
     */
    private void setupSpinner(Spinner historySpinner, PostAskLangSpinnerAdapter historyAdapter, boolean from) {
        historyAdapter.setHideTriangle();

        historyAdapter.clear();
        historyAdapter.addAll(new ArrayList<>(Arrays.asList(mLangData.getLangs())));

        List<Language> langs = from ? mLangData.getHistorySourceLangs() : mLangData.getHistoryTargetLangs();
        historyAdapter.setSelectedLangs(langs);

        int selected = historyAdapter.getSelected() != -1 ? historyAdapter.getSelected() : 1;
        historyAdapter.setSelected(selected);

        if (historySpinner != null) {
            historySpinner.setAdapter(historyAdapter);
            updateSpinner(historySpinner, historyAdapter, from);
        }
    }

    /**
     * Writes the model's language ids into the adapters during setup, skipped when the model or an
     * adapter is null. The boolean overload of updateSpinner then moves the spinners to LangData's
     * current pair.
     */
    private void setupLangs() {
        if (data != null) {
            Language[] list = mLangData.getLangs();
            if (mLangSourceAdapter != null) {
                int sourceLang = data.getSourceLanguageId();
                mLangSourceAdapter.setSelected(Language.search(sourceLang, list));
                updateSpinner(mLangSourceSpinner, mLangSourceAdapter, true);
            }

            if (mLangTargetAdapter != null) {
                int targetLang = data.getTargetLanguageId();
                mLangTargetAdapter.setSelected(Language.search(targetLang, list));
                updateSpinner(mLangTargetSpinner, mLangTargetAdapter, false);
            }
        }
    }

    private void setupSwitchLangs() {
        // After mLangData.switcher() both adapters are rebuilt and the field labels are redrawn
        // from LangData's source and target language.
        mSwitcher.setOnClickListener(v -> {
            mLangData.switcher();

            setupSpinner(mLangSourceSpinner, mLangSourceAdapter, true);
            setupSpinner(mLangTargetSpinner, mLangTargetAdapter, false);

            updateSourceLangInViewsInner(mLangData.getSourceLang());
            updateTargetLangInViewsInner(mLangData.getTargetLang());
        });
    }

    protected void setupHeader() {
        mHeading.setOnChangedValidListener(mOnChangedValidListener);
    }

    private void setupNote() {
        mNote.setOnChangedValidListener(mOnChangedValidListener);
    }

    /**
     * Selects LangData's current source (source true) or target language. If it is not in the
     * adapter's list, searchPosition gives -1 and nothing changes. The spinner change is posted
     * with runOnUiThread and skipped when the fragment has no activity, while the adapter
     * selection is still set.
     */
    protected void updateSpinner(Spinner spinner, PostAskLangSpinnerAdapter adapter, boolean source) {
        if (spinner == null || adapter == null) {
            return;
        }
        List<Language> langs = adapter.getAll();
        Language lang = source ? mLangData.getSourceLang() : mLangData.getTargetLang();
        int selected = Language.searchPosition(lang, langs);

        if (selected == -1) return;
        adapter.setSelected(selected);

        if (activity != null) {
            activity.runOnUiThread(() -> {
                spinner.setSelection(selected);
                spinner.requestLayout();
            });
        }
    }

    /**
     * Like the overload above, but the position comes from the adapter's own selected language, so
     * a selection set on the adapter reaches the spinner.
     */
    private void updateSpinner(Spinner spinner, PostAskLangSpinnerAdapter adapter) {
        if (spinner == null || adapter == null) {
            return;
        }
        List<Language> langs = adapter.getAll();
        Language lang = adapter.getSelectedLang();
        int selected = Language.searchPosition(lang, langs);

        if (selected == -1) return;
        adapter.setSelected(selected);

        if (activity != null) {
            activity.runOnUiThread(() -> {
                spinner.setSelection(selected);
                spinner.requestLayout();
            });
        }
    }
}
