package com.brivimex.receptionapp.utils;

import android.widget.Spinner;

import java.lang.reflect.Method;

/**
 * Finds the position of an entry in a spinner's adapter; -1 when there is none.
 */
public class SpinnerUtils {

	/**
	 * Matches the entries' toString().
	 */
	public static int getIndex(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++) {
			Object item = spinner.getItemAtPosition(i);
			// Null entries are skipped, and a null text matches no entry.
			if (item != null && item.toString().equals(text)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Matches the value the named getter (e.g. "getId") returns for each entry. Entries without
	 * that getter are skipped.
	 */
	public static int getIndex(Spinner spinner, Object value, String getterName) {
		if (value == null) {
			return -1;
		}
		for (int i = 0; i < spinner.getCount(); i++) {
			Object item = spinner.getItemAtPosition(i);
			try {
				// getMethod finds only public getters, inherited ones included; a missing getter
				// throws NoSuchMethodException, caught below.
				Method getter = item == null ? null : item.getClass().getMethod(getterName);
				// equals is called on the given value, so a boxed Integer 5 does not match a Long
				// 5.
				if (getter != null && value.equals(getter.invoke(item))) {
					return i;
				}
			} catch (ReflectiveOperationException ignored) {
				// not an entry of the expected type
			}
		}
		return -1;
	}
}
