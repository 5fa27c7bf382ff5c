/*
 * Holds a fixed code, label and marker, set once by the constructor, and renders them as text
 * through a format pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class FormatSpec
{
	private final String label;
	private final int code;
	private final char marker;

	FormatSpec(int code, String label, char marker)
	{
		this.code = code;
		this.label = label;
		this.marker = marker;
	}

	final String getLabel()
	{
		return label;
	}

	final int getCode()
	{
		return code;
	}

	final char getMarker()
	{
		return marker;
	}

    @Override
	public String toString()
	{
		// Arguments go in this order: absolute code, signed code, marker, label; a code of -5
		// supplies 5 and then -5.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxInt(MathHelper.abs(getCode())),
			TypeConverter.boxInt(getCode()), TypeConverter.boxChar(getMarker()), getLabel()});
	}
}
