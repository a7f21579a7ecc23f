/*
 * Copies the elements of an untyped collection into a typed one, casting each with Class.cast,
 * which throws ClassCastException on a mismatch and lets null elements through.
 */
package br.com.calrerix.lib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtil {

	private CollectionUtil() {
	}

	public static <T> List<T> transform(final Class<T> type,
			final Collection<?> collection) {

		List<T> list = new ArrayList<T>();

		for (Object value : collection) {
			list.add(type.cast(value));
		}

		return list;
	}

	/**
	 * Adds into the given instance and returns that same instance; if a cast fails midway, the
	 * elements before it stay added.
	 */
	public static <T extends Collection<I>, I> T transform(final T instance,
			final Class<I> objectType, final Collection<?> collection) {

		for (Object value : collection) {
			instance.add(objectType.cast(value));
		}

		return instance;
	}
}
