/*
 * Calls the module's mapper method on each get and throws NullPointerException if it returns null.
 * The component wraps this factory to keep a single mapper.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsMapperFactory implements Factory<SettingsMapper> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsMapperFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsMapper get() {
    return Preconditions.checkNotNull(
        module.provideSettingsMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works the same as the constructor; the component calls this form.
   */
  public static Factory<SettingsMapper> create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsMapperFactory(module);
  }
}
