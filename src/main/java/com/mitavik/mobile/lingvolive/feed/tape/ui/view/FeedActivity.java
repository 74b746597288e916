/*
 * Runs the post feed screen. It places a single FeedFragment, keeps the shared FeedFilterData in
 * step with the toolbar filter button, and sends launch intents on to other screens. onCreate
 * injects the filter data and applies any KEY_TYPE extra before super.onCreate. On a fresh start
 * it then tries a push, then a shared-text request, then the last-opened tab, and stops at the
 * first that takes over. While the activity is started, a subscription relabels the button on each
 * filter change. Each onResume replays the current intent through handleIntent, and onNewIntent
 * swaps that intent and reloads the fragment.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterActivity;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.feed.intentHandlers.FeedIntentFilterManager;
import com.mitavik.mobile.lingvolive.feed.intentHandlers.IntentFilterHandlerManager;
import com.mitavik.mobile.lingvolive.feed.operationWrappers.ActivateOperationWrapper;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.PromocodeBottomNavigationActivity;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsActivity;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikActivity;
import com.mitavik.mobile.lingvolive.store.DeeplinkStoreHandler;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;
import com.mitavik.mobile.lingvolive.tutor.sync.service.PushSyncable;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * getSelectCurrentTab returns R.id.action_feed, so this screen serves as the feed entry of the
 * bottom navigation.
 */
public class FeedActivity extends PromocodeBottomNavigationActivity implements PushSyncable {
	@BindView(R.id.coordinatorLayout)
	CoordinatorLayout coordinatorLayout;
	/**
	 * Each extra key is the full class name with the key text appended and no separator, which
	 * keeps these keys apart from extras that other screens put in the same intent.
	 */
	private static final String PACKAGE = FeedActivity.class.getName();
	public static final String KEY_USER_ID = PACKAGE + "KEY_USER_ID";
	public static final String KEY_UPDATE = PACKAGE + "KEY_UPDATE";
	public static final String KEY_TYPE = PACKAGE + "KEY_TYPE";
	public static final String KEY_OFFLINE = PACKAGE + "KEY_OFFLINE";
	private final static String TAG = FeedActivity.class.getSimpleName();
	/**
	 * onCreate fills this from the component returned by addFeedFilterComponent. onDestroy then
	 * calls removeFeedFilterComponent.
	 */
	@Inject FeedFilterData feedFilterData;
	private Button mFeedFilter;
	private IntentFilterHandlerManager mIntentFilterHandler;
	private String mUserId;
	/**
	 * A new instance is made in each onStart and cleared in onStop, so filter-change callbacks
	 * only reach the button while the activity is started.
	 */
	private CompositeSubscription mSubscriptions;
	private DeeplinkStoreHandler mDeeplinkStoreHandler;
	private ActivateOperationWrapper mWrapper;

	/**
	 * Opens the feed with no user id and with offline set to false. startOffline differs only in
	 * passing true, which makes selectTab land on search.
	 */
	public static void start(@NonNull Activity activity) {
		start(activity, null, false);
	}

	public static void startOffline(@NonNull Activity activity) {
		start(activity, null, true);
	}

	/**
	 * A null or empty userId adds no KEY_USER_ID extra, and onCreate then reads a null id.
	 * KEY_OFFLINE is always written, either true or false.
	 */
	public static void start(@NonNull Activity activity, @Nullable String userId, boolean offline) {
		Intent intent = new Intent(activity, FeedActivity.class);
		if (!TextUtils.isEmpty(userId)) {
			intent.putExtra(KEY_USER_ID, userId);
		}
		intent.putExtra(KEY_OFFLINE, offline);
		startAnimated(activity, intent);
	}

	/**
	 * Injection and updateFilter both run before super.onCreate, so feedFilterData is set and
	 * already holds the intent's post kind when the superclass setup runs.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		LingvoLiveApplication.app().getComponent().addFeedFilterComponent().inject(this);
		updateFilter();
		super.onCreate(savedInstanceState);
		mWrapper = new ActivateOperationWrapper(this, TAG);
		initFilterHandler();
		mDeeplinkStoreHandler = new DeeplinkStoreHandler(this);
		Logger.d(TAG, "ACTION!!!=action = " + getIntent().getAction());
		Logger.d(TAG, "ACTION!!!=type = " + getIntent().getType());
		Logger.d(TAG, "ACTION!!!=request = " + getIntent().getStringExtra(Intent.EXTRA_TEXT));

		// On recreation only the user id is restored. No new FeedFragment is set and no tab
		// redirect runs, so recreating the activity does not open another screen.
		if (savedInstanceState != null) {
			mUserId = savedInstanceState.getString(KEY_USER_ID);
		} else {
			Intent intent = getIntent();
			boolean isPushSelected = handlePush(intent);
			mUserId = intent.getStringExtra(KEY_USER_ID);
			boolean isOfflineMode = intent.getBooleanExtra(KEY_OFFLINE, false);
			setSingleFragment(FeedFragment.newInstance(mUserId), FeedFragment.TAG);
			// This condition short-circuits, so handleSlovnik is only tried when handlePush
			// returns false. Because handlePush here always returns false, only a shared text can
			// skip selectTab.
			if (!(isPushSelected) && !(handleSlovnik(intent)))
				selectTab(isOfflineMode);
		}
	}


	/**
	 * setIntent makes updateFilter and the next onResume read the new intent instead of the launch
	 * one. refreshFragment then reloads the feed so it shows any post kind the new intent set.
	 */
	@Override public void onNewIntent(@NonNull Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (!handlePush(intent))
			handleSlovnik(intent);
		updateFilter();
		refreshFragment();
	}

	/**
	 * Catches plain text shared from another app (ACTION_SEND with type text/plain) and forwards
	 * it to the search screen, marking SEARCH as the tab. The start is posted with a delay of 1
	 * rather than run inline. Returning true tells callers not to open a tab as well. Any other
	 * action, another type or a null type returns false.
	 */
	private boolean handleSlovnik(Intent intent) {
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if ("text/plain".equals(type)) {
				String request = intent.getStringExtra(Intent.EXTRA_TEXT);
				postDelayed(() ->
				{
					Navigator.setTab(Tab.SEARCH);
					SlovnikActivity.start(this, request);
				}, 1);

				Logger.d(TAG, "ACTION!!!=request = " + intent.getStringExtra(Intent.EXTRA_TEXT));
				return true;
			}
		}
		return false;
	}

	/**
	 * Offline mode forces SEARCH. Otherwise the last tab saved in preferences is reopened. Only
	 * SEARCH, TUTOR and SETTINGS start another screen; any other tab value leaves the user on the
	 * feed.
	 */
	private void selectTab(boolean isOfflineMode) {
		Tab tab;
		if (isOfflineMode)
			tab = Tab.SEARCH;
		else
			tab = PreferencesUtils.getLastOpenTab(this);

		Logger.d(TAG, "navigator FEED_ACTIBITY load tab = " + tab.getTabName());
		postDelayed(() ->
		{
			switch (tab) {
				case SEARCH: {
					Navigator.setTab(tab);
					SlovnikActivity.start(this);
				}
				break;
				case TUTOR: {
					Navigator.setTab(tab);
					TutorActivity.start(this);
				}
				break;
				case SETTINGS: {
					Navigator.setTab(tab);
					SettingsActivity.start(this);
				}
				break;
			}

		}, 1);

	}

	/**
	 * Returns false for every intent, so both callers fall through to the shared-text check.
	 */
	public boolean handlePush(Intent intent) {
		return false;
	}

	/**
	 * The notifier registration goes into mSubscriptions so that onStop can drop it. The direct
	 * updateFeedFilter call picks up any filter change made while the subscription was cleared.
	 */
	@Override public void onStart() {
		mDeeplinkStoreHandler.onStart();
		super.onStart();
		mSubscriptions = new CompositeSubscription();
		mSubscriptions.add(feedFilterData.setNotifier(this::updateFeedFilter));
		updateFeedFilter();
	}

	/**
	 * Listeners are attached here and released in onPause, so mWrapper only listens while the
	 * activity is in the foreground. handleIntent runs on every resume against the same current
	 * intent.
	 */
	@Override public void onResume() {
		super.onResume();
		mWrapper.initListeners(this);
		handleIntent(getIntent());

		mDeeplinkStoreHandler.onResume();
	}

	@Override public void onPause() {
		super.onPause();
		mWrapper.releaseListeners();
		mDeeplinkStoreHandler.onPause();
	}

	@Override public void onStop() {
		super.onStop();
		mSubscriptions.clear();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
	}

	@Override protected void setContentView() {
		setContentView(getLayoutId());
	}

	/**
	 * The null check keeps one manager per activity instance. The manager is built with mWrapper,
	 * so this must run after mWrapper is assigned in onCreate.
	 */
	private void initFilterHandler() {
		if (mIntentFilterHandler == null)
			mIntentFilterHandler = FeedIntentFilterManager.getManager(this, mWrapper);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_USER_ID, mUserId);
	}

	@Override protected void setupViews() {
		super.setupViews();
		setupFeedFilter();
	}

	/**
	 * Replaces the toolbar content with the feed_title layout. mFeedFilter is first set here and
	 * stays null until then.
	 */
	@Override protected void setupToolbar(@NonNull Toolbar toolbar) {
		super.setupToolbar(toolbar);
		View titleView = getLayoutInflater().inflate(R.layout.feed_title, toolbar, false);
		mFeedFilter = FontUtils.setFontButton(FontUtils.FontType.TITLE, titleView, R.id.fragment_feed_filter_button);
		setupPremiumButton(titleView);
		setToolbarCustomView(titleView);
	}

	private void setupPremiumButton(@NonNull View titleView) {
		View premium = FontUtils.setFont(FontUtils.FontType.MEDIUM, titleView, new int[]{R.id.fragment_feed_premium_button});
		premium.setOnClickListener(v -> {
			StoreActivity.start(this);
			LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Market Button");
		});
	}

	/**
	 * Needs mFeedFilter to have been set by setupToolbar already; otherwise setOnClickListener
	 * would be called on null.
	 */
	private void setupFeedFilter() {
		mFeedFilter.setOnClickListener(view -> onClickFeedFilter());
		updateFeedFilter();
	}

	/**
	 * Maps the KEY_TYPE post type to the filter's post kind. Question gives
	 * QuestionWithoutAnswers, Note gives Note, and both All and Translation give All. Without the
	 * extra, the filter keeps its current kind.
	 */
	private void updateFilter() {
		if (getIntent().hasExtra(KEY_TYPE)) {
			PostType postType = (PostType) getIntent().getSerializableExtra(KEY_TYPE);
			switch (postType) {
				case Question:
					feedFilterData.setPostKinds(PostKinds.QuestionWithoutAnswers);
					break;
				case Note:
					feedFilterData.setPostKinds(PostKinds.Note);
					break;
				case All:
				case Translation:
					feedFilterData.setPostKinds(PostKinds.All);
					break;
			}
		}
	}

	/**
	 * Does nothing before setupToolbar has created the button. runOnUiThread lets the filter
	 * notifier call this from any thread. The label comes from the current post kind's title
	 * filter name.
	 */
	public void updateFeedFilter() {
		if (mFeedFilter == null)
			return;
		runOnUiThread(() -> mFeedFilter.setText(feedFilterData.getPostKinds().getTitleFilterName(FeedActivity.this)));
	}

	public void onClickFeedFilter() {
		FeedFilterActivity.start(this);
	}

	/**
	 * Looks the fragment up by the tag that onCreate used in setSingleFragment. If no fragment is
	 * found, nothing reloads.
	 */
	private void refreshFragment() {
		FeedFragment feedFragment = (FeedFragment) getFragmentManager().findFragmentByTag(FeedFragment.TAG);
		if (feedFragment != null)
			feedFragment.loadData();
	}

	/**
	 * Carries a post target, its text and an autoPosting flag. question() and translation() ignore
	 * the receiver's fields and return a new object with only the target set, so text stays null
	 * and autoPosting false.
	 */
	public static class CheckConfirmedDTO {
		public PostType target;
		public String text;
		public boolean autoPosting;

		public CheckConfirmedDTO() {
		}

		private CheckConfirmedDTO(@NonNull PostType target) {
			this.target = target;
		}

		public CheckConfirmedDTO(@NonNull PostType target, @NonNull String text, boolean autoPosting) {
			this.target = target;
			this.text = text;
			this.autoPosting = autoPosting;
		}

		public CheckConfirmedDTO question() {
			return new CheckConfirmedDTO(PostType.Question);
		}

		public CheckConfirmedDTO translation() {
			return new CheckConfirmedDTO(PostType.Translation);
		}
	}


	/**
	 * mUserId is overwritten from the intent on every resume, including the value restored in
	 * onCreate. KEY_UPDATE is reset in the intent before the notify call, so a later resume with
	 * the same intent does not notify again.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null)
			return;
		mUserId = intent.getStringExtra(KEY_USER_ID);
		if (intent.getBooleanExtra(KEY_UPDATE, false)) {
			intent.putExtra(KEY_UPDATE, false);
			feedFilterData.notifyChanged();
		}
		mIntentFilterHandler.handle(intent);
	}

	/**
	 * Each result is passed to every fragment in the support fragment manager, whatever its
	 * request code, before the base handling runs.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override public String getTag() {
		return TAG;
	}

	public void activateOpenStore() {
		mDeeplinkStoreHandler.activateOpenStoreLink();
	}

	@Override public int getSelectCurrentTab() {
		return R.id.action_feed;
	}
}
