/*
 * Holds a MAPI property tag with its raw bytes, splits the tag into an id and a type, and converts
 * the pair into a MapiProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.BitConverter;

class RawMapiProperty
{
	private final long tag;
	private final byte[] data;

	RawMapiProperty(long tag, byte[] data, boolean fromMessageBody)
	{
		{
			this.tag = tag;
			// A 4-byte subject holding the int32 value 65537 is stored as empty data.
			this.data = this.tag == KnownPropertyList.TAG_SUBJECT.getTag() && (data != null && data.length == 4)
					&& (BitConverter.toInt32(data, 0) == 65537) ? new byte[0] : data;
		}

		// monitoring
		if (fromMessageBody && data != null && data.length > 0)
		{
			// Records 8 plus the length of the constructor's data argument, not this.data, so a
			// replaced 4-byte subject still records 12.
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(8 + data.length);
			}
		}
	}

	public final long getTag()
	{
		return this.tag;
	}

	public final int getPropertyId()
	{
		// For example, tag 0x0037001F gives id 0x0037, and getPropertyType gives 0x001F.
		return (int)(((tag & 0xffffffffL) & 0xffff0000L) >> 16);
	}

	public final long getPropertyType()
	{
		return tag & 0x0000ffff;
	}

	public final byte[] getData()
	{
		return data;
	}

	final MapiProperty toMapiProperty()
	{
		return createMapiProperty(StringHelper.EMPTY, 6L);
	}

	final MapiProperty createMapiProperty(String textRepresentation, long defaultValue)
	{
		// These three types go through MapiHelper.deserializeProperty, which receives neither
		// textRepresentation nor defaultValue.
		if (getPropertyType() == 0x1102 || getPropertyType() == 0x101f || getPropertyType() == 0x101e)
		{
			return MapiHelper.deserializeProperty(tag, getData());
		}
		// Only this one tag has null data replaced by an empty array. Any other tag passes its
		// data on unchanged, including null.
		if (data == null && tag == 922812674L)
		{
			return new MapiProperty(textRepresentation, tag, defaultValue, new byte[0]);
		}
		return new MapiProperty(textRepresentation, tag, defaultValue, data);
	}
}
