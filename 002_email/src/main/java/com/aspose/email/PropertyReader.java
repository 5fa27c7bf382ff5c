/*
 * Base for renderers that expand one property entry into its child entries. render resolves the
 * entry's name in the given storage to a nested MapiStorageBuilder, parsing a stream's buffer as a
 * compound file when needed, lists every key as a storage or stream entry, and hands the list to
 * processEntries. The static helpers append one child stream to an existing multi-valued string or
 * binary property and rewrite its header length.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

///<summary>
///Manages a mapi property
///</summary>
abstract class PropertyReader implements Renderer
{
	/// Storage passed to the first render call.
	public MapiStorageBuilder storage;

	@Override
	public void render(MapiPropertyContainer msg, PropertyEntry entry, MapiStorageBuilder props)
	{
		ArgumentGuard.notNull(props, StringDecoder.decode(new byte[]{}));

		// isStream is true whenever the name is a key, whatever kind of value it maps to.
		boolean isStream = props.containsKey(entry.getName());

		MapiStorageBuilder item = TypeConverter.castOrNull( props.getItem(entry.getName()),MapiStorageBuilder.class);

		PropertyEntryList entries = new PropertyEntryList();

		// A stream value for a stream entry is reopened as a compound file, and its root becomes
		// the storage to enumerate.
		if (entry instanceof StreamPropertyEntry && isStream && item == null)
		{
			byte[] valueProperty = props.getStream(entry.getName()).getBuffer();

			item = new CompoundFile(new MemoryStream(valueProperty)).getRoot();
		}

		// A key that maps to neither a storage nor a parsable stream means the file is corrupt.
		if (isStream && item == null)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}

		for (String key : item.getKeys())
		{
			Object data = item.getItem(key);

			boolean isObject = data instanceof MapiStorageBuilder;

			FileMetadata fs = new FileMetadata();
			// Attributes 1 marks a storage child and 2 a stream child; only streams get a Size.
			fs.Attributes = isObject ? 1 : 2 ;
			fs.Name = key.toString();

			if (isObject)
			{
				entries.addEntry(new StoragePropertyEntry(fs.duplicate()));
			}
			else
			{
				MemoryStream stream = (MemoryStream)data;
				fs.Size = stream.getLength();
				entries.addEntry(new StreamPropertyEntry(fs.duplicate()));
			}
		}

		// storage keeps the first props seen, so later calls leave it unchanged.
		if (this.storage == null)
		{
			this.storage = props;
		}

		processEntries(msg, entry, entries, item);
	}

	///<summary>Processes entries in a mapi property.</summary>
	///<param name="msg">The mapi property container.</param>
	///<param name="entry">The property entry.</param>
	///<param name="entries">The nested list entries.</param>
	///<param name="props">The mapi property data.</param>
	protected abstract void processEntries(MapiPropertyContainer msg, PropertyEntry entry, PropertyEntryList entries, MapiStorageBuilder props);

	static boolean applyHandler(Renderer handler, MapiPropertyContainer msg, PropertyEntry entry, MapiStorageBuilder data)
	{
		// Only the low 16 bits, the MAPI property type, choose the helper: 0x101E and 0x101F are
		// multi-valued string types and 0x1102 multi-valued binary; for example tag 0x8001101F
		// gives 0x101F. Other types return false.
		switch ((int)handler.getTag() & 0xFFFF)
		{
			case 0x101e:
			case 0x101f:
				if (appendStringValue(msg, entry, data, handler.getTag()))
				{
					return true;
				}
				break;

			case 0x1102:
				if (appendBinaryValue(msg, entry, data, handler.getTag()))
				{
					return true;
				}
				break;
		}
		return false;
	}

	private static boolean appendStringValue(MapiPropertyContainer properties, PropertyEntry entry, MapiStorageBuilder data, long id)
	{
		// The entry matches if its name is 29 characters long or starts with a prefix formatted
		// from id; a match returns true even when the container has no property with that id, in
		// which case nothing is appended.
		if (entry.getName().length() == 29 || StringHelper.startsWith(entry.getName(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { id })))
		{
			MapiProperty property = properties.getProperties().get_Item(id);
			int codePage = properties.getCodePage();

			if (property != null)
			{
				byte[] valueProperty = data.getStream(entry.getName()).getBuffer();
				MapiProperty item = new MapiProperty(entry.getName(), id, 6l, null);
				item.setValueBuffer(valueProperty);

				// The value is decoded with the container's code page before it is appended.
				property.getMVEntries().addItem(item.getString(codePage));

				//store the entry count * 4 as the property size
				byte[] mvEntries = new byte[8];
				// Header data is 8 bytes whose first four hold the entry count times four; for
				// example after the third value they hold 12 and the other four stay zero.
				Array.copy(Array.boxing(BitConverter.getBytesInt32(property.getMVEntries().size() * 4)),
						0, Array.boxing(mvEntries), 0, 4);
				property.setHeaderData(mvEntries);
			}
			return true;
		}
		return false;
	}

	private static boolean appendBinaryValue(MapiPropertyContainer properties, PropertyEntry entry, MapiStorageBuilder data, long id)
	{
		if (entry.getName().length() == 29 || StringHelper.startsWith(entry.getName(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { id })))
		{
			MapiProperty property = properties.getProperties().get_Item(id);

			if (property != null)
			{
				byte[] valueProperty = data.getStream(entry.getName()).getBuffer();
				MapiProperty item = new MapiProperty(entry.getName(), id, 6l, null);
				item.setValueBuffer(valueProperty);


				// Binary values are appended as raw bytes, with the same header rule as strings.
				property.getMVEntries().addItem(item.getData());


				//maintain length data to maintain the property size
				byte[] mvEntries = new byte[8];
				Array.copy(
						Array.boxing(BitConverter.getBytesInt32(property.getMVEntries().size() * 4)),
						0, Array.boxing(mvEntries), 0, 4);
				property.setHeaderData(mvEntries);
			}
			return true;
		}
		return false;
	}
}
