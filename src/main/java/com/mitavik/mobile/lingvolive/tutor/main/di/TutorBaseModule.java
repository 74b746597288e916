/*
 * Dagger module that supplies single instances of the language-direction store and of a tracker
 * built on it. Because both are singletons, the tracker is built on the same TutorLangDirections
 * instance that the component injects elsewhere.
 */
package com.mitavik.mobile.lingvolive.tutor.main.di;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirectionsImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class TutorBaseModule {

    @Provides
    @Singleton
    LangDirectionsTracker provideTracker(TutorLangDirections langDirections){
        return new LangDirectionsTracker(langDirections);
    }


    @Provides
    @Singleton
    TutorLangDirections provideTutorListLangDirections() {
        return new TutorLangDirectionsImpl();
    }

}
