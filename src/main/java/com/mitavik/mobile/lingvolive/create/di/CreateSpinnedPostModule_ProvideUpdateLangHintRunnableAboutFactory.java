/*
 * Supplies the "source" UpdateLangHintRunnable, the one built with true, through
 * CreateSpinnedPostModule.provideUpdateLangHintRunnableAbout. Each get() fetches
 * UpdateUIOnLangChange from its provider and passes it in. A null result throws
 * NullPointerException with the message shown.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory
    implements Factory<UpdateLangHintRunnable> {
  private final CreateSpinnedPostModule module;

  private final Provider<UpdateUIOnLangChange> updateUiOnLangChangeProvider;

  public CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory(
      CreateSpinnedPostModule module,
      Provider<UpdateUIOnLangChange> updateUiOnLangChangeProvider) {
    this.module = module;
    this.updateUiOnLangChangeProvider = updateUiOnLangChangeProvider;
  }

  @Override
  public UpdateLangHintRunnable get() {
    return Preconditions.checkNotNull(
        module.provideUpdateLangHintRunnableAbout(updateUiOnLangChangeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateLangHintRunnable> create(
      CreateSpinnedPostModule module,
      Provider<UpdateUIOnLangChange> updateUiOnLangChangeProvider) {
    return new CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory(
      module, updateUiOnLangChangeProvider);
  }
}
