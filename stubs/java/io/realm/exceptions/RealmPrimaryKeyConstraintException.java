// Stand-in for Realm (whose native core can't load on the JVM): thrown when a primary key is already in use.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
