/*
 * Holds attribute names as string constants; StringDecoder.decode produces each one once, when the
 * class is initialized, and every reader shares it after that.
 */
package com.aspose.email;

/**
 * Names of the attributes of the elements of an XML contact entry.
 */
final class ContactXmlAttributes
{
	static final String PRIMARY = StringDecoder.decode(new byte[]{});
	static final String ADDRESS = StringDecoder.decode(new byte[]{});
	static final String DISPLAY_NAME = StringDecoder.decode(new byte[]{});
	static final String TYPE = StringDecoder.decode(new byte[]{});
	static final String HREF = StringDecoder.decode(new byte[]{});
	static final String DATE = StringDecoder.decode(new byte[]{});
	static final String START_TIME = StringDecoder.decode(new byte[]{});
	static final String PROTOCOL = StringDecoder.decode(new byte[]{});
	static final String PHOTO = StringDecoder.decode(new byte[]{});

	/**
	 * Private, so the class is never instantiated and its fields are used statically.
	 */
	private ContactXmlAttributes()
	{
	}
}
