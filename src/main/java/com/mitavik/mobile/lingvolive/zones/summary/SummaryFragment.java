/*
 * Shows a translation summary for the word in a SearchResponse, grouped by part of speech in an
 * expandable sticky-header list, and then attaches matching community posts to each translation.
 * onCreate reads the response and registers a broadcast receiver and a data listener. setupViews
 * builds the list and adapter and marks the fragment initialized. loadData runs from onResume,
 * from becoming visible and from a restored connection, and goes through onClickRetryButton to
 * summary(). A successful summary fills the adapter and chains into translationPosts. The three
 * flags mIsVisibleToUser, mIsInitialized and mIsDataLoaded decide whether a request is sent, and
 * error paths reset mIsDataLoaded so a later loadData tries again.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.AbstractData;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.info.CheckConfirmedPassportLike;
import com.mitavik.mobile.lingvolive.feed.info.CheckConfirmedPassportUnlike;
import com.mitavik.mobile.lingvolive.feed.info.model.LikeDto;
import com.mitavik.mobile.lingvolive.feed.info.model.UnlikeDto;
import com.mitavik.mobile.lingvolive.feed.post.PostDeleteDialogWrapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.post.Post;
import com.mitavik.mobile.lingvolive.model.summary.Summary;
import com.mitavik.mobile.lingvolive.model.summary.SummaryAdapterHeader;
import com.mitavik.mobile.lingvolive.model.summary.SummaryAdapterItem;
import com.mitavik.mobile.lingvolive.model.summary.SummaryItem;
import com.mitavik.mobile.lingvolive.model.summary.SummaryTranslation;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.FormErrorsFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.zones.summary.di.DaggerSummaryComponent;
import com.mitavik.mobile.lingvolive.zones.summary.di.SummaryComponent;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.SummaryView;
import com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel.SummaryViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelia.rxmvpandroid.core.persistence.ComponentCreator;
import com.solrelia.rxmvpandroid.core.persistence.holder.ComponentHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class SummaryFragment extends FormErrorsFragment implements OnChangedDataListener, SummaryAdapter.OnAdapterChangeListener, SummaryView {

    /**
     * A null response leaves the fragment without arguments, so onCreate finds no response and
     * throws unless one is restored from saved state.
     */
    public static SummaryFragment newInstance(SearchResponse response) {
        SummaryFragment fragment = new SummaryFragment();
        if (response != null) {
            Bundle args = new Bundle();
            args.putParcelable("KEY_SEARCH_RESPONSE", response);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Filled by getComponent().inject in onCreate; setupViews registers the like and unlike
     * handlers on it, and the adapter's listener starts DTOs on it.
     */
    @Inject protected CheckConfirmedPassportHelper confirmedHelper;

    /**
     * Set only by onClickRetryButton once both ids are nonzero; loadPosts reads them, so posts are
     * requested only after a summary request has been started.
     */
    private int mSrcLang;
    private int mDstLang;
    private ExpandableStickyListHeadersListView mList;

    private String mRequestWord;
    private LangData mLangData;

    private boolean mIsVisibleToUser;

    private SummaryAdapter mAdapter;
    /**
     * Set to true just before the summary request is sent and reset on every error path and in
     * setupViews, so loadData sends at most one request per loaded view.
     */
    private boolean mIsDataLoaded;
    private boolean mIsInitialized;
    private PostDeleteDialogWrapper mPostDeletedDialog;
    private SearchResponse mSearchResponse;
    /**
     * Handles the two actions registered in onCreate. For a post update, the post is found in the
     * adapter by id, and an id of 0 is ignored. Each count extra uses -1 to mean absent, so only
     * the supplied fields change. The like and dislike flags are read only together with their
     * counts.
     */
    private final BroadcastReceiver mFeedUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), FeedFragment.EXTRA_POST_UPDATED)) {
                int id = intent.getIntExtra(PostActivity.KEY_POST_ID, 0);
                if (id != 0) {
                    Post post = mAdapter.findPost(id);
                    if (post != null) {
                        int commentsCount = intent.getIntExtra(FeedFragment.KEY_COMMENTS_COUNT, -1);
                        if (commentsCount != -1) {
                            post.setCommentsCount(commentsCount);
                        }

                        int answersCount = intent.getIntExtra(FeedFragment.KEY_ANSWERS_COUNT, -1);
                        if (answersCount != -1) {
                            post.setAnswersCount(answersCount);
                        }

                        int dislikeCount = intent.getIntExtra(FeedFragment.KEY_DISLIKE_COUNT, -1);
                        if (dislikeCount != -1) {
                            post.setDislikesCount(dislikeCount);
                            post.setDisliked(intent.getBooleanExtra(FeedFragment.KEY_DISLIKE, false));
                        }

                        int likeCount = intent.getIntExtra(FeedFragment.KEY_LIKE_COUNT, -1);
                        if (likeCount != -1) {
                            post.setLikesCount(likeCount);
                            post.setLiked(intent.getBooleanExtra(FeedFragment.KEY_LIKE, false));
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if (TextUtils.equals(intent.getAction(), FeedFragment.EXTRA_MAIL_IS_NOT_CONFIRMED)) {
                mCheckConfirmedHelper.showConfirmMailDialog();
            }
        }
    };
    /**
     * Created in onCreate and driven from this fragment's onCreate, onResume, onStop,
     * onSaveInstanceState, onActivityResult and onDestroy.
     */
    protected CheckConfirmedHelper mCheckConfirmedHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getComponent(), which reads the component held by this helper; the
        // creator builds it from the application graph.
        mComponentHelper.onCreate(savedInstanceState,
            getArguments(), mComponentCreator);

        getComponent().inject(this);

        mLangData = new LangDataImpl();
        SearchResponse response = null;
        // After recreation the response comes from the key that onSaveInstanceState writes, and
        // arguments are read only on a first creation; finding neither is a hard failure.
        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                response = arguments.getParcelable("KEY_SEARCH_RESPONSE");
            }
        }
        if (response == null) {
            throw new NullPointerException("response is not initialized");
        }

        mSearchResponse = response;
        // The heading is the word sent in both the summary and the posts request.
        mRequestWord = mSearchResponse.getHeading();

        IntentFilter filter = new IntentFilter(FeedFragment.EXTRA_MAIL_IS_NOT_CONFIRMED);
        filter.addAction(FeedFragment.EXTRA_POST_UPDATED);
        // Registered on the activity for the fragment's whole life and unregistered in onDestroy,
        // so updates arrive even while the fragment is paused.
        activity.registerReceiver(mFeedUpdateReceiver, filter);
        mPostDeletedDialog = new PostDeleteDialogWrapper();
        mPostDeletedDialog.attachActivity((BaseActivity) activity);
        mIsDataLoaded = false;
        // Registers onBecomeEmpty; the listener is removed again in onDestroy.
        AbstractData.addChangedDataListener(this);

        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadData reads this flag, so it must be stored before loadData is called below.
        mIsVisibleToUser = isVisibleToUser;
        if (mRoot != null) {
            mRoot.requestLayout();
        }

        if (isVisibleToUser) {
            // Becoming visible requests data, but loadData also requires the view to be
            // initialized and the data not yet loaded, so repeated visibility changes cause no
            // duplicate requests.
            loadData();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Social");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mComponentHelper.onDestroy(this);

        mCheckConfirmedHelper.onDestroy();

        AbstractData.removeChangedDataListener(this);
        if (activity != null) {
            activity.unregisterReceiver(mFeedUpdateReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base fragment does.
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onConnectionEstablished() {
        // A hidden list means nothing is shown yet, so only then does a restored connection
        // reload; content already shown is left alone.
        if (UIUtils.isHide(mList)) {
            loadData();
        }
    }

    @Override
    protected void onConnectionLost() {
        // The connection error replaces the screen only while the list is hidden.
        if (UIUtils.isHide(mList)) {
            showErrorConnection();
        }
    }

    private View mRoot;
    private FrameLayout mErrorContainer;
    private FrameLayout mBackgroundContainer;

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // Adds the like and unlike handlers to confirmedHelper each time the view is set up.
        setupConfirmedPassports();

        mRoot = root;

        mErrorContainer = (FrameLayout) root.findViewById(R.id.container);
        mBackgroundContainer = (FrameLayout) root.findViewById(R.id.background_container);

        mList = (ExpandableStickyListHeadersListView) root.findViewById(R.id.list);
        // The list stays hidden until the summary callback adds its first header and calls
        // showList; the connection handlers use this hidden state to tell that no content is
        // shown.
        mList.setVisibility(View.GONE);
        // This header holds the section title and the searched word, and is added before setupList
        // sets the adapter.
        View header = LayoutInflater.from(activity).inflate(R.layout.block_item, null, false);
        FontUtils.setFontTextView(FontUtils.FontType.TITLE, header, R.id.title).setText(R.string.header_translations);
        mList.addHeaderView(header);

        FontUtils.setFontTextView(FontUtils.FontType.TITLE, root, R.id.txt_your_translations).setText(R.string.header_translations);

        // Only some layouts contain the buttons. Both open post creation through
        // mCheckConfirmedHelper, with the DTO marked as a question or as a translation.
        if (root.findViewById(R.id.container_buttons) != null) {
            root.findViewById(R.id.btn_new_topic).setOnClickListener(v -> {
                mCheckConfirmedHelper.openCreatePost(
                    new FeedActivity.CheckConfirmedDTO().question());
            });
            root.findViewById(R.id.btn_new_translation).setOnClickListener(v -> {
                mCheckConfirmedHelper.openCreatePost(
                    new FeedActivity.CheckConfirmedDTO().translation()
                );
            });
        }

        // Creates mAdapter, which the receiver and both request callbacks use.
        setupList();

        FontUtils.setFontTextView(FontUtils.FontType.HEADLINE, header, R.id.word).setText(mSearchResponse.getHeading());

        mIsInitialized = true;
        // A new view starts unloaded, so the next loadData (for example from onResume) requests
        // the summary again to fill the new adapter.
        mIsDataLoaded = false;
    }

    /**
     * When the adapter's listener starts a LikeDto or UnlikeDto on confirmedHelper, these
     * callbacks pass its post id to the presenter's like or unlike.
     */
    private void setupConfirmedPassports() {
        confirmedHelper.add(new CheckConfirmedPassportLike(likeDto -> {
            getComponent().getPresenter().like(likeDto.getPostId());
        }));
        confirmedHelper.add(new CheckConfirmedPassportUnlike(unlikeDto -> {
            getComponent().getPresenter().unlike(unlikeDto.getPostId());
        }));
    }

    /**
     * Builds the Dagger component from the application graph whenever the helper needs a new one.
     */
    private ComponentCreator<SummaryComponent> mComponentCreator = () ->
        DaggerSummaryComponent.builder()
            .graph(LingvoLiveApplication.app().getGraph())
            .build();

    private ComponentHelper<SummaryComponent, SummaryView> mComponentHelper = new ComponentHelper<>();

    private SummaryComponent getComponent() {
        return mComponentHelper.getComponent();
    }

    @Override
    protected void onClickRetryButton() {
        // Resolves the language pair. Starts from the selected languages and lets the response
        // override them. Example with selected pair (1,2): a response of (3,4) gives (3,4); a
        // response of (3,0) gives (3,1), because the old source becomes the target; a response of
        // (1,0) keeps (1,2); a response source of 0 keeps (1,2) whatever its target.
        LangData langData = mLangData;
        int src = langData.getSourceLang().getLangId();
        int dst = langData.getTargetLang().getLangId();

        // Languages known from the response take precedence over the selected ones
        boolean isSrcLangIdInitialized = mSearchResponse.getSourceLanguageId() != 0;
        boolean isDstLangIdInitialized = mSearchResponse.getTargetLanguageId() != 0;
        if (isSrcLangIdInitialized) {
            int responseSrc = mSearchResponse.getSourceLanguageId();
            if (isDstLangIdInitialized) {
                dst = mSearchResponse.getTargetLanguageId();
            } else {
                if (responseSrc != src) {
                    dst = src;
                }
            }
            src = responseSrc;
        }

        // An id of 0 means unknown, so no request is sent.
        if (src == 0 || dst == 0) {
            return;
        }

        String requestWord = mRequestWord;
        if (TextUtils.isEmpty(requestWord)) {
            return;
        }

        mSrcLang = src;
        mDstLang = dst;

        // Clearing first keeps a retry from appending a second copy of every header and item.
        mAdapter.clear();
        summary(requestWord, src, dst);
    }

    private void loadPosts() {
        // Both ids are nonzero only after onClickRetryButton has resolved them.
        if (mSrcLang == 0 || mDstLang == 0) {
            return;
        }

        String requestWord = mRequestWord;
        if (TextUtils.isEmpty(requestWord)) {
            return;
        }

        translationPosts(requestWord, mSrcLang, mDstLang);
    }

    @Override
    protected View getContentView() {
        return mList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mComponentHelper.onSaveInstanceState(outState);

        mCheckConfirmedHelper.onSaveInstanceState(outState);

        // Uses the same key that onCreate reads on recreation.
        outState.putParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE", mSearchResponse);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view is attached only between onResume and onPause.
        mComponentHelper.attachView(this);

        mCheckConfirmedHelper.onResume();

        // Called on every resume; the flags in loadData stop repeat requests.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        mComponentHelper.detachView();
    }

    @Override
    public void onStop() {
        super.onStop();

        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mComponentHelper.onDestroyView(this);
    }

    private void setupList() {
        // The adapter gets the request identifier, no initial data, this fragment as its change
        // listener, a like/unlike listener that starts DTOs on confirmedHelper, the clipboard
        // listener and the header click handler.
        mAdapter = new SummaryAdapter(identifier, activity, null, this, new SummaryAdapter.LikeUnlikeListener() {
            @Override
            public void onLike(long postId) {
                confirmedHelper.start(new LikeDto(postId));
            }

            @Override
            public void onUnlike(long postId) {
                confirmedHelper.start(new UnlikeDto(postId));
            }
        }, mCopyToClipboardListener, mOnClickHeader);
        mList.setAdapter(mAdapter);

        // The headerId is used as an adapter position. Only items that can expand are toggled, and
        // the list and the adapter are both updated so their collapsed states stay in step.
        mList.setOnHeaderClickListener((parent, view, position, headerId, currentlySticky) -> {
            SummaryAdapterItem item = (SummaryAdapterItem) mAdapter.getItem((int) headerId);
            if (item != null && item.canBeExpanded()) {
                if (mList.isHeaderCollapsed(headerId)) {
                    mList.expand(headerId);
                    mAdapter.setExpand((int) headerId);
                } else {
                    mList.collapse(headerId);
                    mAdapter.setCollapse((int) headerId);
                }
            }
        });
    }

    private OnCopyToClipboardListener mCopyToClipboardListener = new OnCopyToClipboardListener() {
        @Override
        public void copyPost(long postId) {
        }

        @Override
        public void copyComment(long commentId) {
        }

        @Override
        public void copyText(String text) {
            // Only plain text is copied; the post and comment callbacks do nothing here.
            copyToClipboard(text);
        }
    };

    /**
     * Unlike the list's own header listener, this toggles only the list and leaves the adapter's
     * expand state unchanged.
     */
    private OnClickHeader mOnClickHeader = new OnClickHeader() {
        @Override
        public void onClickHeader(long headerId) {
            if (mList.isHeaderCollapsed(headerId)) {
                mList.expand(headerId);
            } else {
                mList.collapse(headerId);
            }
        }
    };

    @Override
    public void setData(SummaryViewModel viewModel) {
        // navigateLike reads this view model, so setData has to be called before navigateLike.
        mData = viewModel;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(SummaryError error) {

    }

    @Override
    public void showContent() {

    }

    private SummaryViewModel mData = null;

    @Override
    public void navigateLike() {
        // The view model's id is cast to int for the lookup. The count moves by one in the
        // direction of the new state, for example 5 likes and a like gives 6 and the post is
        // marked liked.
        Post post = mAdapter.findPost((int) mData.getId());
        if (post != null) {
            post.setLiked(mData.isLike());
            post.setLikesCount(post.getLikesCount() + (mData.isLike() ? 1 : -1));
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnClickHeader {
        void onClickHeader(long headerId);
    }

    @Override
    public void loadData() {
        // Requests only when the fragment is visible, its view is set up and nothing is loaded.
        // When offline it shows the connection error without setting mIsDataLoaded, so
        // onConnectionEstablished can still load later while the list stays hidden.
        if (activity == null) {
            return;
        }

        if (mIsVisibleToUser && !mIsDataLoaded && mIsInitialized) {
            if (!NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                showErrorConnection();
            } else {
                onClickRetryButton();
            }

        }
    }

    /**
     * Adapter and list changes are posted with runOnUiThread. Each added item's group is collapsed
     * at once in both the list and the adapter, using the header id that adapter.add returns.
     */
    void add(final SummaryAdapterItem item) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                int headerId = mAdapter.add(item);
                mList.collapse(headerId);
                mAdapter.setCollapse(headerId);
            });
        }
    }

    /**
     * The callback turns the summary JSON into adapter rows and, on success, chains into
     * loadPosts.
     */
    private void summary(final String text, final int src, final int dst) {

        ProcTwo<Integer, String> callback = (code, result) -> {
            try {
                Logger.d(SummaryFragment.class.getName(), String.format("[callback] summary.invoke(%s, %s)", code, result));
                int errorResId = 0;
                switch (code) {
                    case 200:
                        Logger.d(SummaryFragment.class.getName(), String.format("[callback][ok] summary.invoke(%s, %s)", code, result));
                        try {
                            Summary summary = new Summary();

                            // heading, sourceLanguage and targetLanguage are optional and are
                            // copied into the Summary only when present.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("heading")) {
                                summary.setHeading(jsonObject.optString("heading"));
                            }

                            if (jsonObject.has("sourceLanguage")) {
                                summary.setSourceLanguageId(jsonObject.optInt("sourceLanguage"));
                            }

                            if (jsonObject.has("targetLanguage")) {
                                summary.setTargetLanguageId(jsonObject.optInt("targetLanguage"));
                            }

                            boolean empty = true;
                            // Each key of translations is compared without case against the
                            // part-of-speech ids. For a matching key, its array is parsed with
                            // Gson into SummaryItems, the first item becomes a group header and
                            // the rest become rows under it. For example, a key "Noun" with three
                            // items matching id "noun" adds one header and two rows. A key
                            // matching no id adds nothing.
                            if (jsonObject.has("translations")) {
                                JSONObject translations = jsonObject.optJSONObject("translations");
                                List<SummaryTranslation> translation = new ArrayList<>();
                                summary.setTranslation(translation);

                                ItemData[] items = PartOfSpeechData.getInstance().getItems();

                                Iterator<String> iterator = translations.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String lowerKey = key.toLowerCase(Locale.getDefault());
                                    for (ItemData item : items) {
                                        String id = item.getId();
                                        if (TextUtils.equals(lowerKey, id.toLowerCase(Locale.getDefault()))) {
                                            JSONArray array = translations.optJSONArray(key);
                                            SummaryItem[] summaryItems = new Gson().fromJson(array.toString(), SummaryItem[].class);
                                            SummaryTranslation summaryTranslation = new SummaryTranslation();
                                            summaryTranslation.setPartOfSpeech(id);
                                            summaryTranslation.setTranslation(summaryItems);
                                            translation.add(summaryTranslation);
                                            if (summaryItems != null && summaryItems.length > 0) {
                                                SummaryAdapterHeader header = new SummaryAdapterHeader();
                                                header.setItem(summaryItems[0]);
                                                header.setPartOfSpeech(id);
                                                SummaryFragment.this.add(header);
                                                showList();
                                                int max = summaryItems.length;
                                                for (int i = 1; i < max; i++) {
                                                    SummaryAdapterItem adapterItem = new SummaryAdapterItem();
                                                    adapterItem.setItem(summaryItems[i]);
                                                    SummaryFragment.this.add(adapterItem);
                                                }
                                            }
                                        }
                                    }

                                    // Runs for every key, matched or not, so any key at all makes
                                    // the summary count as non-empty.
                                    empty = false;
                                }
                            }

                            // The translation list stays null only when the response has no
                            // translations key, which counts as a parser error. A translations
                            // object with no keys leaves empty set to true instead.
                            if (summary.getTranslation() == null) {
                                errorResId = R.string.error_parser;
                            } else {
                                if (empty) {
                                    showEmpty();
                                } else {
                                    Logger.d(SummaryFragment.class.getName(), "[callback] summary -> loadPosts");
                                    loadPosts();
                                }
                            }
                        } catch (JsonSyntaxException | JSONException e) {
                            Logger.w(SummaryFragment.class.getName(), e);
                            errorResId = R.string.error_parser;
                        }
                        break;
                    default:
                        // Codes below 1000 map to the generic error. Codes of 1000 or more are
                        // taken as the error resource id itself, which lets
                        // R.string.error_connection select the connection screen. For example, 500
                        // leads to showErrorLoaded.
                        if (code < 1000) {
                            errorResId = R.string.error_error;
                        } else {
                            errorResId = code;
                        }
                        break;
                }
                if (errorResId != 0) {
                    // Cleared so a later loadData or retry can send the request again.
                    mIsDataLoaded = false;
                    if (errorResId == R.string.error_connection) {
                        showErrorConnection();
                    } else {
                        showErrorLoaded();
                    }
                }
            } catch (Exception e) {
                // Unexpected failures are only logged; the flag is reset but no error view is
                // shown.
                mIsDataLoaded = false;
                Logger.d(SummaryFragment.class.getName(), String.format("[callback] summary.exception(%s)", e.getMessage()));
            }
        };
        showProgress();
        if (!mIsDataLoaded) {
            mIsDataLoaded = true;
            HttpEngine.summary(identifier, callback, text, src, dst);
        }
    }

    /**
     * Requests the posts for the same word and pair, and attaches each one to every adapter row it
     * matches.
     */
    private void translationPosts(final String text, final int src, final int dst) {

        ProcTwo<Integer, String> callback = (code, result) -> {
            Logger.d(SummaryFragment.class.getName(), String.format("[callback] translationPosts.invoke(%s,%s)", code, result));
            int errorResId = 0;
            switch (code) {
                case 200:
                    Logger.d(SummaryFragment.class.getName(), String.format("[callback][ok] translationPosts.invoke(%s,%s)", code, result));
                    try {
                        // The body is an array of post arrays. topicsJson is parsed into a String
                        // array so it can be compared with the items' topics.
                        Post[][] posts = new Gson().fromJson(result, Post[][].class);
                        if (posts != null) {
                            for (Post[] postsArray : posts) {
                                for (Post post : postsArray) {
                                    String heading = post.getHeading();
                                    String translation = post.getTranslation();
                                    String topicsJson = post.getTopicsJson();
                                    if (topicsJson != null) {
                                        String[] topics = new Gson().fromJson(topicsJson, String[].class);
                                        post.setTopics(topics);
                                    }
                                    // A post matches a row when heading and translation are equal
                                    // in either order, for example a post with heading "dom" and
                                    // translation "house" against an item with heading "house" and
                                    // translation "dom". The part of speech must also be equal and
                                    // the topics must match. One post can attach to several rows.
                                    int count = mAdapter.getCount();
                                    for (int j = 0; j < count; j++) {
                                        SummaryAdapterItem adapterItem = (SummaryAdapterItem) mAdapter.getItem(j);
                                        SummaryItem item = adapterItem.getItem();
                                        String translation2 = item.getTranslation();
                                        String heading2 = item.getHeading();
                                        if (((TextUtils.equals(heading, heading2) && TextUtils.equals(translation, translation2)) || (TextUtils.equals(translation, heading2) && TextUtils.equals(heading, translation2)))
                                                && TextUtils.equals(post.getPartOfSpeech(), item.getPartOfSpeech()) && SummaryItem.isEqualsTopics(post.getTopics(), item.getTopics())) {
                                            // Posts with both an example and its translation go to
                                            // the main list; the rest go to the without-examples
                                            // list.
                                            if (!TextUtils.isEmpty(post.getExample()) && !TextUtils.isEmpty(post.getExampleTranslation())) {
                                                adapterItem.addPost(post);
                                            } else {
                                                adapterItem.addPostWithoutExamples(post);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            errorResId = R.string.error_parser;
                        }
                    } catch (JsonSyntaxException e) {
                        Logger.w(SummaryFragment.class.getName(), e);
                        errorResId = R.string.error_parser;
                    }
                    break;
                default:
                    if (code < 1000) {
                        errorResId = R.string.error_error;
                    } else {
                        errorResId = code;
                    }
                    break;
            }
            // Same error mapping as in summary, where codes of 1000 or more are used as the
            // resource id.
            if (errorResId != 0) {
                mIsDataLoaded = false;
                if (errorResId == R.string.error_connection) {
                    showErrorConnection();
                } else {
                    showErrorLoaded();
                }
            }
        };
        // No mIsDataLoaded check here; it is reached only through loadPosts after a summary
        // succeeds.
        HttpEngine.translationPosts(identifier, callback, text, src, dst);
    }

    @Override
    public void onBecomeEmpty() {
        // Called through the AbstractData listener registered in onCreate.
        showEmpty();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        // The dimension is read again because it can differ by configuration. The same value is
        // set as the side margins of both containers and as the list's side padding.
        int margin = (int) getResources().getDimension(R.dimen.lingvo_live_padding_middle);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        mErrorContainer.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        mBackgroundContainer.setLayoutParams(layoutParams);

        mList.setPadding(margin, 0, margin, 0);
    }

    private void copyToClipboard(@NonNull String text) {
        try {
            // The app name is used as the clip label. Any failure shows an error toast and is
            // logged instead of being thrown.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.app_name), text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, getString(R.string.toast_success_copy), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.error_copy_clipboard), Toast.LENGTH_SHORT).show();
            Logger.w(SummaryFragment.class.getName(), e);
        }
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }

    @Override
    protected int getViewResId() {
        // This layout must contain the ids that setupViews looks up: list, container,
        // background_container and txt_your_translations. container_buttons is optional.
        return R.layout.screen_summary;
    }
}
