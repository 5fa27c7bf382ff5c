/*
 * Unpacks embedded data from a property bag. For the first entry whose name matches a fixed name,
 * it skips that stream's header fields and returns the remaining bytes. Without a match it defers
 * to the GenericEncoder behaviour. It reports its format as unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.Stream;

class PackageFormatDetector extends GenericEncoder
{
	@Override
	public byte[] encode(PropertyEntry entry, PropertyEntryList entries, MapiStorageBuilder propertyBag)
	{
		for(PropertyEntry e : entries)
		{
			if (StringHelper.compare(e.getName(), "", (short)5) == 0)
			{
				// Skip the header fields and return the remaining data.
				byte buffer[] = new byte[8];
				Stream stream = propertyBag.getStream(e.getName());
				// Rewinds to the start, because the stream may have been read before, then skips 6
				// bytes, two zero-terminated strings, 8 bytes, another zero-terminated string and
				// 4 bytes.
				stream.seek(0L, 0);
				stream.read(buffer, 0, 6);
				while (stream.readByte() != 0)
				{
				}
				while (stream.readByte() != 0)
				{
				}
				stream.read(buffer, 0, 8);
				while (stream.readByte() != 0)
				{
				}
				stream.read(buffer, 0, 4);
				// Everything after the current position is returned; for example, a 100-byte
				// stream read up to position 40 gives 60 bytes.
				int totalSize = (int)(stream.getLength() - stream.getPosition());
				byte[] data = new byte[totalSize];
				stream.read(data, 0, totalSize);
				return data;
			}
		}

		return super.encode(entry, entries, propertyBag);
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
