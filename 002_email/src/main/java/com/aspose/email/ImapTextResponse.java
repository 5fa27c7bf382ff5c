/*
 * Wraps an IMAP response. When its offset is 1 and it has a label, the first regex group matched
 * from the label becomes text; otherwise text stays null.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;

class ImapTextResponse extends ImapFetchItem
{
	ImapTextResponse()
	{
	}
	
	ImapTextResponse(ImapFetchItem response) 
	{
		super(response);
		if (response.getOffset() == 1 && response.getLabel() != null)
		{
			com.aspose.email.internal.regex.ParseResult result = StringCipher.match(response.getLabel(), StringDecoder.decode(new byte[] {}));
			if (result.isSuccess())
			{
				this.text = result.getGroups().getItem(1).getValue();
			}
		}
	}
	
	private String text;
	final String getText()
	{
		return text;
	}
}
