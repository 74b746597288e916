/*
 * Keeps the card model and its mapped view model, pushes the view model to the attached view, and
 * applies part-of-speech picks to both before redrawing. setData must run before
 * onPartOfSpeechUpdated, which reads both mData and mViewModel.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsView;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardsViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

public class EditTutorCardsPresenterImpl extends EditTutorCardsPresenter {
    private static final String TAG = "EditTutorCardsPresenterImpl";
    private final EditTutorCardMapper mMapper = new EditTutorCardMapper();
    // The view edits this instance in place, so redraws keep what the user typed.
    private EditTutorCardsViewModel mViewModel;

    public EditTutorCardsPresenterImpl() {
    }

    @Override
    public void updateData() {
        EditTutorCardsView view = getView();
        if (view != null) {
            view.setData(mViewModel);
            view.showContent();
        }
    }

    @Override
    public void setData(EditTutorCardsModel data) {
        mData = data;
        mViewModel = mMapper.map(data);
    }

    @Override
    public void onPartOfSpeechUpdated(@NonNull String identifier) {
        mData.setPartOfSpeech(TutorPartOfSpeech.search(identifier));
        mViewModel.setPartOfSpeech(mData.getPartOfSpeech().name());
        updateData();
    }
}
