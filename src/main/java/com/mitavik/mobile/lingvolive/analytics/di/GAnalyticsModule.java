/*
 * Dagger module that supplies GAnalytics built from the injected Context; with the @Singleton
 * scope, the component reuses one instance instead of calling this method each time.
 */
package com.mitavik.mobile.lingvolive.analytics.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

//----------------------------------------------------------------------------------------
@Module
public class GAnalyticsModule {
    //----------------------------------------------------------------------------------------
    @Provides
    @Singleton
    GAnalytics provideGAnalytics(@NonNull Context context) {
        return new GAnalytics(context);
    }
}
