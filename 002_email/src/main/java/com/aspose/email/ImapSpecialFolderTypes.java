package com.aspose.email;

/** 
 IMAP Special Folders
*/
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum {
	private ImapSpecialFolderTypes() {}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
			addConstant(StringDecoder.decode(new byte[]{}), 6L);
			addConstant(StringDecoder.decode(new byte[]{}), 7L);
			addConstant(StringDecoder.decode(new byte[]{}), 8L);
		}});
	}

	/** 
	 No Special Folder
	*/
	public static final int NotSpecified = 0;

	/** 
	 Gets IMAP special folder type containing all messages 
	*/
	public static final int All = 1;

	/** 
	 Gets IMAP special folder type containing archive messages
	*/
	public static final int Archive = 2;

	/** 
	 Gets IMAP special folder type containing drafts messages
	*/
	public static final int Drafts = 3;

	/** 
	 Gets IMAP special folder type containing flagged messages
	*/
	public static final int Flagged = 4;

	/** 
	 Gets IMAP special folder type containing junk messages
	*/
	public static final int Junk = 5;

	/** 
	 Gets IMAP special folder type containing sent messages
	*/
	public static final int Sent = 6;

	/** 
	 Gets IMAP special folder type containing messages deleted by user.
	*/
	public static final int Trash = 7;

	/** 
	 Gets IMAP special folder type containing important messages.
	*/
	public static final int Important = 8;
}
