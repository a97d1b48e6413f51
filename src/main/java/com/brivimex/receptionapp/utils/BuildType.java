/*
 * Build variants, each mapped to its lowercase name, e.g. STAGING gives "staging".
 */
package com.brivimex.receptionapp.utils;

import java.util.Locale;

public enum BuildType {
	MASTER, STAGING, DEVELOP, LOCAL;

	public String getValue() {
		return toString().toLowerCase(Locale.ROOT);
	}
}
