package com.aspose.email;

/**
 * A record read from a section table of a message database: its raw bytes, its number in the
 * table and the offset it points at (0 while the record points nowhere).
 */
class DataBlock
{
	final byte[] data;
	final long number;
	long offset;

	DataBlock(byte[] data, long number)
	{
		this.data = data;
		this.number = number;
	}
}
