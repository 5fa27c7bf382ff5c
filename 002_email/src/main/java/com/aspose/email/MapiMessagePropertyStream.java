package com.aspose.email;

import com.aspose.email.internal.helpers.ByteConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents message properties stream.
*/
public class MapiMessagePropertyStream extends MapiPropertyStream
{
	/**
	 Message for which to write properties.
	*/
	private MapiMessageItemBase message;

	public MapiMessagePropertyStream(MapiMessageItemBase parent)
	{
		this.message = parent;
		this.properties = parent.getProperties();
	}

	MapiMessagePropertyStream(MapiPropertyCollection properties)
	{
		this.properties = properties;
	}

    /**
     * Build properties stream based on the provided numbers.
     * @param recipientCount Total count of recipients for the message.
     * @param attachmentCount Total count of attachments for the message.
     * @return The properties stream.
     */
	final MemoryStream buildPropertyStream(int recipientCount, int attachmentCount)
	{
		MemoryStream stream = new MemoryStream();
		stream.write(new byte[8], 0, 8);
		stream.write(ByteConverter.toBytes(recipientCount), 0, 4);
		stream.write(ByteConverter.toBytes(attachmentCount), 0, 4);
		stream.write(ByteConverter.toBytes(recipientCount), 0, 4);
		stream.write(ByteConverter.toBytes(attachmentCount), 0, 4);
		stream.write(new byte[8], 0, 8);

		// if we have attachments but the property with tag 0x0E1B000B is missing, create it
		long tag = 236650507L;
		if (attachmentCount > 0 && properties.get_Item(236650507L) == null)
		{
			byte[] bs = {};
			properties.add(236650507L, MapiProperty.createMapiPropertyFromBytes(236650507L, bs));
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			byte[] bs = encodeValue(property);
			if (bs == null)
			{
				continue;
			}

			stream.write(toFourBytes(property.getTag()), 0, 4);
			stream.writeByte((byte)(property.isSigned() ? 6 : 2));
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.write(bs, 0, bs.length);
			ByteArrayJoiner.writePadding(stream, 8 - bs.length);
		}

		return stream;
	}

	/**
	 Builds properties stream.
	 @return Properties stream.
	*/
	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream stream = new MemoryStream();
		stream.write(new byte[8], 0, 8);
		stream.write(ByteConverter.toBytes(message.getRecipients().size()), 0, 4);
		int size = message.getAttachments().size();
		
		for (MapiAttachment attachment : message.getAttachments())
		{
			if (attachment.getProperties().containsKey(237043715L))
			{
				int requiredSize = attachment.getProperties().get_Item(237043715L).getInt32() + 1;
				if (size < requiredSize)
				{
					size = requiredSize;
				}
			}
		}

		stream.write(ByteConverter.toBytes(size), 0, 4);
		stream.write(ByteConverter.toBytes(message.getRecipients().size()), 0, 4);
		stream.write(ByteConverter.toBytes(message.getAttachments().size()), 0, 4);
		stream.write(new byte[8], 0, 8);

		// if we have attachments but the property with tag 0x0E1B000B is missing, create it
		long tag = 236650507L;
		if (message.getAttachments().size() > 0 && properties.get_Item(236650507L) == null)
		{
			byte[] bs = {};
			properties.add(236650507L, MapiProperty.createMapiPropertyFromBytes(236650507L, bs));
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			byte[] bs = encodeValue(property);
			if (bs == null)
			{
				continue;
			}

			stream.write(toFourBytes(property.getTag()), 0, 4);
			stream.writeByte((byte)(property.isSigned() ? 6 : 2));
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.write(bs, 0, bs.length);
			ByteArrayJoiner.writePadding(stream, 8 - bs.length);
		}

		return stream;
	}
}
