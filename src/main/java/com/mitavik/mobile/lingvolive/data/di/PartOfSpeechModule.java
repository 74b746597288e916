/*
 * Dagger module that supplies PartOfSpeechData by asking the class for its instance on every
 * request, without a scope.
 */
package com.mitavik.mobile.lingvolive.data.di;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;

import dagger.Module;
import dagger.Provides;

@Module
public class PartOfSpeechModule {

    /** The app-wide parts of speech, the one instance that the start-up creates. */
    @Provides
    PartOfSpeechData providePartOfSpeechData() {
        return PartOfSpeechData.createInstance();
    }
}
