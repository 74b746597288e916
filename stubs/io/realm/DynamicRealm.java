// Stand-in for Realm's io.realm.DynamicRealm: the view of an in-memory Realm that a RealmMigration is given.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
