/*
 * Content view for the edit-card screen, receiving an EditTutorCardsViewModel to display.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import com.mitavik.mobile.lingvolive.mvp.view.ContentView;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardsViewModel;

public interface EditTutorCardsView extends ContentView<EditTutorCardsViewModel> {}
