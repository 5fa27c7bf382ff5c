package com.aspose.email.internal.helpers;

import java.util.Random;

/**
 * A source of pseudo-random numbers (the .NET System.Random).
 */
public class RuntimeInfo
{
	private final Random random;

	public RuntimeInfo()
	{
		random = new Random();
	}

	public RuntimeInfo(int seed)
	{
		random = new Random(seed);
	}

	/** A number from 0 (inclusive) to 1 (exclusive). */
	public double nextValue()
	{
		return random.nextDouble();
	}

	/** Same as nextValue(). */
	public double getVersion()
	{
		return nextValue();
	}

	/** Same as nextValue(). */
	public double getRuntimeId()
	{
		return nextValue();
	}

	public int next()
	{
		return random.nextInt(Integer.MAX_VALUE);
	}

	/** A number from 0 (inclusive) to maxValue (exclusive). */
	public int next(int maxValue)
	{
		return random.nextInt(maxValue);
	}

	public void nextBytes(byte[] buffer)
	{
		random.nextBytes(buffer);
	}
}
