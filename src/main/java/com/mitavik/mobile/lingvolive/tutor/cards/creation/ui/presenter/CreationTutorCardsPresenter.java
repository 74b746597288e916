/*
 * Presenter contract for the card-creation screen: it loads cards for a query and language pair
 * into a CreationTutorCardsView.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsView;

public abstract class CreationTutorCardsPresenter extends Presenter<CreationTutorCardsView> {

    public abstract void loadTutorCards(@NonNull String query, int srcLang, int dstLang);
}
