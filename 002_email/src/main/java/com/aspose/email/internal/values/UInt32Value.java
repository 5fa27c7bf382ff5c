/*
 * Wraps an unsigned 32-bit value, stored masked in a long.
 */
package com.aspose.email.internal.values;

/**
 * A System.UInt32 (.NET type) value, held in a long (0 to 4294967295).
 */
public class UInt32Value
{
	private final long value;

	public UInt32Value(long value)
	{
		// Keeps only the low 32 bits, so -1 becomes 4294967295.
		this.value = value & 0xFFFFFFFFL;
	}

	public long getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof UInt32Value && ((UInt32Value)obj).value == value;
	}

	@Override
	public int hashCode()
	{
		// Values above 2^31-1 give negative hash codes.
		return (int)value;
	}

	@Override
	public String toString()
	{
		return Long.toString(value);
	}
}
