package com.aspose.email.internal.helpers;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helpers for System.Object (.NET type): equality, reference equality and type names.
 */
public final class ObjectHelper
{
	private ObjectHelper()
	{
	}

	/** Both null, or a.equals(b). */
	public static boolean equals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean areEqual(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean objectsEqual(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean stringEquals(String a, String b)
	{
		return Objects.equals(a, b);
	}

	/** Equal element by element (both null counts as equal). */
	public static boolean areEqual(Object[] a, Object[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean areEqual(char[] a, char[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean arrayEquals(int[] a, int[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean arrayEquals(Object[] a, Object[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean arraysEqual(Object[] a, Object[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean referenceEquals(Object a, Object b)
	{
		return a == b;
	}

	public static boolean isSameReference(Object a, Object b)
	{
		return a == b;
	}

	/** The run-time class of obj (null for null). */
	public static Class<?> getType(Object obj)
	{
		return obj == null ? null : obj.getClass();
	}

	public static Class<?> getClass(Object obj)
	{
		return getType(obj);
	}

	public static String getTypeName(Object obj)
	{
		return obj == null ? "null" : obj.getClass().getName();
	}

	/** The class name and text of value, for messages. */
	public static String describe(Object value)
	{
		return value == null ? "null" : value.getClass().getSimpleName() + " '" + value + "'";
	}

	public static String toDisplayString(Object value)
	{
		return String.valueOf(value);
	}

	public static Object box(Object value)
	{
		return value;
	}

	/** The run-time class of value, by which items are grouped. */
	public static Class<?> getGroupKey(Object value)
	{
		return getType(value);
	}
}
