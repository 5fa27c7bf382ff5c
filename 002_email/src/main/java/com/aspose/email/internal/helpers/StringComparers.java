/*
 * Gives one comparer that serves both as a sort order and as an equality and hash rule for
 * dictionary keys, in both cases without regard to case. Every static factory returns the same
 * shared INSTANCE, which holds no state.
 */
package com.aspose.email.internal.helpers;

import java.util.Comparator;
import java.util.Locale;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Compares and hashes strings ordinally without regard to case (the .NET StringComparer.OrdinalIgnoreCase),
 * for sorted lists and for dictionary keys.
 */
public class StringComparers implements Comparator<String>, IGenericEqualityComparer<String>
{
	private static final StringComparers INSTANCE = new StringComparers();

	public StringComparers()
	{
	}

	public static StringComparers getInstance() { return INSTANCE; }
	public static StringComparers createMap() { return INSTANCE; }
	public static StringComparers keyComparer() { return INSTANCE; }
	public static StringComparers getKeyComparer() { return INSTANCE; }
	public static StringComparers createComparer() { return INSTANCE; }
	public static StringComparers getComparer() { return INSTANCE; }
	public static StringComparers caseInsensitive() { return INSTANCE; }

	public int compare(String x, String y)
	{
		// Null sorts before every string, and two nulls are equal.
		if (x == null)
		{
			return y == null ? 0 : -1;
		}
		if (y == null)
		{
			return 1;
		}
		return x.compareToIgnoreCase(y);
	}

	public boolean equals(String x, String y)
	{
		return x == null ? y == null : x.equalsIgnoreCase(y);
	}

	public int hashCode(String obj)
	{
		// Folding to upper case and then lower case gives strings that equalsIgnoreCase calls
		// equal the same hash: "ABC" and "abc" both hash as "abc".
		return obj == null ? 0 : obj.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}
}
