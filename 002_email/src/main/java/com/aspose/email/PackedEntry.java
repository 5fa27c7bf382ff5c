package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

class PackedEntry
{
	private final long packed;
	private final long offset;
	private final short kind;
	
	public PackedEntry(long packed) {
		this.packed = packed;
		offset = (((packed & 0xFFFFFFFFL) >> 5));
		kind = (short)((packed & 0xFFFFFFFFL) & 31);
	}
	
	public PackedEntry(short kind, long offset) {
		this.kind = kind;
		this.offset = offset;
	    packed = (long)(((long)(offset << 5) & 0xFFFFFFFFL) | (((byte)kind)));	
	}

	public final long getPacked()
	{
		return packed;
	}

	public final short getKind()
	{
		return kind;
	}

	public final long getOffset()
	{
		return offset;
	}

	protected final boolean hasSamePacked(PackedEntry other)
	{
		return packed == other.packed;
	}

	/**
	 * Determines whether the specified :java.lang.Object is equal to the current :java.lang.Object.
	 * 
	 * @param obj The :java.lang.Object to compare with the current :java.lang.Object.
	 * @return true if the specified :java.lang.Object is equal to the current :java.lang.Object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj) {
		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj)) {
			return false; 
		}
		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj)) {
			return true; 
		}
		
		if (com.aspose.email.internal.helpers.ObjectHelper.getType(obj) != com.aspose.email.internal.helpers.ObjectHelper.getType(this)) {
			return false;
		}
		
		return hasSamePacked((PackedEntry)obj);
	}
	/**
	  Serves as a hash function for a particular type.
	  <code>hashCode()</code> is suitable for use in hashing
	 algorithms and data structures such as a hash table.
	 
	 @return A hash code for the current :java.lang.Object.
	*/
	@Override 
	public int hashCode() {
		 return (int)packed;
	}
}
