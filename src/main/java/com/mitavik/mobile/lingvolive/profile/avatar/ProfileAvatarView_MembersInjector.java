/*
 * Fills the four @Inject fields of a ProfileAvatarView from Dagger providers. create wraps the
 * providers in an injector. injectMembers then asks each provider for a value and writes it
 * straight into the target's fields. This is why those fields in ProfileAvatarView are
 * package-visible rather than private.
 */
package com.mitavik.mobile.lingvolive.profile.avatar;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAvatarView_MembersInjector
        implements MembersInjector<ProfileAvatarView> {

    /**
     * The providers are held rather than resolved once, so every injectMembers call asks them
     * again. Whether the same object comes back depends on each provider's binding.
     */
    private final Provider<NotificationUpdater> mNotificationUpdaterProvider;
    private final Provider<AuthData> mAuthDataProvider;
    private final Provider<Profile> mProfileProvider;
    private final Provider<IImageLoader> mImageLoaderProvider;

    public ProfileAvatarView_MembersInjector(
            Provider<NotificationUpdater> mNotificationUpdaterProvider,
            Provider<AuthData> mAuthDataProvider,
            Provider<Profile> mProfileProvider,
            Provider<IImageLoader> mImageLoaderProvider) {
        this.mNotificationUpdaterProvider = mNotificationUpdaterProvider;
        this.mAuthDataProvider = mAuthDataProvider;
        this.mProfileProvider = mProfileProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
    }

    public static MembersInjector<ProfileAvatarView> create(
            Provider<NotificationUpdater> mNotificationUpdaterProvider,
            Provider<AuthData> mAuthDataProvider,
            Provider<Profile> mProfileProvider,
            Provider<IImageLoader> mImageLoaderProvider) {
        return new ProfileAvatarView_MembersInjector(
                mNotificationUpdaterProvider,
                mAuthDataProvider,
                mProfileProvider,
                mImageLoaderProvider);
    }

    @Override
    public void injectMembers(ProfileAvatarView instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each of the four fields is assigned exactly once per call, overwriting whatever the
        // instance held before.
        instance.mNotificationUpdater = mNotificationUpdaterProvider.get();
        instance.mAuthData = mAuthDataProvider.get();
        instance.mProfile = mProfileProvider.get();
        instance.mImageLoader = mImageLoaderProvider.get();
    }
}
