// Stand-in for Realm's io.realm.FieldAttribute: field attributes given to the in-memory Realm's schema in migrations.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
