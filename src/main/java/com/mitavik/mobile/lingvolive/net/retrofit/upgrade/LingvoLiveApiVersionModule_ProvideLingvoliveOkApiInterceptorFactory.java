/*
 * Dagger factory for the "api" LingvoLiveOkInterceptor: each get takes a producer from
 * producerProvider and calls the module method that pairs it with the version string "2". Nothing
 * is cached here, so repeated get calls build repeated interceptors unless something around this
 * factory caches them.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveApiVersionModule_ProvideLingvoliveOkApiInterceptorFactory
    implements Factory<LingvoLiveOkInterceptor> {
  private final LingvoLiveApiVersionModule module;
  private final Provider<ApiUpgradeEventProducer> producerProvider;

  public LingvoLiveApiVersionModule_ProvideLingvoliveOkApiInterceptorFactory(
      LingvoLiveApiVersionModule module, Provider<ApiUpgradeEventProducer> producerProvider) {
    this.module = module;
    this.producerProvider = producerProvider;
  }

  @Override
  public LingvoLiveOkInterceptor get() {
    // Throws with this message if the module returns null, since the method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideLingvoliveOkApiInterceptor(producerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that simply calls the constructor.
   */
  public static Factory<LingvoLiveOkInterceptor> create(
      LingvoLiveApiVersionModule module, Provider<ApiUpgradeEventProducer> producerProvider) {
    return new LingvoLiveApiVersionModule_ProvideLingvoliveOkApiInterceptorFactory(
        module, producerProvider);
  }
}
