/*
 * Contract for a loading, content and error view whose content is the list of card view models;
 * GENERAL is its only error kind.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;

import java.util.List;

public interface CreationTutorCardsView extends LceView<List<CreationTutorCardsItemViewModel>,
        CreationTutorCardsView.SelectionTutorCardsError>
{
    enum SelectionTutorCardsError
    {
        GENERAL
    }
}
