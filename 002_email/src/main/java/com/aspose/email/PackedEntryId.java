/*
 * Holds a packed 64-bit entry value, exposes its low five bits as a kind, and converts to and from
 * PackedValue.
 */
package com.aspose.email;

class PackedEntryId
{
	private long value;
	
	public PackedEntryId(long value) {
		this.value = value;
	}
	
	public final short getKind()
	{
		// Masks the low five bits, so 0x2A (42) gives 10, and the result is always 0 to 31.
		return (short)(value & 0x1F);
	}
	
	public final PackedValue getEntry()
	{
		return new PackedValue(this.value);
	}

	public final void setValue(PackedValue value)
	{
		this.value = value.getPacked();
	}

	public final long getValue() {
		return this.value;
	}
}
