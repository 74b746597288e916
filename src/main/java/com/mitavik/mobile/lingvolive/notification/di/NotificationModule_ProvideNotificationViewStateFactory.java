/*
 * Gives Dagger a NotificationViewState built by NotificationModule from a ViewStateStorage. In
 * this package, NotificationModule_ProvideViewStateStorageFactory is a source of that storage.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.ui.viewmodel.NotificationViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationViewStateFactory implements Factory<NotificationViewState> {
  private final NotificationModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public NotificationModule_ProvideNotificationViewStateFactory(NotificationModule module, Provider<ViewStateStorage> storageProvider) {  
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public NotificationViewState get() {  
    // The storage is resolved anew on each call, and a null view state throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationViewState> create(NotificationModule module, Provider<ViewStateStorage> storageProvider) {  
    return new NotificationModule_ProvideNotificationViewStateFactory(module, storageProvider);
  }
}
