// Stand-in for Realm's io.realm.RealmMigration: run by the in-memory Realm when a stored Realm of an older schema
// version is opened with a newer configuration.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
