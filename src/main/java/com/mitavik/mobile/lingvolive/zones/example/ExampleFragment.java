/*
 * Shows a paged list of usage examples for the heading of a search response, loading each page
 * over HTTP and showing list, empty, progress or error views. onCreate takes the response from
 * saved state or arguments and uses its heading as the request query. setupViews builds the list
 * and marks the fragment initialized. loadData runs from onResume, visibility changes and restored
 * connectivity, and starts a request only when the fragment is visible, initialized and not yet
 * loaded. onClickRetryButton resolves the language pair and calls examples, whose callback fills
 * the adapter and updates paging state; onNextPage reuses that path for later pages.
 */
package com.mitavik.mobile.lingvolive.zones.example;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScrollListener;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScrollListenerWithMaxItems;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.ExampleRequest;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.example.Example;
import com.mitavik.mobile.lingvolive.model.example.ExampleLinkAggregator;
import com.mitavik.mobile.lingvolive.model.example.SourceFragment;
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

import java.net.HttpURLConnection;

public class ExampleFragment
        extends EndlessScrollFragment
        implements View.OnClickListener {
    private static final String TAG = "com.mitavik.mobile.lingvolive.zones.example.ExamplesFragment";
    /**
     * Key for the factory arguments only; saved instance state uses a different key, written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE";

    private ExampleAdapter mAdapter;
    private FrameLayout mErrorContainer;
    private FrameLayout mBackgroundContainer;
    private View mRoot;
    private ListView mList;

    private LangData mLangData;
    private ExampleRequest mRequest;
    private SearchResponse mSearchResponse;

    /**
     * Set true when a request is sent and cleared on failure, on a next-page request and when
     * views are rebuilt, so it guards against sending the same load twice.
     */
    private boolean mIsDataLoaded;
    /**
     * Set once setupViews has run; loadData does nothing before then, because the list and adapter
     * do not exist yet.
     */
    private boolean mIsInitialized;
    /**
     * Only plain text copying is handled here; post and comment copy requests are ignored.
     */
    private OnCopyToClipboardListener mCopyToClipboardListener = new OnCopyToClipboardListener() {
        @Override
        public void copyText(String text) {
            copyToClipboard(text);
        }

        @Override
        public void copyPost(long postId) {
        }

        @Override
        public void copyComment(long commentId) {
        }
    };
    /**
     * Last value passed to setUserVisibleHint; loadData requires it to be true.
     */
    private boolean mIsVisibleToUser;

    /**
     * With a null response no arguments are set, so onCreate throws unless saved state supplies
     * one.
     */
    public static ExampleFragment newInstance(SearchResponse response) {
        ExampleFragment fragment = new ExampleFragment();
        if (response != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_SEARCH_RESPONSE, response);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLangData = new LangDataImpl();

        SearchResponse response = null;
        // Saved state wins over arguments, so after recreation the response saved in
        // onSaveInstanceState is used.
        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable(
                    "com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE");
        } else {
            Bundle args = getArguments();
            if (args != null) {
                response = args.getParcelable(KEY_SEARCH_RESPONSE);
            }
        }

        // Fails fast: every later step reads mSearchResponse without a null check.
        if (response == null) {
            throw new NullPointerException("response is not initialized");
        }

        mSearchResponse = response;

        mRequest = new ExampleRequest();
        mIsDataLoaded = false;
        mRequest.setQuery(mSearchResponse.getHeading());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // mRoot is null until setupViews runs, so a visibility change before that only records the
        // flag.
        if (mRoot != null) {
            mRoot.requestLayout();
        }
        // If views are not built yet, loadData returns early and onResume triggers the load later.
        if (isVisibleToUser) {
            loadData();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Example");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("com.mitavik.mobile.lingvolive.zones.forms.FormFragment.SEARCH_RESPONSE",
                mSearchResponse);
    }

    @Override
    protected void onConnectionEstablished() {
        // Connectivity changes matter only while the list is hidden, that is before any results
        // are shown; once results are visible they stay.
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
    protected EndlessScrollListener getScrollListener() {
        // Page size is taken from the request so the scroll listener and the server use the same
        // page length.
        return new EndlessScrollListenerWithMaxItems(this, mRequest.getPageSize());
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        mRoot = rootView;
        mErrorContainer = (FrameLayout) rootView.findViewById(R.id.container);
        mBackgroundContainer = (FrameLayout) rootView.findViewById(R.id.background_container);
        mList = (ListView) rootView.findViewById(R.id.list);
        // The list stays hidden until a successful response calls showList.
        mList.setVisibility(View.GONE);
        View head = LayoutInflater.from(activity).inflate(R.layout.l_artical_text_list_header, null, false);
        TextView heading = FontUtils.setFontTextView(FontUtils.FontType.TITLE,
                head, com.facebook.R.id.title);
        heading.setText(R.string.examples_title);
        mList.addHeaderView(head);

        TextView headView = FontUtils.setFontTextView(FontUtils.FontType.TITLE,
                rootView, R.id.empty_text_title);
        headView.setText(R.string.examples_title);
        setupList();
        mIsInitialized = true;
        // A rebuilt view gets a new adapter from setupList, so the flag is cleared to let loadData
        // fetch again into it.
        mIsDataLoaded = false;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_example;
    }

    @Override
    protected void onClickRetryButton() {
        // Language ids from the response override the user's pair. Example: response source 5,
        // target 0, user pair 3→7: source stays 5, and since 5 differs from 3 the target becomes
        // 3, giving 5→3. Response source 0 gives the user pair 3→7. Response 5→9 is used as is.
        // Response source 3, target 0 keeps 3→7.
        int querySourceLangId = mLangData.getSourceLang().getLangId();
        int queryTargetLangId = mLangData.getTargetLang().getLangId();

        int sourceLangId = mSearchResponse.getSourceLanguageId();
        int targetLangId = mSearchResponse.getTargetLanguageId();

        boolean serverSourceLangIdIsValid = sourceLangId != 0;
        boolean serverTargetLangIsValid = targetLangId != 0;

        if (serverSourceLangIdIsValid) {
            sourceLangId = mSearchResponse.getSourceLanguageId();
            if (serverTargetLangIsValid) {
                queryTargetLangId = targetLangId;
            } else if (sourceLangId != querySourceLangId) {
                queryTargetLangId = querySourceLangId;
            }
        } else {
            sourceLangId = querySourceLangId;
        }

        // Nothing is sent and no progress is shown if either id is zero or the query is empty.
        if (sourceLangId == 0 || queryTargetLangId == 0 || TextUtils.isEmpty(mRequest.getQuery())) {
            return;
        }
        examples(mRequest, sourceLangId, queryTargetLangId);
    }

    @Override
    protected ListView getContentView() {
        return mList;
    }

    @Override
    protected BaseArrayAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }

    @Override
    protected void setupList() {
        mAdapter = new ExampleAdapter(activity, this, mCopyToClipboardListener);
        super.setupList();
    }

    /**
     * Check connections and loading data if necessary.
     */
    void loadData() {
        if (activity == null) {
            return;
        }

        if (mIsVisibleToUser && !mIsDataLoaded && mIsInitialized) {
            // Offline, the connection error is shown instead of a request; onConnectionEstablished
            // retries later.
            if (NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                onClickRetryButton();
            } else {
                showErrorConnection();
            }
        }
    }

    void updateList(final Example[] items) {
        if(activity != null) {
            // Posting through runOnUiThread keeps adapter changes on the main thread whatever
            // thread calls this.
            activity.runOnUiThread(() -> mAdapter.addAll(items));
        }
    }

    private void examples(final ExampleRequest request, int sourceLanguageId, int targetLanguageId) {

        // The result code becomes c: zero means success, codes below 1000 become the generic
        // request-failed string, and larger codes are kept and treated as string resource ids,
        // such as the internet-unavailable one checked below.
        final ProcTwo proc = (code, response1) -> {
            int c = (Integer) code;
            if (c != HttpURLConnection.HTTP_OK) {
                if (c < 1000) {
                    c = R.string.error_request_failed;
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject((String) response1);
                    boolean isEmpty = true;
                    // Rows that fail to parse leave the paging state and the empty view untouched
                    boolean isParsed = true;
                    // Without a rows key isEmpty stays true, so the empty view is shown.
                    if (jsonObject.has("rows")) {
                        JSONArray rowsJSONArray = jsonObject.optJSONArray("rows");
                        Example[] items = new Gson().fromJson(rowsJSONArray.toString(),
                                Example[].class);
                        if (items != null) {
                            updateList(items);
                            isEmpty = items.length == 0;
                            request.setItems(items);
                            showList();
                        } else {
                            isParsed = false;
                        }
                    }

                    if (isParsed) {
                        // If hasMoreItems is absent the next-page flag keeps its previous value.
                        if (jsonObject.has("hasMoreItems")) {
                            request.setNextPage(jsonObject.optBoolean("hasMoreItems"));
                        }

                        if (isEmpty) {
                            showEmpty();
                        }
                    }
                    // Zero is set even when rows could not be mapped, so no error view appears in
                    // that case.
                    c = 0;
                } catch (JSONException e) {
                    Logger.w(TAG, e);
                    c = R.string.error_data_format;
                }
            }

            // The footer is hidden after every response, whether first page or later.
            hideLoadingFooter();
            if (c != 0) {
                // Clearing the guard lets the retry button or the next loadData call send the
                // request again.
                mIsDataLoaded = false;
                if (c == R.string.error_internet_unavailable) {
                    showErrorConnection();
                } else {
                    showErrorLoaded();
                }
            }
        };

        // A next-page load clears the guard that the earlier page set, and shows a footer rather
        // than the full-screen progress.
        if (request.isNextPage()) {
            mIsDataLoaded = false;
            showLoadingFooter();
        } else {
            showProgress();
        }

        // The guard is set before sending, so repeated calls while a request is pending do not
        // send another.
        if (!mIsDataLoaded) {
            mIsDataLoaded = true;
            HttpEngine.examples(identifier, proc, request.getQuery(), sourceLanguageId,
                    targetLanguageId, request.getStartIndex(), request.getPageSize());
        }
    }

    @Override
    public void onNextPage() {
        // nextPage advances the request's start index; onClickRetryButton then resolves languages
        // again and sends it.
        if (mRequest.isNextPage()) {
            mRequest.nextPage();
            onClickRetryButton();
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold an Integer row position; positions outside the adapter
        // are ignored.
        int position = (Integer) view.getTag();
        if (activity == null || position <= -1 || position >= mAdapter.getCount()) {
            return;
        }
        Example item = mAdapter.getItem(position);
        if (item != null) {
            SourceFragment source = item.getSourceFragment();
            SourceFragment target = item.getTargetFragment();
            String translateAuthor = source == null ? null : source.formatAuthorAndTitleString();
            String originalAuthor = target == null ? null : target.formatAuthorAndTitleString();
            String translateSource = source == null ? null : source.formatCopyrights();
            String originalSource = target == null ? null : target.formatCopyrights();
            ExampleLinkAggregator fragmentLink = source == null ? null :
                    source.getContentSorceInfo().getAllLinks();
            ExampleLinkAggregator exampleLink = target == null ? null :
                    target.getContentSorceInfo().getAllLinks();

            ExampleDialog.newInstance(
                    activity,
                    translateAuthor,
                    translateSource,
                    originalAuthor,
                    originalSource,
                    item.getAuthorNickName(),
                    fragmentLink,
                    exampleLink
            ).show(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The side margin is read again from resources so the error container, background
        // container and list padding follow the dimension for the new configuration.
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams containerLayoutParams =
                (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        int sideMargin = (int) getResources().getDimension(R.dimen.side_margin);

        containerLayoutParams.leftMargin = sideMargin;
        containerLayoutParams.rightMargin = sideMargin;
        mErrorContainer.setLayoutParams(containerLayoutParams);

        FrameLayout.LayoutParams backgroundContainerLayoutParams =
                (FrameLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        backgroundContainerLayoutParams.leftMargin = sideMargin;
        backgroundContainerLayoutParams.rightMargin = sideMargin;
        mBackgroundContainer.setLayoutParams(backgroundContainerLayoutParams);
        mList.setPadding(sideMargin, 0, sideMargin, 0);
    }

    private void copyToClipboard(@NonNull String text) {
        // Any exception while copying is logged and reported with a toast instead of being thrown
        // to the caller.
        try {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            String label = activity.getString(R.string.app_name);
            ClipData clip = ClipData.newPlainText(label, text);
            //noinspection ConstantConditions
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, getString(R.string.example_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(activity, getString(R.string.example_copy_failed), Toast.LENGTH_SHORT).show();
            Logger.w(TAG, ex);
        }
    }
}
