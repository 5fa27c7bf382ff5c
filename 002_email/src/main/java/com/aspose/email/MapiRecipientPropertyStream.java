package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * The property stream of a recipient storage: an 8-byte header, then for each property its tag,
 * its flags and its value or value size in 8 bytes.
 */
class MapiRecipientPropertyStream extends MapiPropertyStream
{
	MapiRecipientPropertyStream(MapiPropertyCollection properties)
	{
		this.properties = properties == null ? new MapiPropertyCollection() : properties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream result = new MemoryStream();
		result.write(new byte[8], 0, 8);
		for (MapiProperty p : properties.getValues())
		{
			byte[] buffer = encodeValue(p);
			if (buffer == null)
			{
				continue;
			}
			result.write(toFourBytes(p.getTag()), 0, 4);
			result.write(toFourBytes(p.isSigned() ? 6L : 2L), 0, 4);
			int n = Math.min(buffer.length, 8);
			result.write(buffer, 0, n);
			if (n < 8)
			{
				result.write(new byte[8 - n], 0, 8 - n);
			}
		}
		return result;
	}
}
