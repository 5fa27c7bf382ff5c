package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Recurrence collection of numbers (seconds, minutes, hours, months, days, weeks or positions) that lie in a given
 * range; where negative numbers are allowed, they count back from the end of the period.
 */
public class ByNumberCollection extends IntegerList
{
	private final int minValue;
	private final int maxValue;
	private final boolean allowNegative;

	ByNumberCollection(int minValue, int maxValue, boolean allowNegative)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.allowNegative = allowNegative;
	}

	/**
	 * Adds the specified number to the collection.
	 *
	 * @param value The number to add.
	 * @return The index of the number in the collection.
	 */
	public final int add(int value)
	{
		if (!isInRange(value))
		{
			throw new ArgumentOutOfRangeException("value");
		}
		this.addItem(value);
		return this.size() - 1;
	}

	/**
	 * Checks whether the number lies in the range of the collection.
	 */
	final boolean isInRange(int value)
	{
		if (value >= minValue && value <= maxValue)
		{
			return true;
		}
		return allowNegative && value < 0 && -value >= minValue && -value <= maxValue;
	}
}
