// Stand-in for Realm's io.realm.RealmObject: the base of the app's model classes. The in-memory Realm marks the
// objects it stores (managed) here; an object deleted from the store stays managed but is no longer valid.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object, null while it is unmanaged. */
    transient RealmStore realm$store;
    /**
     * The model's own fields stay readable after deletion here, where Realm's accessors throw on
     * an invalid object.
     */
    transient boolean realm$deleted;

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.checkInTransaction();
        realm$store.delete(Collections.singletonList(this));
    }

    public final boolean isValid() {
        return realm$store == null || !realm$deleted;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }
}
