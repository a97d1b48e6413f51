package com.brivimex.receptionapp.utils;

public class ObjectUtils {

	/**
	 * True when the text parses as an int; null gives false.
	 */
	public static boolean isInt(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isDouble(String text) {
		// Double.parseDouble throws NullPointerException rather than NumberFormatException on
		// null, so null is checked first.
		if (text == null) {
			return false;
		}
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Null reads as "".
	 */
	public static String optional(String text) {
		return text == null ? "" : text;
	}
}
