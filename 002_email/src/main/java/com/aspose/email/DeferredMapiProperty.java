/*
 * MAPI property whose getData always returns a new empty array, keeping beside it a
 * PropertyDataSource that stays null until setSource assigns one.
 */
package com.aspose.email;

class DeferredMapiProperty extends MapiProperty
{
	PropertyDataSource source;

	public DeferredMapiProperty(String name, long tag, long signedFlag, byte[] data)
	{
		super(name, tag, signedFlag, data);
	}

	@Override
	public byte[] getData()
	{
		return new byte[0];
	}

	public PropertyDataSource getSource()
	{
		return source;
	}

	void setSource(PropertyDataSource value)
	{
		source = value;
	}
}
