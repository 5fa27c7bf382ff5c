package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * <p>
 * Options for loading a vCard: the text encoding the card is read in (UTF-8 when not set).
 * </p>
 */
public class VCardLoadOptions
{
	private TextEncoding charset;

	/**
	 * Gets the text encoding the card is read in; null for UTF-8.
	 *
	 * @return The encoding.
	 */
	final TextEncoding getCharset()
	{
		return charset;
	}

	final void setCharset(TextEncoding value)
	{
		charset = value;
	}

	/**
	 * Sets the text encoding the card is read in (the same setting as setCharset).
	 *
	 * @param value The encoding.
	 */
	final void setContentBuffer(TextEncoding value)
	{
		charset = value;
	}
}
