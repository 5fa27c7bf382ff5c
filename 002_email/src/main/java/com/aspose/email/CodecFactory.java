package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.Stream;

/// <summary>
/// The factory used to create filter instances based on the filter type.
/// </summary>
class CodecFactory
{
	private final static char[] EMPTY_CHARS = new char[] {  };

	/// <summary>
	/// Creates and returns an instance of content filter.
	/// The specified argument specifies the type of content filter for creation.
	/// </summary>
	/// <param name="type">
	/// type 
	/// </param>
	/// <returns>
	/// instance of content filter based on provided type, or null for an unknown type
	/// </returns>
	static ContentTransformer createFilter(int type)
	{
		switch (type)
		{
			case 0:
				return new QuotedPrintableEncoder();
			case 1:
				return new Base64Decoder();
			case 5:
				return new UuDecoder();
			case 6:
				return new Base64LineDecoder(true);
			default:
				return null;
		}
	}

	/// <summary>
	/// Creates and returns a stream filter based on the specified type. 
	/// </summary>
	/// <param name="stream">
	/// input stream for filtering 
	/// </param>
	/// <param name="type">
	/// filter type 
	/// </param>
	/// <returns>
	/// instance of stream filter based on provided type, or null for an unknown type 
	/// </returns>
	static ContentTransformer createFilterForStream(Stream stream, int type)
	{
		switch (type)
		{
			case 0:
				return new QuotedPrintableStreamEncoder();
			case 1:
				return new Base64Encoder2();
			case 5:
				return new UuEncoder();
			case 6:
				return new Base64Encoder2();
			default:
				return null;

		}
	}

	static String collectMatchingValues(String id, TrackingStringDictionary items)
	{
		String idStr = StringHelper.concat(new String[]{ id, StringDecoder.decode(new byte[]{  }) });
		TextBuffer result = new TextBuffer();
		for (String key : items.getKeys())
		{
			if (StringCipher.isMatch(key, idStr))
			{
				result.append(items.get_Item(key));
			}
		}

		return result.toString();
	}
}
