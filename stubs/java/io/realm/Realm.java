// Stand-in for Realm (whose native core can't load on the JVM): an instance over the in-memory store of a configuration.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Instances share their configuration's store. One thread at a time writes; a thread that writes
 * is "in a transaction" on every instance. Objects stay readable after close().
 */
public class Realm {

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = configuration.store;
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    public static synchronized void init(Context context) {
        // The context is ignored, so a null one is accepted here, while Realm throws
        // IllegalArgumentException for it.
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // A new instance is made on every call, where Realm hands out one reference-counted
        // instance per thread and configuration.
        return new Realm(defaultConfiguration);
    }

    /** Nothing is held open: objects and results read through this instance stay usable. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> store.all(clazz));
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Commits when the transaction returns; the store keeps no undo log, so a failure keeps what was changed. */
    public void executeTransaction(Transaction transaction) {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                store.normalize();
            }
        } finally {
            if (isInTransaction()) {
                store.writeLock.unlock();
            }
        }
    }

    public void cancelTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        // Only releases the write lock and keeps the writes made so far, whereas Realm discards
        // them on cancel.
        store.writeLock.unlock();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction after this call returns, posted to the calling thread's looper, then
     * onSuccess on that thread. A thread without a looper gets it run on a background thread and
     * can't take a callback.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        Looper looper = Looper.myLooper();
        if (looper == null && onSuccess != null) {
            throw new IllegalStateException("Callback cannot be delivered on current thread.");
        }
        AsyncTransaction task = new AsyncTransaction(() -> {
            new Realm(configuration).executeTransaction(transaction);
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
        if (looper != null) {
            new Handler(looper).post(task);
        } else {
            BACKGROUND.execute(task);
        }
        return task;
    }

    private static final class AsyncTransaction implements RealmAsyncTask, Runnable {

        private final Runnable work;
        private volatile boolean cancelled;

        AsyncTransaction(Runnable work) {
            this.work = work;
        }

        @Override
        public void run() {
            if (!cancelled) {
                work.run();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.copyOrUpdate(object, done));
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyOrUpdate(object, done);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) RealmStore.detach(object, done));
        }
        return copies;
    }

    public void deleteAll() {
        store.deleteAll();
    }
}
