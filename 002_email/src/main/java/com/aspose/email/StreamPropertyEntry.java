/*
 * Entry for a stream child; PropertyReader fills its size from the stream length.
 */
package com.aspose.email;

class StreamPropertyEntry extends PropertyEntry
{
	StreamPropertyEntry(FileMetadata stat)
	{
		super(stat.duplicate());

	}
}
