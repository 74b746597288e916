/*
 * Shows paged example phrases for the heading of a SearchResponse, fetched with HttpEngine.phrases
 * and appended to a PhraseAdapter as the user scrolls. Loading starts only once the fragment is
 * visible and its views are set up, and only if no load is in flight or done yet. mIsDataLoaded is
 * that guard: it is set before each request and cleared on failure or when a further page is
 * needed. Source and target language ids come from the response where it has them and otherwise
 * from the user's language settings. The HTTP callback parses the JSON, appends results on the UI
 * thread and switches to the empty, error or connection views as needed.
 */
package com.mitavik.mobile.lingvolive.zones.phrase;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScrollListener;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScrollListenerWithMaxItems;
import com.mitavik.mobile.lingvolive.data.AbstractData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.ExampleRequest;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.example.Example;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.EndlessScrollFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseFragment extends EndlessScrollFragment
        implements OnChangedDataListener {

    private static final String TAG = "com.mitavik.mobile.lingvolive.zones.phrase.PhraseFragment";

    private LangData mLangData;

    /**
     * Set by setupViews, so loadData does nothing before the list exists.
     */
    private boolean mIsInitialized;
    /**
     * True from the moment a request is sent. It is cleared on any error or when the next page is
     * requested, and it blocks duplicate requests from onResume and visibility changes.
     */
    private boolean mIsDataLoaded;
    private View mRoot;
    private boolean mIsVisibleToUser;
    private FrameLayout mErrorContainer;
    private FrameLayout mBackgroundContainer;
    private ListView mList;
    private PhraseAdapter mAdapter;
    /**
     * Carries the query, the paging position and the next-page flag across requests.
     */
    private ExampleRequest mRequest;
    private SearchResponse mSearchResponse;

    /**
     * The adapter only calls copyText; the post and comment callbacks are left empty.
     */
    private OnCopyToClipboardListener mCopyToClipboardListener = new OnCopyToClipboardListener() {
        @Override
        public void copyPost(long id) {
            // no needed
        }

        @Override
        public void copyComment(long id) {
            // no needed
        }

        @Override
        public void copyText(String text) {
            copyToClipboard(text);
        }
    };

    @Override
    protected int getViewResId() {
        return R.layout.l_feed_examples_fragment;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }

    /**
     * Without a response no arguments are set, and onCreate will then throw.
     */
    public static PhraseFragment newInstance(SearchResponse searchResponse) {
        PhraseFragment fragment = new PhraseFragment();
        if (searchResponse != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("KEY_SEARCH_RESPONSE", searchResponse);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Saved state takes priority over arguments and uses a different key from the one newInstance
     * writes. The fragment fails fast with NullPointerException when neither holds a response. The
     * data listener registered here is removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLangData = new LangDataImpl();
        SearchResponse response = null;
        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE");
        } else {
            final Bundle args = getArguments();
            if (args != null) {
                response = args.getParcelable("KEY_SEARCH_RESPONSE");
            }
        }
        if (response == null) {
            throw new NullPointerException("response is not initialized");
        }
        mSearchResponse = response;
        mRequest = new ExampleRequest();
        mRequest.setQuery(mSearchResponse.getHeading());
        AbstractData.addChangedDataListener(this);
    }

    /**
     * This can run before onCreate or setupViews, which is why loadData checks activity and
     * mIsInitialized. Each time the fragment becomes visible it tries to load and records a
     * "Phrases" screen event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mRoot != null) {
            mRoot.requestLayout();
        }
        if (mIsVisibleToUser) {
            loadData();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Phrases");
        }
    }

    @Override
    public void onDestroy() {
        AbstractData.removeChangedDataListener(this);
        super.onDestroy();
    }

    @Override
    protected EndlessScrollListener getScrollListener() {
        return new EndlessScrollListenerWithMaxItems(this, mRequest.getPageSize());
    }

    /**
     * Stored under the same key onCreate reads back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE", mSearchResponse);
    }

    /**
     * The list stays hidden until the first results arrive and showList runs. mIsDataLoaded is
     * reset so a recreated view loads again.
     */
    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        mRoot = root;
        mErrorContainer = (FrameLayout) root.findViewById(android.support.design.R.id.container);
        mBackgroundContainer = (FrameLayout) root.findViewById(R.id.error_fixtures_container);
        mList = (ListView) root.findViewById(R.id.list);
        mList.setVisibility(View.GONE);
        final View header = LayoutInflater.from(activity).inflate(R.layout.l_artical_text_list_header, null, false);
        FontUtils.setFontTextView(FontUtils.FontType.TITLE, header, com.facebook.R.id.title).setText(R.string.entity_view_header_tab_translations);
        mList.addHeaderView(header);
        FontUtils.setFontTextView(FontUtils.FontType.TITLE, root, R.id.title).setText(R.string.entity_view_header_tab_translations);
        setupList();
        mIsInitialized = true;
        mIsDataLoaded = false;
    }

    /**
     * Chooses the languages. With user pair (1, 2) and a response giving source 5 and target 0,
     * the request uses (5, 1). With response source 1 and target 0 it uses (1, 2). With response
     * source 0, the user's pair is used whatever the response target is. It returns without a
     * request if either id ends up 0 or the query is empty.
     */
    @Override
    protected void onClickRetryButton() {
        final int userSourceLangId = mLangData.getSourceLang().getLangId();
        int sourceLangId = userSourceLangId;
        int targetLangId = mLangData.getTargetLang().getLangId();
        final boolean isSource = mSearchResponse.getSourceLanguageId() != 0;
        final boolean isTarget = mSearchResponse.getTargetLanguageId() != 0;
        if (isSource) {
            sourceLangId = mSearchResponse.getSourceLanguageId();
            if (isTarget) {
                targetLangId = mSearchResponse.getTargetLanguageId();
            } else {
                if (sourceLangId != userSourceLangId) {
                    targetLangId = userSourceLangId;
                }
            }
        }
        if (sourceLangId == 0 || targetLangId == 0 || TextUtils.isEmpty(mRequest.getQuery())) {
            return;
        }
        examples(mRequest, sourceLangId, targetLangId);
    }

    /**
     * Only reacts while the list is hidden, meaning no results are shown yet.
     */
    @Override
    protected void onConnectionEstablished() {
        if (UIUtils.isHide(mList)) {
            loadData();
        }
    }

    @Override
    protected void onConnectionLost() {
        if (UIUtils.isHide(mList)) {
            showErrorConnection();
        }
    }

    @Override
    protected ListView getContentView() {
        return mList;
    }

    @Override
    protected BaseArrayAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Together with setUserVisibleHint this can call loadData twice; the mIsDataLoaded guard keeps
     * it to one request.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The adapter is created before the base setupList runs, so getAdapter already returns it
     * there.
     */
    @Override
    protected void setupList() {
        mAdapter = new PhraseAdapter(activity, mCopyToClipboardListener);
        super.setupList();
    }

    void loadData() {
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
     * The HTTP callback may not run on the UI thread, so adding to the adapter is posted to it.
     */
    void updateList(Example[] examples) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAll(examples);
            }
        });
    }

    /**
     * The callback maps non-200 codes below 1000 to a generic request error. Codes of 1000 or more
     * pass through unchanged, and only one equal to error_internet_unavailable shows the
     * connection view. A parsed response sets the code to 0; a JSONException sets the data-format
     * error.
     */
    private void examples(ExampleRequest holderRequest, int sourceLangId, int targetLangId) {
        final ProcTwo<Integer, String> procTwo = new ProcTwo<Integer, String>() {
            @Override
            public void invoke(Integer code, String response) {
                if (code != 200) {
                    if (code < 1000) {
                        code = R.string.error_request_failed;
                    }
                } else {
                    try {
                        final JSONObject json = new JSONObject(response);
                        boolean isEmpty = true;
                        // a null parse result skips the remaining checks but still finishes loading
                        parse:
                        {
                            // When foundUnits exists, emptiness depends on the decoded length.
                            // When it is absent, isEmpty stays true and the empty view is shown.
                            if (json.has("foundUnits")) {
                                isEmpty = false;
                                final JSONArray jsonArray = json.optJSONArray("foundUnits");
                                final String jsonValue = jsonArray.toString();
                                final Gson gson = new Gson();
                                final Example[] data = gson.fromJson(jsonValue, Example[].class);
                                if (data == null) {
                                    break parse;
                                }
                                // Appends the page, records the items in the request and shows the
                                // list, so later pages add to the earlier ones.
                                updateList(data);
                                isEmpty = data.length == 0;
                                holderRequest.setItems(data);
                                showList();
                            }
                            if (json.has("hasMoreItems")) {
                                final boolean hasMoreItems = json.optBoolean("hasMoreItems");
                                // onNextPage relies on this flag to decide whether scrolling
                                // fetches more.
                                holderRequest.setNextPage(hasMoreItems);
                            }
                            if (isEmpty) {
                                PhraseFragment.this.showEmpty();
                            }
                        }
                        code = 0;
                    } catch (JSONException ex) {
                        Logger.w(TAG, ex);
                        code = R.string.error_data_format;
                    }
                }
                // The footer is hidden on every outcome, success or failure.
                hideLoadingFooter();
                if (code != 0) {
                    // Clearing the flag lets retry, reconnection or resume send the request again.
                    mIsDataLoaded = false;
                    if (code == R.string.error_internet_unavailable) {
                        PhraseFragment.this.showErrorConnection();
                    } else {
                        PhraseFragment.this.showErrorLoaded();
                    }
                }
            }
        };
        // For a follow-up page the flag set by the first page is cleared so the request goes out,
        // and only the footer spinner shows. The first page shows full-screen progress instead.
        if (holderRequest.isNextPage()) {
            mIsDataLoaded = false;
            showLoadingFooter();
        } else {
            showProgress();
        }
        if (!mIsDataLoaded) {
            mIsDataLoaded = true;
            HttpEngine.phrases(identifier, procTwo, holderRequest.getQuery(), sourceLangId, targetLangId, holderRequest.getStartIndex(), holderRequest.getPageSize());
        }
    }

    /**
     * Advances the request and reuses onClickRetryButton, so each page uses the same language
     * choice as the first.
     */
    @Override
    public void onNextPage() {
        if (mRequest.isNextPage()) {
            mRequest.nextPage();
            onClickRetryButton();
        }
    }

    /**
     * Re-reads the minicard margin for the new configuration. It applies it to both containers and
     * as horizontal list padding.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams errorParams = (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        final int margin = (int) getResources().getDimension(R.dimen.phrase_margin_minicard);
        errorParams.leftMargin = margin;
        errorParams.rightMargin = margin;
        mErrorContainer.setLayoutParams(errorParams);
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        bgParams.leftMargin = margin;
        bgParams.rightMargin = margin;
        mBackgroundContainer.setLayoutParams(bgParams);
        mList.setPadding(margin, 0, margin, 0);
    }

    /**
     * Any failure, including a missing clipboard service, shows the error toast and is logged
     * instead of propagating.
     */
    private void copyToClipboard(@NonNull String text) {
        try {
            final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String label = activity.getString(R.string.entity_view_item_copy);
            final ClipData clipData = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(activity, getString(R.string.entity_view_item_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.entity_view_item_copied_error), Toast.LENGTH_SHORT).show();
            Logger.w(TAG, e);
        }
    }
}
