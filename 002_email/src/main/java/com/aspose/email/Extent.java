package com.aspose.email;

/**
 * A run of the database that a name table points at: the position where it starts, in the units of
 * 256 bytes that the database header and the bucket tables use.
 */
class Extent
{
	final long start;

	Extent(long start)
	{
		this.start = start;
	}
}
