/*
 * Requests one contact from the Gmail feed. The constructor appends the parsed bare address to the
 * base URL and sets the HTTP method, and addParameters adds one fixed parameter. After the base
 * class parses the response, onParsed converts the property bag into the Contact that getContact
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.web.ParameterCollection;

class ContactFetchCommand extends GmailFeedCommand
{
	private Contact contact;

	public ContactFetchCommand(IBaseGmailClient client, String emailAddress)
	{
		super(client);

		com.aspose.email.EmailAddressInfo info = EmailAddressInfo.fromString(emailAddress);
		// Only the address part of the parsed input goes into the URL, so any display name in
		// emailAddress is dropped.
		baseUrl = StringDecoder.decode(new byte[] {}) + info.getAddress();
		httpMethod = StringDecoder.decode(new byte[] {});
	}

	@Override 
	protected void addParameters(ParameterCollection parameters)
	{
		parameters.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	@Override 
	protected void onParsed(PropertyBag bag, TextBuffer xmlResponse)
	{
		contact = (new ContactConverter(bag)).toContact();
	}

	public final Contact getContact()
	{
		return contact;
	}
}
