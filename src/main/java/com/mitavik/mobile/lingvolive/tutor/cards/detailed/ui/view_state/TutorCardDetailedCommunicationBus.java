/*
 * Sits between the fragment and the real presenter: it acts as a presenter toward the fragment and
 * as the view toward the real presenter. Every setData is stored in a view state and forwarded
 * only if a view is attached. Data arriving while detached is therefore kept and replayed by
 * attachView. The view state is saved under one Bundle key and restored in onCreate, which must
 * run before attachView. Presenter calls pass straight through.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view_state;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view.TutorCardDetailedView;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel.TutorCardDetailedViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;

import java.util.List;

public class TutorCardDetailedCommunicationBus extends TutorCardDetailedPresenter implements TutorCardDetailedView {

    /**
     * Null until onCreate, so attachView and setData need onCreate to have run first.
     */
    private CardDetailedViewState viewState;

    private TutorCardDetailedPresenter presenter;

    private ViewStateChangeResolver<TutorCardDetailedView> stateChangeResolver;


    public TutorCardDetailedCommunicationBus(TutorCardDetailedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(TutorCardDetailedView view) {
        // The view is registered first and the stored state is applied last, so the replayed data
        // reaches a fully attached view.
        super.attachView(view);
        stateChangeResolver.attachView(view);
        viewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        stateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        // Restores the state saved by onSaveInstanceState under the same key. If that key is
        // absent, a fresh empty state is created.
        if (savedInstanceState != null && savedInstanceState.containsKey("CardDetailedCommunicationBus.VIEW_STATE"))
            viewState = savedInstanceState.getParcelable("CardDetailedCommunicationBus.VIEW_STATE");

        if (viewState == null)
            viewState = createViewState();

        stateChangeResolver = new ViewStateChangeResolver<>(viewState);

        // The bus attaches itself before onCreate because onCreate starts loading, and the result
        // comes back through this bus's setData.
        presenter.attachView(this);
        presenter.onCreate(arguments, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        presenter.onSaveInstanceState(bundle);
        bundle.putParcelable("CardDetailedCommunicationBus.VIEW_STATE", viewState);
    }

    @Override
    public void onDestroy() {
        // The inner presenter unsubscribes its loads and is then detached. The bus's own view is
        // detached separately through detachView.
        presenter.onDestroy();
        presenter.detachView();
    }

    public CardDetailedViewState createViewState() {
        return new CardDetailedViewState();
    }

    @Override
    public void showContent() {
        TutorCardDetailedView view = getView();

        if (view != null)
            view.showContent();
    }

    @Override
    public void setData(TutorCardDetailedViewModel data) {
        // The state is updated even when no view is attached, which is what lets attachView replay
        // it later.
        viewState.setData(data);

        TutorCardDetailedView view = getView();

        if (view != null)
            view.setData(data);
    }

    @Override
    public void loadData() {
        TutorCardDetailedView view = getView();

        if (view != null)
            view.loadData();
    }

    @Override
    public void get(@NonNull String cardId, LessonArguments lessonArguments) {
        presenter.get(cardId, lessonArguments);
    }

    @Override
    public void setLearningStatus(@NonNull TutorCardLearningStatus learningStatus) {
        presenter.setLearningStatus(learningStatus);
    }

    @Override
    public List<TextView> getListExamples() {
        return presenter.getListExamples();
    }

    @Override
    public List<Pair<String, String>> parserExamples(@NonNull String value, boolean isEngFirst) {
        return presenter.parserExamples(value, isEngFirst);
    }
}
