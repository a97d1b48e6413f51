package com.brivimex.receptionapp.utils;

public class TextUtils {

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isBlank(String text) {
		// trim() removes only characters up to U+0020, so a non-breaking space still counts as
		// text.
		return text == null || text.trim().isEmpty();
	}
}
