/*
 * Fills NotificationFragment's injected imageLoader field from the IImageLoader provider. Because
 * that field is protected and this class is in the same package, it can be assigned directly.
 */
package com.mitavik.mobile.lingvolive.notification.view;

import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public NotificationFragment_MembersInjector(Provider<IImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<IImageLoader> imageLoaderProvider) {
    return new NotificationFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.imageLoader = imageLoaderProvider.get();
  }
}
