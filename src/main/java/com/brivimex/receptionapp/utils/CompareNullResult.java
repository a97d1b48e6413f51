/*
 * compareNulls outcomes with comparator-style values; NO_NULLS (2) means both sides are non-null.
 */
package com.brivimex.receptionapp.utils;

public enum CompareNullResult {
	EQUAL(0), LESS(-1), MORE(1), NO_NULLS(2);

	private int compareResult;

	CompareNullResult(int result) {
		compareResult = result;
	}

	public int getCompareResult() {
		return compareResult;
	}
}
