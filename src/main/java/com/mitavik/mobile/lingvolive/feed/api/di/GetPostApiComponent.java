/*
 * Declares a Dagger subcomponent in the PerGetPost scope that takes its bindings from
 * GetPostApiModule and fills the injectable fields of FcmPushNotification.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.di.DaggerComponentListener;
import com.mitavik.mobile.lingvolive.push.fcm.FcmPushNotification;

import dagger.Subcomponent;

@PerGetPost
@Subcomponent(modules = GetPostApiModule.class)
public interface GetPostApiComponent extends DaggerComponentListener {

    void inject(FcmPushNotification fcmPushNotification);
}
