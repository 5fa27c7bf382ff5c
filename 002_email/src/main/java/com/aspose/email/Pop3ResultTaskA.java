/*
 * Pop3ResultTask with a fixed name that adds no other behaviour.
 */
package com.aspose.email;

class Pop3ResultTaskA extends Pop3ResultTask
{
	public Pop3ResultTaskA(ImapSession session)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), session);
	}
};
