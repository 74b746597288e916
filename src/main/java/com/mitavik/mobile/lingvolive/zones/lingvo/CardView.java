/*
 * A WebView that shows article HTML with JavaScript on and exposes a Controller to the page under
 * the name "controller". Script in the page calls the controller with strings that CardUri parses.
 * The controller routes them to the card, minicard or first-word listeners set through this view.
 * Page start and finish events pass through InternalWebViewClient to the PageLoadingCallbacks
 * host. Every constructor runs setupWebView, which creates that client, so setLoadingCallbacks can
 * be called any time after construction.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitavik.mobile.lingvolive.KeepElement;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.LingvoUriUtils;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardUri.CardUriItem;

@KeepElement
public class CardView extends WebView {

	/**
	 * Lets a host show progress while the page loads; it is called from onPageStarted and
	 * onPageFinished only when a host has been set.
	 */
	public interface PageLoadingCallbacks {
		public void onPageLoadStart();
		public void onPageLoadFinish();
	}
	
	/**
	 * Receives screen rectangles that the page reports for the first word and for source text.
	 */
	public interface OnFirstWordCallback {
		public void OnRectFirstWord(Rect rect);
		public void OnRectSourceText(String word, Rect rect);
	}

	/**
	 * Holds the listeners and the current dictionary and target language. The page reaches it
	 * through the JavascriptInterface methods, which WebView calls on its own thread rather than
	 * the UI thread. Listeners therefore have to move view work to the main thread.
	 */
	@KeepElement
	public static class Controller {
		private OnCardListener mOnCardListener;
		private OnMinicardListener mOnMinicardListener;
		private OnFirstWordCallback mOnFirstWordCallback;
		private String mDictionary;
		private int mTargetLangId;

		public Controller() {
		}

		public void setOnCardListener(OnCardListener listener) {
			mOnCardListener = listener;
		}

		public void setOnMinicardListener(OnMinicardListener listener) {
			mOnMinicardListener = listener;
		}

		public void setDictionary(String dictionary) {
			mDictionary = dictionary;
		}

		public void setTargetLangId(int langId) {
			mTargetLangId = langId;
		}
		
		public void setOnFirstWordCallback(OnFirstWordCallback listener) {
			mOnFirstWordCallback = listener;
		}

		@JavascriptInterface
		@KeepElement
		public void getWordFromPoint(String uri) {
			Logger.d("CardView", uri);
			if (TextUtils.isEmpty(uri))
				return;
			final CardUriItem descriptor = CardUri.parser(uri);
			if (LingvoUriUtils.isReferenceUri(descriptor.refs)) {
				if (mOnCardListener != null)
					mOnCardListener.onArticleRequest(descriptor);
			} else if (LingvoUriUtils.isAbbrvUri(descriptor.refs)) {
				if (mOnMinicardListener != null) 
					mOnMinicardListener.onAbbrvRequest(descriptor);
			} else if (LingvoUriUtils.isSoundUri(descriptor.refs)) {
				if (mOnCardListener != null)
					mOnCardListener.onSoundRequest(descriptor, mDictionary);
			} else {
				if (mOnMinicardListener != null) {
					// A language id of -1 falls back to the target language set on this
					// controller.
					if (descriptor.langId == -1)
						descriptor.langId = mTargetLangId;
					if (!TextUtils.isEmpty(descriptor.word))
						mOnMinicardListener.onWordRequest(descriptor);
				}
			}
		}
		
		@JavascriptInterface
		@KeepElement
		public void getRectSourceText(String word, int top, int left, int bottom, int right) {
			Logger.d("CardView", "FIRST_WORD: " + word + " | " + top + "|" + left + "|" + bottom + "|" + right + "|");
			if (mOnFirstWordCallback != null)
				mOnFirstWordCallback.OnRectSourceText(word, new Rect(left, top, right, bottom));
		}
		
		@JavascriptInterface
		@KeepElement
		public void getRectFirstWord(String uri) {
			Logger.d("CardView", "RECT_FIRST_WORD: " + uri);
			final CardUriItem descriptor = CardUri.parser(uri);
			int x = descriptor.position.getX();
			int y = descriptor.position.getY() - descriptor.position.getH();
			int w = descriptor.position.getW() + x;
			int h = descriptor.position.getH() + y;
			if (mOnFirstWordCallback != null)
				mOnFirstWordCallback.OnRectFirstWord(new Rect(x, y, w, h));
		}
	}
	
	/**
	 * Created during field initialisation, which runs before the constructor body, so setupWebView
	 * can register it with the page.
	 */
	private Controller mController = new Controller();
	private PageLoadingCallbacks mCallbacksHost; 
	/**
	 * Assigned in setupWebView; setLoadingCallbacks writes the host into it.
	 */
	private InternalWebViewClient viewClient;

	public CardView(Context context) {
		super(context);
		setupWebView();
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWebView();
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupWebView();
	}

	public void setDictionary(String name) {
		mController.setDictionary(name);
	}

	public void setTargetLangId(int id) {
		mController.setTargetLangId(id);
	}

	public void setOnMinicardListener(OnMinicardListener listener) {
		mController.setOnMinicardListener(listener);
	}

	public void setOnCardListener(OnCardListener listener) {
		mController.setOnCardListener(listener);
	}
	
	public void setOnFirstWordCallback(OnFirstWordCallback listener) {
		mController.setOnFirstWordCallback(listener);;
	}
	
	public void setLoadingCallbacks(PageLoadingCallbacks callbacks) {
		mCallbacksHost = callbacks;
		viewClient.setHost(mCallbacksHost);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView() {
		final WebSettings settings = getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		setHorizontalScrollbarOverlay(true);
		setVerticalScrollbarOverlay(true);
		addJavascriptInterface(mController, "controller");
		viewClient = new InternalWebViewClient();
		setWebViewClient(viewClient);
		clearCache(true);
		setWebChromeClient(new WebChromeClient());
		// LingvoAdapter replaces this listener with its own gesture handling for the cards it
		// builds.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false /* WebView consumes event */;
			}
		});
	}

	public void load(String html, String assetURL) {
		loadDataWithBaseURL("file:///android_asset/" + assetURL, html,
				"text/html", "UTF-8", null);
	}

	// urls with this prefix are not loaded by the WebView
	final static String BUILD_READY_URL = "ready://";

	private final class InternalWebViewClient extends WebViewClient {
		private PageLoadingCallbacks mHost;
		
		public void setHost(PageLoadingCallbacks host) {
			mHost = host;
		}
		
		public boolean isHostAttached() {
			return mHost != null;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith(BUILD_READY_URL)) {
				return true;
            }
			// Returning false for other urls lets the WebView load them itself.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (isHostAttached()) {
				mHost.onPageLoadStart();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (isHostAttached()) {
				mHost.onPageLoadFinish();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The error is only logged; the host is not told from here.
			Logger.e("CardView",
					"WebView received error while loading url : " + failingUrl);
		}
	}
}
