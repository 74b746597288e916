/*
 * Loads the cards of the finished lesson by their ids and, for the next-lesson screen, the count
 * of not-learned cards as well. It maps the results into one view model and pushes that model to
 * the view, followed by showContent. The ids are read in onCreate and are null until then. The
 * model is kept in a field that the mapper updates, that restoreViewModel can replace and that
 * both click handlers reset. All subscriptions share one CompositeSubscription, which onDestroy
 * clears.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedFragment;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedView;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedMapper;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LessonFinishedPresenterImpl extends LessonFinishedPresenter implements RestorablePresenter<LessonFinishedViewModel> {

    private static final String TAG = LessonFinishedPresenterImpl.class.getSimpleName();

    private GetCardByIdUseCase getCardsById;
    private GetNumberOfCardsUseCase getNumberOfCards;
    private CompositeSubscription subscriptions;
    private LessonFinishedMapper mapper;
    private LessonFinishedViewModel viewModel;

    /**
     * The ids of the cards studied in the lesson; both loads query by this list.
     */
    private List<String> cardIds;

    public LessonFinishedPresenterImpl(GetCardById getCardsById,
                                       GetNumberOfCardsUseCase getNumberOfCards) {
        this.getCardsById = getCardsById;
        this.getNumberOfCards = getNumberOfCards;
        mapper = new LessonFinishedMapper();
        viewModel = new LessonFinishedViewModel();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle savedViewState) {
        super.onCreate(savedInstanceState, savedViewState);
        // The ids are read from the instance-state bundle under the fragment's key, not from
        // savedViewState.
        cardIds = savedInstanceState.getStringArrayList(LessonFinishedFragment.KEY_CARD_IDS);
    }

    @Override
    public void loadCurrentLessonResults() {
        // Card loading runs on the io scheduler and delivery on the main thread. The emitted model
        // shadows the viewModel field inside the subscriber.
        Subscription subscription = getCardsById.get(cardIds)
                .map(cards -> mapper.update(cards, viewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> {
                    LessonFinishedView view = getView();
                    if (view != null) {
                        view.setData(viewModel);
                        view.showContent();
                    }
                }, e -> {
                    Logger.d(TAG, e.getMessage());
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadDataForNewLesson() {
        // zip emits once both sources have emitted, pairing the not-learned count with the loaded
        // cards before the mapper combines them with the current model.
        Subscription subscription = Observable.zip(getNumberOfCards.getNotLearned(),
                getCardsById.get(cardIds),
                (notLearnedCount, learnedCards) -> mapper.update(notLearnedCount, learnedCards, viewModel))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> {
                    LessonFinishedView view = getView();
                    if (view != null) {
                        view.setData(viewModel);
                        view.showContent();
                    }
                }, e -> {
                    Logger.d(TAG, e.getMessage());
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onStartNewLessonClick() {
        // The model is replaced with an empty one and sent to the view before dispatching, so the
        // recorded state no longer holds this lesson's results.
        wipeViewState();
        getView().dispatchStartNewLesson();
    }

    @Override
    public void onRetryLessonClick() {
        wipeViewState();
        getView().dispatchRetryLesson();
    }

    private void wipeViewState() {
        viewModel = new LessonFinishedViewModel();
        getView().setData(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes any pending loads, so their results no longer reach the view.
        subscriptions.clear();
    }

    @Override
    public void restoreViewModel(LessonFinishedViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
