package com.aspose.email;

/** 
 Namespace Type when using IMAP4
*/
public final class ImapNamespaceType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L); }});
	}
	private ImapNamespaceType() {}

	/**
     Mailboxes of the current user
  */
  public static final int Personal = 0;

	/**
     Mailboxes of other users. All the mailboxes that are available for the current user
  */
  public static final int OtherUsers = 1;

	/**
     Mailboxes shared between different users
  */
  public static final int Shared = 2;

}
