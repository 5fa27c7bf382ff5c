package com.aspose.email;

/**
 The identification values the IMAP client sends by default (ID command).
*/
final class ImapClientDefaults
{
	private ImapClientDefaults()
	{
	}

	static final String NAME = StringDecoder.decode(new byte[]{});
	static final String VENDOR = StringDecoder.decode(new byte[]{});
	static final String SUPPORT_URL = StringDecoder.decode(new byte[]{});
	static final String DATE = StringDecoder.decode(new byte[]{});
}
