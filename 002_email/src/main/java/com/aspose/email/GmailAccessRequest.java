/*
 * Prepares a Gmail request: it sets the inherited baseUrl from a decoded format string filled with
 * requestUrl, and sets httpMethod to a decoded string.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class GmailAccessRequest extends GmailResponseReader
{
	public GmailAccessRequest(IBaseGmailClient client, String requestUrl)
	{
		super(client);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { requestUrl });
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}
}
