/*
 * Main tutor screen: a two-tab pager of all cards and all decks, a floating menu that starts
 * lessons, and a toolbar showing the language direction. The toolbar is driven by a
 * ToolbarPresenter, which feeds the anonymous ToolbarView; updateToolbar then shows a plain title
 * or a spinner. Between onStart and onStop the activity binds to SyncTutorService and talks to it
 * through Messengers. It requests the sync status on connect, and IncomingHandler turns the
 * replies into a progress dialog, error snackbars or a reload. Hiding the progress dialog reloads
 * both tabs, and activity results are forwarded to both tab fragments.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.TutorCardListFragment;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorGroupViewPagerElementConfig;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListFragment;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonActivity;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.tutor.main.ui.BaseTutorActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.ToolbarPresenter;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.toolbar.ToolbarSpinnerAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.toolbar.ToolbarView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.ToolbarViewModel;
import com.mitavik.mobile.lingvolive.tutor.sync.service.PullSyncable;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncState;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnCancelProgressDialogListener;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.Tuple;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.lingvolive.utils.WeakReferenceHandler;

import java.util.List;

public class TutorActivity extends BaseTutorActivity implements PullSyncable {

    private static final String TAG = TutorActivity.class.getSimpleName();
    private ProgressDialog mProgress;
    private LangData mLangData;

    private Spinner langDirectionsSpinner;
    private ToolbarSpinnerAdapter langDirectionsAdapter;

    ToolbarPresenter presenter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TutorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        mLangData = new LangDataImpl();

        // tutorLangDirections comes from the base class and is read after super.onCreate. The view
        // is attached before presenter.onCreate, so the presenter's first load already reaches the
        // toolbar.
        presenter = new ToolbarPresenter(tutorLangDirections);
        presenter.attachView(mToolbarView);
        presenter.onCreate(getIntent().getExtras(), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(this, SyncTutorService.class);
        // Every bind here is matched by the unbind in onStop, which runs only if
        // onServiceConnected has set mBound.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Tutor");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's listener from the shared direction store; without this the
        // store would keep calling into a destroyed screen.
        presenter.onDestroy();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setContainerBackground(R.color.tutor_deck_detail_gray);
    }

    @Override
    protected void setupFabImpl() {
        TutorActivity tutorActivity = this;
        // Both buttons read the current direction at click time, so they follow spinner changes;
        // they differ only in setWordToTranslation and the analytics label.
        fabMenu.findViewById(R.id.fabTaskTypeTranslationToWord).setOnClickListener(view -> {
            TutorLangDirection currentLangDirection = tutorLangDirections.getCurrent();
            LessonActivity.start(tutorActivity, new LessonArguments.Builder()
                    .setSourceLangId(currentLangDirection.getLangFrom())
                    .setTargetLangId(currentLangDirection.getLangTo())
                    .setWordToTranslation(true).build());

            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Started Lesson", "word-translate");

            tutorActivity.fabMenu.close(true);
        });

        fabMenu.findViewById(R.id.fabTaskTypeWordToTranslation).setOnClickListener(view -> {
            TutorLangDirection currentLangDirection = tutorLangDirections.getCurrent();
            LessonActivity.start(tutorActivity, new LessonArguments.Builder()
                    .setSourceLangId(currentLangDirection.getLangFrom())
                    .setTargetLangId(currentLangDirection.getLangTo())
                    .setWordToTranslation(false).build());

            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Started Lesson", "translate-word");

            tutorActivity.fabMenu.close(true);
        });

        // Sets the closing animation of the floating menu using the icons of the two lesson
        // buttons.
        AnimUtils.сloseFabMenuAnimation(this.fabMenu,
                R.drawable.ic_fab_action_word_translate,
                R.drawable.ic_fab_action_translate_word);
    }

    @Override
    protected int provideFloatingMenuResource() {
        return R.layout.tutor_floating_menu;
    }

    @Override
    protected TutorViewPagerAdapter providePagerAdapter() {
        return new TutorViewPagerAdapter(getFragmentManager(), providePagerAdapterConfig());
    }

    protected Tuple<TutorGroupViewPagerElementConfig, Fragment>[] providePagerAdapterConfig() {
        // Array index is tab position: 0 holds the cards list and 1 holds the decks list;
        // deliverResult relies on these positions.
        Tuple<TutorGroupViewPagerElementConfig, Fragment>[] configs = new Tuple[2];
        TutorGroupViewPagerElementConfig config = new TutorGroupViewPagerElementConfig(
                getString(R.string.tutor_group_view_pager_config_allCards_title),
                R.menu.tutor_cards_edit);
        TutorGroupViewPagerElementConfig allDecksConfig = new TutorGroupViewPagerElementConfig(
                getString(R.string.tutor_group_view_pager_config_allDecks_title),
                R.menu.tutor_groups_edit);
        configs[0] = new Tuple<>(config, TutorCardListFragment.newInstance());
        configs[1] = new Tuple<>(allDecksConfig, TutorGroupListFragment.newInstance());
        return configs;
    }

    /**
     * Set and cleared by mConnection; cancelSync sends through it, so it is usable only while
     * bound.
     */
    private Messenger mSyncTutorService;
    /**
     * Every request sent to the service carries this Messenger as replyTo, so replies arrive in
     * IncomingHandler.
     */
    private Messenger mMessenger = new Messenger(new IncomingHandler(this));
    private boolean mBound = false;

    /**
     * A static nested class holds no implicit reference to the activity; the owner is passed in by
     * the WeakReferenceHandler base.
     */
    private static class IncomingHandler extends WeakReferenceHandler<TutorActivity> {

        IncomingHandler(@NonNull TutorActivity owner) {
            super(owner);
        }

        @Override
        protected void handleMessage(@NonNull TutorActivity owner, @NonNull Message msg) {
            // msg.what must be an ordinal of SyncState.Msg, matching how requests are built below;
            // a value outside the enum throws ArrayIndexOutOfBoundsException.
            switch (SyncState.Msg.values()[msg.what]) {
                case MSG_IS_SAVED_IN_DB:
                    // Once data is being saved to the database the dialog is shown or switched to
                    // non-cancelable, so cancelling is no longer offered.
                    owner.showSyncUnCancelable();
                    break;
                case MSG_IS_NOT_RUNNING:
                    owner.hideSync();
                    break;
                case MSG_ERROR:
                    // For errors, arg1 carries the ordinal of SyncState.Error.
                    owner.onErrorSync(SyncState.Error.values()[msg.arg1]);
                    break;
                case MSG_NO_AUTH:
                    // The view's loadData calls presenter.loadTutorLangDirections, so the toolbar
                    // is rebuilt from the store.
                    owner.presenter.getView().loadData();
                    break;
                default:
                    break;
            }
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mSyncTutorService = new Messenger(service);
            mBound = true;
            try {
                // On every connect the service is asked for its current state, so a sync already
                // running shows its dialog after the screen is reopened.
                Message msg = Message.obtain(null, SyncState.Msg.MSG_STATUS_REQUEST.ordinal());
                msg.replyTo = mMessenger;
                mSyncTutorService.send(msg);
            } catch (RemoteException e) {
                Logger.w(TAG, e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing mBound here stops onStop from unbinding a connection the system has already
            // dropped.
            mSyncTutorService = null;
            mBound = false;
        }
    };

    private AdapterView.OnItemSelectedListener toolbarItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPositionInSpinner, long selectedItemId) {
            // Only the position is forwarded; the presenter maps it to a direction using its own
            // list.
            presenter.onTutorLangDirectionSelected(selectedPositionInSpinner);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * setData only stores the model and showContent renders it; the loading and error callbacks do
     * nothing for the toolbar.
     */
    private ToolbarView mToolbarView = new ToolbarView() {

        private ToolbarViewModel mData;

        @Override
        public void showContent() {
            // The stored model is rendered on the UI thread because updateToolbar changes views.
            runOnUiThread(() -> updateToolbar(mData));
        }

        @Override
        public void showError(ToolbarError error) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void setData(ToolbarViewModel data) {
            mData = data;
        }

        @Override
        public void loadData() {
            presenter.loadTutorLangDirections();
        }
    };

    /**
     * Rendering depends on how many directions there are. With none, the spinner is removed and
     * the title becomes the app string. With one, the title shows both language abbreviations in
     * upper case; for abbreviations "en" and "de" it is "EN - DE", joined by non-breaking spaces
     * so it never wraps. With two or more, a spinner replaces the title.
     */
    final void updateToolbar(ToolbarViewModel viewModel) {
        List<TutorLangDirection> langDirections = viewModel.getLangDirections();
        if (langDirections.isEmpty()) {
            if (langDirectionsSpinner != null) {
                removeToolbarCustomView(langDirectionsSpinner);
                // Nulling the adapter makes the next multi-direction update inflate a fresh
                // spinner.
                langDirectionsAdapter = null;
            }
            setToolbarTitle(R.string.lingvolive);
            return;
        }

        if (langDirections.size() == 1) {
            TutorLangDirection tutorLangDirection = langDirections.get(0);

            if (langDirectionsSpinner != null) {
                removeToolbarCustomView(langDirectionsSpinner);
                langDirectionsAdapter = null;
            }

            Language srcLang = Language.search(mLangData, tutorLangDirection.getLangFrom());
            Language trgLang = Language.search(mLangData, tutorLangDirection.getLangTo());

            // If either language id is not found in mLangData, the title is left empty.
            if (srcLang == null || trgLang == null) {
                setToolbarTitle("");
                return;
            }

            String title = String.format("%s\u00A0-\u00A0%s", srcLang.getAbbrev().toUpperCase(), trgLang.getAbbrev().toUpperCase());
            setToolbarTitle(title);
        } else {
            // The spinner and adapter are built when needed and reused while the spinner is shown.
            if (langDirectionsAdapter == null) {
                langDirectionsSpinner = (Spinner) getLayoutInflater().inflate(R.layout.tutor_toolbar_spinner, getToolbar(), false);
                langDirectionsAdapter = new ToolbarSpinnerAdapter(mLangData, this);
                langDirectionsSpinner.setAdapter(langDirectionsAdapter);
                setToolbarCustomView(langDirectionsSpinner);
                langDirectionsSpinner.setOnItemSelectedListener(toolbarItemSelectedListener);
            }

            // The adapter's contents are replaced on every update, not merged, so removed
            // directions disappear.
            langDirectionsAdapter.clear();
            langDirectionsAdapter.addAll(langDirections);
            langDirectionsAdapter.setCurrentLangDirection(viewModel.getCurrentDirection());
            langDirectionsAdapter.notifyDataSetChanged();

            TutorLangDirection currentDirection = viewModel.getCurrentDirection();
            if (currentDirection != null) {
                // The spinner is set to the index of the current direction in the new list, found
                // with indexOf, so the match uses TutorLangDirection.equals.
                updateSpinnerSelectionInToolbar(langDirections, currentDirection);
            }
        }
    }

    private void updateSpinnerSelectionInToolbar(List<TutorLangDirection> items, TutorLangDirection selectedLangDir) {
        int currentPositionInSpinner = items.indexOf(selectedLangDir);
        langDirectionsSpinner.setSelection(currentPositionInSpinner);
    }

    public void showSyncUnCancelable() {
        showSync(false);
    }

    public void showSync() {
        showSync(true);
    }

    private void showSync(boolean cancelable) {
        // Work is posted and isActive is checked inside the posted task, because the activity may
        // have changed state between the service message and this run.
        post(() -> {
            Logger.d(TAG, "SYNC: showSync isActive = " + isActive()+" cancelable = "+cancelable);
            if (isActive()) {
                // A dialog that is already up only has its cancelability updated, for example from
                // cancelable to non-cancelable on MSG_IS_SAVED_IN_DB. A new dialog is created only
                // while the activity is in the foreground.
                if (mProgress != null && mProgress.isCreated()) {
                    mProgress.setCancelable(cancelable);
                } else if ((mProgress == null || !mProgress.isCreated()) && isInForeground()) {
                    mProgress = Dialog.newProgressDialogBuilder(TutorActivity.this)
                            .setMessageResourcesId(R.string.tutor_deck_list_sync_progress)
                            .setCancellable(cancelable)
                            .setOnDialogListener((OnCancelProgressDialogListener) progressDialog ->
                                    cancelSync())
                            .show(TutorActivity.this);
                    Logger.d(TAG, "Actually Showed Progress");
                }
            }
        });

    }

    public void hideSync() {
        post(() -> {
            Logger.d(TAG, "SYNC: hideSync isActive = " + isActive());
            if (isActive() && mProgress != null && mProgress.isCreated()) {
                try {
                    // dismissAllowingStateLoss lets the dialog be dismissed even after the
                    // activity has saved its state.
                    mProgress.dismissAllowingStateLoss();
                    TutorViewPagerAdapter adapter = getAdapter();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // The cast requires every pager fragment to be an
                        // AbsMultiSelectableTutorListFragment; each tab reloads its data once sync
                        // finishes.
                        AbsMultiSelectableTutorListFragment f = (AbsMultiSelectableTutorListFragment) adapter.getFragmentByPosition(i);
                        f.loadData();
                    }
                }
                catch (NullPointerException e) {
                    Logger.d(TAG, "NPE caught, mProgress == null");
                }
                Logger.d(TAG, "Actually Hid Progress");
            }
        });

    }

    /**
     * Sends MSG_CANCEL with replyTo set, so the service's follow-up status messages still reach
     * IncomingHandler.
     */
    private void cancelSync() {
        try {
            Message msg = Message.obtain(null, SyncState.Msg.MSG_CANCEL.ordinal());
            msg.replyTo = mMessenger;
            mSyncTutorService.send(msg);
        } catch (RemoteException e) {
            Logger.w(TAG, e);
        }
    }

    private void onErrorSync(SyncState.Error error) {
        // Server and connection errors get their own messages; every other SyncState.Error falls
        // to the generic one.
        switch (error) {
            case ERROR_SERVER:
                showError(R.string.tutor_deck_list_sync_error_server);
                break;
            case ERROR_CONNECTION:
                showError(R.string.tutor_deck_list_sync_error_net);
                break;
            default:
                showError(R.string.tutor_deck_list_sync_error_other);
                break;
        }
    }

    private void showError(int caption) {
        // The snackbar is anchored to the toolbar view.
        SnackBarHelper.show(getToolbar(), getString(caption));
    }

    /**
     * Forwards the activity result to the fragments of both pager tabs.
     * @param requestCode request Code
     * @param resultCode result Code
     * @param data intent data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliverResult(0, requestCode, resultCode, data);
        deliverResult(1, requestCode, resultCode, data);
    }

    private void deliverResult(int position, int requestCode, int resultCode, Intent data) {
        // Finds the page fragment by the "android:switcher:<pagerId>:<position>" tag that
        // FragmentPagerAdapter gives its pages; a page not created yet is null and is skipped.
        Fragment fragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
