package com.aspose.email;

/**
 * <p>
 * Represents the set of contact properties that belong to none of the other sets (name, personal,
 * professional, telephone, electronic address, physical address, event). The library keeps none of them
 * apart yet: they stay in the message properties, so the set writes no vCard properties of its own.
 * </p>
 */
public final class MapiContactOtherPropertySet extends MapiContactPropertySet
{
	/**
	 * Initializes a new instance of the MapiContactOtherPropertySet class.
	 */
	public MapiContactOtherPropertySet()
	{
	}

	MapiContactOtherPropertySet(MapiMessageItemBase msg)
	{
		message = msg;
	}

	MapiContactOtherPropertySet(VCardPropertyList properties)
	{
	}

	/**
	 * Writes the properties of the set as vCard properties; the set holds none of its own.
	 */
	final void writeTo(VCardPropertyList table)
	{
	}

	@Override
	void setMessage(MapiMessageItemBase message)
	{
		this.message = message;
	}
}
