/*
 * Dagger module that provides the Realm configuration, Realm instances and the change manager. The
 * configuration and the change manager are singletons, while a Realm is fetched anew for each
 * injection.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Singleton;

@dagger.Module
public class RealmModule {

    @Provides
    @Singleton
    public RealmConfiguration provideRealmConfiguration(Context context) {
        // Version 3 matches the last step Migration handles: its three blocks carry versions 0, 1
        // and 2 forward to this one.
        return new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new Migration())
                .build();
    }

    @Provides
    public Realm provideRealm() {
        // This method is not scoped, so each injection calls getDefaultInstance again.
        return Realm.getDefaultInstance();
    }

    @Provides
    @Singleton
    public RealmChangeManager provideRealmChangeManager() {
        return new RealmChangeManager();
    }
}
