// Stand-in for Realm (whose native core can't load on the JVM): a pending asynchronous transaction.
package io.realm;

public interface RealmAsyncTask {

    void cancel();

    boolean isCancelled();
}
