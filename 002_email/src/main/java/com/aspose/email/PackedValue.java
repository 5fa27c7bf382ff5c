package com.aspose.email;

/**
 * A node identifier of a personal storage file: a 32-bit value whose low five bits hold the
 * node type and whose upper bits hold the node index.
 */
final class PackedValue
{
	private final long packed;

	PackedValue(long value)
	{
		this.packed = value & 0xffffffffL;
	}

	PackedValue(int value)
	{
		this(value & 0xffffffffL);
	}

	/** The whole 32-bit value. */
	final long getPacked()
	{
		return packed;
	}

	/** The node type: the low five bits. */
	final int getFlags()
	{
		return (int) (packed & 0x1fL);
	}

	/** The node index: the bits above the type. */
	final long getIndex()
	{
		return packed >>> 5;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof PackedValue && ((PackedValue) obj).packed == packed;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(packed);
	}

	@Override
	public String toString()
	{
		return Long.toString(packed);
	}
}
