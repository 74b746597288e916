/*
 * A content view whose data is a TutorCardDetailedViewModel.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view;

import com.mitavik.mobile.lingvolive.mvp.view.ContentView;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel.TutorCardDetailedViewModel;

public interface TutorCardDetailedView extends ContentView<TutorCardDetailedViewModel> {
}
