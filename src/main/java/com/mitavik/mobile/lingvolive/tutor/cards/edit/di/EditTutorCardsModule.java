/*
 * Binds the presenter type to a new EditTutorCardsPresenterImpl; the PerFragment scope makes each
 * component keep and reuse that one instance.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.di;

import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter.EditTutorCardsPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter.EditTutorCardsPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class EditTutorCardsModule {

    @PerFragment
    @Provides
    EditTutorCardsPresenter providePresenter() {
        return new EditTutorCardsPresenterImpl();
    }
}
