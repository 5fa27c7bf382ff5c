/*
 * Filters one parsed page of a contacts listing down to the entries whose first email matches the
 * given address. onParsed stores the page token in the inherited nextPageToken. It then walks the
 * entry list, converting each match and adding it to the inherited contacts collection. A response
 * with no list leaves contacts unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.text.TextBuffer;

class ContactSearchCommand extends GmailContactsRequest
{
	private String emailAddress;

	public ContactSearchCommand(IBaseGmailClient client, String emailAddress)
	{
		super(client);

		this.emailAddress = emailAddress;
	}

	@Override 
	protected void onParsed(PropertyBag bag, TextBuffer xmlResponse)
	{
		nextPageToken = bag.getString(StringDecoder.decode(new byte[] {}));

		PropertyArray list = bag.getList(StringDecoder.decode(new byte[] {}));
		if (list == null)
		{
			return;
		}

		for (int i = 0; i < list.size(); i++)
		{
			PropertyBag dataEntry = list.get(i);

			PropertyArray emails = dataEntry.getList(StringDecoder.decode(new byte[] {}));
			// Entries with no emails, or whose first email lacks the nested bag, are skipped
			// rather than failing.
			if (emails == null || emails.size() <= 0
				|| emails.getBag(0).getBag(StringDecoder.decode(new byte[] {})) == null)
			{
				continue;
			}

			PropertyBag fields = emails.getBag(0).getBag(StringDecoder.decode(new byte[] {}));

			String address = fields.getString(StringDecoder.decode(new byte[] {}));

			// Only the first email is compared, using case-sensitive equals against the raw input
			// string, so a contact whose match is a later email is not added.
			if (emailAddress.equals(address))
			{
				contacts.add((new ContactConverter(dataEntry)).toContact());
			}
		}
	}
}
