package com.brivimex.receptionapp.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.brivimex.receptionapp.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the app's default shared preferences, the same ones the settings screen uses.
 */
public class PreferencesUtil {

	/**
	 * Looked up again on every call through the application context.
	 */
	private static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
	}

	public static String load(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public static boolean load(String key, boolean defaultValue) {
		return preferences().getBoolean(key, defaultValue);
	}

	public static int load(String key, int defaultValue) {
		return preferences().getInt(key, defaultValue);
	}

	public static long loadLong(String key, long defaultValue) {
		return preferences().getLong(key, defaultValue);
	}

	/**
	 * Reads a list of ids stored as a string set (as a multi-select preference keeps it) or as
	 * text such as "[1, 2]". Entries that are not numbers are skipped; the result is sorted and
	 * empty when nothing is stored.
	 */
	public static Integer[] loadArray(String key) {
		// Read through getAll() because the stored type varies between a string set and a string;
		// a typed getter would throw ClassCastException on the other form.
		Object value = preferences().getAll().get(key);
		// Text form: brackets and whitespace are stripped, then split on commas, so "[1, 2]" gives
		// "1" and "2".
		Collection<?> entries = value instanceof Collection ? (Collection<?>) value : value == null ? Collections.emptyList()
				: Arrays.asList(value.toString().replaceAll("[\\[\\]\\s]", "").split(","));
		List<Integer> ids = new ArrayList<>();
		for (Object entry : entries) {
			// Checked before parsing, so an entry that is not a number, such as the single empty
			// entry "[]" splits into, is skipped instead of throwing.
			if (ObjectUtils.isInt(entry.toString())) {
				ids.add(Integer.parseInt(entry.toString()));
			}
		}
		// Sorted because a string set keeps no order.
		Collections.sort(ids);
		return ids.toArray(new Integer[0]);
	}

	public static void save(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	public static void save(String key, boolean value) {
		preferences().edit().putBoolean(key, value).apply();
	}

	public static void save(String key, int value) {
		preferences().edit().putInt(key, value).apply();
	}

	public static void saveLong(String key, long value) {
		preferences().edit().putLong(key, value).apply();
	}

	/**
	 * Stored as a string set, the form loadArray and a multi-select preference read.
	 */
	public static void saveArray(String key, Integer[] values) {
		// A set: duplicate ids collapse into one entry and order is lost, which loadArray restores
		// by sorting. A null id is stored as "null", which loadArray skips.
		Set<String> entries = new HashSet<>();
		for (Integer value : values) {
			entries.add(String.valueOf(value));
		}
		preferences().edit().putStringSet(key, entries).apply();
	}

	public static void remove(String key) {
		preferences().edit().remove(key).apply();
	}

	public static boolean contains(String key) {
		return preferences().contains(key);
	}

	/**
	 * The person views keep their unsaved state (licence picture paths and ids) under keys ending in "_sis".
	 */
	public boolean hasUnsavedLicensePictures() {
		for (String key : preferences().getAll().keySet()) {
			// Only picture-path keys count; other "_sis" keys do not.
			if (key.endsWith("_sis") && key.contains("_path_")) {
				return true;
			}
		}
		return false;
	}

	public void clearAllPersonViewPreferences() {
		// One editor, applied once after the scan, so the key set is not changed while it is being
		// iterated.
		SharedPreferences.Editor editor = preferences().edit();
		for (String key : preferences().getAll().keySet()) {
			if (key.endsWith("_sis")) {
				editor.remove(key);
			}
		}
		editor.apply();
	}
}
