/*
 * Declares the edit-card presenter contract: setData takes the card model into the shared mData
 * field, updateData redraws the view, and onPartOfSpeechUpdated applies a picked part of speech.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsView;

public abstract class EditTutorCardsPresenter extends Presenter<EditTutorCardsView> {

    protected EditTutorCardsModel mData;

    public abstract void updateData();

    public abstract void setData(EditTutorCardsModel data);

    public abstract void onPartOfSpeechUpdated(String identifier);

}
