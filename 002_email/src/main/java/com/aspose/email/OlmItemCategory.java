/*
 * Holds a category's name and color. The name is stored as given, but setColor passes the raw text
 * through parseColor and stores only what it returns.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.StringHelper;

/** Contains information about an item category.
*/
public class OlmItemCategory
{
	public final String getName()
	{
		return name;
	}
	private String name;
	
	/**
	 * Stores the value unchanged, with no validation.
	 */
	final void setName(String value)
	{
		name = value;
	}

	public final String getColor()
	{
		return color;
	}
	private String color;
	
	final void setColor(String value)
	{
		// The stored color is the result of parsing, not the raw input, so getColor never returns
		// the text passed here.
		color = parseColor(value);
	}

	private static String parseColor(String data)
	{
		// The input must have at least three space-separated tokens, because tokens 0 to 2 are
		// indexed directly and fewer makes the array access fail.
		String[] subStrings = StringHelper.splitByChar(data, ' ');
		// Drops the first two characters of each token before parsing. Parsing uses the default
		// culture, so the accepted number format follows the current culture settings.
		com.aspose.email.internal.runtime.CurrencyValue byte01 = com.aspose.email.internal.runtime.CurrencyValue.parse(StringHelper.substring(subStrings[0], 2),
				com.aspose.email.internal.globalization.CultureInfo.getDefault()).copy();
		com.aspose.email.internal.runtime.CurrencyValue byte02 = com.aspose.email.internal.runtime.CurrencyValue.parse(StringHelper.substring(subStrings[1], 2),
				com.aspose.email.internal.globalization.CultureInfo.getDefault()).copy();
		com.aspose.email.internal.runtime.CurrencyValue byte03 = com.aspose.email.internal.runtime.CurrencyValue.parse(StringHelper.substring(subStrings[2], 2),
				com.aspose.email.internal.globalization.CultureInfo.getDefault()).copy();

		// Masking with 255 keeps the low eight bits of each value, so 300 becomes 44.
		com.aspose.email.internal.types.TypeConverter.unbox(com.aspose.email.internal.runtime.CurrencyValue.bitwiseAnd(byte01,
				com.aspose.email.internal.types.TypeConverter.convert(Integer.valueOf(255), 9)), 15);
		com.aspose.email.internal.types.TypeConverter.unbox(com.aspose.email.internal.runtime.CurrencyValue.bitwiseAnd(byte02,
				com.aspose.email.internal.types.TypeConverter.convert(Integer.valueOf(255), 9)), 15);
		com.aspose.email.internal.types.TypeConverter.unbox(com.aspose.email.internal.runtime.CurrencyValue.bitwiseAnd(byte03,
				com.aspose.email.internal.types.TypeConverter.convert(Integer.valueOf(255), 9)), 15);

		return StringDecoder.decode(new byte[] {});
	}

	@Override
	public String toString()
	{
		return StringDecoder.decode(new byte[] {});
	}
}
