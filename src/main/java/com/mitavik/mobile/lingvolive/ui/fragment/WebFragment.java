/*
 * Shows one URL in a WebView inside a fragment that has a progress indicator, with JavaScript and
 * pinch zoom enabled. The URL travels from newInstance through the argument bundle to loadData,
 * which setupViews calls once the view exists. A static nested WebViewClient tracks whether a page
 * is loading. The fragment attaches itself to it as host on resume and detaches on stop, then
 * syncs the indicator with the client's pending flag on resume, so page events that arrive while
 * stopped are not lost. Store links that carry an id parameter are handed to another app when one
 * can open them.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.List;

public class WebFragment extends ProgressBarFragment {

    private static final String TAG = "WebviewFragment";
    private static final String ARG_KEY_URL = "KEY_URL";

    protected WebView webView;
    private LocalWebViewClient mClient;

    /**
     * A null or empty URL leaves the fragment with no arguments, so loadData later returns false
     * and nothing is loaded.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        if (!TextUtils.isEmpty(url)) {
            Bundle args = new Bundle();
            args.putString(ARG_KEY_URL, url);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the host reference so page callbacks arriving while stopped only update the
        // pending flag instead of touching a stopped fragment's views.
        mClient.detachHost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mClient is created in setupWebView, so setupViews must run before the first resume or
        // this throws NullPointerException. The pending flag then restores the indicator: a page
        // that started while stopped and is still loading shows progress again.
        mClient.attachHost(this);
        if (mClient.isShowProgressPending()) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        webView = (WebView) view.findViewById(R.id.webView);
        setupWebView();
        loadData();
    }

    private void setupWebView() {

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setVerticalScrollbarOverlay(true);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Hide zoom buttons:
        webSettings.setDisplayZoomControls(false);

        mClient = new LocalWebViewClient();
        // Attaches at once so the first page load, which loadData starts right after this, already
        // drives the indicator.
        mClient.attachHost(this);
        webView.setWebViewClient(mClient);
    }

    /**
     * Returns true only when a non-empty URL was in the arguments and loading started; each call
     * loads that URL again.
     */
    public boolean loadData() {
        boolean success = false;
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(ARG_KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
                success = true;
            }
        }
        return success;
    }

    /**
     * Both use the WebView's own history, and the WebView exists only after setupViews has run.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Static, so it holds no implicit reference to the fragment; its only link to it is mHost,
     * which the fragment sets and clears.
     */
    private static final class LocalWebViewClient extends WebViewClient {

        private WebFragment mHost;
        /**
         * True from onPageStarted until onPageFinished, whether or not a host is attached at the
         * time.
         */
        private boolean mIsShowProgressPending = false;

        public void attachHost(WebFragment host) {

            if (mHost != host) {
                mHost = host;
            }
        }

        public void detachHost() {

            mHost = null;
        }

        private boolean isHostAttached() {
            return mHost != null;
        }

        public boolean isShowProgressPending() {
            return mIsShowProgressPending;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            Logger.v(TAG, "LocalWebViewClient.onPageStarted(" + url + ")");
            super.onPageStarted(view, url, favicon);

            mIsShowProgressPending = true;
            if (isHostAttached()) {
                mHost.showProgress();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Logger.v(TAG, "LocalWebViewClient.onPageFinished(" + url + ")");
            super.onPageFinished(view, url);

            mIsShowProgressPending = false;
            if (isHostAttached()) {
                mHost.hideProgress();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.v(TAG, "LocalWebViewClient.shouldOverrideUrlLoading(" + url + ")");

            // Links whose host is play.google.com go to handleOpenPlayMarket, and its result is
            // returned as is: true stops the WebView from loading the link, false lets it load.
            if (url != null) {
                Uri uri = Uri.parse(url);

                String host = uri.getHost();

                if ("play.google.com".equals(host)) {
                    return handleOpenPlayMarket(view, uri);
                }
            }

            view.loadUrl(url);
            return false;
        }

        private boolean handleOpenPlayMarket(WebView view, Uri uri) {

            boolean handled = false;

            // Acts only when the link has at least one id query parameter, so "...?id=x" gives
            // ["x"]; without one it returns false and the WebView loads the link itself.
            List<String> appIds = uri.getQueryParameters("id");
            if ((appIds != null) && (appIds.size() > 0)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);

                    // On success the link is handed to another app, and returning true tells the
                    // WebView not to load it.
                    view.getContext().startActivity(intent);
                    handled = true;

                } catch (ActivityNotFoundException e) {
                    // No application can open the link, so it is loaded in the web view instead:
                    String newUrl = String.format("http://play.google.com/store/apps/%s?%s", uri.getHost(), uri.getQuery());
                    // The fallback URL is formatted from the link's host and raw query, and the
                    // method still returns false.
                    view.loadUrl(newUrl);
                }
            }
            return handled;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only logs; the super call keeps the default handling of the error.
            Logger.e(TAG, "LocalWebViewClient.onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
