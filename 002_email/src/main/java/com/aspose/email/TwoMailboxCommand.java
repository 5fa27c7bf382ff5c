package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Builds command text by formatting two names, each first passed through
 * MailboxNameCodec.encodeMailboxName, into a fixed pattern. The folder name comes first and the
 * item name second.
 */
class TwoMailboxCommand extends ImapCommand2
{
	private final String folderName;
    private final String itemName;

	public TwoMailboxCommand(ImapSession session, String folderName, String itemName)
		
	{
		super(StringDecoder.decode(new byte[] { }), session);

		this.folderName = folderName;
		this.itemName = itemName;
	}

	@Override
	public String buildCommand()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { MailboxNameCodec.encodeMailboxName(this.folderName), MailboxNameCodec.encodeMailboxName(this.itemName) });
	}
}
