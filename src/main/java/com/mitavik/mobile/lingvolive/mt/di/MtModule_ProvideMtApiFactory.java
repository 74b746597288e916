/*
 * Dagger factory for the MtApi binding. Each get call first fetches a Gson and then a Tkn from
 * their providers, then runs MtModule.provideMtApi, which builds a new client and Retrofit
 * instance. Reuse within the fragment scope therefore depends on the component wrapping this
 * factory.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.mt.rest.MtApi;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.Tkn;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module instance, whose okhttp provider provideMtApi uses, together with the two
 * argument providers.
 */
public final class MtModule_ProvideMtApiFactory implements Factory<MtApi> {
  private final MtModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Tkn> tknProvider;

  public MtModule_ProvideMtApiFactory(MtModule module, Provider<Gson> gsonProvider, Provider<Tkn> tknProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.tknProvider = tknProvider;
  }

  @Override
  public MtApi get() {
    // Both arguments are resolved before the module method runs. A null result throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideMtApi(gsonProvider.get(), tknProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MtApi> create(MtModule module, Provider<Gson> gsonProvider, Provider<Tkn> tknProvider) {
    return new MtModule_ProvideMtApiFactory(module, gsonProvider, tknProvider);
  }
}
