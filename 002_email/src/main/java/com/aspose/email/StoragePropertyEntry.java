/*
 * Entry for a nested storage; duplicates the given metadata before storing it.
 */
package com.aspose.email;

class StoragePropertyEntry extends PropertyEntry
{
	StoragePropertyEntry(FileMetadata stat)
	{
		super(stat.duplicate());
	}
}
