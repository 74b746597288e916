/*
 * Sets the api field of a FcmPushNotification from a Dagger provider. injectMembers throws
 * NullPointerException for a null instance and otherwise asks the provider once per call.
 */
package com.mitavik.mobile.lingvolive.push.fcm;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmPushNotification_MembersInjector
        implements MembersInjector<FcmPushNotification> {

    /**
     * Kept as a provider, so every injectMembers call fetches the value from it anew.
     */
    private final Provider<LingvoLiveGetPostApi> apiProvider;

    public FcmPushNotification_MembersInjector(Provider<LingvoLiveGetPostApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<FcmPushNotification> create(
            Provider<LingvoLiveGetPostApi> apiProvider) {
        return new FcmPushNotification_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(FcmPushNotification instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }
}
