/*
 * Header item that cleans an address string on construction and keeps the result as a Uri whose
 * string form is the header value.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;

class MailAddressValue extends HeaderItem
{
	private final Uri encodedValue;

	public MailAddressValue(String value)
	{
		super(token18);
		if (value == null)
		{
			// A null input is treated as empty, so unquote and trim always get a string.
			value = "";
		}

		String addrDecoded;
		// strip the leading prefix for as long as it is present
		for (addrDecoded = StringHelper.trim(ParamValues.unquote(value)); StringHelper
				.startsWith(addrDecoded, StringDecoder.decode(new byte[]{}),
						(short) 3);)
		{
			// Removes seven leading characters and trims again, so a prefix followed by spaces
			// still lets the next check see a repeated prefix.
			addrDecoded = StringHelper.trim(StringHelper.remove(addrDecoded, 0, 7));
		}

		String addr = StringHelper.isNullOrEmpty(addrDecoded)
				? StringHelper.EMPTY
				: new EmailAddress(addrDecoded).getAddress();
		String valueEncoded = StringHelper.concat(new String[]{
				});
		String name = StringHelper.compare(StringDecoder.decode(new byte[]{}),
				valueEncoded, (short) 5) == 0
						? StringDecoder.decode(
								new byte[]{}) : valueEncoded;
		this.encodedValue = new Uri(ParamValues.unquote(name));
	}

	@Override
	protected String getValue()
	{
		return this.encodedValue.toString();
	}
}
