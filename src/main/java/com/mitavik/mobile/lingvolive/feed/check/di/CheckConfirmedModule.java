/*
 * Declares an unscoped binding for CheckConfirmedPassportHelper, so each injection point receives
 * a fresh helper built from the component's AuthData and Profile.
 */
package com.mitavik.mobile.lingvolive.feed.check.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckConfirmedModule {

    @Provides
    CheckConfirmedPassportHelper provideCheckConfirmedPassportHelper(final AuthData authData,
                                                                     final Profile profile) {
        return new CheckConfirmedPassportHelper(authData, profile);
    }
}
