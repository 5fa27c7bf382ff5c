package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Writes a message in the .msg form: a compound file whose storages hold a property stream and one
 * "__substg1.0_" stream for each property of variable size, with a storage for each recipient, each
 * attachment and the named property mapping.
 */
class MsgStorageWriter
{
	/** The storage that holds the named property mapping. */
	static final String nameIdStorage = "__nameid_version1.0";

	/** The class identifier of a .msg root storage: {00020D0B-0000-0000-C000-000000000046}. */
	private static final byte[] MSG_CLSID = { 0x0B, 0x0D, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x46 };

	private final Stream stream;
	private final MapiStorageBuilder root = new MapiStorageBuilder(MSG_CLSID);

	MsgStorageWriter(Stream stream)
	{
		this.stream = stream;
	}

	/**
	 * Gets the root storage of the message.
	 */
	final MapiStorageBuilder getRootStorage()
	{
		return root;
	}

	/**
	 * Creates a storage within a parent storage.
	 */
	final MapiStorageBuilder createStorage(String name, MapiStorageBuilder parent)
	{
		MapiStorageBuilder storage = new MapiStorageBuilder(new GuidHolder());
		parent.addSubBag(name, storage);
		return storage;
	}

	/**
	 * Gets the name of the storage of the attachment with the given index.
	 */
	final String getAttachmentStorageName(int index)
	{
		return String.format(Locale.ROOT, "__attach_version1.0_#%08X", index);
	}

	/**
	 * Gets the name of the storage of the recipient with the given index.
	 */
	final String getRecipientStorageName(int index)
	{
		return String.format(Locale.ROOT, "__recip_version1.0_#%08X", index);
	}

	/**
	 * Adds a property to the collection the property stream is built from; the data of a property of
	 * variable size goes to its own stream.
	 */
	final void addProperty(long tag, byte[] data, MapiStorageBuilder storage, MapiPropertyCollection properties)
	{
		if (isVariableSize(tag))
			writeStream(tag, data, storage);
		properties.addOrReplace(new MapiProperty(tag, data));
	}

	/**
	 * Adds a multi-valued property of variable size (binary or string values): the main stream holds
	 * the lengths of the values, one "-index" stream each value.
	 */
	final void writeMultiValueProperty(MapiProperty property, MapiStorageBuilder storage, MapiPropertyCollection properties)
	{
		int type = property.getDataType() & 0xFFFF;
		int count = property.getMVEntries().size();
		boolean binary = type == 0x1102;
		byte[] lengths = new byte[count * (binary ? 8 : 4)];
		for (int i = 0; i < count; i++)
		{
			byte[] value = toBytes(property.getMVEntries().get_Item(i), type);
			System.arraycopy(BitConverter.getBytesInt32(value.length), 0, lengths, i * (binary ? 8 : 4), 4);
			addStream(storage, String.format(Locale.ROOT, "%s-%08X", streamName(property.getTag()), i), value);
		}
		addStream(storage, streamName(property.getTag()), lengths);
		properties.addOrReplace(new MapiProperty(property.getTag(), lengths));
	}

	/**
	 * Writes the data of a property to its own stream.
	 */
	final void writeStream(long tag, byte[] data, MapiStorageBuilder storage)
	{
		addStream(storage, streamName(tag), data == null ? new byte[0] : data);
	}

	/**
	 * Writes the property stream of a storage.
	 */
	final void writePropertyStream(byte[] data, MapiStorageBuilder storage)
	{
		addStream(storage, "__properties_version1.0", data);
	}

	/**
	 * Creates the storage of the named property mapping.
	 */
	final void beginNamedPropertyMapping()
	{
		if (root.getStorage(nameIdStorage) == null)
			createStorage(nameIdStorage, root);
	}

	/**
	 * Writes one stream of the named property mapping.
	 */
	final void writeMappingProperty(MapiProperty property, String storageName)
	{
		writeStream(property.getTag(), property.getData(), root.getStorage(storageName));
	}

	/**
	 * Writes the compound file to the stream.
	 */
	final void close()
	{
		new CompoundFile(root).writeStream(stream);
		stream.flush();
	}

	private static boolean isVariableSize(long tag)
	{
		int type = (int) (tag & 0xFFFF);
		return type == 0x001E || type == 0x001F || type == 0x0102 || type == 0x000D || (type & 0x1000) != 0;
	}

	private static String streamName(long tag)
	{
		return String.format(Locale.ROOT, "__substg1.0_%08X", tag & 0xFFFFFFFFL);
	}

	private static void addStream(MapiStorageBuilder storage, String name, byte[] data)
	{
		storage.removeItemByKey(name);
		storage.addStream(name, new MemoryStream(data));
	}

	private static byte[] toBytes(Object value, int type)
	{
		if (value instanceof byte[])
			return (byte[]) value;
		String text = value == null ? "" : value.toString();
		if (type == 0x101F)
			return (text + "\0").getBytes(StandardCharsets.UTF_16LE);
		return (text + "\0").getBytes(StandardCharsets.ISO_8859_1);
	}
}
