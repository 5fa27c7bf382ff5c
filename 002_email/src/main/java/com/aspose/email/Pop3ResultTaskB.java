/*
 * Pop3ResultTask with a fixed name that adds no other behaviour.
 */
package com.aspose.email;

class Pop3ResultTaskB extends Pop3ResultTask
{
	public Pop3ResultTaskB(ImapSession session)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), session);
	}
};
