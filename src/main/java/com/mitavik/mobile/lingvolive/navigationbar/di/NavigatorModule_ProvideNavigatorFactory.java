/*
 * Dagger factory for the Navigator binding. Each get call runs NavigatorModule.provideNavigator,
 * which takes no dependencies, and a null result throws a NullPointerException with the given
 * message. create is the static way the component builds it.
 */
package com.mitavik.mobile.lingvolive.navigationbar.di;

import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final NavigatorModule module;

  public NavigatorModule_ProvideNavigatorFactory(NavigatorModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(NavigatorModule module) {
    return new NavigatorModule_ProvideNavigatorFactory(module);
  }
}
