// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of Realm's generated proxies. The in-memory
// Realm keeps plain model objects, so no object implements it there.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
