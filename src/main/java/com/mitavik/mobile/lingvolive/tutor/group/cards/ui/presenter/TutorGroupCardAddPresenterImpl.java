/*
 * Drives the screen that picks cards to add to a group. Candidate cards come from the injected
 * GetCardsUseCase and are wrapped as id-only view models in one list, which is stored in the
 * shared view model and shown by the view. On confirmation the selected ids go to AddCardsToGroup,
 * and navigate picks the next screen from how many of them are learned. The load and add
 * subscriptions live in mSubscriptions until onDestroy, and load and navigation errors go through
 * handleError.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.mvp.view.ViewErrorHandlingUtils;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.cards.interactor.GetLearnedCardsCount;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddView;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TutorGroupCardAddPresenterImpl extends TutorGroupCardAddPresenter {
    private static final String TAG = TutorGroupCardAddPresenterImpl.class.getSimpleName();

    private GetCardsUseCase mGetCardsUseCase;
    private AddCardsToGroup mAddCardsToGroup;
    private TutorCardListMapper mMapper;

    private GetLearnedCardsCount mGetLearnedCardsCount;
    private RealmChangeManager mRealmChangeManager;


    /**
     * Holds the load and add subscriptions. clear() unsubscribes them but leaves the composite
     * usable for later additions.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public TutorGroupCardAddPresenterImpl(GetCardsUseCase getCardsUseCase,
                                          AddCardsToGroup addCardsToGroup,
                                          TutorCardListMapper mapper,
                                          RealmChangeManager realmChangeManager) {
        mGetCardsUseCase = getCardsUseCase;
        mAddCardsToGroup = addCardsToGroup;
        mMapper = mapper;
        // Presenter-owned view model that keeps the loaded items and tracks which are selected.
        viewModel = new TutorGroupCardAddViewModel();
        mGetLearnedCardsCount = new GetLearnedCardsCount();
        mRealmChangeManager = realmChangeManager;
    }

    @Override
    public void onCreate(@Nullable Bundle viewState, @Nullable Bundle intentExtras) {
        super.onCreate(viewState, intentExtras);
        // With no intent extras, edit mode is entered before loading starts; when extras are
        // present, neither step runs here.
        if (intentExtras == null) {
            beginEdit();
            loadListImpl();
        }
    }

    @Override
    public void loadList() {
        loadListImpl();
    }

    @Override
    protected void loadListImpl() {
        // Each card becomes a LazyTutorViewModel holding only its id, and toList delivers them to
        // the view as one update. Loading is shown before the work and hidden after it, with null
        // checks in case no view is attached.
        mSubscriptions.add(mGetCardsUseCase.getRealm()
                .map(card -> new LazyTutorViewModel(card.getId()))
                .toList()
                .compose(RxTransformers.applyComputationSchedulers())
                .compose(RxTransformers.applyOpBeforeAndAfter(() -> {
                            TutorGroupCardAddView v = getView();
                            if (v != null) v.showLoading();
                        },
                        () -> {
                            TutorGroupCardAddView v = getView();
                            if (v != null) v.hideLoading();
                        })
                )
                .subscribe(cards -> {
                    // The cards are stored before the view check, so the presenter keeps them even
                    // while no view is attached.
                    viewModel.setCards(cards);
                    TutorGroupCardAddView view = getView();
                    if (view != null) {
                        view.setData(viewModel);
                        view.showContent();
                    }
                }, this::handleError));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending loads and adds so their callbacks no longer reach a destroyed screen.
        mSubscriptions.clear();
    }

    @Override
    public boolean addCardsToGroup() {
        // False tells the menu handler that nothing was done, which is the case when no card is
        // checked.
        if (!viewModel.hasItemsSelected()) return false;

        List<LazyTutorViewModel> selectedItems = viewModel.toSelectedItems(viewModel.getItems());
        // Only the ids are passed to AddCardsToGroup, in the order of the selected items.
        List<String> selectedItemsGuids = convertItemsToIds(selectedItems);

        // The write runs on the computation scheduler, and notifyGroupChanged is called only after
        // the add completes, so the change notice follows the stored change.
        mSubscriptions.add(
                mAddCardsToGroup.add(selectedItemsGuids)
                        .andThen(Completable.fromAction(() -> mRealmChangeManager.notifyGroupChanged()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe()
        );

        // Navigation starts right away, alongside the add rather than after it.
        navigate(selectedItems);

        return true;
    }

    /**
     * Sends the view to one of three outcomes based on the learned count. All selected cards
     * learned gives runLearned, none learned gives runNotLearned, and a mix gives stay. For
     * example, 3 selected with 1 learned leaves 2 not learned; both counts are positive, so the
     * view gets stay.
     */
    private void navigate(List<LazyTutorViewModel> selectedItems) {
        mGetLearnedCardsCount.get(selectedItems)
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(__ -> {
                    boolean hasLearnedItems = __ > 0;
                    boolean hasNotLearnedItems = (selectedItems.size() - __.intValue()) > 0;
                    if (hasNotLearnedItems && !hasLearnedItems) {
                        getView().runNotLearned();
                    } else if (hasLearnedItems && !hasNotLearnedItems) {
                        getView().runLearned();
                    } else {
                        getView().stay();
                    }
                }, this::handleError);
    }

    /**
     * Logs the message, then lets ViewErrorHandlingUtils show the error on the view as an LceView,
     * using the Errors enum.
     */
    private void handleError(Throwable throwable) {
        Logger.d(TAG, "onError() called with: throwable = [" + throwable.getMessage() + "]");
        ViewErrorHandlingUtils.handleErrorGeneral((LceView) getView(), throwable, TutorGroupCardAddView.Errors.class);
    }

    private List<String> convertItemsToIds(List<LazyTutorViewModel> selectedItems) {
        List<String> res = new ArrayList<>();
        for (LazyTutorViewModel t : selectedItems) {
            res.add(t.getId());
        }
        return res;
    }

}
