package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 *     Represents the item completed streaming for an Exchange item.
 * 
 */
public final class ExchangeStreamedItem
{			
	/**
	 *     Gets and sets the item Id.
	 * 
	 */
	private String itemId;
	public final String getItemId()
	{
		return itemId;
	}
	public final void setItemId(String value)
	{
		itemId = value;
	}

	/**
	 *     Gets and sets the data encoding.
	 * 
	 */
	public final Charset getDataEncoding()
	{
		return TextEncoding.toCharset(getEncodingValue());
	}
	
	TextEncoding getEncodingValue()
	{
		return dataEncodingValue;
	}
	
	private TextEncoding dataEncodingValue = TextEncoding.defaultEncoding();
	
	public final void setDataEncoding(Charset value)
	{
		setEncodingValue(TextEncoding.fromCharset(value));
	}
	
	void setEncodingValue(TextEncoding value)
	{
		dataEncodingValue = value;
	}

	/**
	 *     Gets and sets the item data.
	 * 
	 */
	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		data = value;
	}		
}
