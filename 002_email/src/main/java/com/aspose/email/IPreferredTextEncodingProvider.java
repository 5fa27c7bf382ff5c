package com.aspose.email;

import java.nio.charset.Charset;

/**
 * An object that has a preferred encoding for its text (message, attachment, contact).
 */
public interface IPreferredTextEncodingProvider
{
	/**
	 * Gets the preferred encoding of the text.
	 */
	Charset getPreferredTextEncoding();

	/**
	 * Sets the preferred encoding of the text.
	 */
	void setPreferredTextEncoding(Charset value);
}
