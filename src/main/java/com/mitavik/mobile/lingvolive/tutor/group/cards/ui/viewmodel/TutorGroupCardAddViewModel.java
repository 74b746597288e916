package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel;

import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;

/**
 * Same data as the card list model, given its own type for this screen's view state.
 */
public class TutorGroupCardAddViewModel extends TutorCardListViewModel implements Parcelable {
}
