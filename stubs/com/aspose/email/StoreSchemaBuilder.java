// STAND-IN: the real schema builder fills the name-to-ID map of a new PST through the lists/tables layer that StoreDatabase stands in for; this one writes the empty map (GUID, entry and string streams) into the stand-in store.
package com.aspose.email;

/**
 * Writes the initial name-to-ID map (node 97) of a new store.
 */
final class StoreSchemaBuilder
{
	/** PidTagNameidStreamGuid, PidTagNameidStreamEntry and PidTagNameidStreamString. */
	private static final long[] STREAMS = { 0x00020102L, 0x00030102L, 0x00040102L };

	private final StoreDatabase store;

	StoreSchemaBuilder(StoreDatabase store)
	{
		this.store = store;
	}

	final void build()
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		for (long tag : STREAMS)
		{
			properties.add(tag, new MapiProperty(tag, new byte[0]));
		}
		store.writeFolderProperties(new PackedValue(97L), properties);
	}
}
