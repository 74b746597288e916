/*
 * Presenter for the lesson screen. It loads the cards to study through a use case, maps them into
 * card view models and keeps them, together with the selected page position, in one
 * LessonCardListViewModel that it pushes to the LessonView. loadCards asks for a fresh set of
 * not-learnt cards. reloadOldUnlearntCards fetches the cards it already holds by id and keeps only
 * those still marked NotLearned, in shuffled order. onPageSelected writes the position and both
 * loaders write the cards into the same view model object, and restoreViewModel can replace that
 * object with a saved one.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetNotLearningCardsForLessonUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonActivity;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonView;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel.LessonCardListViewModel;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonPresenterImpl extends LessonPresenter implements RestorablePresenter<LessonCardListViewModel> {

    private static final String TAG = TutorGroupListPresenterImpl.class.getSimpleName();
    @NonNull
    private final GetNotLearningCardsForLessonUseCase mGetNotLearntCards;
    @NonNull
    private final TutorCardListMapper mMapper;
    @NonNull
    private GetCardByIdUseCase mGetCards;

    private LessonArguments mArgs;

    @NonNull
    private LessonCardListViewModel viewModel;

    /**
     * The mapper and an empty view model are created here, so viewModel is non-null before any
     * load, page change or restore touches it.
     */
    public LessonPresenterImpl(@NonNull GetNotLearningCardsForLessonUseCase getNotLearntCards, @NonNull GetCardByIdUseCase getCards) {
        mGetNotLearntCards = getNotLearntCards;
        mGetCards = getCards;
        mMapper = new TutorCardListMapper();
        viewModel = new LessonCardListViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.onCreate(savedInstanceState, arguments);
        // Arguments are read only from the saved state, so on a first start mArgs stays null.
        if (savedInstanceState != null) {
            mArgs = savedInstanceState.getParcelable(LessonActivity.KEY_ARGS);
        }
    }

    /**
     * Stores the position and re-sends the whole model, so the view always renders the position
     * and the cards from the same object.
     */
    public void onPageSelected(int position) {
        viewModel.setPosition(position);
        getView().setData(viewModel);
    }

    @Override
    public void loadCards() {
        // first() takes only the first emitted list, so the stream completes after one result. The
        // transformer shows loading before subscription and hides it afterwards, and the hide step
        // tolerates a detached view.
        mGetNotLearntCards.get()
                .first()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applyOpBeforeAndAfter(() -> getView().showLoading(), () -> {
                    LessonView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }))
                .map(mMapper::map)
                .subscribe(
                        cards -> {
                            // The new cards replace the old list in the shared view model, and the
                            // stored position is left as it was.
                            viewModel.setCards(cards);
                            LessonView view = getView();
                            if (view != null) {
                                view.setData(viewModel);
                                view.showContent();
                            }
                        },
                        e -> {
                            // On failure the error is logged and the view gets the GENERAL error
                            // state. The view model keeps its previous cards.
                            Logger.d(TAG, "onError() called with: throwable = [" + e.getMessage() + "]");
                            LessonView view = getView();
                            if (view != null) {
                                view.showError(LessonView.LessonError.GENERAL);
                            }
                        });
    }

    @Override
    public void reloadOldUnlearntCards() {
        // The ids come from the cards currently held, so a retry works on the same lesson set
        // instead of a new selection.
        List<String> cardIds = Stream.of(viewModel.getCards()).map(TutorCardViewModel::getId).collect(Collectors.toList());
        // The cards are fetched on the io scheduler, filtered to NotLearned, mapped and shuffled.
        // For example, 5 held ids with 2 cards still NotLearned give a lesson of those 2 in random
        // order. If none remain, the empty list reaches LessonActivity.showContent, which then
        // shows the no-cards dialog.
        mGetCards.get(cardIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(cards -> Stream.of(cards).filter(card -> card.getLearningStatus().equals(TutorCardLearningStatus.NotLearned)).collect(Collectors.toList()))
                .map(mMapper::map)
                .map(mMapper::shuffle)
                .subscribe(
                        cards -> {
                            viewModel.setCards(cards);
                            LessonView view = getView();
                            if (view != null) {
                                view.setData(viewModel);
                                view.showContent();
                            }
                        },
                        e -> {
                            // Errors here are only logged. The view gets no error state and keeps
                            // showing what it had.
                            Logger.d(TAG, "onError() called with: throwable = [" + e.getMessage() + "]");
                        });
    }

    @Override
    public void restoreViewModel(LessonCardListViewModel viewModel) {
        // Later page selections and loads write into the restored object instead of the one built
        // in the constructor.
        this.viewModel = viewModel;
    }
}
