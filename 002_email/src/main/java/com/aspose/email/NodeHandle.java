package com.aspose.email;

/**
 * Block identifier (BID) of a personal storage file: 64 bits in Unicode files, 32 bits in ANSI files.
 * Bit 1 of the identifier marks an internal block (a block that lists other blocks); bit 0 is reserved.
 * A value type: {@link #copy()} and {@link #copyTo(NodeHandle)} give independent copies.
 */
class NodeHandle
{
	private long id;

	NodeHandle()
	{
	}

	NodeHandle(long id)
	{
		this.id = id;
	}

	/**
	 * Creates an identifier of the width that the file format uses (format 0: Unicode, 64 bits;
	 * otherwise ANSI, 32 bits).
	 */
	static NodeHandle create(long id, int formatType)
	{
		return new NodeHandle(formatType == 0 ? id : id & 0xFFFFFFFFL);
	}

	/**
	 * Gets the identifier that refers to no block.
	 */
	static NodeHandle empty()
	{
		return new NodeHandle();
	}

	/**
	 * Gets the identifier value.
	 */
	final long getId()
	{
		return id;
	}

	/**
	 * Gets the identifier value.
	 */
	final long getValue()
	{
		return id;
	}

	/**
	 * Gets a value indicating whether the identifier refers to no block.
	 */
	final boolean isEmpty()
	{
		return id == 0L;
	}

	/**
	 * Gets a value indicating whether the block is internal, that is, lists other blocks (bit 1 set).
	 */
	final boolean isInternal()
	{
		return (id & 2L) != 0L;
	}

	final NodeHandle copy()
	{
		return new NodeHandle(id);
	}

	final void copyTo(NodeHandle target)
	{
		target.id = id;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof NodeHandle && ((NodeHandle) obj).id == id;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(id);
	}

	@Override
	public String toString()
	{
		return Long.toString(id);
	}
}
