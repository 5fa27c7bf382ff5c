package com.aspose.email;

/**
 * An RGB colour packed into one value: blue in the low byte, then green, then red. The
 * default instance holds no colour; a set colour carries a marker above the red byte so that
 * black still differs from the empty value.
 */
class PackedValue2 extends com.aspose.email.system.Struct
{
	private static final long SET_MARKER = 0x1000000L;

	private long packed;

	public PackedValue2()
	{
	}

	PackedValue2(long red, long green, long blue)
	{
		this.packed = SET_MARKER | ((red & 0xffL) << 16) | ((green & 0xffL) << 8) | (blue & 0xffL);
	}

	PackedValue2(long key)
	{
		this.packed = key == 0L ? 0L : (SET_MARKER | (key & 0xffffffL));
	}

	/** The value identifying this colour (0 when no colour is held). */
	final long getKey()
	{
		return packed;
	}

	final boolean isEmpty()
	{
		return packed == 0L;
	}

	final long getRed()
	{
		return (packed >> 16) & 0xffL;
	}

	final long getGreen()
	{
		return (packed >> 8) & 0xffL;
	}

	final long getBlue()
	{
		return packed & 0xffL;
	}

	public void copyTo(PackedValue2 target)
	{
		target.packed = this.packed;
	}

	public PackedValue2 duplicate()
	{
		PackedValue2 clone = new PackedValue2();
		copyTo(clone);
		return clone;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof PackedValue2 && ((PackedValue2) obj).packed == this.packed;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(packed);
	}

	@Override
	public String toString()
	{
		return isEmpty() ? "" : String.format("#%06X", packed & 0xffffffL);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object targetObject)
	{
		this.copyTo((PackedValue2) targetObject);
	}
}
