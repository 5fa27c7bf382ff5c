package com.aspose.email;

/**
 * Namespace URIs of an XML contact entry.
 */
final class ContactNamespaces
{
	static final String DEFAULT_URI = StringDecoder.decode(new byte[]{});
	static final String EXTENSION_URI = StringDecoder.decode(new byte[]{});

	private ContactNamespaces()
	{
	}
}
