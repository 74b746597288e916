/*
 * Factory for the language-change listener binding: it takes a presenter from its provider and
 * returns it through the module as an UpdateUIOnLangChange.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAskPostModule_ProvideUpdateUiOnLangChangeFactory implements Factory<UpdateUIOnLangChange> {
    private final CreateAskPostModule module;
    /**
     * Wired to whatever presenter binding the caller supplies; the module expects the one named
     * "presenter", not the bus.
     */
    private final Provider<CreateAskPostPresenter> presenterProvider;

    public CreateAskPostModule_ProvideUpdateUiOnLangChangeFactory(CreateAskPostModule module, Provider<CreateAskPostPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the provider's presenter unchanged, via the module; a null result throws
     * NullPointerException with the message shown.
     */
    @Override
    public UpdateUIOnLangChange get() {
        return Preconditions.checkNotNull(
                module.provideUpdateUiOnLangChange(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor.
     */
    public static Factory<UpdateUIOnLangChange> create(CreateAskPostModule module, Provider<CreateAskPostPresenter> presenterProvider) {
        return new CreateAskPostModule_ProvideUpdateUiOnLangChangeFactory(module, presenterProvider);
    }
}
