package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 <p>Represents a property stream of an attachment.</p>
*/
public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	/** 
	 Initializes a new instance of the MapiAttachmentPropertyStream class.
	*/
	public MapiAttachmentPropertyStream()
	{
	}

	/** 
	 Constructor with properties
	 
	 @param properties MapiPropertyCollection properties
	*/
	MapiAttachmentPropertyStream(MapiPropertyCollection properties)
	{
		this.properties = properties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream result = new MemoryStream();

		// Add 8 zeros at the begining
		result.write(new byte[8], 0, 8);

		for (MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			byte[] buffer = encodeValue(p);
			if (buffer == null)
			{
				continue;
			}

			MapiObjectProperty oProp = TypeConverter.tryCast(p, MapiObjectProperty.class);
			if (oProp != null)
			{
				if (oProp.isOutlookMessage())
				{
					buffer[4] = 1;
				}
				else
				{
					buffer[4] = 4;
				}
			}

			result.write(toFourBytes(p.getTag()), 0, 4);

			if (p.isSigned())
			{
				result.writeByte((byte)6);
			}
			else
			{
				result.writeByte((byte)2);
			}

			result.writeByte((byte)(0));
			result.writeByte((byte)(0));
			result.writeByte((byte)(0));

			result.write(buffer, 0, buffer.length);
			// pad the value up to 8 bytes
			ByteArrayJoiner.writePadding(result, 8 - buffer.length);
		}

		return result;
	}

}
