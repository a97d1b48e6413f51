package com.brivimex.receptionapp.utils;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

/**
 * Short-lived reads on the default Realm that hand back detached copies, and ids for local rows.
 */
public class RealmUtils {

	public interface Query<T> {
		T find(Realm realm);
	}

	/**
	 * Runs the query on its own Realm instance and returns a detached copy, or null.
	 */
	public static <T extends RealmModel> T findAndCopy(Query<T> query) {
		Realm realm = Realm.getDefaultInstance();
		try {
			T result = query.find(realm);
			// Copied before close; a managed object cannot be read once its Realm is closed.
			return result == null ? null : realm.copyFromRealm(result);
		} finally {
			realm.close();
		}
	}

	public static <T extends RealmModel> List<T> findAll(Query<RealmResults<T>> query) {
		Realm realm = Realm.getDefaultInstance();
		try {
			// Copied for the same reason; an empty result gives an empty list.
			return realm.copyFromRealm(query.find(realm));
		} finally {
			realm.close();
		}
	}

	/**
	 * Rows made on the device get ids below zero, one below the lowest id in use: -1 first.
	 */
	public static int decrementId(Realm realm, Class<? extends RealmModel> clazz) {
		return below(realm.where(clazz).min("id"));
	}

	public static int decrementId(DynamicRealm realm, String table, String field) {
		return below(realm.where(table).min(field));
	}

	private static int below(Number lowest) {
		// A lowest id of zero or above, or no rows at all, gives -1; a lowest id of -3 gives -4.
		return lowest == null || lowest.intValue() > 0 ? -1 : lowest.intValue() - 1;
	}
}
