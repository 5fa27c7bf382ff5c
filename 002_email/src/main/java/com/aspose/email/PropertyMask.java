package com.aspose.email;

/**
 * The set of character properties that a text run carries: one bit for each property.
 */
class PropertyMask
{
	private long bits;

	PropertyMask()
	{
	}

	PropertyMask(long bits)
	{
		this.bits = bits & 0xffffffffL;
	}

	/** Gets the mask. */
	final int toInt()
	{
		return (int) bits;
	}

	/** True when the property with the bit is set. */
	final boolean isSet(long bit)
	{
		return (bits & bit) != 0;
	}

	/** Adds the properties of the other mask. */
	final void merge(PropertyMask other)
	{
		bits |= other.bits;
	}

	/** Clears every property. */
	final void reset()
	{
		bits = 0;
	}

	/** Copies the mask into the target. */
	final void copyInto(PropertyMask target)
	{
		target.bits = this.bits;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(bits);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof PropertyMask && ((PropertyMask) other).bits == bits;
	}
}
