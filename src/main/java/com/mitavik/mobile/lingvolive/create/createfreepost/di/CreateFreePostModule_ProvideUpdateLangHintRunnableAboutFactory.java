/*
 * Produces the about-language hint runnable, the one built with true, on each get() through the
 * module's no-argument method. One runnable per component holds only because the component wraps
 * this factory in DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFreePostModule_ProvideUpdateLangHintRunnableAboutFactory implements Factory<UpdateLangHintRunnable> {
  private final CreateFreePostModule module;

  public CreateFreePostModule_ProvideUpdateLangHintRunnableAboutFactory(CreateFreePostModule module) {
    this.module = module;
  }

  @Override
  public UpdateLangHintRunnable get() {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateLangHintRunnableAbout(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateLangHintRunnable> create(CreateFreePostModule module) {
    return new CreateFreePostModule_ProvideUpdateLangHintRunnableAboutFactory(module);
  }
}
