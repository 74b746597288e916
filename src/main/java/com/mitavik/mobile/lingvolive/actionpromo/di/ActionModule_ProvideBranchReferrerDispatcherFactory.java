/*
 * Dagger factory for the BranchReferrerDispatcher. Each get calls the module method, which creates
 * a new dispatcher, and rejects a null result.
 */
package com.mitavik.mobile.lingvolive.actionpromo.di;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionModule_ProvideBranchReferrerDispatcherFactory
    implements Factory<BranchReferrerDispatcher> {
  private final ActionModule module;

  public ActionModule_ProvideBranchReferrerDispatcherFactory(ActionModule module) {
    this.module = module;
  }

  @Override
  public BranchReferrerDispatcher get() {
    return Preconditions.checkNotNull(
        module.provideBranchReferrerDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module, since the dispatcher has no dependencies.
   */
  public static Factory<BranchReferrerDispatcher> create(ActionModule module) {
    return new ActionModule_ProvideBranchReferrerDispatcherFactory(module);
  }
}
