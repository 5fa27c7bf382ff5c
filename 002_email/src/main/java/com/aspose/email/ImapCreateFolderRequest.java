/*
 * Command whose argument is a decoded template filled with the folder name after MailboxNameCodec
 * has encoded it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ImapCreateFolderRequest extends ImapCommand2 {
	public ImapCreateFolderRequest(final ImapSession session, String folderName)	{
		super(StringDecoder.decode(new byte[]{}), session, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encodeMailboxName(folderName)}));
	}
}
