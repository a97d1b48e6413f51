/*
 * Tells compareNulls whether nulls sort before or after non-null values.
 */
package com.brivimex.receptionapp.utils;

public enum CompareNullDirection {
	SORT_NULLS_FIRST, SORT_NULLS_LAST
}
