/*
 * Dagger Factory that obtains a PostBus from BusModule on each get() call and rejects a null
 * result.
 */
package com.mitavik.mobile.lingvolive.feed.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvidePostBusFactory implements Factory<PostBus> {
  private final BusModule module;

  public BusModule_ProvidePostBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public PostBus get() {
    // Each call runs providePostBus afresh, which constructs a new PostBus; this factory keeps no
    // instance itself.
    return Preconditions.checkNotNull(
        module.providePostBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostBus> create(BusModule module) {
    return new BusModule_ProvidePostBusFactory(module);
  }
}
