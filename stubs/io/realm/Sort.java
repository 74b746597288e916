// Stand-in for Realm's io.realm.Sort: the order of a sorted query or list in the in-memory Realm.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
