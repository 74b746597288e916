/*
 * Receives a card, mapped for editing, after its edit button is tapped.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;

public interface OnEditTutorCardListener
{
    void OnEditTutorCard(EditTutorCardsModel item);
}
