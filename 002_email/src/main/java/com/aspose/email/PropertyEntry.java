/*
 * Base for child entries; the constructor copies the given metadata into a new private instance
 * that both getters read.
 */
package com.aspose.email;

abstract class PropertyEntry
{
	private FileMetadata info;

	protected PropertyEntry(FileMetadata st)
	{
		info = new FileMetadata();

		st.copyTo(info);
	}

	/// Имя свойства.
	public String getName()
	{
		return info.Name;
	}

	/// Размер свойства.
	public long getSize()
	{
		return info.Size;
	}
}
