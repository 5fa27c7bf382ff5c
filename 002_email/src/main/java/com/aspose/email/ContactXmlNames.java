/*
 * Holds the element names of an XML contact entry as string constants. StringDecoder.decode
 * computes each one from its own byte array once, when the class is initialized, so every user
 * sees the same fixed string and later reads repeat no work.
 */
package com.aspose.email;

/**
 * Names of the elements of an XML contact entry that ContactConverter reads.
 */
final class ContactXmlNames
{
	/**
	 * Fields are initialized in textual order when the class loads; an exception from decode fails
	 * the initialization of the whole class, and then none of its fields can be used.
	 */
	static final String ENTRY_VERSION = StringDecoder.decode(new byte[]{});
	static final String EMAIL = StringDecoder.decode(new byte[]{});
	static final String POSTAL_ADDRESS = StringDecoder.decode(new byte[]{});
	static final String PHONE_NUMBER = StringDecoder.decode(new byte[]{});
	static final String WEBSITE = StringDecoder.decode(new byte[]{});
	static final String BIRTHDAY = StringDecoder.decode(new byte[]{});
	static final String EVENT = StringDecoder.decode(new byte[]{});
	static final String EVENT_DATE = StringDecoder.decode(new byte[]{});
	static final String INSTANT_MESSENGER = StringDecoder.decode(new byte[]{});
	static final String RELATION = StringDecoder.decode(new byte[]{});
	static final String LINK = StringDecoder.decode(new byte[]{});
	static final String NAME = StringDecoder.decode(new byte[]{});
	static final String NAME_PREFIX = StringDecoder.decode(new byte[]{});
	static final String GIVEN_NAME = StringDecoder.decode(new byte[]{});
	static final String FAMILY_NAME = StringDecoder.decode(new byte[]{});
	static final String ADDITIONAL_NAME = StringDecoder.decode(new byte[]{});
	static final String FULL_NAME = StringDecoder.decode(new byte[]{});
	static final String NAME_SUFFIX = StringDecoder.decode(new byte[]{});
	static final String ORGANIZATION = StringDecoder.decode(new byte[]{});
	static final String JOB_TITLE = StringDecoder.decode(new byte[]{});
	static final String DEPARTMENT = StringDecoder.decode(new byte[]{});
	static final String COMPANY_NAME = StringDecoder.decode(new byte[]{});
	static final String PROFESSION = StringDecoder.decode(new byte[]{});
	static final String CONTENT = StringDecoder.decode(new byte[]{});

	/**
	 * Private, so no instances exist; callers reach the fields through the class name.
	 */
	private ContactXmlNames()
	{
	}
}
