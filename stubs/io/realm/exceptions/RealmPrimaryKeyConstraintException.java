// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: thrown by the in-memory Realm when
// copyToRealm meets a primary key value that is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
