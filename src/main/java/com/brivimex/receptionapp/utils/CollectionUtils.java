/*
 * Null-tolerant helpers for arrays and lists: size, emptiness, map, filter, first, joining into
 * strings and any/none tests, plus the Processor, Transformer and Filter callbacks they take. The
 * list-based map and filter return a new empty list on null input. The array overloads of map,
 * filter, any and none wrap the array with Arrays.asList and delegate. any, none and forEach need
 * non-null arguments.
 */
package com.brivimex.receptionapp.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionUtils {
	public static int size(Object[] arr) {
		return arr == null ? 0 : arr.length;
	}

	public static <T> int size(List<T> list) {
		return list == null ? 0 : list.size();
	}

	public static boolean isEmpty(Object[] arr) {
		return size(arr) == 0;
	}

	public static <T> boolean isEmpty(List<T> list) {
		return size(list) == 0;
	}

	public static <T> String toString(T[] arr) {
		return toString(arr, ", ", "[", "]");
	}

	public static <T> String toString(T[] arr, String separator) {
		return toString(arr, separator, "[", "]");
	}

	/**
	 * Null elements print as "null". For example, ["a", null] with the defaults gives "[a, null]",
	 * and a null or empty array gives just prefix plus suffix.
	 */
	public static <T> String toString(T[] arr, String separator, String prefix, String suffix) {
		if (isEmpty(arr)) {
			return prefix + suffix;
		}

		StringBuilder result = new StringBuilder(prefix);
		result.append(arr[0] == null ? "null" : arr[0].toString());

		for (int i = 1; i < arr.length; i ++) {
			result.append(separator);
			result.append(arr[i] == null ? "null" : arr[i].toString());
		}

		result.append(suffix);

		return result.toString();
	}

	/**
	 * Decides the order only when at least one side is null; NO_NULLS tells the caller to compare
	 * the values itself. For example, (null, x, SORT_NULLS_FIRST) gives LESS, and with
	 * SORT_NULLS_LAST it gives MORE.
	 */
	public static CompareNullResult compareNulls(Object obj1, Object obj2, CompareNullDirection nullDirection) {
		if (obj1 == null && obj2 == null) {
			return CompareNullResult.EQUAL;
		} else if (obj1 == null) {
			if (nullDirection == CompareNullDirection.SORT_NULLS_FIRST) {
				return CompareNullResult.LESS;
			} else {
				return CompareNullResult.MORE;
			}
		} else if (obj2 == null) {
			if (nullDirection == CompareNullDirection.SORT_NULLS_FIRST) {
				return CompareNullResult.MORE;
			} else {
				return CompareNullResult.LESS;
			}
		} else {
			return CompareNullResult.NO_NULLS;
		}
	}

	/**
	 * Arrays.asList needs a non-null array, unlike the list overload.
	 */
	public static <T, R> List<R> map(T[] list, Transformer<T, R> tr) {
		return map(Arrays.asList(list), tr);
	}

	/**
	 * The result keeps the element order, and null results from the transformer are kept.
	 */
	public static <T, R> List<R> map(List<T> list, Transformer<T, R> tr) {
		if (list == null || tr == null) {
			return new ArrayList<>();
		}

		List<R> res = new ArrayList<>(list.size());
		for (T item : list) {
			res.add(tr.transform(item));
		}
		return res;
	}

	public static <T> List<T> filter(T[] list, Filter<T> filter) {
		return filter(Arrays.asList(list), filter);
	}

	public static <T> List<T> filter(List<T> list, Filter<T> filter) {
		if (list == null || filter == null) {
			return new ArrayList<>();
		}

		List<T> res = new ArrayList<>();
		for (T item : list) {
			if (filter.filter(item)) {
				res.add(item);
			}
		}
		return res;
	}

	/**
	 * The whole list is filtered before the first match is taken, so the filter runs on every
	 * element. def is returned when nothing matches or the input is null.
	 */
	public static <T> T first(List<T> list, Filter<T> filter, T def) {
		List<T> res = filter(list, filter);
		if (!isEmpty(res)) {
			return res.get(0);
		}
		return def;
	}

	public static <T> T first(List<T> list, Filter<T> filter) {
		return first(list, filter, null);
	}

	/**
	 * Null and empty strings are skipped, e.g. concat(" ", "a", "", null, "b") gives "a b".
	 */
	public static String concat(String sep, String ... strings) {
		List<String> filtered = filter(strings, (String s) -> !TextUtils.isEmpty(s));

		if (isEmpty(filtered)) {
			return "";
		}

		StringBuilder result = new StringBuilder(filtered.get(0));

		for (int i = 1; i < filtered.size(); i++) {
			result.append(sep).append(filtered.get(i));
		}

		return result.toString();
	}

	public static String join(List<Object> strings) {
		return join(strings, ",");
	}

	public static <T> String join(List<T> strings, String sep) {
		// Nulls and items whose toString is empty are dropped before joining.
		List<T> filtered = filter(strings, (T obj) -> obj != null && !TextUtils.isEmpty(obj.toString()));

		if (isEmpty(filtered)) {
			return "";
		}

		StringBuilder result = new StringBuilder(filtered.get(0).toString());

		for (int i = 1; i < filtered.size(); i++) {
			result.append(sep).append(filtered.get(i));
		}

		return result.toString();
	}

	/**
	 * The prefix and postfix are added even when nothing is left to join, e.g. an empty list with
	 * "(" and ")" gives "()".
	 */
	public static String join(List<String> strings, String sep, String prefix, String postfix) {
		return prefix + join(strings, sep) + postfix;
	}

	public static <T> boolean any(T[] list, Filter<T> filter) {
		return any(Arrays.asList(list), filter);
	}

	/**
	 * Stops at the first match; an empty list gives false.
	 */
	public static <T> boolean any(List<T> list, Filter<T> filter) {
		for (T item: list) {
			if (filter.filter(item)) {
				return true;
			}
		}
		return false;
	}

	public static <T> boolean none(T[] list, Filter<T> filter) {
		return none(Arrays.asList(list), filter);
	}

	/**
	 * An empty list gives true.
	 */
	public static <T> boolean none(List<T> list, Filter<T> filter) {
		for (T item: list) {
			if (filter.filter(item)) {
				return false;
			}
		}
		return true;
	}

	@SafeVarargs
	public static <T> List<T> listOf(T ... items) {
		// Copies the items into an ArrayList so the result can grow, unlike a bare Arrays.asList.
		return new ArrayList<>(Arrays.asList(items));
	}

	public static <T> void forEach(List<T> list, Processor<T> processor) {
		for (T item : list) {
			processor.run(item);
		}
	}

	public interface Processor<T> {
		void run(T obj);
	}

	public interface Transformer<T, R> {
		R transform(T value);
	}

	public interface Filter<T> {
		boolean filter(T value);
	}
}
