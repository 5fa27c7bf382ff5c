package com.aspose.email;

/** 
 Enumeration of the mail tips type.
*/
public final class MailTipsType extends com.aspose.email.system.Enum
{
	/** 
	 Return all mail tips.
	*/
	public static final int All = 1;
	/** 
	 OOF information.
	*/
	public static final int OutOfOfficeMessage = 2;
	/** 
	 The mailbox full status.
	*/
	public static final int MailboxFullStatus = 4;
	/** 
	 The Custom Mail Tip configured on server.
	*/
	public static final int CustomMailTip = 8;
	/** 
	 The number of mail tips to show about an email address that is external to your organization.
	*/
	public static final int ExternalMemberCount = 16;
	/** 
	 The total count of members.
	*/
	public static final int TotalMemberCount = 32;
	/** 
	 The maximum email message size.
	*/
	public static final int MaxMessageSize = 64;
	/** 
	 The delivery restriction for a recipient.
	*/
	public static final int DeliveryRestriction = 128;
	/** 
	 The moderation status message, which is set to allow or deny.
	*/
	public static final int ModerationStatus = 256;
	/** 
	 The invalid recipient.
	*/
	public static final int InvalidRecipient = 512;
	/** 
	 The scope of the recipient.
	*/
	public static final int Scope = 1024;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class)
		{
	  		{
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x1L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x2L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x4L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x8L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x10L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x20L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x40L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x80L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x100L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x200L);
		 		addConstant(com.aspose.email.StringDecoder.decode(new byte[] { }), 0x400L);
		   }
	});
	}
	private MailTipsType()
	{
	}
}
