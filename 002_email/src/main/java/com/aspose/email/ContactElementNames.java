package com.aspose.email;

/**
 * Names of the parts of a postal address element of an XML contact.
 */
final class ContactElementNames
{
	static final String street = StringDecoder.decode(new byte[]{});
	static final String postOfficeBox = StringDecoder.decode(new byte[]{});
	static final String city = StringDecoder.decode(new byte[]{});
	static final String stateOrProvince = StringDecoder.decode(new byte[]{});
	static final String postalCode = StringDecoder.decode(new byte[]{});
	static final String country = StringDecoder.decode(new byte[]{});
	static final String address = StringDecoder.decode(new byte[]{});

	private ContactElementNames()
	{
	}
}
