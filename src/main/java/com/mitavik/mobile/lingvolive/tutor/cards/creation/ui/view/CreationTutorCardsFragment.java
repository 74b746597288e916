/*
 * Screen where the user picks one of several candidate tutor cards for a heading and language pair
 * and adds it. onCreate reads the arguments, takes a Realm from the app graph and asks the
 * presenter from the Dagger component to load cards. When content arrives, showContent inserts
 * dictionary titles, hands the rows to the adapter and scrolls to the card the adapter selected.
 * The add button passes that card to CheckConfirmedHelper, whose lifecycle and activity-result
 * calls this fragment forwards. The cancel button, also used as the helper's cancel callback,
 * finishes the activity.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.DaggerCreationTutorCardsComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.CreationTutorCardsArguments;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsBaseViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsTitleViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsActivity;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import io.realm.Realm;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CreationTutorCardsFragment extends LceFragment<
        CreationTutorCardsComponent,
        List<CreationTutorCardsItemViewModel>,
        CreationTutorCardsView.SelectionTutorCardsError,
        CreationTutorCardsView>
        implements
        CreationTutorCardsView,
        OnEditTutorCardListener
{
    public static final String TAG = CreationTutorCardsFragment.class.getSimpleName();
    public static final String KEY_ARGS = TAG + "KEY_ARGS";

    @BindView(R.id.recyclerView) RecyclerViewWithEmptySupport recyclerView;

    protected CheckConfirmedHelper mCheckConfirmedHelper;
    private CreationTutorCardsArguments mArgs;
    private CreationTutorCardsAdapter mAdapter;
    private Realm mRealm;
    /**
     * Set when a load request is sent and cleared only in hideLoading; while it is true, loadData
     * and onConnectionEstablished send nothing.
     */
    private boolean mIsLoading = false;

    public static CreationTutorCardsFragment newInstance(CreationTutorCardsArguments args)
    {
        Bundle arguments = new Bundle();
        // onCreate reads the arguments back under this same key, so the fragment must be built
        // through this method.
        arguments.putParcelable(KEY_ARGS, args);

        CreationTutorCardsFragment result = new CreationTutorCardsFragment();
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mArgs = getArguments().getParcelable(KEY_ARGS);
        // The adapter uses this same Realm instance for its created-card checks, and it is closed
        // in onDestroy.
        mRealm = LingvoLiveApplication.app().getGraph().realm();
        // The host activity must be a BaseActivity, or this cast throws.
        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);

        // Loading starts as soon as the fragment is created; the flag set in loadData stops later
        // triggers from sending another request while this one is pending.
        loadData();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("New Card");
        mCheckConfirmedHelper.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The adapter shares this Realm, so no card checks may run after the close; a
        // RealmException here is only logged, so destruction still completes.
        try
        {
            if (mRealm != null)
            {
                mRealm.close();
            }
        } catch (RealmException e)
        {
            Logger.w(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CreationTutorCardsComponent createComponent()
    {
        return DaggerCreationTutorCardsComponent
                .builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .creationTutorCardsModule(new CreationTutorCardsModule(new FlavorSpecificOkHttpProvider()))
                .build();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupViews(View view)
    {
        super.setupViews(view);
        setupRecyclerView();
    }

    @Override
    protected void setTypeface(View view)
    {
        super.setTypeface(view);
        FontUtils.setFontButton(view, R.id.addButton, R.id.cancelButton);
    }

    private void setupRecyclerView()
    {
        // The adapter starts without data; rows arrive later through replaceAll in updateAdapter,
        // which therefore needs this method to have run first.
        mAdapter = new CreationTutorCardsAdapter(activity, null, mRealm, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showContent()
    {
        super.showContent();
        updateAdapter();
    }

    private void updateAdapter()
    {
        // Items keep their data order, and the set adds a title only where a dictionary name
        // appears for the first time. Example: A:x, B:y, A:z gives Title A, x, Title B, y, z.
        Set<String> set = new HashSet<>();
        List<CreationTutorCardsBaseViewModel> list = new ArrayList<>();

        // Insert a title before the first card of each dictionary
        for (CreationTutorCardsItemViewModel model : data)
        {
            String dictionaryName = model.getDictionaryName();
            if (set.add(dictionaryName))
            {
                CreationTutorCardsTitleViewModel title = new CreationTutorCardsTitleViewModel(dictionaryName);
                list.add(title);
            }
            list.add(model);
        }

        mAdapter.replaceAll(list);
        // update must follow replaceAll because it scans the new list to mark created cards and
        // choose the selection.
        mAdapter.update();
        int position = mAdapter.getSelectedItemPosition();
        // -1 means every card already exists, so there is nothing to scroll to.
        if (position > -1) recyclerView.scrollToPosition(position);
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.fragment_creation_tutor_cards;
    }

    @Override
    protected void onConnectionEstablished()
    {
        super.onConnectionEstablished();
        // After the connection returns, a reload happens only if the screen is visible and
        // resumed, has no data yet and has no request pending.
        if (isInForeground() && !hasData() && isResumed() && !mIsLoading)
        {
            loadData();
        }
    }

    @Override
    protected void onClickRetryButton()
    {
        loadData();
    }

    @Override
    public void loadData()
    {
        if (!mIsLoading)
        {
            mIsLoading = true;
            getComponent().getPresenter().loadTutorCards(
                    mArgs.getHeading(),
                    mArgs.getSourceLangId(),
                    mArgs.getTargetLangId());
        }
    }

    @OnClick(R.id.addButton)
    public void onClickAddButton()
    {
        CreationTutorCardsItemViewModel model = mAdapter.getSelectedItem();

        // No card is selected before the list loads or when every card already exists, so the user
        // gets a toast instead.
        if (model != null)
        {
            CheckConfirmedDTO args = new CheckConfirmedDTO();
            args.card = model;
            // Cancelling inside the helper runs the same code as the cancel button and finishes
            // the activity.
            args.mOnCancelListener = this::onClickCancelButton;
            mCheckConfirmedHelper.addTutorCard(args);
        } else
        {
            ToastMessage.showToast(R.string.tutor_creation_no_card_selected);
        }
    }

    @OnClick(R.id.cancelButton)
    public void onClickCancelButton()
    {
        if (activity != null) activity.finish();
    }

    @Override
    public void hideLoading()
    {
        super.hideLoading();
        // Clearing the flag here is what lets loadData send its next request.
        mIsLoading = false;
    }

    @Override
    public void OnEditTutorCard(@NonNull EditTutorCardsModel item)
    {
        EditTutorCardsActivity.start(activity, item);
    }

    /**
     * Carries the chosen card and the callback to run on cancel into
     * CheckConfirmedHelper.addTutorCard.
     */
    public static class CheckConfirmedDTO
    {
        public CreationTutorCardsItemViewModel card;
        public OnCancelListener mOnCancelListener;
    }

    public interface OnCancelListener
    {
        void onCancel();
    }
}
