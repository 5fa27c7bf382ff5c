/*
 * Raw server response bytes with an encoding id and a charset. The text is decoded on the first
 * getText call and cached.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class ResponseBody
{
	private TextEncoding charset;
	private byte[] data;
	private String text;
	private int encodingId;
	
	ResponseBody()
	{
	}
	
	ResponseBody(int encodingId, TextEncoding charset, byte[] data)
	{
		this.encodingId = encodingId;
		this.data = data;
		
		TextEncoding c = charset;
		// A null charset falls back to TextEncoding.getDefault(), so data given here can always be
		// decoded.
		if (c == null)
		{
			c = TextEncoding.getDefault();
		} 
		
		this.charset = c;
	}
	
	final String getText()
	{
		if (text == null)
		{
			// Without data getText returns null and caches nothing. The no-argument constructor
			// always leaves data null.
			if (data == null)
			{
				return null;
			}

			text = charset.decode(data);
		}

		return text;
	}
	
	final byte[] getData() {
		return data;
	}
	
	final int getEncodingId() {
		return encodingId;
	}
	
	final boolean isUnicode()
	{
		return this.encodingId == 1;
	}
	
	@Override
	public String toString()
	{
		// Reads the cached text field, which stays null until getText has run.
		return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(encodingId), text });
	}
}
