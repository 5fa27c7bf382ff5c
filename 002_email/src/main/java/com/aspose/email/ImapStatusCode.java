package com.aspose.email;

/** 
 Status code for IMAP protocol
*/
public final class ImapStatusCode extends com.aspose.email.system.Enum {
	private ImapStatusCode() {}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant("", 1L);
			addConstant("", 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 8L);
			addConstant(StringDecoder.decode(new byte[]{}), 16L);
			addConstant(StringDecoder.decode(new byte[]{}), 32L);
			addConstant(StringDecoder.decode(new byte[]{}), 64L);
			addConstant(StringDecoder.decode(new byte[]{}), 128L);
			addConstant(StringDecoder.decode(new byte[]{}), 256L);
			addConstant(StringDecoder.decode(new byte[]{}), 512L);
			addConstant(StringDecoder.decode(new byte[]{}), 1024L);
			addConstant(StringDecoder.decode(new byte[]{}), 2048L);
			addConstant(StringDecoder.decode(new byte[]{}), 4096L);
			addConstant(StringDecoder.decode(new byte[]{}), 8192L);
			addConstant(StringDecoder.decode(new byte[]{}), 16384L);
			addConstant(StringDecoder.decode(new byte[]{}), 32768L);
			addConstant(StringDecoder.decode(new byte[]{}), 65536L);
		}});
	}

	/** 
	 status code not defined
	*/
	public static final int NotDefined = 0;

	/** 
	 Ok - The server says everything is ok.
	*/
	public static final int Ok = 1;

	/** 
	 No - The server says there was an error processing command.
	*/
	public static final int No = 2;

	/** 
	 Bad - The Imap protocol library encountered an error.
	*/
	public static final int Bad = 4;

	/** 
	 Preauth - Server is already authenticated.
	*/
	public static final int Preauth = 8;

	/** 
	 Bye - The server is about to close the connection.
	*/
	public static final int Bye = 16;

	/** 
	 Human-readable message, must be displayed to the user.
	*/
	public static final int Alert = 32;

	/** 
	 Indicates charset identified in SEARCH is not known by the server.
	*/
	public static final int BadCharset = 64;

	/** 
	 Sends a list of capabilities that the server supports.
	*/
	public static final int Capability = 128;

	/** 
	 Indicates that message parsing has failed.
	*/
	public static final int Parse = 256;

	/** 
	 Indicates the list of flags that the client can change permanently. 
	*/
	public static final int PermanentFlags = 512;

	/** 
	 Indicates that mailbox is selected read-only.
	*/
	public static final int ReadOnly = 1024;

	/** 
	 Indicates that mailbox is selected read-write.
	*/
	public static final int ReadWrite = 2048;

	/** 
	 The server informs the client to try creating the new mailbox first if the client is attempting to copy or move an 
	 individual message to a nonexistent mailbox.
	*/
	public static final int TryCreate = 4096;

	/** 
	 Contains the next predicted UID.
	*/
	public static final int UIDNext = 8192;

	/** 
	 Contains the UID validity value.
	*/
	public static final int UIDValidity = 16384;

	/** 
	 Indicates the number of the first message that does not have the \Seen flag set.
	*/
	public static final int Unseen = 32768;

	/** 
	 Flag indicates there are unsolicited responses pending.
	*/
	public static final int Unsolicited = 65536;
}
