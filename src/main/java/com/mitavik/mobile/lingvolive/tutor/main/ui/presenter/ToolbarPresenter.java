/*
 * Keeps the toolbar's list of language directions and its current choice in step with the shared
 * TutorLangDirections store. onCreate registers a listener that reloads from the store whenever
 * the current direction changes, then loads once; onDestroy removes that listener. Each load
 * copies the store's full list and current direction into one view model, which is pushed to the
 * view only while one is attached. A spinner pick is written back to the store through
 * setOrAddCurrent and reflected in the view model at once.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.OnChangedCurrentLangDirectionListener;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.toolbar.ToolbarView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.ToolbarViewModel;

import java.util.List;

public class ToolbarPresenter extends Presenter<ToolbarView> {

    /**
     * Kept in a field so the exact instance registered in onCreate is the one removed in
     * onDestroy.
     */
    private OnChangedCurrentLangDirectionListener mCurrentDirectionChangeListener = () -> loadTutorLangDirections();

    /**
     * One view model is reused for every update; the view receives this same object each time.
     */
    private ToolbarViewModel mData = new ToolbarViewModel();

    private TutorLangDirections mTutorLangDirections;

    public ToolbarPresenter(@NonNull TutorLangDirections tutorLangDirections) {
        mTutorLangDirections = tutorLangDirections;
    }

    @Override
    public void onCreate(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        mTutorLangDirections.addChangedCurrentLangDirectionListener(mCurrentDirectionChangeListener);
        loadTutorLangDirections();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTutorLangDirections.removeChangedCurrentLangDirectionListener(mCurrentDirectionChangeListener);
    }

    public void loadTutorLangDirections() {
        List<TutorLangDirection> languageDirections = mTutorLangDirections.getAll();
        TutorLangDirection currentDirection = mTutorLangDirections.getCurrent();
        mData.setLangDirections(languageDirections);
        mData.setCurrentDirection(currentDirection);
        updateView();
    }

    public void onTutorLangDirectionSelected(int positionInSpinner){
        // The position indexes the list from the last load, so the spinner must show items in that
        // order; a position outside the list throws IndexOutOfBoundsException.
        TutorLangDirection selectedDirection = mData.getLangDirections().get(positionInSpinner);
        mTutorLangDirections.setOrAddCurrent(selectedDirection.getLangFrom(), selectedDirection.getLangTo());
        mData.setCurrentDirection(selectedDirection);
        updateView();
    }

    /**
     * With no view attached nothing is shown, but mData keeps the latest state for the next
     * update.
     */
    private void updateView(){
        ToolbarView view = getView();
        if(view != null){
            view.setData(mData);
            view.showContent();
        }
    }
}
