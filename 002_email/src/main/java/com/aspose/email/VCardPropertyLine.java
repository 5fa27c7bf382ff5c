/*
 * Holds one parsed name and value pair; MetadataScanner.parseEntry returns these, and VCardReader
 * sorts each by its name.
 */
package com.aspose.email;

class VCardPropertyLine
{
	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	private String value;

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
