package com.aspose.email;

/**
 * Constants shared by the contact relation types.
 */
class ContactConstants
{
	/**
	 * The namespace prefix of the contact relation types.
	 */
	static final String PREFIX = StringDecoder.decode(new byte[]{});
}
