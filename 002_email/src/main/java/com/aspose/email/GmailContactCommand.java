/*
 * Sends one contact as a feed request and reads the reply back as a Contact. The URL wraps the
 * address parsed from the contact's Google id. getBody serializes the stored contact with
 * ContactSerializer2, and onParsed turns the parsed reply into the result. execute2 returns that
 * result, which stays null until onParsed has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.web.ParameterCollection;

class GmailContactCommand extends GmailFeedCommand{
	GmailContactCommand(final IBaseGmailClient client, final Contact contact){
		super(client);

		// The Google id is parsed as an address so that only its address part enters the URL.
		EmailAddressInfo info = EmailAddressInfo.fromString(contact.getId().getGoogleId());
		this.baseUrl = StringDecoder.decode(new byte[]{})
				+ info.getAddress()
				+ StringDecoder.decode(new byte[]{});

		this.httpMethod = StringDecoder.decode(new byte[]{});
		this.contact = contact;
	}

    private Contact result;
	protected Contact contact;


	@Override
	protected byte[] getBody() {
		ContactSerializer2 serializer = new ContactSerializer2(this.contact);
		return serializer.serialize();
	}

	@Override
	protected void onParsed( PropertyBag parseResult,   TextBuffer responseContent) {
		ContactConverter contactConverter = new ContactConverter(parseResult);

		result = contactConverter.toContact();
	}

	@Override
	protected void addParameters(ParameterCollection parameters) {
		parameters.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public final Contact execute2() {
		return this.result;
	}
}
