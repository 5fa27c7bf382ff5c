/*
 * Writes a property line in the same order as VCardProperty.toString. It also writes the value
 * location when VCardValueLocation defines it and it is not 0, and it leaves parameter commas
 * unchanged. Only encoding codes 0 and 1 add an encoding field.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.EnumExtensions;

/**
*	Represents a VCard property with extra location information.
*
*/
class VCardPropertyWithLocation extends VCardProperty
{
	/**
	*	Converts the VCard property instance to string
	*
	*/
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer(this.getName());

		if (StringHelper.isNullOrEmpty(this.getParameters()) == false)
		{
			sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { this.getParameters() });
		}
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(VCardValueLocation.class), this.getValueLocation()) && this.getValueLocation() != 0)
		{
			sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { EnumExtensions.toString(VCardValueLocation.class, getValueLocation()) });
		}
		if (this.getValues() != null)
		{
			for (String value : this.getValues())
			{
				if (StringHelper.isNullOrEmpty(value) == false)
				{
					sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { value });
				}
			}
		}
		switch (this.getEncoding())
		{
			case 0:
				sb.append(StringDecoder.decode(new byte[] { }));
				break;
			case 1:
				sb.append(StringDecoder.decode(new byte[] { }));
				break;
			default:
				break;
		}

		// getCharset never returns null here, so only ASCII charsets are left out and an undecided
		// charset is written as UTF-8.
		if (this.getCharset() != null && TypeConverter.isInstanceOf(this.getCharset(), AsciiEncoding.class) == false)
		{
			sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { this.getCharset().getWebName() });
		}
		sb.append(":");
		sb.append(this.getValue());

		// A null name counts as empty; every name other than one decoded constant gets a decoded
		// suffix, where the base class appends PlatformInfo.getVersion().
		String name = this.getName() == null ? "" : this.getName();
		if (StringHelper.areEqual(name, StringDecoder.decode(new byte[] { }), (short)5) == false)
		{
			sb.append(StringDecoder.decode(new byte[] { }));
		}
		return sb.toString();
	}
}
