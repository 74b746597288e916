// Stand-in for Realm's io.realm.DynamicRealmObject: a stored object of the in-memory Realm reached by field name, as
// RealmObjectSchema.transform hands it to a migration.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {

    private final RealmStore store;
    private final RealmObject object;

    DynamicRealmObject(RealmStore store, RealmObject object) {
        this.store = store;
        this.object = object;
    }

    /**
     * set needs no write transaction here; Realm's setters require one.
     */
    public void set(String fieldName, Object value) {
        RealmStore.Model model = RealmStore.Model.of(object.getClass());
        Field field = model.field(fieldName);
        synchronized (store) {
            model.set(field, object, value);
            store.version++;
        }
    }
}
