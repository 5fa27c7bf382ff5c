/*
 * Holds two strings and an integer and formats them into one IMAP command line, run on the given
 * session through the ImapQuotaRequest base.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class FormattedRequest extends ImapQuotaRequest
{
	private final String name;
	private final String value;
	private final int mode;

	public FormattedRequest(ImapSession session, String context, String name, int mode)
	{
		super(StringDecoder.decode(new byte[] {}), session);
		this.name = context;
		this.value = name;
		this.mode = mode;
	}

	@Override
	public String buildCommand()
	{
		String cmd = StringDecoder.decode(new byte[] {});
		// Arguments fill the template in order: the context argument, the name argument, then the
		// boxed mode.
		return StringHelper.format(cmd, new Object[] { name, value, TypeConverter.box(mode) });
	}
}
