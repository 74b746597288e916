/*
 * Fills TutorCardHelper's two injected fields from Dagger providers. The constructor, or create,
 * keeps one provider per field. Each injectMembers call takes a value from each provider and
 * assigns the protected fields directly, which works because both classes share a package.
 */
package com.mitavik.mobile.lingvolive.tutor.cards;

import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorCardHelper_MembersInjector implements MembersInjector<TutorCardHelper> {
    private final Provider<TutorLangDirections> tutorLangDirectionsProvider;
    private final Provider<RealmChangeManager> realmChangeManagerProvider;

    public TutorCardHelper_MembersInjector(Provider<TutorLangDirections> tutorLangDirectionsProvider, Provider<RealmChangeManager> realmChangeManagerProvider) {
        this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
        this.realmChangeManagerProvider = realmChangeManagerProvider;
    }

    public static MembersInjector<TutorCardHelper> create(Provider<TutorLangDirections> tutorLangDirectionsProvider, Provider<RealmChangeManager> realmChangeManagerProvider) {
        return new TutorCardHelper_MembersInjector(tutorLangDirectionsProvider, realmChangeManagerProvider);
    }

    @Override
    public void injectMembers(TutorCardHelper instance) {
        // A null instance is rejected with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether helpers share these instances depends on
        // the providers' scope.
        instance.tutorLangDirections = tutorLangDirectionsProvider.get();
        instance.realmChangeManager = realmChangeManagerProvider.get();
    }
}
