/*
 * Gives Dagger a ViewStateStorage built by NotificationModule from an Android Context. In this
 * package that storage feeds the NotificationViewState factory.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideViewStateStorageFactory(NotificationModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {  
    // The Context is resolved on every call, and a null storage throws a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(NotificationModule module, Provider<Context> contextProvider) {  
    return new NotificationModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
