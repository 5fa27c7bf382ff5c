package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Reads the thread references of a message from its MAPI properties.
 */
final class ConversationHelper
{
	// PidTagInternetReferences (unicode, 8-bit)
	private static final long REFERENCES_W = 0x1039001FL;
	private static final long REFERENCES_A = 0x1039001EL;
	// PidTagInternetMessageId (unicode, 8-bit)
	private static final long MESSAGE_ID_W = 0x1035001FL;
	private static final long MESSAGE_ID_A = 0x1035001EL;

	private ConversationHelper()
	{
	}

	/**
	 * Gets the identifier of the message that starts the thread of a message: the first identifier in its
	 * References header, or, for a message that refers to none, its own Message-ID. Null when it has neither.
	 */
	static String getReferences(MapiPropertyCollection properties)
	{
		String references = readString(properties, REFERENCES_W, REFERENCES_A);
		if (!StringHelper.isNullOrEmpty(references))
		{
			String trimmed = references.trim();
			int start = trimmed.indexOf('<');
			int end = start < 0 ? -1 : trimmed.indexOf('>', start);
			if (start >= 0 && end > start)
			{
				return trimmed.substring(start, end + 1);
			}

			int space = trimmed.indexOf(' ');
			return space < 0 ? trimmed : trimmed.substring(0, space);
		}

		return readString(properties, MESSAGE_ID_W, MESSAGE_ID_A);
	}

	private static String readString(MapiPropertyCollection properties, long unicodeTag, long ansiTag)
	{
		if (properties.containsKey(unicodeTag))
		{
			return properties.get_Item(unicodeTag).getString();
		}

		if (properties.containsKey(ansiTag))
		{
			return properties.get_Item(ansiTag).getString();
		}

		return null;
	}
}
