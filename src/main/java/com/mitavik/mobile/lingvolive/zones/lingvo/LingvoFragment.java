/*
 * Shows dictionary article cards for one SearchResponse in an expandable sticky-header list,
 * loading them either through an offline card loader or an online HttpEngine.translate request.
 * Online results arrive as JSON holding Base64 article XML; each article is decoded, run through
 * an XSL stylesheet and added to LingvoAdapter, which expands or collapses its header. Three flags
 * (visible to user, views initialized, data loaded) gate loadData, so a load starts only once the
 * fragment is both laid out and visible, and only once per success. The fragment also plays word
 * sounds, opens a new lookup when a linked word is tapped, and shows a floating button that starts
 * tutor card creation. It also requests the storage permission, and that flow can restart or end
 * the app.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Article;
import com.mitavik.mobile.lingvolive.model.LingvoArticle;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment;
import com.mitavik.mobile.lingvolive.sound.OnSoundStateListener;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.CreationTutorCardsArguments;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardActivity;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.fragment.EngineFormErrorsFragment;
import com.mitavik.mobile.lingvolive.ui.wrapper.CheckPermissionActionWrapper;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.XslUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.widget.ListViewScrollTracker;
import com.mitavik.mobile.lingvolive.widget.behavior.FABBehavior;
import com.mitavik.mobile.lingvolive.zones.UserInteractionGetter;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class LingvoFragment extends EngineFormErrorsFragment
        implements View.OnClickListener,
        OnConfirmDialogListener, OfflineCardLoader.LoadingCardListener, OnCardListener {

    /**
     * Arguments are attached only for a non-null response; without them onCreate finds no response
     * and throws.
     */
    public static LingvoFragment newInstance(SearchResponse response) {
        LingvoFragment fragment = new LingvoFragment();

        if (response != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_SEARCH_RESPONSE", response);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Registered in onResume and unregistered in onPause, so minicards are closed by this
     * broadcast only while the fragment is resumed.
     */
    private BroadcastReceiver mCloseMinicardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "EXTRA_CLOSE_MINICARD") && mAdapter != null) {
                mAdapter.onCloseMinicard();
            }
        }
    };

    protected CheckConfirmedHelper mCheckConfirmedHelper;

    private View mRoot;
    private FrameLayout mErrorContainer;
    private FrameLayout mBackgroundContainer;

    private ExpandableStickyListHeadersListView mList;
    private LingvoAdapter mAdapter;
    private UserInteractionGetter mInteractionGetter;

    /**
     * Set from setUserVisibleHint; with mIsInitialized and mIsDataLoaded it decides in loadData
     * whether a load may start.
     */
    private boolean mIsVisibleToUser;
    private boolean mIsInitialized;
    /**
     * True while a load is pending or after one succeeded; it is reset to false on every failure
     * so that loadData can retry.
     */
    private boolean mIsDataLoaded;

    private SearchResponse mSearchResponse;
    /**
     * Non-null only between onResume and onPause, so sound requests are expected to arrive while
     * the fragment is resumed.
     */
    private SoundEngine mSoundEngine;
    private LingvoOnSoundStateListener mOnSoundListener = null;

    private CheckPermissionActionWrapper mEngineActionWrapper;
    private OfflineCardLoader mOfflineCardLoader;
    @BindView(R.id.addTutorCard)
    FloatingActionButton addTutorCard;

    private LingvoFABBehavior mFABBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes precedence over the arguments, because onSaveInstanceState stores
        // the current response under its own key, which differs from the arguments key.
        SearchResponse response = null;
        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                response = bundle.getParcelable("KEY_SEARCH_RESPONSE");
            }

        }

        if (response == null) {
            throw new NullPointerException("response is not initialized");
        }
        mSearchResponse = response;
        // The direction is handed to the base class before the offline loader is built, since the
        // loader takes its engine from getEngine().
        setDirection(response.getDirection());
        mIsDataLoaded = false;

        mOnSoundListener = new LingvoOnSoundStateListener();
        mOfflineCardLoader = new OfflineCardLoader(this);
        mOfflineCardLoader.setEngine(getEngine());

        // The activity field is expected to hold a BaseActivity by this point; it is set by the
        // base class's attach step.
        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);
        initActionWrappers(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOfflineCardLoader.cancel();
        mEngineActionWrapper.detachListener();
        mCheckConfirmedHelper.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // The layout pass is requested only when the views exist, because setUserVisibleHint can
        // be called before setupViews.
        if (mRoot != null) {
            mRoot.requestLayout();
        }
        if (isVisibleToUser) {
            loadData();

            LingvoLiveApplication
                    .app()
                    .getGraph()
                    .gAnalytics()
                    .screen("Premium");
        }
    }

    /**
     * Every sound callback is a no-op; the listener only acts as a gate whose canPlay is true from
     * onResume until onStop.
     */
    public static class LingvoOnSoundStateListener implements OnSoundStateListener {

        private boolean mCanPlay;

        @Override
        public void onStartLoadingSound(SoundKey key) {
        }

        @Override
        public void onEndLoadingSound(SoundKey key, boolean isFailed) {
        }

        @Override
        public void onStartPlayingSound(SoundKey key) {
        }

        @Override
        public void onEndPlayingSound(SoundKey key) {
        }

        @Override
        public boolean canPlay() {
            return mCanPlay;
        }

        public void setCanPlay(boolean canPlay) {
            mCanPlay = canPlay;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);
        mEngineActionWrapper.onSaveInstanceState(outState);
        // Stored so that onCreate can rebuild the fragment from this response instead of from its
        // arguments after recreation.
        outState.putParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE", mSearchResponse);
    }

    @Override
    protected void onAttachToContextImpl(Activity activity) {
        super.onAttachToContextImpl(activity);
        // The activity is required to report whether the user has interacted, which the online
        // callback uses to decide whether to switch zones when nothing was found.
        if (!(activity instanceof UserInteractionGetter)) {
            throw new ClassCastException("activity must implement UserInteractionGetter interface");
        }
        mInteractionGetter = (UserInteractionGetter) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        mEngineActionWrapper.onResume();

        // Created lazily here and released in onPause, so every resume gets a fresh engine.
        if (mSoundEngine == null) {
            mSoundEngine = new SoundEngine();
        }

        mOnSoundListener.setCanPlay(true);
        IntentFilter filter = new IntentFilter("EXTRA_CLOSE_MINICARD");
        activity.registerReceiver(mCloseMinicardReceiver, filter);
        // Covers the case where the fragment was already visible and initialized before resume;
        // loadData does nothing unless every one of its conditions holds.
        loadData();

        mCheckConfirmedHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSoundEngine != null) {
            mSoundEngine.release();
            mSoundEngine = null;
        }
        if (activity != null) {
            activity.unregisterReceiver(mCloseMinicardReceiver);
        }
        // Any open minicard is closed on pause so that none stays open once the close receiver is
        // unregistered.
        if (mAdapter != null) {
            mAdapter.onCloseMinicard();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mOnSoundListener.setCanPlay(false);

        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class does.
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        mRoot = view;
        mErrorContainer = view.findViewById(R.id.container);
        mBackgroundContainer = view.findViewById(R.id.backgroundContainer);
        mList = view.findViewById(R.id.expandableStickyGridHeadersListView);
        // The list stays hidden until a load reports success through showList.
        mList.setVisibility(View.GONE);

        // Created before setupList, whose scroll and touch listeners feed it; its constructor
        // posts to addTutorCard, so that view must already be bound here.
        mFABBehavior = new LingvoFABBehavior();

        View header = LayoutInflater.from(activity).inflate(R.layout.view_lingvo_header, null, false);
        FontUtils.setFontTextView(FontUtils.FontType.TITLE, header, R.id.title)
                .setText(R.string.lingvo_header_title);

        mList.addHeaderView(header);

        FontUtils.setFontTextView(FontUtils.FontType.TITLE, view, R.id.text)
                .setText(R.string.lingvo_header_title);

        // Tapping the list header closes any open minicard.
        header.setOnClickListener(v -> mAdapter.onCloseMinicard());

        View buttons = view.findViewById(R.id.headerButtons);
        // The question and translation buttons exist only in layouts that contain the
        // headerButtons view; otherwise both are skipped.
        if (buttons != null) {
            view.findViewById(R.id.headerButtonQuestion).setOnClickListener(
                    v -> mCheckConfirmedHelper.openCreatePost(new FeedActivity.CheckConfirmedDTO().question()));
            view.findViewById(R.id.headerButtonToTranslate).setOnClickListener(
                    v -> mCheckConfirmedHelper.openCreatePost(new FeedActivity.CheckConfirmedDTO().translation()));
        }
        setupFab();
        setupList();

        // Both flags are set before the permission check, so a later visibility change or resume
        // can trigger the first load.
        mIsInitialized = true;
        mIsDataLoaded = false;
        checkPermissions();
    }


    private void setupFab() {
        // Reads mSearchResponse when clicked rather than when set up, so the heading the online
        // callback writes back is the one used for the new card.
        addTutorCard.setOnClickListener((view) -> {
            Activity activity = getActivity();
            if (activity != null && mSearchResponse != null) {
                CreationTutorCardActivity.start(activity, new CreationTutorCardsArguments(
                        mSearchResponse.getHeading(),
                        mSearchResponse.getSourceLanguageId(),
                        mSearchResponse.getTargetLanguageId()));
            }
        });
    }

    /**
     * Called by loadData and by the retry button. It tries offline first when offline is enabled,
     * then connectivity decides the next step. Without a connection the result is a connection
     * error if no offline engine exists, or a load error if one does; with a connection the
     * request goes online. An invalid response does nothing.
     */
    @Override
    protected void onClickRetryButton() {
        if (!mSearchResponse.IsValid())
            return;

        if (!hasOfflineEnabled() || !translateOffline(mSearchResponse.getDirection(), mSearchResponse.getHeading())) {
            if (!NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                if (!hasOfflineEngine()) {
                    showErrorConnection();
                } else {
                    showErrorLoaded();
                }
            } else {
                translateOnline(mSearchResponse.getDirection(), mSearchResponse.getHeading());
            }
        }
    }

    @Override
    protected View getContentView() {
        return mList;
    }

    private void setupList() {
        // The adapter is given this fragment as its card listener, so article and sound links land
        // in onArticleRequest and onSoundRequest.
        mAdapter = new LingvoAdapter(identifier, activity, null, this);

        // The adapter gets the offline engine only when offline dictionaries exist.
        if (hasOfflineDictionaries()) {
            mAdapter.setEngine(getEngine());
        }

        mList.setAdapter(mAdapter);
        mList.setOnHeaderClickListener((stickyListHeadersListView, view, headerPosition,
                                        headerId, currentlySticky) -> {
            // The header id is used as the position passed to expand and collapse, so a tap
            // toggles that header in both the list view and the adapter.
            if (mList.isHeaderCollapsed(headerId)) {
                expand((int) headerId);
            } else {
                collapse((int) headerId);
            }
            mAdapter.onCloseMinicard();
        });

        ListViewScrollTracker scroll = new ListViewScrollTracker(mList.getWrappedList());
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any drag or fling closes the open minicard; an idle state leaves it open.
                if (scrollState != SCROLL_STATE_IDLE) {
                    mAdapter.onCloseMinicard();
                }
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // The scroll tracker turns visible-item changes into a running offset. The adapter
                // receives the item Y positions, and the FAB behavior receives the total scroll Y.
                scroll.calculateIncrementalOffset(firstVisibleItem, visibleItemCount, 0);
                mAdapter.setYListPositions(scroll.getListPositions());
                mFABBehavior.onScroll(scroll.calculateScrollY(firstVisibleItem, visibleItemCount));
            }

        });

        mFABBehavior.setOnTouch(mList.getWrappedList());

        // The callback ignores the measured top value and sets the adapter Y from a fixed
        // dimension resource.
        UIUtils.getContentViewTop(activity, mList, top ->
                mAdapter.setY(getResources()
                        .getDimensionPixelSize(R.dimen.lv_quickreturn_minus_header_and_tabs)));

    }

    /**
     * The list view and the adapter are updated together so the adapter's own expanded state
     * matches the headers on screen.
     */
    private void expand(int headerId) {
        mList.expand(headerId);
        mAdapter.setExpand(headerId);
    }

    private void collapse(int headerId) {
        mList.collapse(headerId);
        mAdapter.setCollapse(headerId);
    }

    @Override
    protected void onConnectionEstablished() {
        // Reacts only when the list is still hidden and an offline engine exists but offline
        // lookup is not enabled; otherwise the online result, or offline data, is left as it is.
        if (UIUtils.isHide(mList) && hasOfflineEngine() && !hasOfflineEnabled()) {
            loadData();
        }
    }

    @Override
    protected void onConnectionLost() {
        if (UIUtils.isHide(mList) && hasOfflineEngine() && !hasOfflineEnabled()) {
            showErrorConnection();
        }
    }

    /**
     * Posted because it may be called from the online callback or the offline loader. Adding the
     * article returns its header position. If the response names an owner dictionary, only the
     * header whose position equals that dictionary's index is expanded, and it is scrolled to
     * after a delay when not first. If the owner is not found, the last article forces position
     * and index to 0, which expands header 0. Without an owner dictionary, only header 0 expands.
     */
    private void addList(@NonNull final Article article, final boolean isLast) {
        post(() -> {
            int position = mAdapter.addArticle(article);
            String ownerDictionary = mSearchResponse.getLingvoDictionaryName();
            if (!TextUtils.isEmpty(ownerDictionary)) {
                int index = mAdapter.search(ownerDictionary);
                // Example: owner "X" is not in the adapter and the third and last article lands at
                // position 2; both values become 0, so expand(0) runs instead of collapse(2).
                if (index == -1 && isLast) {
                    position = 0;
                    index = 0;
                }
                if (position != index) {
                    collapse(position);
                } else {
                    expand(position);
                    if (position != 0) {
                        final int scrollPosition = position;
                        postDelayed(() -> mList.smoothScrollToPosition(scrollPosition), 1000);
                    }
                }
            } else if (position == 0) {
                expand(position);
            } else {
                collapse(position);
            }
        });
    }

    /**
     * Guarantees that at least one header is open: if every header from 0 to count-1 is collapsed,
     * header 0 is expanded in a post.
     */
    private void expandList() {
        int count = mAdapter.getCount();
        if (count == 0) {
            return;
        }

        boolean isExpand = false;
        for (int i = 0; i < count; ++i) {
            if (!mList.isHeaderCollapsed(i)) {
                isExpand = true;
                break;
            }
        }

        final boolean finalIsExpand = isExpand;

        if (!finalIsExpand) {
            post(() -> expand(0));
        }
    }

    private void loadData() {
        if (activity == null) {
            return;
        }

        // A load starts only when the fragment is attached, visible, has its views set up and has
        // no completed or pending load.
        if (mIsVisibleToUser && !mIsDataLoaded && mIsInitialized) {
            onClickRetryButton();
        }
    }

    private void translateOnline(final CLanguagePair direction, final String searchRequest) {
        // The ids of the language pair are sent with the query so the server translates in this
        // direction.
        final int headingLangId = direction.HeadingsLangId.Id;
        final int contentsLangId = direction.ContentsLangId.Id;

        // Runs when HttpEngine replies with a status code and a JSON body. Everything is wrapped
        // in a catch-all that clears mIsDataLoaded, so an exception inside allows a later retry.
        final ProcTwo<Integer, String> callback = (result, json) -> {
            try {
                Logger.d("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                        String.format("[callback] invoke(%s, %s)", result, json));
                // The default stays error_data_format, so a 200 reply whose JSON fails to parse
                // still ends in showErrorLoaded.
                int errorCode = R.string.error_data_format;
                if (result != 200) {
                    // Example: 404 maps to error_request_failed and then showErrorLoaded. A value
                    // of 1000 or more is taken as the error code itself, and only
                    // error_internet_unavailable leads to showErrorConnection.
                    if (result < 1000) {
                        errorCode = R.string.error_request_failed;
                    } else {
                        errorCode = result;
                    }
                } else {
                    Logger.d("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                            String.format("[callback][ok] invoke(%s, %s)", result, json));
                    List<String> lingvoArticles = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing lingvoArticles key leaves the list empty, which takes the
                        // showEmpty path below.
                        if (jsonObject.has("lingvoArticles")) {
                            String lingvoArticlesString = jsonObject.optString("lingvoArticles");
                            JSONArray array = new JSONArray(lingvoArticlesString);
                            for (int i = 0, length = array.length(); i < length; i++) {
                                lingvoArticles.add(array.getString(i));
                            }
                        }

                        boolean isEmpty = true;
                        int loadError = 0;
                        LingvoArticle article = null;
                        // The first empty, unparsable or undecodable entry stops the loop and
                        // records error_article_load or error_data_format. Articles added before
                        // it stay in the list.
                        for (int i = 0, size = lingvoArticles.size(); i < size; i++) {
                            String jsonArcticle = lingvoArticles.get(i);
                            if (TextUtils.isEmpty(jsonArcticle)) {
                                Logger.w("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                                        "jsonArcticle == null or jsonArcticle = \"\"");
                                loadError = R.string.error_article_load;
                                break;
                            }
                            article = new Gson().fromJson(jsonArcticle, LingvoArticle.class);
                            if (article == null) {
                                Logger.w("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment", "article == null");
                                loadError = R.string.error_article_load;
                                break;
                            }
                            String articleCode = article.getArticleXml();

                            // Each parsed article overwrites the response heading, so after the
                            // loop it holds the last article's heading; the FAB and the saved
                            // state use it.
                            mSearchResponse.setHeading(article.getHeading());
                            if (!TextUtils.isEmpty(articleCode)) {
                                String codeXML;
                                try {
                                    // The article XML arrives Base64-encoded without line wrapping
                                    // and is decoded as UTF-8 before the XSL conversion.
                                    codeXML = new String(Base64.decode(articleCode.getBytes(), Base64.NO_WRAP), "UTF-8");

                                } catch (UnsupportedEncodingException e) {
                                    loadError = R.string.error_data_format;
                                    Logger.w("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment", e);
                                    break;
                                }

                                // The XSL path and the stylesheet link from getInnerLines are
                                // passed together to the conversion.
                                String code = XslUtils.converting(activity, codeXML, getXslPath(), getInnerLines());
                                String ownerDictionary = article.getDictionary();
                                // An article is shown only if the conversion produced output and
                                // it names its dictionary; otherwise it is skipped without setting
                                // an error.
                                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ownerDictionary)) {
                                    addList(new Article(ownerDictionary, code), i == size - 1);

                                    isEmpty = false;
                                    showList();
                                }
                            }
                        }


                        // When nothing was added, the empty state is shown. If the activity is a
                        // ZoneActivity and the user has not interacted yet, it is switched to the
                        // SUMMARY zone on the UI thread.
                        if (isEmpty) {
                            showEmpty();
                            final Activity activity = getActivity();
                            if (activity != null && activity instanceof ZoneActivity
                                    && mInteractionGetter != null
                                    && !mInteractionGetter.wasUserInteraction()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ZoneActivity) activity).setZone(ZoneActivity.ZONES.SUMMARY);
                                    }
                                });
                            }
                        } else {
                            expandList();
                        }

                        // Marked loaded first, then the loop's error, if any, is applied; a
                        // non-zero loadError resets the flag below and replaces the empty state
                        // with an error view.
                        mIsDataLoaded = true;
                        errorCode = loadError;
                    } catch (JSONException e) {
                        Logger.w("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment", e);
                    } catch (JsonSyntaxException e) {
                        Logger.w("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment", e);
                    }
                }

                // Zero means success. Any other code clears the loaded flag so the retry button or
                // loadData can repeat the request.
                if (errorCode != 0) {
                    mIsDataLoaded = false;

                    if (errorCode == R.string.error_internet_unavailable) {
                        showErrorConnection();
                    } else {
                        showErrorLoaded();
                    }
                }
            } catch (Exception ex) {
                Logger.d("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                        String.format("[callback] exception(%s)", ex.getMessage()));
                mIsDataLoaded = false;
            }

        };

        // The flag is set before sending so that repeated loadData calls during the request do not
        // start a second one.
        if (!mIsDataLoaded) {
            mIsDataLoaded = true;
            showProgress();
            HttpEngine.translate(this.identifier, callback, searchRequest, headingLangId, contentsLangId);
        }
    }

    private boolean translateOffline(final CLanguagePair direction, final String searchRequest) {
        // The empty third argument is passed to the loader as-is. The success result also becomes
        // the loaded flag, so a failed offline load leaves room for the online path.
        boolean success = mOfflineCardLoader.loadAllCards(direction, searchRequest, "");
        mIsDataLoaded = success;
        return success;
    }

    public String getInnerLines() {
        // Stylesheet link passed to XslUtils.converting with each article.
        return "\n<link rel=\"stylesheet\" type=\"text/css\" href=\"android_card.css\"/>\n";
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_lingvo;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag holds an adapter position; out-of-range positions and empty items
        // show nothing.
        final int pos = (int) v.getTag();
        if (activity != null && pos > -1 && pos < mAdapter.getCount()) {
            Article model = mAdapter.getItem(pos);
            if (model != null) {
                Dialog.newInfoDialogBuilder(activity)
                        .setMessage(model.getDictionary())
                        .show(activity);
            }
        }
    }

    public String getXslPath() {
        return "card_online/card.xsl";
    }

    @Override
    public void onArticleRequest(CardUri.CardUriItem cardUriItem) {
        Logger.d("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                "onArticleRequest: " + cardUriItem.refs.toString());
        if (activity != null) {
            // A null word means the link could not be resolved, and a toast is shown instead.
            final String word = CardUri.extractWord(cardUriItem);
            if (word != null) {
                SearchResponse searchResponse = new SearchResponse();
                if (!TextUtils.isEmpty(cardUriItem.lingvoTranslations)) {
                    searchResponse.setLingvoTranslations(cardUriItem.lingvoTranslations);
                }
                searchResponse.setHeading(word);
                // A langId of -1 keeps the current source language. A link in the current target
                // language swaps the pair: with source 1 and target 2, a link with langId 2 yields
                // source 2 and target 1. Any other langId keeps target 2.
                int srcLang = cardUriItem.langId == -1 ? mSearchResponse.getSourceLanguageId() : cardUriItem.langId;
                searchResponse.setSourceLanguageId(srcLang);
                if (cardUriItem.langId == mSearchResponse.getTargetLanguageId()) {
                    searchResponse.setTargetLanguageId(mSearchResponse.getSourceLanguageId());
                } else {
                    searchResponse.setTargetLanguageId(mSearchResponse.getTargetLanguageId());
                }
                ZoneActivity.startForResultLingvo(activity, searchResponse, 7);
                // The new lookup is recorded in history after the activity is started.
                SlovnikFragment.addHistory(this.authData, searchResponse);
            }
            else {
                ToastMessage.showToast(R.string.error_message_not_found_word);
            }
        }
    }

    @Override
    public void onSoundRequest(CardUri.CardUriItem cardUriItem, String solutransUri) {
        final Uri uri = cardUriItem.refs;
        // The sound is addressed by the link's last path segment as the file, and by solutransUri
        // as host when it is non-empty, else by the link's own host.
        String fileUrl = uri.getLastPathSegment();
        String hostUrl = TextUtils.isEmpty(solutransUri) ? uri.getHost() : solutransUri;
        Logger.d("com.mitavik.mobile.lingvolive.zones.lingvo.CardFragment",
                "onSoundRequest: " + uri.toString() + " | " + hostUrl);

        // Relies on mSoundEngine, which exists only between onResume and onPause.
        mSoundEngine.play(getFragmentManager(),
                SearchResponse.newInstance(fileUrl, hostUrl),
                mOnSoundListener);

        LingvoLiveApplication
                .app()
                .getGraph()
                .gAnalytics()
                .action("User", "Listened Sound of Word", "Premium");
    }

    @Override
    public void onCloseMinicard() {
        if (mAdapter != null) {
            mAdapter.onCloseMinicard();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are reapplied from resources because the dimension can differ in the new
        // configuration; both containers are expected to have FrameLayout parameters.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        int padding = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        params.leftMargin = padding;
        params.rightMargin = padding;
        mErrorContainer.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        params.leftMargin = padding;
        params.rightMargin = padding;
        mBackgroundContainer.setLayoutParams(params);
        mList.setPadding(padding, 0, padding, 0);

        // Closes the minicard and invalidates the adapter so items are redrawn with the new sizes.
        onCloseMinicard();
        mAdapter.invalidate();
    }

    @Override
    public void loadedCardFinished(String dictionary, String code, boolean isLast) {
        addList(new Article(dictionary, code), isLast);
        showList();
    }


    private void checkPermissions() {
        final CheckPermissionActionWrapper.PermissionBehavior permissionBehavior =
                new CheckPermissionActionWrapper.PermissionBehavior();

        permissionBehavior.mIsOnlyGetPermissions = false;
        // When write storage is granted the app is restarted; the plain action does nothing.
        permissionBehavior.mPermissionGrantedAction = this::restartApp;
        permissionBehavior.mAction = () -> {
        };
        permissionBehavior.mResId = R.string.msg_engine_all_checks_need;
        permissionBehavior.mPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        mEngineActionWrapper.setBehavior(permissionBehavior);
        mEngineActionWrapper.runFromFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mEngineActionWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void showListInUIThread() {
        // The floating button is shown and hidden together with the list, if it was bound.
        super.showListInUIThread();
        if (addTutorCard != null) {
            addTutorCard.show();
        }
    }

    @Override
    protected void hideListOnlyInUIThread() {
        super.hideListOnlyInUIThread();
        if (addTutorCard != null) {
            addTutorCard.hide();
        }
    }


    private void initActionWrappers(Bundle savedInstanceState) {
        // Needs the activity field, so it runs from onCreate after attach; this fragment listens
        // to the wrapper's dialogs through onCancelDialog and onOkDialog.
        mEngineActionWrapper = new CheckPermissionActionWrapper(activity);
        mEngineActionWrapper.attachDialogListener(this);
        mEngineActionWrapper.onCreate(savedInstanceState);
    }

    private void restartApp() {
        ((ZoneActivity) activity).restartApp();
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        if (activity != null) {
            System.exit(0);
        }
    }

    /**
     * Tracks the last scroll delta and, while the list is being dragged, passes it with a hide
     * offset to FABBehavior.
     */
    private class LingvoFABBehavior {
        private int mLastScrollY;
        private float mDy;
        private float mTranslationY;

        LingvoFABBehavior() {
            // Posted because the button's height is known only after layout. Example: a height of
            // 56 gives 56 * 5 / 4 = 70 in integer math.
            addTutorCard.post(() -> {
                //Little hack for avoiding NPE when addTutorCard is null
                if (outerFragment().addTutorCard != null) {
                    mTranslationY = outerFragment().addTutorCard.getHeight() * 5 / 4;
                }
            });
        }

        public void onScroll(int scrollY) {
            // The delta is the previous Y minus the new Y, so scrolling from 100 to 130 gives -30
            // and scrolling back gives +30.
            mDy = mLastScrollY - scrollY;
            mLastScrollY = scrollY;
        }

        void setOnTouch(@NonNull ListView list) {
            // Only move events update the button. Returning false leaves each touch to the list,
            // so scrolling still works.
            list.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    FABBehavior.behavior(outerFragment().addTutorCard, mDy, mTranslationY);
                }
                return false;
            });
        }

        private LingvoFragment outerFragment() {
            return LingvoFragment.this;
        }
    }
}
