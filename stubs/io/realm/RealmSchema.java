// Stand-in for Realm's io.realm.RealmSchema: the classes of an in-memory Realm by name (the model's simple class
// name): those stored so far and those created by a migration.
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        synchronized (store) {
            return store.schema.get(className);
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (store) {
            if (store.schema.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(store, className);
            store.schema.put(className, schema);
            return schema;
        }
    }
}
