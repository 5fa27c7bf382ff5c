package com.aspose.email;

/**
 * Types of the node identifiers (NID_TYPE) of a personal storage file: the low five bits of a node
 * identifier. The file header keeps one counter of the next free identifier for each type.
 */
final class PageKind extends com.aspose.email.system.Enum
{
	/** Heap node. */
	public static final int Hid = 0;

	/** Internal node. */
	public static final int Internal = 1;

	/** Normal folder object. */
	public static final int NormalFolder = 2;

	/** Search folder object. */
	public static final int SearchFolder = 3;

	/** Normal message object. */
	public static final int NormalMessage = 4;

	/** Attachment object. */
	public static final int Attachment = 5;

	/** Queue of changed objects for search folders. */
	public static final int SearchUpdateQueue = 6;

	/** Defining criteria of a search folder. */
	public static final int SearchCriteriaObject = 7;

	/** Folder associated information message. */
	public static final int AssocMessage = 8;

	/** Internal, persisted view-related. */
	public static final int ContentsTableIndex = 10;

	/** Receive folder table. */
	public static final int ReceiveFolderTable = 11;

	/** Outbound queue table. */
	public static final int OutgoingQueueTable = 12;

	/** Hierarchy table. */
	public static final int HierarchyTable = 13;

	/** Contents table. */
	public static final int ContentsTable = 14;

	/** Folder associated information contents table. */
	public static final int AssocContentsTable = 15;

	/** Contents table of a search folder. */
	public static final int SearchContentsTable = 16;

	/** Attachment table. */
	public static final int AttachmentTable = 17;

	/** Recipient table. */
	public static final int RecipientTable = 18;

	/** Internal, persisted view-related. */
	public static final int SearchTableIndex = 19;

	/** Local tree of a node (LTP). */
	public static final int Ltp = 31;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(PageKind.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), (long)0);
			addConstant(StringDecoder.decode(new byte[]{}), (long)1);
			addConstant(StringDecoder.decode(new byte[]{}), (long)2);
			addConstant(StringDecoder.decode(new byte[]{}), (long)3);
			addConstant(StringDecoder.decode(new byte[]{}), (long)4);
			addConstant(StringDecoder.decode(new byte[]{}), (long)5);
			addConstant(StringDecoder.decode(new byte[]{}), (long)6);
			addConstant(StringDecoder.decode(new byte[]{}), (long)7);
			addConstant(StringDecoder.decode(new byte[]{}), (long)8);
			addConstant(StringDecoder.decode(new byte[]{}), (long)10);
			addConstant(StringDecoder.decode(new byte[]{}), (long)11);
			addConstant(StringDecoder.decode(new byte[]{}), (long)12);
			addConstant(StringDecoder.decode(new byte[]{}), (long)13);
			addConstant(StringDecoder.decode(new byte[]{}), (long)14);
			addConstant(StringDecoder.decode(new byte[]{}), (long)15);
			addConstant(StringDecoder.decode(new byte[]{}), (long)16);
			addConstant(StringDecoder.decode(new byte[]{}), (long)17);
			addConstant(StringDecoder.decode(new byte[]{}), (long)18);
			addConstant(StringDecoder.decode(new byte[]{}), (long)19);
			addConstant(StringDecoder.decode(new byte[]{}), (long)31);
		}});
	}

	private PageKind()
	{
	}
}
