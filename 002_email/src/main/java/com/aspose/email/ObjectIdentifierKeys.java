package com.aspose.email;

/**
 * The keys under which an {@link ObjectIdentifier} keeps the identifier an object has on each service.
 */
final class ObjectIdentifierKeys
{
	/** The identifier on an Exchange Web Services server. */
	static final String ews = "EWS";

	/** The identifier on a WebDAV server. */
	static final String webDav = "WebDAV";

	/** The identifier on the Google services. */
	static final String google = "Google";

	/** The change key of the item on an Exchange server. */
	static final String changeKey = "ChangeKey";

	/** The identifier of the folder that holds the item. */
	static final String parentFolderId = "ParentFolderId";

	private ObjectIdentifierKeys()
	{
	}
}
