/*
 * Shows the dictionary store's list of language directions and drives the download of a chosen
 * direction. The presenter loads directions and calls back setData, then showContent or showError;
 * a tap on an item goes to the presenter, which answers through callbacks such as
 * notLoadedHasLicense, notLoadedNoLicense and loadedHasNoLicense. A confirmed download goes
 * through launchDownloadProcess, where the permission wrapper runs DownloadDirectionRunnable,
 * which hands the presenter a PendingIntent. Install progress arrives as broadcasts, which are
 * registered only between onStart and onStop and forwarded to the DirectionInstallListener
 * methods. mData (the sorted list) and mId (the direction waiting for confirmation) are shared by
 * these paths, and every dialog result is routed by its fragment tag through onOkDialog and
 * onCancelDialog.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import android.Manifest;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.shop.installer.DirectionInstallAgent;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.mvp.legacy.persistence.PresenterManagerFragment;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter.LangDirectionsStorePresenter;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.widget.DirectionStateView;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.wrapper.CheckPermissionActionWrapper;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.IntentUtils;
import com.mitavik.mobile.lingvolive.utils.LifecycleUtils;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.MemoryUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One object plays five roles: MVP view, adapter click and state listener, install listener, and
 * dialog listener for all its dialogs; the separate listener fields below only receive results
 * that onOkDialog and onCancelDialog dispatch by tag.
 */
public class LangDirectionsStoreFragment extends PresenterManagerFragment<LangDirectionsStoreView, LangDirectionsStorePresenter>
        implements DirectionInstallAgent.DirectionInstallListener, LangDirectionsAdapter.OnLangDirectionListener, LangDirectionsStoreView, DirectionStateView.OnLangDirectionStateListener, OnConfirmDialogListener {

    public static final String TAG = "LangDirectionsStoreFragment";
    /**
     * Visible only while the list is shown; toggleContent always sets it opposite to
     * mErrorAndLoadingRoot.
     */
    @BindView(R.id.root)
    View mContentRoot;

    @BindView(R.id.header)
    TextView mTextViewHint;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_connection_error)
    View mNoConnectionError;
    @BindView(R.id.no_connection_error_text_2)
    TextView mNoConnectionMessage;
    @BindView(R.id.no_connection_error_text)
    TextView mNoConnectionTitle;
    @BindView(R.id.no_connection_error_button)
    Button mNoConnectionButton;
    @BindView(R.id.no_loaded_error)
    View mNoLoadedError;
    @BindView(R.id.no_loaded_error_text_2)
    TextView mNoLoadedMessage;
    @BindView(R.id.no_loaded_error_text)
    TextView mNoLoadedTitle;
    @BindView(R.id.no_loaded_error_button)
    Button mNoLoadedButton;
    /**
     * Holds the progress image and both full-screen error views; it is visible whenever the
     * content root is hidden.
     */
    @BindView(R.id.loading_error_root)
    View mErrorAndLoadingRoot;
    @BindView(R.id.progress_bar)
    ImageView mProgress;

    /**
     * Receives results for the "PERMISSION_DENIED_DIALOG_TAG" dialog; either button closes the
     * hosting activity, and the null check skips this when the fragment is no longer attached.
     */
    private OnConfirmDialogListener mPermissionsDeniedDialogListener = new OnConfirmDialogListener() {
        @Override
        public void onCancelDialog(DialogFragment fragment) {
            if (activity != null)
                activity.finish();
        }
        @Override
        public void onOkDialog(DialogFragment fragment) {
            if (activity != null)
                activity.finish();
        }
    };

    /**
     * Shared by two tags, no subscription and dictionaries without license: OK opens the in-app
     * store and finishes this screen, while cancel leaves the user where they are.
     */
    private OnConfirmDialogListener mNoSubscriptionDialogListener = new OnConfirmDialogListener() {
        @Override
        public void onOkDialog(DialogFragment fragment) {
            if (activity != null) {
                StoreActivity.start(activity);
                activity.finish();
            }
        }

        @Override
        public void onCancelDialog(DialogFragment fragment) {}
    };

    /**
     * Handles OK on the download confirmation shown by notLoadedHasLicense: it logs an analytics
     * action and then starts the download for the direction kept in mId.
     */
    private OnConfirmDialogListener mStartDownloadDialogListener = new OnConfirmDialogListener() {
        @Override
        public void onOkDialog(DialogFragment fragment) {
            // Finds the first item whose id equals mId; with no match the result is null and only
            // the analytics step is skipped.
            LDirectionItemViewModel itemViewModel = Stream.of(mData.getDirectionItemList())
                    .filter(it -> it.getId().equals(mId))
                    .findFirst().orElse(null);

            if (itemViewModel != null) {
                String from = itemViewModel.getAbbrevFrom();
                String to = itemViewModel.getAbbrevTo();

                // The label is built from the abbreviations, for example "En" and "Ru" give
                // "Downloaded En-Ru dictionaries".
                LingvoLiveApplication.app()
                        .getGraph()
                        .gAnalytics()
                            .action("User",
                                    String.format("Downloaded %s-%s dictionaries", from, to),
                                    "Download");
            }

            // mId is passed before being cleared; DownloadDirectionRunnable keeps its own copy, so
            // clearing the field here does not affect the pending download.
            launchDownloadProcess(mId);
            mId = null;
        }

        @Override
        public void onCancelDialog(DialogFragment fragment) {}
    };

    /**
     * OK on the not-enough-space dialog opens the system storage settings with request code 0 so
     * the user can free space.
     */
    private OnConfirmDialogListener mNotEnoughMemoryListener = new OnConfirmDialogListener() {
        @Override
        public void onOkDialog(DialogFragment fragment) {
            startActivityForResult(new Intent(android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
        }

        @Override
        public void onCancelDialog(DialogFragment fragment) {}
    };

    private LangDirectionsAdapter mAdapter;
    /**
     * Latest list given to setData, already reordered; it is null until the first setData, and
     * dialogs, lookups and broadcast handlers read it.
     */
    LDirectionListViewModel mData;

    /**
     * Direction waiting for the user's confirmation; set in notLoadedHasLicense, saved under
     * "DIRECTION_ID_KEY" and restored in onCreate, so an OK after recreation still knows which
     * direction to download.
     */
    String mId;

    private LangData mLangData;
    /**
     * One wrapper serves both loading and downloading; each setBehavior call replaces the earlier
     * behavior, so the latest of setupPresenter or launchDownloadProcess decides what runs.
     */
    private CheckPermissionActionWrapper mDownloadActionWrapper;
    /**
     * Created once in onCreate, then registered in onStart and unregistered in onStop.
     */
    private BroadcastReceiver mDirectionDownloadStateReceiver;


    public static Fragment newInstance() {
        return new LangDirectionsStoreFragment();
    }

    /**
     * Compares free space against twice the archive size: a 300 MB zip needs more than 600 MB
     * free, and exactly 600 MB fails because the check is strict.
     */
    private static class PrepareToDownloadDTO {
        public String id;
        public double freeSize;
        public double zipSize;


        public boolean canDownload() {
            return freeSize > getApproximateActualSize();
        }

        public double getApproximateActualSize() {
            return zipSize * 2;
        }
    }

    /**
     * The wrapper is built and restored from saved state before anything uses it, and mId is
     * restored before the stale dialogs are removed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLangData = new LangDataImpl();

        mDownloadActionWrapper = new CheckPermissionActionWrapper(activity);
        mDownloadActionWrapper.onCreate(savedInstanceState);
        mDirectionDownloadStateReceiver = new DirectionDownloadStateReceiver(this);

        // Makes this fragment the listener for the wrapper's dialogs, so their results also pass
        // through onOkDialog and onCancelDialog.
        mDownloadActionWrapper.attachDialogListener(this);

        if (savedInstanceState != null) {
            mId = savedInstanceState.getString("DIRECTION_ID_KEY");
        }

        // Remove dialogs left over from a previous instance
        LifecycleUtils.tryRemoveFragment(activity, "DIALOG_ERROR_NOT_ENOUGH_SPACE_TAG");
        LifecycleUtils.tryRemoveFragment(activity, "DIALOG_INFO_LOAD_DIRECTION_TAG");
        LifecycleUtils.tryRemoveFragment(activity, "DIALOG_ERROR_NO_SUBSCRIPTION_TAG");
        LifecycleUtils.tryRemoveFragment(activity, "DIALOG_ERROR_HAS_DICTIONARIES_NO_LICENSE_TAG");
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_lang_directions_store;
    }

    @Override
    public Class<LangDirectionsStorePresenter> getPresenterClass() {
        return LangDirectionsStorePresenter.class;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app()
                .getGraph()
                .gAnalytics()
                .screen("Download");

        return true;
    }

    /**
     * Starts with the content hidden, so the loading and error area shows until showContent; the
     * adapter exists before any data arrives.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        toggleContent(false);
        setupRecyclerView();
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mTextViewHint);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoLoadedTitle);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mNoLoadedMessage);
        FontUtils.setFont(FontUtils.FontType.BUTTON, mNoLoadedButton);

        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoConnectionTitle);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mNoConnectionMessage);
        FontUtils.setFont(FontUtils.FontType.BUTTON, mNoConnectionButton);
    }

    /**
     * Loading goes through the permission wrapper with write-storage permission: mAction loads the
     * directions and mPermissionGrantedAction restarts the app on this screen; the wrapper decides
     * which of the two runs. It is called only from onStart.
     */
    private void setupPresenter() {
        CheckPermissionActionWrapper.PermissionBehavior permissionBehavior = new CheckPermissionActionWrapper.PermissionBehavior();
        permissionBehavior.mIsOnlyGetPermissions = false;
        permissionBehavior.mPermissionGrantedAction = this::restartApp;
        permissionBehavior.mAction = () -> getPresenter().loadDirections();
        permissionBehavior.mResId = R.string.store_permission_storage_load;
        permissionBehavior.mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        mDownloadActionWrapper.setBehavior(permissionBehavior);
        mDownloadActionWrapper.runFromFragment(this);
    }

    /**
     * The adapter reports clicks and state changes back to this fragment through the two attach
     * calls.
     */
    private void setupRecyclerView() {
        mAdapter = new LangDirectionsAdapter(activity);
        mAdapter.attachListener(this);
        mAdapter.attachStateListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The two roots are mutually exclusive, so exactly one of list or loading/error area is
     * visible.
     */
    private void toggleContent(boolean isShow) {
        mContentRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mErrorAndLoadingRoot.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDownloadActionWrapper.detachListener();
        mDownloadActionWrapper.detachActivity();
    }

    /**
     * The visibility guard keeps repeated calls from restarting the progress animation; the error
     * views are hidden only when the progress first appears.
     */
    @Override
    public void showLoading() {
        toggleContent(false);

        if (mProgress.getVisibility() != View.VISIBLE) {
            mProgress.setVisibility(View.VISIBLE);
            AnimUtils.showProgressAnimation(activity, mProgress);
            mNoConnectionError.setVisibility(View.GONE);
            mNoLoadedError.setVisibility(View.GONE);
        }
    }

    @Override
    public void loading() {

    }

    /*
        hide the progress bar, drop its drawable
        and hide both error views
     */
    @Override
    public void hideLoading() {
        // The content stays hidden here; only showContent reveals it.
        toggleContent(false);

        mProgress.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mProgress.setImageDrawable(null);
        mNoConnectionError.setVisibility(View.GONE);
        mNoLoadedError.setVisibility(View.GONE);
    }

    /**
     * Clearing before adding replaces the list instead of appending to it; mData is read without a
     * null check, so setData must have run first.
     */
    @Override
    public void showContent() {
        toggleContent(true);

        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.add(mData.getDirectionItemList());

        }
    }

    /**
     * NO_DATA rechecks connectivity so an offline device gets the no-connection screen instead of
     * the no-data one; ENGINE_INITIALIZATION only redraws items, ENGINE_UNINITIALIZED restarts the
     * app, and any other value is ignored.
     */
    @Override
    public void showError(LangDirectionsStoreError error) {
        switch (error) {
            case LOAD_DIRECTIONS_NO_CONNECTION:
                handleNoConnection();
                break;
            case LOAD_DIRECTIONS_NO_DATA:
                if (NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                    handleNoData();
                } else {
                    handleNoConnection();
                }
                break;
            case ENGINE_INITIALIZATION:
                refreshAdapter();
                break;
            case ENGINE_UNINITIALIZED:
                restartApp();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing loaded yet the full-screen no-connection view appears; otherwise the existing
     * list stays and a snackbar offers a retry through loadData.
     */
    private void handleNoConnection() {
        mProgress.setVisibility(View.GONE);
        mProgress.setImageDrawable(null);
        mNoLoadedError.setVisibility(View.GONE);
        if (mData == null || mData.getDirectionItemList().size() == 0) {
            toggleContent(false);
            mNoConnectionError.setVisibility(View.VISIBLE);
        } else {
            toggleContent(true);
            mNoConnectionError.setVisibility(View.GONE);
            SnackBarHelper.show(mContentRoot, R.string.error_internet_unavailable, R.string.retry, this::loadData);
        }
    }

    /**
     * Works like handleNoConnection: a full-screen error when the list is empty, otherwise a retry
     * snackbar over whatever is currently shown.
     */
    private void handleNoData() {
        mProgress.setVisibility(View.GONE);
        mProgress.setImageDrawable(null);
        mNoConnectionError.setVisibility(View.GONE);
        if (mData == null || mData.getDirectionItemList().size() == 0) {
            toggleContent(false);
            mNoLoadedError.setVisibility(View.VISIBLE);
        } else {
            SnackBarHelper.show(mContentRoot, R.string.error_no_data, R.string.retry, this::loadData);
        }
    }

    /**
     * Reorders the presenter's items in place before storing them: it flips selected directions,
     * then sorts. The device language comes from the default locale and falls back to English; if
     * English is not among the known languages, the list is stored unchanged.
     */
    @Override
    public void setData(LDirectionListViewModel data) {
        List<LDirectionItemViewModel> list = data.getDirectionItemList();

        Language deviceLanguage = Language.search(LocaleUtils.getDefaultLocaleLang(), mLangData.getLangs());
        Language englishLanguage = Language.search(Locale.ENGLISH.getLanguage(), mLangData.getLangs());

        if (deviceLanguage == null) {
            deviceLanguage = englishLanguage;
        }

        if (englishLanguage != null) {

            // swap items whose source is the device or english language, except english to device language
            for (LDirectionItemViewModel item : list) {
                // Flips items whose source is the device language or English, but never English to
                // device; with a Russian device, En→Ru stays, Ru→De becomes De→Ru and En→Fr
                // becomes Fr→En, while De→Fr is untouched. The swap changes the item objects
                // themselves.
                if (!(englishLanguage.getLangId() == item.getFrom() && deviceLanguage.getLangId() == item.getTo())
                        && (deviceLanguage.getLangId() == item.getFrom() || englishLanguage.getLangId() == item.getFrom())) {
                    int tmp = item.getTo();
                    item.setTo(item.getFrom());
                    item.setFrom(tmp);
                }
            }

            final int deviceLangId = deviceLanguage.getLangId();
            final int englishLangId = englishLanguage.getLangId();

            // sort items: device language first, the rest by localized source name;
            // for the same source, english target goes first
            Collections.sort(list, (o1, o2) -> {
                int from1 = o1.getFrom();
                int to1 = o1.getTo();

                int from2 = o2.getFrom();
                int to2 = o2.getTo();

                if ((from1 == deviceLangId || to1 == deviceLangId) && (from2 == deviceLangId || to2 == deviceLangId)) {
                    if (from1 == from2)
                        return Language.toLocalizedName(mLangData, to1).compareTo(
                                Language.toLocalizedName(mLangData, to2));
                    else
                        return Language.toLocalizedName(mLangData, from1).compareTo(
                                Language.toLocalizedName(mLangData, from2));
                } else if (from1 == deviceLangId || to1 == deviceLangId) {
                    return -1;
                } else if (from2 == deviceLangId || to2 == deviceLangId) {
                    return 1;
                } else {
                    if (from1 == from2) {
                        if (to1 == englishLangId)
                            return -1;
                        if (to2 == englishLangId)
                            return 1;
                        return Language.toLocalizedName(mLangData, to1).compareTo(
                                Language.toLocalizedName(mLangData, to2));
                    } else
                        return Language.toLocalizedName(mLangData, from1).compareTo(
                                Language.toLocalizedName(mLangData, from2));
                }
            });
        }

        // Stored after sorting so that showContent and every lookup see the final order.
        mData = data;
    }

    @Override
    public void loadData() {
        getPresenter().loadDirections();
    }

    /**
     * The description comes from mData, so it falls back to "unknown" when the id is not in the
     * current list.
     */
    @Override
    public void navigateDictionariesActivity(String directionId) {
        DictionariesListActivity.start(activity, directionId, getDirectionDescription(directionId));
    }

    /**
     * A linear search over the current list by id; a missing id gives "unknown" instead of null.
     */
    private String getDirectionDescription(String directionId) {
        LDirectionItemViewModel itemViewModel = Stream.of(mData.getDirectionItemList())
                .filter(it -> it.getId().equals(directionId))
                .findFirst().orElse(null);

        return itemViewModel != null ? itemViewModel.getDirectionDescription() : "unknown";
    }

    /**
     * Posting through runOnUiThread lets callers on any thread request a redraw; nothing happens
     * while the fragment has no activity or adapter.
     */
    @Override
    public void refreshAdapter() {
        if (mAdapter != null && activity != null) {
            activity.runOnUiThread(mAdapter::notifyDataSetChanged);
        }
    }


    /**
     * Restarts the app so that it opens on the directions store through this action string.
     */
    public void restartApp() {
        IntentUtils.restartAppOnScreen(activity, "com.mitavik.mobile.lingvolive.store.dictionariesStore.ACTION_SHOW_DIRECTIONS_STORE");
    }

    @Override
    public void onItemClick(String directionId) {
        // The presenter decides what the item's state requires and answers through the view
        // callbacks below.
        getPresenter().selectItem(directionId);
    }

    /**
     * Maps each of five install actions to the matching listener method, passing the
     * "extra_direction_id" extra; a null intent is ignored, and actions not listed fall through
     * without effect. Being static, it holds only the listener reference.
     */
    private static class DirectionDownloadStateReceiver extends BroadcastReceiver {
        private final DirectionInstallAgent.DirectionInstallListener mListener;

        public DirectionDownloadStateReceiver(DirectionInstallAgent.DirectionInstallListener listener) {
            super();

            mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction().equals("com.mitavik.mobile.lingvo.ACTION_DIRECTION_START_INSTALL")) {
                String directionId = intent.getStringExtra("extra_direction_id");
                mListener.onDirectionStartInstall(directionId);

            } else if (intent.getAction().equals("com.mitavik.mobile.lingvo.ACTION_DIRECTION_INSTALLED")) {
                String directionId = intent.getStringExtra("extra_direction_id");
                mListener.onDirectionInstalled(directionId);

            } else if (intent.getAction().equals("com.mitavik.mobile.lingvo.ACTION_CONNECTION_BROKEN")) {
                String directionId = intent.getStringExtra("extra_direction_id");
                mListener.onConnectionBroken(directionId);

            } else if (intent.getAction().equals("com.mitavik.mobile.lingvo.ACTION_FILE_NOT_FOUND")) {
                String directionId = intent.getStringExtra("extra_direction_id");
                mListener.onFileNotFound(directionId);

            } else if (intent.getAction().equals("com.mitavik.mobile.lingvo.ACTION_UNPACK_FAILED")) {
                String directionId = intent.getStringExtra("extra_direction_id");
                mListener.onUnpackFailed(directionId);

            }
        }
    }

    /**
     * The filter matches exactly the five actions the receiver handles; it is registered on the
     * activity, so it must be paired with unregisterReceiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.mitavik.mobile.lingvo.ACTION_DIRECTION_START_INSTALL");
        intentFilter.addAction("com.mitavik.mobile.lingvo.ACTION_DIRECTION_INSTALLED");
        intentFilter.addAction("com.mitavik.mobile.lingvo.ACTION_CONNECTION_BROKEN");
        intentFilter.addAction("com.mitavik.mobile.lingvo.ACTION_FILE_NOT_FOUND");
        intentFilter.addAction("com.mitavik.mobile.lingvo.ACTION_UNPACK_FAILED");

        activity.registerReceiver(mDirectionDownloadStateReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        activity.unregisterReceiver(mDirectionDownloadStateReceiver);
    }

    /**
     * Stores mId first, so the dialog result and saved state both know the direction. It checks
     * space before anything else: a shortage shows the not-enough-space dialog and returns;
     * otherwise a confirmation appears whose OK reaches mStartDownloadDialogListener.
     * prepareFreeAndNeededSpace throws if the id is not in mData.
     */
    @Override
    public void notLoadedHasLicense(String directionId) {
        mId = directionId;

        PrepareToDownloadDTO dto = prepareFreeAndNeededSpace(directionId);

        // The shortage message shows the doubled size against free space, so a 250 MB zip is
        // reported as needing 500 MB, while the confirmation below shows the plain zip size.
        if (!dto.canDownload()) {
            Dialog.newConfirmDialogBuilder(activity)
                    .setTitleResourcesId(R.string.store_direction_not_enough_space_title)
                    .setMessage(String.format(getString(R.string.store_direction_not_enough_space_message), MemoryUtils.bytesToHuman(dto.getApproximateActualSize()), MemoryUtils.bytesToHuman(dto.freeSize)))
                    .setPositiveButtonTextResourcesId(R.string.store_direction_not_enough_space_button)
                    .setNegativeButtonTextResourcesId(R.string.btn_ok)
                    .setOnDialogListener(this)
                    .show(activity, "DIALOG_ERROR_NOT_ENOUGH_SPACE_TAG");
            return;
        }

        LDirectionItemViewModel itemViewModel = mData.get(directionId);
        // The details read like "En - Ru", built from the item's abbreviations.
        String details = String.format("%s - %s", itemViewModel.getAbbrevFrom(), itemViewModel.getAbbrevTo());
        String requiredMemory = MemoryUtils.bytesToHuman(itemViewModel.size());
        String message = String.format(getString(R.string.store_direction_download_message), details, requiredMemory);

        Dialog.newConfirmDialogBuilder(activity)
                .setTitleResourcesId(R.string.store_direction_download_title)
                .setMessage(message)
                .setPositiveButtonTextResourcesId(R.string.store_direction_download_button)
                .setPositiveButtonTextColorResourcesId(R.color.color_active_blue)
                .setNegativeButtonTextResourcesId(R.string.btn_ok)
                .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                .setCancellable(true)
                .setOnDialogListener(this)
                .show(activity, "DIALOG_INFO_LOAD_DIRECTION_TAG");
    }

    /**
     * Uses the no-subscription tag, so OK leads to the in-app store through
     * mNoSubscriptionDialogListener.
     */
    @Override
    public void notLoadedNoLicense() {
        Dialog.newVerticalConfirmButtonsDialogBuilder(activity)
                .setTitleResourcesId(R.string.store_direction_not_loaded_no_license_title)
                .setMessageResourcesId(R.string.store_direction_not_loaded_no_license_message)
                .setPositiveButtonTextResourcesId(R.string.store_direction_not_loaded_no_license_button)
                .setPositiveButtonTextColorResourcesId(R.color.color_active_blue)
                .setNegativeButtonTextResourcesId(R.string.btn_ok)
                .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                .setCancellable(true)
                .setOnDialogListener(this)
                .show(activity, "DIALOG_ERROR_NO_SUBSCRIPTION_TAG");
    }

    @Override
    public void loadedHasLicense() {

    }

    /**
     * Its tag is routed to the same listener as notLoadedNoLicense, so OK also opens the store and
     * closes this screen.
     */
    @Override
    public void loadedHasNoLicense() {
        Dialog.newVerticalConfirmButtonsDialogBuilder(activity)
                .setTitleResourcesId(R.string.store_direction_no_license_title)
                .setMessageResourcesId(R.string.store_direction_no_license_message)
                .setPositiveButtonTextResourcesId(R.string.store_direction_no_license_button)
                .setPositiveButtonTextColorResourcesId(R.color.color_active_blue)
                .setNegativeButtonTextResourcesId(R.string.btn_ok)
                .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                .setCancellable(true)
                .setOnDialogListener(this)
                .show(activity, "DIALOG_ERROR_HAS_DICTIONARIES_NO_LICENSE_TAG");
    }

    /**
     * The receiver is registered on every start; loading begins only when the wrapper's onResume
     * returns true.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
        if (mDownloadActionWrapper.onResume()) {
            setupPresenter();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on every stop matches registration in onStart; while stopped, install
        // broadcasts do not reach this fragment.
        unregisterReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the wrapper's own state and the pending direction, both of which onCreate reads
        // back.
        mDownloadActionWrapper.onSaveInstanceState(outState);
        outState.putString("DIRECTION_ID_KEY", mId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so the wrapper receives the user's answer to the request it made.
        mDownloadActionWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches by tag to the matching listener field; tags not listed are ignored.
     */
    @Override
    public void onCancelDialog(DialogFragment fragment) {
        if (fragment.getTag().equals("DIALOG_ERROR_NO_SUBSCRIPTION_TAG")
                || fragment.getTag().equals("DIALOG_ERROR_HAS_DICTIONARIES_NO_LICENSE_TAG")) {
            mNoSubscriptionDialogListener.onCancelDialog(fragment);
        } else if (fragment.getTag().equals("PERMISSION_DENIED_DIALOG_TAG")) {
            mPermissionsDeniedDialogListener.onCancelDialog(fragment);
        } else if (fragment.getTag().equals("DIALOG_INFO_LOAD_DIRECTION_TAG")) {
            mStartDownloadDialogListener.onCancelDialog(fragment);
        } else if (fragment.getTag().equals("DIALOG_ERROR_NOT_ENOUGH_SPACE_TAG")) {
            mNotEnoughMemoryListener.onCancelDialog(fragment);
        }
    }

    /**
     * Uses the same tag routing as onCancelDialog, so a new dialog needs an entry in both methods.
     */
    @Override
    public void onOkDialog(DialogFragment fragment) {
        if (fragment.getTag().equals("DIALOG_ERROR_NO_SUBSCRIPTION_TAG")
                || fragment.getTag().equals("DIALOG_ERROR_HAS_DICTIONARIES_NO_LICENSE_TAG")) {
            mNoSubscriptionDialogListener.onOkDialog(fragment);
        } else if (fragment.getTag().equals("PERMISSION_DENIED_DIALOG_TAG")) {
            mPermissionsDeniedDialogListener.onOkDialog(fragment);
        } else if (fragment.getTag().equals("DIALOG_INFO_LOAD_DIRECTION_TAG")) {
            mStartDownloadDialogListener.onOkDialog(fragment);
        } else if (fragment.getTag().equals("DIALOG_ERROR_NOT_ENOUGH_SPACE_TAG")) {
            mNotEnoughMemoryListener.onOkDialog(fragment);
        }
    }

    /**
     * Free external space is treated as bytes, as it is passed to bytesToHuman; an id missing from
     * mData throws IllegalStateException instead of giving a size.
     */
    private PrepareToDownloadDTO prepareFreeAndNeededSpace(String directionId) {
        double availableSpace = MemoryUtils.getFreeMemory(MemoryUtils.MemoryType.External);
        PrepareToDownloadDTO prepareToDownloadDTO = new PrepareToDownloadDTO();
        prepareToDownloadDTO.id = directionId;
        prepareToDownloadDTO.freeSize = availableSpace;

        LDirectionItemViewModel itemViewModel = mData.get(directionId);
        if (itemViewModel == null) {
            throw new IllegalStateException();
        }

        prepareToDownloadDTO.zipSize = itemViewModel.size();

        return prepareToDownloadDTO;
    }

    /**
     * Redraws and clears the partially-downloaded flag once a direction finishes installing;
     * unknown ids only trigger the redraw.
     */
    @Override
    public void onDirectionInstalled(String id) {
        refreshAdapter();
        LDirectionItemViewModel itemViewModel = mData.get(id);

        if (itemViewModel != null) {
            itemViewModel.setPartiallyDownloaded(false);
        }
    }

    /**
     * Also clears the partially-downloaded flag when installation begins.
     */
    @Override
    public void onDirectionStartInstall(String id) {
        refreshAdapter();
        LDirectionItemViewModel itemViewModel = mData.get(id);

        if (itemViewModel != null) {
            itemViewModel.setPartiallyDownloaded(false);
        }
    }

    /**
     * Only for a known direction: it shows a snackbar naming both languages, redraws and reloads
     * the directions so their states are fetched again.
     */
    @Override
    public void onConnectionBroken(String id) {
        if (activity != null) {
            LDirectionItemViewModel itemViewModel = mData.get(id);

            if (itemViewModel != null) {
                activity.runOnUiThread(() ->
                        SnackBarHelper.show(mContentRoot, String.format(getString(R.string.store_direction_connection_broken), itemViewModel.getNameFrom(), itemViewModel.getNameTo())));

                refreshAdapter();
                loadData();
            }
        }
    }

    /**
     * Shows a snackbar only, with no reload, unlike onConnectionBroken.
     */
    @Override
    public void onFileNotFound(String id) {
        if (activity != null) {
            LDirectionItemViewModel itemViewModel = mData.get(id);

            if (itemViewModel != null) {
                activity.runOnUiThread(() ->
                        SnackBarHelper.show(mContentRoot, String.format(getString(R.string.store_direction_file_not_found), itemViewModel.getNameFrom(), itemViewModel.getNameTo())));
            }
        }
    }

    /**
     * Shows a snackbar naming both languages for a known direction, with no reload.
     */
    @Override
    public void onUnpackFailed(String id) {
        if (activity != null) {
            LDirectionItemViewModel itemViewModel = mData.get(id);

            if (itemViewModel != null) {
                activity.runOnUiThread(() ->
                        SnackBarHelper.show(mContentRoot, String.format(getString(R.string.store_direction_unpack_failed), itemViewModel.getNameFrom(), itemViewModel.getNameTo())));
            }
        }
    }

    /**
     * Retry calls the presenter directly, not through the permission wrapper used in
     * setupPresenter.
     */
    @OnClick(R.id.no_connection_error_button)
    public void retryNoConnection() {
        loadData();
    }

    @OnClick(R.id.no_loaded_error_button)
    public void retryNoLoaded() {
        loadData();
    }

    /**
     * Same permission pattern as setupPresenter, but the action is the download; setBehavior
     * replaces the loading behavior on the shared wrapper.
     */
    final void launchDownloadProcess(String id) {
        CheckPermissionActionWrapper.PermissionBehavior permissionBehavior = new CheckPermissionActionWrapper.PermissionBehavior();
        permissionBehavior.mResId = R.string.store_permission_storage_download;
        permissionBehavior.mAction = new DownloadDirectionRunnable(id);
        permissionBehavior.mPermissionGrantedAction = this::restartApp;
        permissionBehavior.mIsOnlyGetPermissions = false;
        permissionBehavior.mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        mDownloadActionWrapper.setBehavior(permissionBehavior);
        mDownloadActionWrapper.runFromFragment(this);
    }


    /**
     * An inner class so it can reach activity and the presenter; it keeps its own id because the
     * fragment's mId is cleared right after launch.
     */
    private class DownloadDirectionRunnable implements Runnable {
        private String mId;

        public DownloadDirectionRunnable(String id) {
            mId = id;
        }

        @Override
        public void run() {
            startDownload();
        }

        /**
         * Builds a PendingIntent that opens the store with its parent stack and then the
         * dictionaries list for this direction, and hands it to the presenter with the id.
         */
        private void startDownload() {
            Intent rootIntent = new Intent(activity, LangDirectionsStoreActivity.class);
            Intent dictionariesListIntent = DictionariesListActivity.createIntent(activity, mId, getDirectionDescription(mId));
            dictionariesListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The back stack leads from the dictionaries list to the store; the id's hash as
            // request code keeps different directions' PendingIntents apart, and FLAG_ONE_SHOT
            // lets each be used only once.
            PendingIntent startDownloadFromStoreIntent = TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(rootIntent)
                    .addNextIntent(dictionariesListIntent)
                    .getPendingIntent(mId.hashCode(), PendingIntent.FLAG_ONE_SHOT);

            getPresenter().downloadDirection(mId, startDownloadFromStoreIntent);
        }
    }

}
