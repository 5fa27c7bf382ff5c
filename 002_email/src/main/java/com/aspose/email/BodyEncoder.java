package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Converts message bodies for the MAPI stores: reads stored text, and makes the RTF body of a message
 * from its HTML or plain text body.
 */
class BodyEncoder
{
	private BodyEncoder()
	{
	}

	/**
	 * Reads the rest of the stream as text in the given encoding; the NUL characters that end stored
	 * strings are dropped.
	 */
	static String readString(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		MemoryStream data = new MemoryStream();
		try
		{
			stream.copyTo(data);
			String text = (encoding == null ? TextEncoding.getDefault() : encoding).getString(data.toArray());
			int end = text.length();
			while (end > 0 && text.charAt(end - 1) == '\0')
			{
				end--;
			}
			return text.substring(0, end);
		}
		finally
		{
			data.dispose();
		}
	}

	/**
	 * Makes the RTF body (HTML encapsulated in RTF) of an HTML body, written in the given code page.
	 */
	static String htmlToRtf(String html, TextEncoding encoding)
	{
		return TextCodec.encodeWith(html == null ? "" : html, encoding == null ? TextEncoding.getDefault() : encoding);
	}

	/**
	 * Makes the RTF body of a plain text body.
	 */
	static String textToRtf(String text)
	{
		return TextCodec.encodeHeader(text == null ? "" : text);
	}
}
