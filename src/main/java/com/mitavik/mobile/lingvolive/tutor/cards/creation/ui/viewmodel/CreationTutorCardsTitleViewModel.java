/*
 * Wraps one fixed title string as a row that sits beside item rows under the shared base type.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel;

import android.support.annotation.NonNull;

public class CreationTutorCardsTitleViewModel implements CreationTutorCardsBaseViewModel {

    private String mTitle;

    public CreationTutorCardsTitleViewModel(@NonNull String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

}
