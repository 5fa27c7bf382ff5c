/*
 * Forwards the System.Math names to java.lang.Math, Integer and Long, and adds range clamps. round
 * uses Math.rint so that halves go to the even neighbour.
 */
package com.aspose.email.internal.helpers;

import com.aspose.email.internal.runtime.CurrencyValue;

/**
 * Helpers for System.Math (.NET type). Rounding is half to even, as in .NET.
 */
public final class MathHelper
{
	private MathHelper()
	{
	}

	public static int min(int a, int b) { return Math.min(a, b); }
	public static long min(long a, long b) { return Math.min(a, b); }
	public static double min(double a, double b) { return Math.min(a, b); }
	public static int max(int a, int b) { return Math.max(a, b); }
	public static long max(long a, long b) { return Math.max(a, b); }
	public static double max(double a, double b) { return Math.max(a, b); }
	public static int abs(int a) { return Math.abs(a); }
	public static long abs(long a) { return Math.abs(a); }
	public static double abs(double a) { return Math.abs(a); }
	public static double ceiling(double a) { return Math.ceil(a); }
	public static CurrencyValue ceiling(CurrencyValue a) { return CurrencyValue.ceiling(a); }
	public static double floor(double a) { return Math.floor(a); }
	/**
	 * rint rounds halves to even: 2.5 gives 2.0, 3.5 gives 4.0 and -0.5 gives -0.0.
	 */
	public static double round(double a) { return Math.rint(a); }
	public static double pow(double a, double b) { return Math.pow(a, b); }
	public static int sign(int a) { return Integer.signum(a); }
	public static int sign(long a) { return Long.signum(a); }
	/**
	 * NaN has signum NaN, and the int cast turns it into 0.
	 */
	public static int sign(double a) { return (int)Math.signum(a); }
	public static int subtract(int a, int b) { return a - b; }

	/**
	 * value limited to the range 0..max.
	 */
	public static int clamp(int value, int max)
	{
		// The low bound is checked first, so clamp(-3, 10) gives 0 and clamp(12, 10) gives 10; a
		// negative max still sends negative values to 0.
		return value < 0 ? 0 : (value > max ? max : value);
	}

	public static int clamp(int value, int min, int max)
	{
		// Because min is tested first, min wins when min is greater than max.
		return value < min ? min : (value > max ? max : value);
	}
}
