/*
 * Runs the dictionary search screen: an edit field, two language spinners, a swap button and a
 * result list. Text typed into the field passes through an RxTextView pipeline that strips
 * punctuation, caps the length and then calls search(). search() asks the presenter to look the
 * word up, or to load history when the cleaned text is empty. LangData keeps the current source
 * and target languages; its listeners are attached in onResume and removed in onPause, and each
 * change resyncs the spinners and searches again. Results come back through showContent into a
 * BasicAdapter whose passports render each item kind. Results from the translation screens, both
 * started with request code 7, come back through onActivityResult.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScroll;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicAdapter;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.lang.OnChangedLangsListener;
import com.mitavik.mobile.lingvolive.lang.OnChangedListLangsListener;
import com.mitavik.mobile.lingvolive.lang.OnChangedSourceLangListener;
import com.mitavik.mobile.lingvolive.lang.OnChangedTargetLangListener;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.mt.ui.view.MtActivity;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceRefreshFragment;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.slovnik.di.DaggerSlovnikComponent;
import com.mitavik.mobile.lingvolive.slovnik.di.SlovnikComponent;
import com.mitavik.mobile.lingvolive.slovnik.engine.permission.PermissionRequestWrapper;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.logic.OnDirectionChangeListener;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary.DictionaryLoadViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline.HeadlineViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading.LoadingHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading.LoadingViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.login.LoginViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.machine.MachineCallback;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.machine.MachineViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.RecommendationCallback;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.RecommendationViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry.RetryViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.signin.SignInHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription.SubscriptionViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.word.WordCallback;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.word.WordViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.adapter.SearchLangAdapter;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.CheckConfirmedPassportCreatePost;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewModel;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class SlovnikFragment extends
        AbsButterLceRefreshFragment<SlovnikComponent, SlovnikViewModel, SlovnikView.SlovnikError, SlovnikView> implements
        OnDirectionChangeListener, WordCallback, SlovnikView, OnSoundClickListener {

    /**
     * Log tag; clearPunct uses it when the regex replacement throws.
     */
    public static final String TAG = "SlovnikFragment";
    /**
     * Single key used both for the fragment arguments and for the saved instance state, so
     * onCreate can read the request from either.
     */
    private static final String ARG_REQUEST = "REQUEST";

    /**
     * Views bound by ButterKnife; the setup methods called from setupViews assume they are already
     * bound.
     */
    @BindView(R.id.source)
    Spinner source;
    @BindView(R.id.target)
    Spinner target;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.clean)
    ImageView clean;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.switch_button)
    ImageView mSwitch;

    /**
     * Filled by getComponent().inject(this) in onCreate, so none of these can be used before
     * onCreate has run.
     */
    @Inject GoogleTagManager tagManager;
    @Inject CheckConfirmedPassportHelper confirmedHelper;
    @Inject SearchInteractor searchInteractor;
    @Inject SuggestStorage suggestStorage;
    @Inject AuthData authData;
    @Inject OfflineSearch offlineSearch;
    @Inject OfflineHistoryManager offlineHistoryManager;
    @Inject SoundManager soundManager;

    /**
     * Created in onCreate; holds the current source and target languages, the full language list
     * and the per-side language history used by both spinners.
     */
    private LangData mLangData;
    private BasicAdapter mAdapter;
    private EndlessScroll mEndlessScroll;
    private SoundEngine mSoundEngine;
    private SearchLangAdapter mSourceLangsAdapter;
    private SearchLangAdapter mTargetLangsAdapter;
    /**
     * Initial query: taken from the arguments on first creation, from saved state afterwards, and
     * written back in onSaveInstanceState.
     */
    private String mRequest;
    /**
     * Length of the last cleaned text seen by the search-bar filter; it lets an empty string
     * through only when the text just got shorter.
     */
    private int mRequestLastLength = 0;
    private LinearLayoutManager mLinearLayoutManager;
    private PermissionRequestWrapper mPermissionWrapper;
    protected CheckConfirmedHelper mCheckConfirmedHelper;
    /**
     * Set when the keyboard action key is pressed; navigateToSuggestOrAutoTranslation consumes it
     * either at once or when later results arrive in showContent.
     */
    private boolean mIsPressed;

    /**
     * Source spinner handler: position 0, out-of-range positions and re-picking the current entry
     * just restore the adapter's selected position; only a touch-started pick writes the language
     * to LangData.
     */
    private final SpinnerInteractionListener mSourceLangListener = new SpinnerInteractionListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The flag is copied and cleared before any setSelection call below, because those
            // calls can fire onItemSelected again, and that second call must count as
            // programmatic.
            final boolean userSelect = this.userSelect;

            this.userSelect = false;

            if (position < 1 || position >= mSourceLangsAdapter.getCount()
                    || mSourceLangsAdapter.getSelected() == position) {

                source.setSelection(mSourceLangsAdapter.getSelected());
            } else {

                final Language selectedLang = (Language) mSourceLangsAdapter.getItem(position);

                // LangData's source history is updated only when the adapter's addHistory reports
                // true for this language.
                if (mSourceLangsAdapter.addHistory(selectedLang)) {

                    mLangData.addOrUpdateHistorySourceLangs(selectedLang);

                }

                // Marking the selection can reorder the adapter, so the position is looked up
                // again; -1 means the language is absent and the spinner is left alone.
                mSourceLangsAdapter.setSelected(selectedLang);

                final int position_ = Language.searchPosition(selectedLang, mSourceLangsAdapter.getAll());

                if (position_ != -1) {

                    source.setSelection(position_);

                }

                // Programmatic selections (from updateSourceLangSpinner) stop here, so they never
                // write back to LangData or log an analytics event.
                if (userSelect) {

                    mLangData.setSourceLang(selectedLang);

                    // Builds the analytics label from both abbreviations; with "en" and "ru" it
                    // becomes "languages:en-ru".
                    String wordsNewLangs = String.format("%s-%s",
                            selectedLang.getAbbrev(),
                            mLangData.getTargetLang().getAbbrev());

                    LingvoLiveApplication.app().getGraph().gAnalytics()
                            .action("User", "Changed Translation Language", "Slovnik", "languages:" + wordsNewLangs);
                }
            }
        }

    };
    /**
     * Source language changed in LangData: re-select it in the spinner and search again with the
     * new direction.
     */
    private final OnChangedSourceLangListener mOnChangedSourceLangListener = () -> {

        updateSourceLangSpinner();

        search();
    };
    /**
     * Target spinner handler; same rules as the source handler, with target history and
     * setTargetLang.
     */
    private final SpinnerInteractionListener mTargetLangListener = new SpinnerInteractionListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            final boolean userSelect = this.userSelect;

            this.userSelect = false;

            if (position < 1 || position >= mTargetLangsAdapter.getCount()
                    || mTargetLangsAdapter.getSelected() == position) {

                target.setSelection(mTargetLangsAdapter.getSelected());
            } else {

                final Language selectedLang = (Language) mTargetLangsAdapter.getItem(position);

                if (mTargetLangsAdapter.addHistory(selectedLang)) {

                    mLangData.addOrUpdateHistoryTargetLangs(selectedLang);

                }

                mTargetLangsAdapter.setSelected(selectedLang);

                final int position_ = Language.searchPosition(selectedLang, mTargetLangsAdapter.getAll());

                if (position_ != -1) {

                    target.setSelection(position_);

                }

                if (userSelect) {

                    mLangData.setTargetLang(selectedLang);

                    String wordsNewLangs = String.format("%s-%s",
                            mLangData.getSourceLang().getAbbrev(),
                            selectedLang.getAbbrev());

                    LingvoLiveApplication.app().getGraph().gAnalytics()
                            .action("User", "Changed Translation Language", "Slovnik", "languages:" + wordsNewLangs);
                }
            }

        }

    };
    /**
     * The available language list changed: both spinner adapters are rebuilt if their contents
     * differ.
     */
    private final OnChangedListLangsListener mOnChangedListLangsListener = this::updateLangsSpinner;
    private final OnChangedTargetLangListener mOnChangedTargetLangListener = () -> {

        updateTargetLangSpinner();

        search();
    };
    /**
     * Both languages changed at once: both spinners are resynced and only one search runs.
     */
    private final OnChangedLangsListener mOnChangedLangsListener = () -> {

        updateSourceLangSpinner();

        updateTargetLangSpinner();

        search();
    };
    /**
     * Opens machine translation for the current word, cut to the tag manager's character limit.
     * With a limit of 100 and a 150-character word, the first 100 characters are sent along with
     * the original length of 150.
     */
    private final MachineCallback mMachineCallback = new MachineCallback() {

        @Override
        public void goToMt() {
            // Reads from the view model, so this needs data and its word to be present.
            final String word = data.getWord();
            final int maxWords = tagManager.getMtMaxNumberCharacters();
            final int wordLength = word.length();

            String finalWord = (wordLength > maxWords) ? word.substring(0, maxWords) : word;

            MtArguments args = new MtArguments(
                    mLangData.getSourceLang(), mLangData.getTargetLang(), finalWord, wordLength);

            // Request code 7 is shared with the ZoneActivity launch in navigate; onActivityResult
            // handles both.
            MtActivity.startForResult(activity, args, 7);
        }
    };
    /**
     * Created on the thread that builds the fragment; it posts the footer loading changes with a
     * delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared with the loading footer item registered in setupAdapterPassports; flipping its flag
     * and notifying the adapter shows or hides that footer.
     */
    private LoadingViewModel mLoadingViewModel = new LoadingViewModel(false);

    public SlovnikFragment() {
    }

    public static SlovnikFragment newInstance() {
        return new SlovnikFragment();
    }

    /**
     * The request is stored under ARG_REQUEST and later put into the edit field by setupEdit.
     */
    public static SlovnikFragment newInstance(String request) {
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST, request);
        SlovnikFragment fragment = new SlovnikFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Add history.
     *
     * @param searchResponse search response
     */
    public static void addHistory(@NonNull AuthData authData, @NonNull SearchResponse searchResponse) {
        // Only a logged-in user's lookups are recorded, stamped with the current time. A new
        // OfflineHistoryManager is built here because the static method cannot reach the injected
        // one.
        if (authData.isLogIn()) {
            new OfflineHistoryManager().addWithCurrentTime(searchResponse);
        }
    }

    @Override
    protected SlovnikComponent createComponent() {
        // The component combines the application graph with a tutor-card creation module that gets
        // its own OkHttp provider.
        return DaggerSlovnikComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .creationTutorCardsModule(new CreationTutorCardsModule(new FlavorSpecificOkHttpProvider()))
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first because confirmedHelper, used on the next lines, is an injected
        // field.
        getComponent().inject(this);
        mLangData = new LangDataImpl();
        // The host activity is cast to BaseActivity for both confirmation helpers.
        confirmedHelper.onCreate(savedInstanceState, (BaseActivity) this.activity);
        // Saved state takes priority over the arguments, so a query restored after recreation is
        // not replaced by the original request.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mRequest = arguments.getString(ARG_REQUEST);
            }
        } else {
            mRequest = savedInstanceState.getString(ARG_REQUEST);
        }
        // Second helper: mCheckConfirmedHelper handles adding tutor cards, while confirmedHelper
        // handles post creation; both receive every lifecycle callback.
        mCheckConfirmedHelper = new CheckConfirmedHelper(((BaseActivity) this.activity));
        mCheckConfirmedHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCheckConfirmedHelper.onStop();
        confirmedHelper.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCheckConfirmedHelper.onResume();
        // LangData listeners live only between onResume and onPause, so language changes made
        // while paused start no searches.
        setLangListeners();
        confirmedHelper.onResume();
        searchInteractor.attach(this);
        edit.setOnEditorActionListener(mOnEditorActionListener);
        // mPermissionWrapper is created in onStart, which runs before onResume, so it is non-null
        // here.
        mPermissionWrapper.onResume();
        // Pending offline history is uploaded on every resume.
        getComponent().getPresenter().uploadOfflineHistory();
    }

    @Override
    public void onPause() {
        // Listeners are removed before anything else so no search starts while the fragment is
        // pausing.
        removeLangListeners();
        super.onPause();
        // The sound engine is created lazily in onSound, so it may not exist yet.
        if (mSoundEngine != null) {
            mSoundEngine.release();
        }
        // Paired with attach in onResume; direction callbacks stop reaching this fragment while
        // paused.
        searchInteractor.detach();
        edit.setOnEditorActionListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);
        confirmedHelper.onSaveInstanceState(outState);
        outState.putString(ARG_REQUEST, mRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
        confirmedHelper.onActivityResult(requestCode, resultCode, data);
        // Both MtActivity and ZoneActivity report here. Result codes 303 or 304 that carry a
        // SEARCH_WORD extra put that word into the field and select all of it, so the next
        // keystroke replaces it; the text change itself starts a new search.
        if (requestCode == 7) {
            if ((resultCode == 303
                    || resultCode == 304)
                    && data != null) {

                Bundle extras = data.getExtras();

                if (extras != null && extras.containsKey("com.mitavik.mobile.lingvolive.zones.SEARCH_WORD")) {

                    String word = extras.getString("com.mitavik.mobile.lingvolive.zones.SEARCH_WORD");

                    if (!TextUtils.isEmpty(word)) {
                        edit.setText(word);
                        edit.setSelection(0, word.length());
                    }
                }
            }
        } else {
            // Only results with other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
        // The keyboard is forced open after every result, whichever request it came from.
        ViewUtils.showKeyboardForce(edit);
    }

    @Override
    public void onStart() {
        super.onStart();
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Slovnik");
        // Built once per fragment. loadData is passed as its action, so the search runs again
        // through that path.
        if (mPermissionWrapper == null) {
            mPermissionWrapper = new PermissionRequestWrapper(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    this::loadData, R.string.permission_storage_explanation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        confirmedHelper.onDestroy();
        // Relies on onStart having created the wrapper.
        mPermissionWrapper.onDestroy();
    }

    @Override
    protected void setupViews(View root) {
        // Order matters: setupRecycler creates mLinearLayoutManager and mAdapter, which
        // setupEndlessScroll and setupSearchBar use. setupEdit fills the field before the
        // text-change subscription, which emits the current text when it subscribes, so the
        // initial request is searched.
        super.setupViews(root);
        setupEdit();
        setupSwipePadding();
        setupSpinnerView();
        setupSwitchLangs();
        setupRecycler();
        setupEndlessScroll();
        setupSearchBar();
        setupConfirmedHelper();
    }

    private void setupEdit() {
        // An empty or missing request leaves the field untouched.
        if (!TextUtils.isEmpty(mRequest)) {
            edit.setText(mRequest);
        }
    }

    @Override
    public void loadData() {
        // Also the permission wrapper's action, so granting the permission reruns the current
        // search.
        search();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Items are pushed first so that a pending keyboard action can then scan the fresh items.
        mAdapter.setDataWithChanged(data.getItems());

        navigateToSuggestOrAutoTranslation();
    }

    @OnClick(R.id.clean)
    public void onCleanClick() {
        // Clearing the field emits an empty string; the filter passes it because it is shorter
        // than before, and search() then loads history.
        edit.setText("");
    }

    @Override
    public void onSound(SoundKey soundKey) {
        // Created on first use and kept until the next onPause releases it.
        if (mSoundEngine == null) {
            mSoundEngine = new SoundEngine();
        }
        mSoundEngine.play(getFragmentManager(), soundKey, soundManager.getSoundStateListener());
    }

    @Override
    public void showError(SlovnikView.SlovnikError error) {
        // Connection and server errors go through showErrorOnlineTranslation, which keeps existing
        // results. General and post-creation errors use a snackbar or a full error list. A
        // permission error shows the permission prompt.
        switch (error) {
            case NO_CONNECTION:
                showErrorOnlineTranslation(R.string.error_no_internet);
                break;
            case NO_SERVER:
                showErrorOnlineTranslation(R.string.error_server_not_answering);
                break;
            case GENERAL:
                showError(R.string.error_unknown);
                break;
            case POST_CREATION:
                showError(R.string.error_label_and_content_empty);
                break;
            case PERMISSION:
                mPermissionWrapper.show();
                break;
        }
    }

    @Override
    public void showFooterLoading() {
        // Show and hide both use the same 100 ms delay, so they run in the order they were posted.
        mHandler.postDelayed(() -> {
            mLoadingViewModel.setLoading(true);
            mAdapter.notifyDataSetChanged();
        }, 100);
    }

    @Override
    public void hideFooterLoading() {
        mHandler.postDelayed(() -> {
            mLoadingViewModel.setLoading(false);
            mAdapter.notifyDataSetChanged();
        }, 100);
    }

    @Override
    public void showLoading() {
        // The footer spinner appears only when nothing is shown yet; a refresh over existing
        // results shows no indicator here.
        if (data == null || data.isEmpty()) {
            showFooterLoading();
        }
    }

    /**
     * Full-screen loading is mapped onto the footer indicator.
     */
    @Override
    protected void hideFullLoading() {
        hideFooterLoading();
    }

    private void showErrorOnlineTranslation(int resId) {
        // With results on screen, the error is attached to the view model and the content is drawn
        // again; otherwise the whole list is replaced by error items.
        if (data != null && !data.isEmpty()) {
            data.setOnlineTranslationError(resId);
            showContent();
        } else {
            mAdapter.replaceAll(SlovnikViewModel.getError(resId));
        }
    }

    private void showError(int resId) {
        // Existing results stay in place and the error appears as a snackbar.
        if (data != null && !data.isEmpty()) {
            SnackBarHelper.show(getView(), resId);
        } else {
            mAdapter.setDataWithChanged(SlovnikViewModel.getError(resId));
        }
    }

    /**
     * The interactor gets the current direction before every lookup. Text that is empty after
     * punctuation removal loads history instead of searching.
     */
    private void search() {
        String str = clearPunct(edit.getText().toString());
        searchInteractor.setDirection(mLangData.getDirection());
        if (!StringUtils.isEmpty(str)) {
            getComponent().getPresenter().search(clearPunct(edit.getText().toString()));
        } else {
            getComponent().getPresenter().loadHistory();
        }
    }

    private void setupRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mLinearLayoutManager);
        // The adapter starts without data; showContent or the error paths fill it later.
        mAdapter = new BasicAdapter(activity, null);
        setupAdapterPassports();
        recycler.setAdapter(mAdapter);
    }

    /**
     * Each passport renders one kind of result item.
     */
    private void setupAdapterPassports() {
        mAdapter.addPassport(provideWordViewHolderPassport());
        mAdapter.addPassport(new RecommendationViewHolderPassport(new RecommendationCallback() {
            @Override
            public void learn() {
                // The card of the current recommendation; with none, the tap does nothing.
                CreationTutorCardsItemViewModel data =
                        ((SlovnikViewModel) SlovnikFragment.this.data).getRecommendationModel().getCard();
                if (data == null) {
                    return;
                }
                CreationTutorCardsFragment.CheckConfirmedDTO dto = new CreationTutorCardsFragment.CheckConfirmedDTO();
                dto.card = data;
                // The card goes to the helper that adds tutor cards.
                mCheckConfirmedHelper.addTutorCard(dto);

                // A SearchResponse is built from the card's fields so the added word is also
                // written to offline history, but only when it has a translation.
                SearchResponse searchResponse = new SearchResponse();

                searchResponse.setText(dto.card.getHeading());

                searchResponse.setSourceLanguageId(dto.card.getSourceLangId());

                searchResponse.setTargetLanguageId(dto.card.getTargetLangId());

                searchResponse.setLingvoDictionaryName(dto.card.getDictionaryName());

                searchResponse.setLingvoTranslations(dto.card.getTranslation());

                searchResponse.setLingvoSoundFileName(dto.card.getSoundUri());

                if (!TextUtils.isEmpty(searchResponse.getLingvoTranslations())
                        || !TextUtils.isEmpty(searchResponse.getSocialTranslations())) {

                    addHistory(authData, searchResponse);

                    getComponent().getPresenter().uploadOfflineHistory();
                }

                LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Added new word");

                ((SlovnikViewModel) SlovnikFragment.this.data).getRecommendationModel().delete();

                // The current recommendation was deleted above; redrawing shows the next one, and
                // when none remain, a fresh batch is requested.
                showContent();

                if (((SlovnikViewModel) SlovnikFragment.this.data).getRecommendationModel().isEmpty()) {

                    LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Added all words");

                    getComponent().getPresenter().loadRecommendations();

                }
            }

            @Override
            public void next() {
                // Advances to the next recommendation without adding the current one.
                LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Next Word");
                ((SlovnikViewModel) SlovnikFragment.this.data).getRecommendationModel().next();
                showContent();
            }
        }, this, soundManager));
        mAdapter.addPassport(new HeadlineViewHolderPassport());
        // The store, subscription and sign-in actions also call hideSuggests, which saves the time
        // into suggestStorage and reapplies the suggestions to the view model.
        mAdapter.addPassport(new DictionaryLoadViewHolderPassport(() -> {
            LangDirectionsStoreActivity.start(activity);
            hideSuggests();
        }));
        mAdapter.addPassport(new SubscriptionViewHolderPassport(() -> {
            StoreActivity.start(activity);
            hideSuggests();
        }));
        mAdapter.addPassport(new RetryViewHolderPassport());
        mAdapter.addPassport(new LoadingHolderPassport());
        mAdapter.addPassport(provideMtViewHolderPassport());

        // The login action only opens authentication and leaves suggestions as they are.
        mAdapter.addPassport(new LoginViewHolderPassport(() -> LoginActivity.startAuth(activity)));
        mAdapter.addPassport(new SignInHolderPassport(() -> {
            LoginActivity.startAuth(activity);
            hideSuggests();
        }));

        mAdapter.setLoadingFooter(new BasicItem(20, mLoadingViewModel));
    }

    private ViewHolderPassport provideWordViewHolderPassport() {
        // The word passport gets a function that translates offline by abbreviations.
        return new WordViewHolderPassport(this, (sourceAbbrev, targetAbbrev) ->
                offlineSearch.translate(sourceAbbrev, targetAbbrev), this, soundManager);
    }

    private ViewHolderPassport provideMtViewHolderPassport() {
        return new MachineViewHolderPassport(mMachineCallback);
    }

    private void setupSearchBar() {
        // Order: toggle the clean button (on the UI thread), strip punctuation, drop repeated
        // empty strings, cap the length, scroll to the top, then search. search() reads the field
        // again rather than using the emitted value.
        RxTextView
                .textChanges(edit)
                .map(CharSequence::toString)
                .map(s -> {
                    runOnUiThread(() -> {
                        UIUtils.setVisibility(clean, !s.isEmpty());
                    });
                    return s;
                })
                .map(this::clearPunct)
                .filter((str) -> {
                    // Non-empty text always passes; empty text passes only when the previous
                    // length was larger. "ab" then "" passes (0 < 2), but a second "" is dropped
                    // (0 < 0 is false). The initial empty emission is dropped too.
                    boolean request = str.length() != 0 || str.length() < mRequestLastLength;
                    mRequestLastLength = str.length();
                    return request;
                })
                .map((str) -> {
                    // With a limit of 50 and 60 characters, the first 50 go on, the overflow is
                    // deleted from the field and a toast is shown; the deletion triggers another
                    // emission.
                    int maxRequestLength = getResources().getInteger(R.integer.max_request_length);
                    if (str.length() > maxRequestLength) {
                        final String retStr = str.substring(0, maxRequestLength);
                        runOnUiThread(() -> {
                            edit.getText().delete(maxRequestLength, str.length());
                            ToastMessage.showToast(R.string.request_zone_activity);
                        });
                        return retStr;
                    }
                    return str;
                })
                .doOnNext(str -> mLinearLayoutManager.scrollToPosition(0))
                .subscribe(o -> search(), Throwable::printStackTrace);
        // Also set again in each onResume because onPause clears it.
        edit.setOnEditorActionListener(mOnEditorActionListener);
    }

    private void setupConfirmedHelper() {
        confirmedHelper.add(new CheckConfirmedPassportCreatePost(dto -> {
            // Post creation goes ahead through the presenter with the entry's heading and language
            // pair.
            getComponent().getPresenter().createPost(dto.getHeading(), dto.getCLanguagePair());
        }));
    }

    private void setupEndlessScroll() {
        // Scrolling near the end asks the presenter for the next page.
        mEndlessScroll = new EndlessScroll(
                mLinearLayoutManager,
                mAdapter,
                () -> getComponent().getPresenter().loadNextPage()
        );
        recycler.addOnScrollListener(mEndlessScroll);
    }

    private void setLangListeners() {
        mLangData.addLangListener(mOnChangedListLangsListener);
        mLangData.addChangedSourceLangListener(mOnChangedSourceLangListener);
        mLangData.addChangedTargetLangListener(mOnChangedTargetLangListener);
        mLangData.addChangedLangsListener(mOnChangedLangsListener);
    }

    private void removeLangListeners() {
        mLangData.removeLangListener(mOnChangedListLangsListener);
        mLangData.removeChangedSourceLangListener(mOnChangedSourceLangListener);
        mLangData.removeChangedTargetLangListener(mOnChangedTargetLangListener);
        mLangData.removeChangedLangsListener(mOnChangedLangsListener);
    }

    private void updateSourceLangSpinner() {

        // Guards against calls made before setupSpinnerView has bound the spinner and built its
        // adapter.
        if (source != null && mSourceLangsAdapter != null) {

            final Language sourceLang = mLangData.getSourceLang();

            final int position = Language.searchPosition(sourceLang, mSourceLangsAdapter.getAll());

            // A language missing from the list leaves the spinner unchanged.
            if (position == -1) {
                return;
            }

            // Marks the coming onItemSelected as programmatic so it does not write back to
            // LangData.
            mSourceLangListener.userSelect = false;

            source.setSelection(position);

            mSourceLangsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Requires data to be non-null.
     */
    private void hideSuggests() {
        suggestStorage.saveTime();
        data.setupSuggests(suggestStorage);
    }

    private void updateTargetLangSpinner() {

        if (target != null && mTargetLangsAdapter != null) {

            final Language targetLang = mLangData.getTargetLang();

            final int position = Language.searchPosition(targetLang, mTargetLangsAdapter.getAll());

            if (position == -1) {
                return;
            }

            mTargetLangListener.userSelect = false;

            target.setSelection(position);

            mTargetLangsAdapter.notifyDataSetChanged();
        }
    }

    private void setupSwipePadding() {
        // The cast truncates the dimension before doubling it: a 48 px container gives 96, and the
        // progress indicator ends at 96 + 12 = 108.
        final int verticalPadding =
                (int) getResources().getDimension(R.dimen.slovnik_spinner_container_height) * 2;
        swipe.setProgressViewOffset(false, 0, verticalPadding + verticalPadding / 8);
    }

    private void setupSpinnerView() {

        // Both adapters start from the same language array, each with its own list, and mark their
        // side's history entries.
        final Language[] langs = mLangData.getLangs();

        mSourceLangsAdapter = new SearchLangAdapter(activity);
        mSourceLangsAdapter.addAll(new ArrayList<>(Arrays.asList(langs)));
        mSourceLangsAdapter.setSelectedLangs(mLangData.getHistorySourceLangs());

        if (source != null) {

            source.setAdapter(mSourceLangsAdapter);
            // The same object is touch listener and selection listener, so a touch can flag the
            // next selection as the user's.
            source.setOnTouchListener(mSourceLangListener);
            source.setOnItemSelectedListener(mSourceLangListener);

            updateSourceLangSpinner();
        }

        mTargetLangsAdapter = new SearchLangAdapter(activity);
        mTargetLangsAdapter.addAll(new ArrayList<>(Arrays.asList(langs)));
        mTargetLangsAdapter.setSelectedLangs(mLangData.getHistoryTargetLangs());

        if (target != null) {

            target.setAdapter(mTargetLangsAdapter);
            target.setOnTouchListener(mTargetLangListener);
            target.setOnItemSelectedListener(mTargetLangListener);

            updateTargetLangSpinner();
        }

    }

    @Override
    public void navigate(SearchResponse translation) {
        // Records a completed search for the rate prompt and opens the entry with request code 7.
        RateUsManager.getInstance().invoke(Triggers.SEARCH_DONE);
        ZoneActivity.startForResultLingvo(activity, translation, 7);

        // Only entries with a dictionary or community translation are written to history.
        if (!TextUtils.isEmpty(translation.getLingvoTranslations())
                || !TextUtils.isEmpty(translation.getSocialTranslations())) {
            addHistory(authData, translation);
        }

        // Putting the heading into the field also emits a text change and so starts a search.
        updateEditText(translation.getHeading());

        hideSuggests();
    }

    /**
     * Clear all UTF-16 punctuation marks from head and tail of a string
     *
     * @param s string to clear
     * @return string without leading and trailing punctuation
     */
    private String clearPunct(@NonNull String s) {
        // Removes punctuation, then cuts the original between the first and last remaining
        // characters. "¿Hola!" gives r = "Hola", start 1, end 5, result "Hola". Inner punctuation
        // survives: "don't." gives r = "dont", start 0, end 5, result "don't". Text made only of
        // punctuation yields "". If the replacement throws, the input is logged and returned
        // unchanged.
        if (!TextUtils.isEmpty(s)) {
            try {
                String r = s.replaceAll("\\p{P}", "");
                r = r.trim();
                if (!TextUtils.isEmpty(r)) {
                    int start = s.indexOf(r.charAt(0));
                    int end = s.lastIndexOf(r.charAt(r.length() - 1)) + 1;
                    if (start != -1 && end > start) {
                        return s.substring(start, end).trim();
                    }
                }
                return r;
            } catch (RuntimeException e) {
                Logger.w(TAG, e);
            }
        }
        return s;
    }

    /**
     * The cursor goes to the end of the new text.
     */
    public void updateEditText(String text) {
        edit.setText(text);
        edit.setSelection(text.length());
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_slovnik;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // The screen is reported manually in onStart instead.
        return false;
    }

    @Override
    public String getSearchString() {
        // Uses the same cleaning as search(), so the presenter sees the same string.
        return clearPunct(edit.getText().toString());
    }

    /**
     * Update languages spinner.
     */
    private void updateLangsSpinner() {

        // An adapter is refilled only when its contents differ from LangData's list; a null list
        // leaves it empty and unsynced. With a null adapter, updateSourceLangSpinner returns at
        // its guard.
        if (mSourceLangsAdapter != null) {

            final Language[] sourceLangs = mLangData.getLangs();

            if (!Language.equals(sourceLangs, mSourceLangsAdapter.getAll())) {

                if (!mSourceLangsAdapter.isEmpty()) {
                    mSourceLangsAdapter.clear();
                }
                if (sourceLangs != null) {

                    mSourceLangsAdapter.addAll(sourceLangs);
                    mSourceLangsAdapter.setSelectedLangs(mLangData.getHistorySourceLangs());

                    updateSourceLangSpinner();
                }

            } else {
                updateSourceLangSpinner();
            }

        } else {
            updateSourceLangSpinner();
        }

        // Same steps for the target side, using the target history.
        if (mTargetLangsAdapter != null) {

            final Language[] targetLangs = mLangData.getLangs();

            if (!Language.equals(targetLangs, mTargetLangsAdapter.getAll())) {

                if (!mTargetLangsAdapter.isEmpty()) {
                    mTargetLangsAdapter.clear();
                }
                if (targetLangs != null) {

                    mTargetLangsAdapter.addAll(targetLangs);
                    mTargetLangsAdapter.setSelectedLangs(mLangData.getHistoryTargetLangs());

                    updateTargetLangSpinner();
                }

            } else {
                updateTargetLangSpinner();
            }

        } else {
            updateTargetLangSpinner();
        }
    }

    /**
     * Setup interchange languages button.
     */
    private void setupSwitchLangs() {
        // Swaps the languages in LangData and logs the resulting pair.
        mSwitch.setOnClickListener(v -> {
            mLangData.switcher();

            String wordsNewLangs = String.format("%s-%s",
                    mLangData.getSourceLang().getAbbrev(),
                    mLangData.getTargetLang().getAbbrev());

            LingvoLiveApplication.app().getGraph().gAnalytics()
                    .action("User", "Changed Translation Language", "Slovnik", "languages:" + wordsNewLangs);
        });
    }

    @Override
    public void navigatePostAdded() {
        FeedActivity.start(activity);
    }

    @Override
    public void navigateMachineTranslation() {
        // Same path as the machine translation item's button, including the length cap.
        mMachineCallback.goToMt();
    }

    @Override
    public void navigateArticleTranslation(SearchResponse response) {
        // Same handling as tapping an entry: opens it, records history and updates the field.
        navigate(response);
    }

    /**
     * Called when the dictionary direction changes.
     *
     * @param direction direction.
     */
    @Override
    public void onDirectionChange(CLanguagePair direction) {
        // Posted to the UI thread. Languages are set without notification so the LangData
        // listeners do not fire; spinners are synced and one search runs here instead.
        activity.runOnUiThread(() -> {
            searchInteractor.setDirection(direction);

            final Language sourceLang = Language.search(direction.HeadingsLangId.Id, mLangData.getLangs());
            final Language targetLang = Language.search(direction.ContentsLangId.Id, mLangData.getLangs());

            mLangData.setSourceLangWithoutNotification(sourceLang);
            mLangData.setTargetLangWithoutNotification(targetLang);

            updateSourceLangSpinner();
            updateTargetLangSpinner();

            search();
        });
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = (view, actionId, event) -> {
        // Accepts the action keys from GO through DONE (GO, SEARCH, SEND, NEXT, DONE) when the
        // field is not empty; other keys return false and are handled as usual.
        if (actionId >= EditorInfo.IME_ACTION_GO && actionId <= EditorInfo.IME_ACTION_DONE
                && !TextUtils.isEmpty(view.getText())) {
            mIsPressed = true;
            navigateToSuggestOrAutoTranslation();
            return true;
        }
        return false;
    };

    private void navigateToSuggestOrAutoTranslation() {
        // If the view model cannot navigate yet, the flag stays set and showContent retries when
        // results arrive. Otherwise the adapter is scanned from its first item: a word whose
        // heading matches the query ignoring case opens that entry, and a machine translation item
        // lets the presenter choose. Without a match, the flag is cleared.
        if (mIsPressed && data != null && data.canNavigateSuggest()) {
            for (int i = mAdapter.getFirstItemPosition(); i < mAdapter.getItemCount() && i >= 0; ++i) {
                BasicItem item = mAdapter.get(i);
                if (item != null) {
                    switch (item.getItemType()) {
                        // word item
                        case 13:
                            SearchResponse response = (SearchResponse) item.getDataToBind();

                            if (StringUtils.equals(response.getHeading().toLowerCase(),
                                    data.getWord().toLowerCase())) {
                                mIsPressed = false;
                                navigate(response);
                                return;
                            }
                            break;
                        // machine translation item
                        case 18:
                            mIsPressed = false;
                            getComponent().getPresenter().goToMachineOrArticleTranslation();
                            return;
                    }
                }
            }
            mIsPressed = false;
        }
    }

    /**
     * Tells touch-started selections apart from programmatic ones; onTouch returns false so the
     * spinner still handles the touch and opens.
     */
    abstract class SpinnerInteractionListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

        boolean userSelect = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            return false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

}
