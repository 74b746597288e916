/*
 * Acts as the view for DictionariesListPresenter on the screen that lists one language direction's
 * dictionaries, with a state panel for the downloaded pack and a confirm-then-delete flow.
 * onCreate reads the direction id and description from saved state or arguments and throws if
 * either is missing. setupViews then builds the progress dialog, the adapter and the state panel
 * before asking the presenter to load. The presenter drives the screen through the
 * DictionariesListView callbacks: setData stores the model, showContent copies its dictionaries
 * into the adapter, and the license callbacks open the delete dialog. Showing and hiding the
 * progress dialog are posted to a main-thread Handler.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.mvp.legacy.persistence.PresenterManagerFragment;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter.DictionariesListPresenter;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description.DictionaryDescriptionActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.widget.DirectionStateView;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.ConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class DictionariesListFragment extends PresenterManagerFragment<DictionariesListView, DictionariesListPresenter>
        implements DictionariesAdapter.OnDictionariesItemClickListener, DictionariesListView,
        DirectionStateView.OnLangDirectionStateListener, OnConfirmDialogListener {

    public static final String TAG = "DictionariesListFragment";

    @BindView(R.id.container_root)
    View mContainerRoot;

    @BindView(R.id.recycler_view_dictionaries)
    RecyclerView mRecyclerView;
    private DictionariesAdapter mAdapter;

    @BindView(R.id.direction_state)
    DirectionStateView mDirectionState;

    /**
     * Direction model set by the presenter through setData. It must be set before showContent or
     * the delete dialog runs, because both read it directly; only updateState allows null.
     */
    private LDirectionItemViewModel mData;

    private String mDirectionItemId;
    private String mFromToDescription;
    private ProgressDialog mProgress;

    /**
     * Handles the delete confirmation, reached only through onOkDialog and onCancelDialog below
     * when the dialog tag matches. OK logs an analytics event naming the direction pair, then asks
     * the presenter to delete the direction; cancel does nothing.
     */
    private OnConfirmDialogListener mDeleteDirectionDialogListener = new OnConfirmDialogListener() {
        @Override
        public void onOkDialog(DialogFragment fragment) {
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User",
                    String.format("Deleted %s-%s dictionaries",
                            mData.getAbbrevFrom(), mData.getAbbrevTo()),
                    "Download");
            getPresenter().deleteDirection();
        }

        @Override
        public void onCancelDialog(DialogFragment fragment) {

        }
    };

    private Handler mHandler;
    /**
     * Opens the dialog only while the host activity exists and is in the foreground, and only if
     * the dialog is not already created, so repeated showLoading calls give one dialog.
     */
    private Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (DictionariesListFragment.this.activity != null && ((BaseActivity) DictionariesListFragment.this.activity).isInForeground()) {
                if (!mProgress.isCreated()) {
                    mProgress.show(DictionariesListFragment.this.activity, "PROGRESS_DELETE");
                }
            }
        }
    };
    /**
     * Uses dismissAllowingStateLoss because it runs a second after hideLoading and may fire after
     * the activity has saved its state.
     */
    private Runnable mHideProgress = new Runnable() {
        @Override
        public void run() {
            if (DictionariesListFragment.this.activity != null && mProgress != null) {
                if (mProgress.isCreated()) {
                    mProgress.dismissAllowingStateLoss();
                }
            }
        }
    };

    /**
     * The values travel as arguments so that a fragment recreated by the system can read them
     * again in init.
     */
    public static Fragment newInstance(String directionItemId, String fromToDescription) {
        DictionariesListFragment fragment = new DictionariesListFragment();

        Bundle args = new Bundle();
        args.putString("DIRECTION_ITEM_ID_KEY", directionItemId);
        args.putString("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY", fromToDescription);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // A main-looper Handler makes the progress runnables touch the dialog on the UI thread,
        // whichever thread the presenter calls from; it needs activity to be set by this point.
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_dictionaries;
    }

    @Override
    public Class<DictionariesListPresenter> getPresenterClass() {
        return DictionariesListPresenter.class;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // The screen name is built from the description, for example "EN-RU" gives "EN-RU Language
        // Pack".
        LingvoLiveApplication.app().getGraph().gAnalytics().screen(String.format("%s Language Pack", mFromToDescription));
        return true;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // setupPresenter runs last so that the progress dialog, the adapter and the state panel
        // all exist before any presenter callback arrives.
        mDirectionState.setListener(this);
        setupProgressDialog();
        setupRecyclerView();
        setupDirectionStateView();
        setupPresenter();
    }

    private void setupProgressDialog() {
        mProgress = Dialog.newProgressDialogBuilder(activity)
                .setMessageResourcesId(R.string.progress_delete_data)
                .setOnDialogListener(activity)
                .build();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("DIRECTION_ITEM_ID_KEY", mDirectionItemId);
        outState.putString("SAVED_DIRECTION_ITEM_ABBR_FROM_TO_KEY", mFromToDescription);
    }

    private void setupDirectionStateView() {
        updateState();
    }

    @Override
    public void updateState() {
        if (activity != null) {
            // The work runs on the UI thread because presenter callbacks may come from elsewhere;
            // the view null check covers calls that land after the view is unbound.
            activity.runOnUiThread(() -> {
                if (mDirectionState == null) {
                    return;
                }

                // Without offline access the panel is hidden. With it, a pack that is downloaded
                // active or passive shows its own state, and a partially downloaded pack that is
                // not downloading is shown as active. Any other case hides the panel, for example
                // a DOWNLOADING pack.
                if (PremuimBanner.getInstance().hasOfflineAccess()) {
                    StateManager.ItemState state = Lingvo.getShopManager().getStateManager().getPackageState(mDirectionItemId);
                    if (state.equals(StateManager.ItemState.DOWNLOADED_ACTIVE) || state.equals(StateManager.ItemState.DOWNLOADED_PASSIVE)) {
                        mDirectionState.setVisibility(View.VISIBLE);
                        mDirectionState.update(mDirectionItemId, state);
                    } else if (mData != null && mData.isPartiallyDownloaded() && state != StateManager.ItemState.DOWNLOADING) {
                        mDirectionState.setVisibility(View.VISIBLE);
                        mDirectionState.update(mDirectionItemId, StateManager.ItemState.DOWNLOADED_ACTIVE);
                    } else {
                        mDirectionState.setVisibility(View.GONE);
                    }
                } else {
                    mDirectionState.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setupPresenter() {
        getPresenter().loadDictionaries();
    }

    private void setupRecyclerView() {
        mAdapter = new DictionariesAdapter(activity);
        mAdapter.attachListener(this);
        LinearLayoutManager lin = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(lin);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mDirectionItemId = savedInstanceState.getString("DIRECTION_ITEM_ID_KEY");
            mFromToDescription = savedInstanceState.getString("SAVED_DIRECTION_ITEM_ABBR_FROM_TO_KEY");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("DIRECTION_ITEM_ID_KEY")) {
                    mDirectionItemId = arguments.getString("DIRECTION_ITEM_ID_KEY");
                }
                if (arguments.containsKey("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY")) {
                    mFromToDescription = arguments.getString("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY");
                }
            }
        }

        // Both values are required; a fragment created without them fails here instead of at a
        // later lookup or screen name.
        if (mDirectionItemId == null) {
            throw new NullPointerException("mDirectionItemId");
        }
        if (mFromToDescription == null) {
            throw new NullPointerException("mFromToDescription");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDirectionState != null) {
            // Detaching the listener stops the state panel from calling into this fragment once
            // its view is gone.
            mDirectionState.setListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        mHandler.post(mShowProgress);
    }

    @Override
    public void hideLoading() {
        // Hiding waits 1000 ms, so the progress dialog stays up for about a second after loading
        // ends, even for a quick delete.
        mHandler.postDelayed(mHideProgress, 1000);
    }

    @Override
    public void showContent() {
        // Does nothing before setupViews has created the adapter; otherwise it replaces every row
        // with mData's dictionaries and then refreshes the state panel.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.add(mData.getDictionaries());
            updateState();
        }
    }

    @Override
    public void showError(DictionariesListView.DictionariesStoreError error) {
        // DIRECTION_DELETE_ERROR is the only kind; it shows a snackbar on the root view.
        switch (error) {
            case DIRECTION_DELETE_ERROR:
                SnackBarHelper.show(mContainerRoot, getString(R.string.direction_delete_error));
                break;
        }
    }

    @Override
    public void setData(LDirectionItemViewModel data) {
        this.mData = data;
    }

    @Override
    public void loadData() {
        getPresenter().loadDictionaries();
    }

    @Override
    public void onItemClick(String id, String name) {
        // The presenter handles the choice; navigateDictionaryInfoActivity is the view callback
        // that opens the description screen.
        getPresenter().selectItem(id, name);
    }

    @Override
    public void navigateDictionaryInfoActivity(String id, String name) {
        DictionaryDescriptionActivity.start(activity, id, name);
    }

    @Override
    public void loading() {
    }

    /**
     * Both license outcomes for a loaded pack open the same delete confirmation.
     */
    @Override
    public void loadedHasLicense() {
        showDeleteDictionariesDialog();
    }

    private void showDeleteDictionariesDialog() {
        // This tag must match the one checked in onOkDialog and onCancelDialog, or the dialog's
        // buttons are ignored.
        Dialog.newConfirmDialogBuilder(activity)
                .setTitleResourcesId(R.string.dictionary_description_title)
                .setMessage(String.format(getString(R.string.direction_delete_dialog_content), mData.getAbbrevFrom(), mData.getAbbrevTo()))
                .setPositiveButtonTextResourcesId(R.string.delete)
                .setPositiveButtonTextColorResourcesId(R.color.colorDeleteDictionariesButton)
                .setNegativeButtonTextResourcesId(R.string.btn_cancel)
                .setNegativeButtonTextColorResourcesId(R.color.cherry_trolls_10)
                .setCancellable(true)
                .setOnDialogListener(this)
                .show(activity, "DIALOG_INFO_DELETE_DIRECTION_TAG");
    }

    @Override
    public void loadedHasNoLicense() {
        showDeleteDictionariesDialog();
    }

    @Override
    public void notLoadedHasLicense(String directionItemId) {
    }

    @Override
    public void notLoadedNoLicense() {
    }

    @Override
    public void onCancelDialog(DialogFragment fragment) {
        // This fragment listens to dialogs in general, so only the delete dialog's tag is
        // forwarded to its handler.
        if (fragment.getTag().equals("DIALOG_INFO_DELETE_DIRECTION_TAG")) {
            mDeleteDirectionDialogListener.onCancelDialog(fragment);
        }
    }

    @Override
    public void onOkDialog(DialogFragment fragment) {
        if (fragment.getTag().equals("DIALOG_INFO_DELETE_DIRECTION_TAG")) {
            mDeleteDirectionDialogListener.onOkDialog(fragment);
        }
    }
}
