/*
 * Thin wrapper over a List that chains CollectionUtils.map with forEach and reduce; the wrapped
 * list is held by reference.
 */
package com.brivimex.receptionapp.utils;

import java.util.List;

import rx.functions.Func2;

public class Collection<T> {

	private final List<T> data;

	public Collection(List<T> data) {
		this.data = data;
	}

	public List<T> toList() {
		return data;
	}

	public T[] toArray() {
		//noinspection SuspiciousToArrayCall
		return (T[]) data.toArray();
	}

	public <R> Collection<R> map(CollectionUtils.Transformer<T, R> transform) {
		return new Collection<>(CollectionUtils.map(data, transform));
	}

	public void forEach(CollectionUtils.Processor<T> processor) {
		for (T item : data) {
			processor.run(item);
		}
	}

	/**
	 * Folds left from the seed, e.g. reduce(0, (sum, x) -> sum + x) over [1, 2, 3] gives 6.
	 */
	public <R> R reduce(R result, Func2<R, T, R> reducer) {
		for (T item : data) {
			result = reducer.call(result, item);
		}
		return result;
	}
}
