/*
 * Dagger factory for the interceptor list: each get() takes the api-qualified
 * LingvoLiveOkInterceptor from its provider and has the module build a fresh list around it.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class PostsApiModule_ProvideInterceptorListFactory implements Factory<List<Interceptor>> {
  private final PostsApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public PostsApiModule_ProvideInterceptorListFactory(PostsApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // The module method always returns a new list, so this check never fires for the shown method;
    // because the list is rebuilt on every call, keeping a single list relies on how the component
    // wraps this factory.
    return Preconditions.checkNotNull(
        module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(PostsApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new PostsApiModule_ProvideInterceptorListFactory(module, lingvoLiveOkInterceptorProvider);
  }
}
