/*
 * Base activity that gives every subclass dependency injection, lifecycle bookkeeping, a current
 * navigation tab, and helpers for the toolbar and a single fragment container. onCreate injects
 * dependencies and reads the tab, identifier and dialog tags from the intent or from saved state.
 * It then calls the template hooks setContentView, preSetupViews, ButterKnife binding and
 * setupViews, in that order. onResume decides, under a static lock, whether to open the store or a
 * promotional banner after a login, and subscribes to API-upgrade events; onPause undoes that
 * subscription and the rate-us listener. The tab travels between activities in the KEY_TAB extra
 * and is handed to the navigator at each lifecycle step.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremiumBannerActivity;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.LatAm;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmActivity;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.activity.ForgotPasswordActivity;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RegActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RestorePasswordActivity;
import com.mitavik.mobile.lingvolive.auth.activity.SuccessForgotPasswordActivity;
import com.mitavik.mobile.lingvolive.auth.activity.WelcomeActivity;
import com.mitavik.mobile.lingvolive.introduction.IntroductionActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.notification.view.NotificationActivity;
import com.mitavik.mobile.lingvolive.rate.RateActivity;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.tutor.sync.service.ForbiddenSyncable;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.ForegroundBackgroundDetector;
import com.mitavik.mobile.lingvolive.utils.LifecycleUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements Aliveable, OnConfirmDialogListener {
    /**
     * The fully qualified class name is used as a prefix so extra and saved-state keys cannot
     * clash, e.g. KEY_TAB becomes the class name followed by ".KEY_TAB".
     */
    private static final String PACKAGE = "" + BaseActivity.class.getName();

    public static final String KEY_TAB = PACKAGE + ".KEY_TAB";
    public static final String KEY_SHOW_NOTIFICATION = PACKAGE + ".KEY_SHOW_NOTIFICATION";
    private static final String TAG = BaseActivity.class.getSimpleName();
    private static final String IDENTIFIER_KEY = PACKAGE + ".IDENTIFIER_KEY";
    private static final String DIALOG_TAGS_KEY = PACKAGE + ".DIALOG_TAGS_KEY";

    /**
     * Static, so one lock is shared by every BaseActivity instance; the post-login check in
     * onResume therefore runs for one activity at a time.
     */
    private static final Object sSync = new Object();

    /**
     * Tags of dialog fragments registered through addDialogTags; they are written to saved state
     * and removed again in onCreate after the activity is recreated.
     */
    private ArrayList<String> mDialogTags = new ArrayList<>();

    @Inject
    protected Navigator navigator;
    @Inject
    ApiUpgradeEventPublisher apiUpgradeObservable;
    @Inject
    protected GAnalytics analytics;
    @Inject
    protected AuthData authData;
    @Inject
    PurchaseDateChangeEventPublisher purchaseDateChangeObservable;
    @Inject
    BranchManager branchManager;

    /**
     * Has the form "SimpleClassName:randomUUID" and is kept across recreation through saved state;
     * onStop uses it as the log tag and as the key for HttpEngine.removeRunnables.
     */
    protected String mIdentifier;
    protected Toolbar toolbar;
    private Thread mUiThread;
    private Unbinder mUnbinder;
    private Tab mTab;
    private Handler mHandler;
    /**
     * Stops the update-required dialog from being shown twice; both update-listener callbacks
     * clear it.
     */
    private boolean mDialogIsShown;
    /**
     * Volatile because isActive may be read off the UI thread; it is true between onStart and
     * onStop.
     */
    private volatile boolean mIsActive;
    /**
     * Set when an upgrade event arrives and written to saved state as
     * "IS_SHOW_UPGRADE_REQUIRED_DIALOG", so the flag survives recreation.
     */
    private boolean mNeedToShowUpgradeRequiredDialog;
    private Aliveable.Builder mAlive;
    private ViewGroup mSingleFragmentContainer;

    private CompositeSubscription mSubscriptions;
    /**
     * Set when onResume or a banner callback starts another activity; it is reset at the start of
     * each onResume decision. When set, it suppresses the offline snackbar and rate-us listener
     * registration.
     */
    private boolean mIsStartingSomeActivity;

    /**
     * Handles the update-required dialog: both buttons end the process with System.exit(0), and OK
     * opens the market page through ShareUtils first.
     */
    private OnConfirmDialogListener mUpgradeApiVersionListener = new OnConfirmDialogListener() {
        @Override
        public void onCancelDialog(DialogFragment fragment) {
            mDialogIsShown = false;

            System.exit(0);
        }

        @Override
        public void onOkDialog(DialogFragment fragment) {
            mDialogIsShown = false;

            ShareUtils.openMarket(BaseActivity.this);

            System.exit(0);
        }
    };

    /**
     * The rate-us listener only opens the rate screen while a network connection is available.
     */
    public BaseActivity() {
        rateUsListener = () -> {
            if (NetworkConnectivity.isConnected(BaseActivity.this))
                showRateUsDialog();
        };
    }

    /**
     * Although declared after the constructor, this field has no initializer, so the value
     * assigned in the constructor body is kept.
     */
    private RateUsManager.RateUsManagerListener rateUsListener;

    /**
     * Copies the navigator's current tab name into the intent, so the started activity's onCreate
     * picks up the same tab, then applies the open-enter and open-exit animations.
     */
    public static void startAnimated(Activity activity, Intent intent) {
        intent.putExtra(KEY_TAB, Navigator.getTab().name());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * Same as startAnimated, but the result is later delivered to the caller's onActivityResult
     * with requestCode.
     */
    protected static void startForResultAnimated(Activity activity, Intent intent, int requestCode) {
        intent.putExtra(KEY_TAB, Navigator.getTab().name());
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before anything below uses navigator, authData or the other
        // injected fields.
        LingvoLiveApplication.app().getGraph().inject(this);

        mAlive = Aliveable.Builder.onCreate();

        // Before Lollipop the window background drawable is cleared.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        // Handler bound to the main looper; together with mUiThread it lets post() decide whether
        // to run inline or enqueue.
        mHandler = new Handler(Looper.getMainLooper());
        mUiThread = Thread.currentThread();

        String tabName;
        boolean showNotification = false;
        // A fresh start reads the tab and notification flag from the intent and creates a new
        // identifier; a restore reads them from the bundle instead.
        if (savedInstanceState == null) {
            tabName = getIntent().getStringExtra(KEY_TAB);
            showNotification = getIntent().getBooleanExtra(KEY_SHOW_NOTIFICATION, false);
            // Example: a subclass named SomeActivity gets an identifier such as "SomeActivity:"
            // followed by a random UUID string.
            mIdentifier = String.format("%s:%s", getClass().getSimpleName(), UUID.randomUUID().toString());
        } else {
            tabName = savedInstanceState.getString(KEY_TAB);
            mDialogTags = savedInstanceState.getStringArrayList(DIALOG_TAGS_KEY);
            mIdentifier = savedInstanceState.getString(IDENTIFIER_KEY);
            mNeedToShowUpgradeRequiredDialog = savedInstanceState.getBoolean("IS_SHOW_UPGRADE_REQUIRED_DIALOG");
            // On restore, any fragment tagged "RateUsDialog" left by the previous instance is
            // removed.
            removeRateUsDialog();
        }

        // A null or empty tab name falls back to Tab.FEED; a non-empty name that matches no Tab
        // constant makes Tab.valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(tabName)) {
            mTab = Tab.valueOf(tabName);
        } else {
            mTab = Tab.FEED;
        }

        // The navigator learns about this activity and its tab before the content view is built.
        navigator.forward(this, mTab);

        // Drops an update-required dialog fragment restored from the previous instance; it is
        // shown again only when a new upgrade event arrives in onResume.
        LifecycleUtils.tryRemoveFragment(this, "UPDATE_REQUIRED_DIALOG");

        removeDialogs();

        // The order matters: the layout must exist before ButterKnife.bind looks up views, and the
        // binding must exist before setupViews uses them.
        setContentView();

        preSetupViews();

        mUnbinder = ButterKnife.bind(this);

        setupViews();

        if (showNotification)
            showNotificationActivity();
    }

    private void showNotificationActivity() {
        Activity activity = this;
        // Posting to the current looper delays the start until the current message, and thus
        // onCreate, has finished.
        new Handler(Looper.myLooper()).post(() -> NotificationActivity.start(activity));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the lifecycle tracker is told about the new intent; getIntent() still returns the
        // original intent.
        mAlive.onNewIntent(this);
    }

    public Tab getTab() {
        return mTab;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The navigator is told the activity is visible again for its tab.
        navigator.back(this, mTab);

        mIsActive = true;
        mAlive.onStart(this);

        // When there is no intent, null is passed as the link data.
        branchManager.initSession(this, getIntent() != null ? getIntent().getData() : null);

        // Subclasses that implement the ForbiddenSyncable marker interface skip the automatic
        // tutor sync.
        if (!(this instanceof ForbiddenSyncable)) {
            SyncTutorService.runAutoSync(this);
        }
    }

    @Override
    protected void onResume() {
        // The tracker is updated before super.onResume, so isInForeground reflects the resume
        // during the rest of this method.
        mAlive.onResumeActivity();
        Aliveable.Builder.onResume();

        super.onResume();

        navigator.resume(this, mTab);

        // onGoForeground runs only when the detector reports no background stay and this is not
        // the rate screen; e.g. wasInBackground false in a non-rate activity triggers it.
        if (!(ForegroundBackgroundDetector.getInstance().wasInBackground() ||
                this instanceof RateActivity)) {
            RateUsManager.getInstance().onGoForeground();
        }

        mIsStartingSomeActivity = false;

        // Auth, introduction and store screens skip the banner logic; LoginActivity is skipped
        // unless it is also a PremiumBannerActivity.
        if (!(this instanceof WelcomeActivity)
                && !(this instanceof IntroductionActivity)
                && !(this instanceof ForgotPasswordActivity)
                && !(this instanceof RegActivity)
                && !(this instanceof StoreActivity)
                && !(this instanceof RestorePasswordActivity)
                && !(this instanceof SuccessForgotPasswordActivity)
                && (!(this instanceof LoginActivity)
                || this instanceof PremiumBannerActivity)
                ) {
            synchronized (sSync) {
                // The just-authorized flag is read once and reused in both branches below.
                boolean justAuthorize = authData.touchIsJustAuthorized();
                // For a newly registered user, an active referral link stamps both banner timers
                // and opens the store. A promocode or open-store link seen from the bottom
                // navigation screen does nothing, and any other case tries the banners.
                if (justAuthorize && authData.isTokenForNewUser()) {
                    if (branchManager.hasActiveReferralLink()) {

                        LatAm.getInstance().setTimeShowBanner();
                        PremuimBanner.getInstance().setTimeShowBanner();

                        StoreActivity.start(this);
                        mIsStartingSomeActivity = true;
                    } else if (branchManager.hasActivePromocode() && this instanceof BottomNavigationActivity) {
                        // do nothing
                    } else if (branchManager.hasActiveOpenStoreLink() && this instanceof BottomNavigationActivity) {
                        // do nothing
                    } else {
                        tryShowBanner();
                    }
                } else {
                    // For other users the promocode and open-store skips apply only right after
                    // authorization on the bottom navigation screen; otherwise the banners are
                    // tried.
                    if (justAuthorize
                            && branchManager.hasActivePromocode()
                            && this instanceof BottomNavigationActivity) {
                        // do nothing
                    } else if (justAuthorize
                            && branchManager.hasActiveOpenStoreLink()
                            && this instanceof BottomNavigationActivity) {
                        // do nothing
                    } else {
                        tryShowBanner();
                    }
                }
            }
        }

        // Paired with startActivityTransitionTimer in onPause.
        ForegroundBackgroundDetector.getInstance().stopActivityTransitionTimer();

        // A new composite is created on each resume, because the one unsubscribed in onPause would
        // immediately unsubscribe anything added to it later.
        mSubscriptions = new CompositeSubscription();

        // Only true upgrade events pass the filter; stream errors are logged as warnings and do
        // not show the dialog.
        mSubscriptions.add(apiUpgradeObservable.toObservable()
                .filter(x -> x)
                .subscribe(x -> {
                    mNeedToShowUpgradeRequiredDialog = true;
                    showUpdateRequiredDialog();
                }, e -> Logger.w(TAG, e)));

        // Skipped when onResume has just started another activity or this is the rate screen, so
        // no snackbar or rate prompt appears on a screen that is being left.
        if (!mIsStartingSomeActivity && !(this instanceof RateActivity)) {
            tryShowOfflineExpirationDate();

            RateUsManager.getInstance().setRateUsManagerListener(rateUsListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The rate-us listener is cleared, so a paused activity never opens the rate screen.
        RateUsManager.getInstance().resetRateUsManagerListener();

        mAlive.onPauseActivity();
        Aliveable.Builder.onPause();

        ForegroundBackgroundDetector.getInstance().startActivityTransitionTimer();

        // Ends the upgrade subscription made in onResume.
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsActive = false;
        Logger.d(mIdentifier, "onStop()");

        // Drops pending HTTP runnables registered under this activity's identifier.
        HttpEngine.removeRunnables(mIdentifier);
        ThreadPool.getInstance().info("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigator.remove(this, mTab);

        Aliveable.Builder.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (mHandler != null) {
            // A null token removes every pending callback and message, including work queued by
            // post and postDelayed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mTab is never null here because onCreate always assigns it.
        outState.putString(KEY_TAB, mTab.name());
        outState.putStringArrayList(DIALOG_TAGS_KEY, mDialogTags);
        outState.putString(IDENTIFIER_KEY, mIdentifier);
        outState.putBoolean("IS_SHOW_UPGRADE_REQUIRED_DIALOG", mNeedToShowUpgradeRequiredDialog);
    }

    protected void setupViews() {
        // Either view may be absent from the layout; only the toolbar is null-checked before use.
        mSingleFragmentContainer = (ViewGroup) findViewById(R.id.container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupToolbar(toolbar);
        }

        // Hook for subclasses; the base implementation does nothing.
        setTypeface();
    }

    protected void setTypeface() {

    }

    private void removeDialogs() {
        // Each tag saved by the previous instance is removed, so restored dialogs are not shown
        // again.
        if (!mDialogTags.isEmpty()) {
            for (String dialogTag : mDialogTags) {
                LifecycleUtils.tryRemoveFragment(this, dialogTag);
            }
        }
    }

    public boolean isAlive() {
        return mAlive.isAlive();
    }

    public boolean isInForeground() {
        // The null check lets this be called before onCreate has created the tracker.
        return mAlive != null
                && mAlive.isInForeground();
    }

    protected void post(@NonNull Runnable runnable) {
        // Runs the runnable inline when already on the UI thread; otherwise queues it on the main
        // handler.
        if (Thread.currentThread() == mUiThread) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    protected void postDelayed(@NonNull Runnable runnable, int delay) {
        // Ignored until onCreate has created the handler.
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    private void showUpdateRequiredDialog() {
        // The dialog is shown only in the foreground, only once at a time, and only after an
        // upgrade event. It cannot be cancelled, and its tag routes the button presses through
        // onCancelDialog and onOkDialog.
        if (isInForeground() && !mDialogIsShown && mNeedToShowUpgradeRequiredDialog) {
            Dialog.newVerticalConfirmButtonsDialogBuilder(this)
                    .setTitleResourcesId(R.string.update_required_title)
                    .setMessageResourcesId(R.string.update_required_message)
                    .setPositiveButtonTextResourcesId(R.string.update_required_update)
                    .setPositiveButtonTextColorResourcesId(R.color.color_active_blue)
                    .setNegativeButtonTextResourcesId(R.string.btn_cancel)
                    .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                    .setCancellable(false)
                    .setOnDialogListener(BaseActivity.this)
                    .show(this, "UPDATE_REQUIRED_DIALOG");

            mDialogIsShown = true;
        }
    }

    private void tryShowBanner() {
        // The LatAm banner is checked first, and the premium banner only when LatAm reports it
        // should not be shown. Each shown banner records its display time before its activity is
        // started.
        LatAm latAmBanner = LatAm.getInstance();
        Activity activity = this;
        latAmBanner.needsToShowBanner(
                this,
                (needsToShow) -> {
                    if (needsToShow) {
                        mIsStartingSomeActivity = true;
                        latAmBanner.setTimeShowBanner();
                        LatAmActivity.start(activity);
                    } else {
                        PremuimBanner premuimBanner = PremuimBanner.getInstance();
                        premuimBanner.needsToShowBanner(
                                activity,
                                needsToShowPremiumBanner -> {
                                    if (needsToShowPremiumBanner) {
                                        mIsStartingSomeActivity = true;
                                        premuimBanner.setTimeShowBanner();
                                        PremiumBannerActivity.start(activity);
                                    }
                                }

                        );
                    }
                });
    }

    private void tryShowOfflineExpirationDate() {
        // When the latest purchase-date change is present, an infinite date shows the unlimited
        // message. Otherwise it shows "extended until" if there was a previous purchase, or
        // "until" if not, with the date formatted as a medium date.
        PurchaseDateChangeEventPublisher.PurchaseChangeEventData changeData = purchaseDateChangeObservable.touchLatestData();
        if (changeData != null) {
            if (changeData.getNewDate().isInfinite()) {
                SnackBarHelper.show(mSingleFragmentContainer, getString(R.string.offline_access_unlimited));
            } else {
                int format = changeData.isPreviousHasPurchase() ? R.string.offline_access_extended_until : R.string.offline_access_until;

                SnackBarHelper.show(mSingleFragmentContainer,
                        getString(format,
                                DateUtils.formatDateMedium(changeData.getNewDate())));
            }
        }
    }

    /**
     * Subclasses return true to hide the soft keyboard before the toolbar navigation action runs.
     */
    protected boolean shouldHideKeyboardWhenFinish() {
        return false;
    }

    private void removeRateUsDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        // Looks up the fragment by the tag "RateUsDialog"; nothing happens when none exists.
        Fragment rateUsDialog = fragmentManager.findFragmentByTag("RateUsDialog");
        if (rateUsDialog != null) {
            fragmentManager.beginTransaction().remove(rateUsDialog).commit();
        }
    }

    protected void showRateUsDialog() {
        RateActivity.start(this);
    }

    @Override
    public void onCancelDialog(DialogFragment dialogFragment) {
        // Only the update-required dialog is handled here; other dialogs reaching this listener
        // are ignored.
        if (dialogFragment.getTag().equals("UPDATE_REQUIRED_DIALOG")) {
            mUpgradeApiVersionListener.onCancelDialog(dialogFragment);
        }
    }

    @Override
    public void onOkDialog(DialogFragment dialogFragment) {
        if (dialogFragment.getTag().equals("UPDATE_REQUIRED_DIALOG")) {
            mUpgradeApiVersionListener.onOkDialog(dialogFragment);
        }
    }

    protected void preSetupViews() {
        // nothing
    }

    protected void setContentView() {
        // Subclasses can override getLayoutId to change the layout, or override this method to
        // build the content some other way.
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return com.solrelia.rxmvpandroid.core.R.layout.single_fragment_activity;
    }

    protected void setToolbarCustomView(View toolbarCustomView) {
        // Clears the toolbar insets and hides the home icon, title and up arrow so the custom view
        // fills the toolbar; nothing happens without an action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getToolbar().setContentInsetsAbsolute(0, 0);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);
            getToolbar().addView(toolbarCustomView);
        }
    }

    protected void removeToolbarCustomView(View toolbarCustomView) {
        if (getSupportActionBar() != null) {
            getToolbar().removeView(toolbarCustomView);
        }
    }

    protected void hideToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        UIUtils.hide(findViewById(R.id.toolbar_shadow));
    }

    protected void setCustomNavigationClickListener(View.OnClickListener onClickListener) {
        // Replaces the listener installed by setToolbarNavigationButton.
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    protected void setActionToolbarNavigationButton() {
        // Default toolbar navigation action; subclasses may override it.
        finishAnimated();
    }

    protected void setupToolbar(Toolbar toolbar) {

    }

    protected void setToolbarCloseButton() {
        setToolbarNavigationButton(R.drawable.btn_toolbar_close);
    }

    protected void setToolbarBackButton() {
        setToolbarNavigationButton(R.drawable.btn_toolbar_back);
    }

    protected void setToolbarWithoutButton() {
        setToolbarNavigationButton(0);
    }

    /**
     * The title is always hidden. A non-zero drawable enables the up indicator with that icon and
     * installs the click listener, while 0 leaves the indicator and listener unchanged.
     */
    private void setToolbarNavigationButton(int drawableId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (drawableId != 0) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(drawableId);
            }

            BaseActivity activity = this;

            // The listener calls the overridable hooks at click time, so subclass overrides of
            // both methods take effect.
            toolbar.setNavigationOnClickListener(v -> {
                        if (activity.shouldHideKeyboardWhenFinish()) {
                            ViewUtils.hideKeyboard(activity.toolbar);
                        }
                        activity.setActionToolbarNavigationButton();
                    }
            );
        }
    }

    /**
     * Turns the title display on, which setToolbarNavigationButton turns off.
     */
    protected void setToolbarTitle(int stringId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(stringId);
        }
    }

    protected void setToolbarTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    protected void setToolbarTitleStyle(int styleId) {
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(this, styleId);
        }
    }

    protected void setToolbarTitle(String text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(text);
        }
    }

    protected void setToolbarCustomElevation(float elevation) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(elevation);
        }
    }

    protected void setToolbarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    protected void setContainerBackground(int backgroundId) {
        // backgroundId must be a color resource, because it is resolved with
        // ContextCompat.getColor.
        int color = ContextCompat.getColor(this, backgroundId);
        mSingleFragmentContainer.setBackgroundColor(color);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void setSingleFragment(@NonNull Fragment fragment, @NonNull String tag) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Replaces whatever is in the container, then pops the top back-stack entry, which removes
        // one entry added by setSingleFragmentAndSaveToBackstack.
        fragmentTransaction.replace(mSingleFragmentContainer.getId(), fragment, tag);
        fragmentTransaction.commit();

        getFragmentManager().popBackStack();
    }

    protected void setSingleFragmentAndSaveToBackstack(@NonNull Fragment fragment, @NonNull String tag) {
        // Added to the back stack with no name, so the back button returns to the previous
        // fragment.
        getFragmentManager().beginTransaction()
                .replace(mSingleFragmentContainer.getId(), fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    protected void removeSingleFragment(@NonNull String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The fragment is detached, not removed, so findFragmentByTag still finds it and
            // hasFragment still returns true.
            fragmentTransaction.detach(fragment);

            fragmentTransaction.commit();
        }
    }

    protected boolean hasFragment(String fragmentTag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
        return fragment != null;
    }

    protected Fragment getFragmentByTag(String fragmentTag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
        return fragment;
    }

    protected Fragment getSingleContainerFragment() {
        // Looks up whichever fragment currently occupies the container.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the container fragment before super.onActivityResult.
        Fragment fragment = getSingleContainerFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The navigator is told about the back press for this tab, and then the open animations
        // are applied.
        navigator.onBackPressed(this, mTab);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public void finishAnimated() {
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        // Hides the soft keyboard using the decor view's window token after finishing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public String getTag() {
        return TAG;
    }

    protected void setResultAndFinish(Intent intent, int resultCode) {
        // When this activity is embedded in a parent activity, the result is set on the parent
        // instead.
        if (getParent() == null) {
            setResult(resultCode, intent);
        } else {
            getParent().setResult(resultCode, intent);
        }
        finishAnimated();
    }

    public void addDialogTags(String dialogTag) {
        mDialogTags.add(dialogTag);
    }

    public boolean isTablet() {
        // Read from a boolean resource, so its value depends on the device configuration.
        return this.getResources().getBoolean(R.bool.is_tablet);
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Returns the given intent without changes.
     */
    public static Intent putExtra(Intent intent) {

        return intent;
    }
}
