/*
 * Updates message flags over IMAP by fixing one of six target forms at construction and running
 * the matching store-flags command when execute is called. Each target form has three constructor
 * overloads, for an IConnection, an EmailClient or an ImapSession, which differ only in the client
 * passed to the base ImapOperation. A constructor records a mode from 0x01 to 0x06 and sets only
 * the fields that mode needs, and execute reads just those. String identifiers (single, range,
 * list) go to ImapStoreFlagsCommand2, while int values (single, range, list) go to
 * ImapStoreFlagsCommand.
 */
package com.aspose.email;

class ImapFlagUpdateCommand extends ImapOperation
{
	/**
	 * Flags, position and offset are passed unchanged to whichever store command execute builds;
	 * position 0 together with the Deleted flags also marks a delete as pending.
	 */
	private final ImapMessageFlags flags;
	private final int position;
	private final long offset;
	/**
	 * Selects the target form: 0x01 single id, 0x02 id range, 0x03 id list, 0x04 single int, 0x05
	 * int range, 0x06 int list. It is set only by the constructors and read by the switch in
	 * execute.
	 */
	private final int mode;
	
	/**
	 * The fields below are grouped by mode; any field the chosen mode does not use keeps its
	 * default of null or 0.
	 */
	private String requestTag;
	private String rangeStart;
	private String rangeEnd;
	private Iterable<String> itemList;
	private int itemIndex;
	private int rangeFrom;
	private int rangeTo;
	private Iterable<Integer> indexList;
	
	/**
	 * Mode 0x01: targets one message by the string given as uniqueID, which is kept in requestTag.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags, int position, long size, String uniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.requestTag = uniqueID;
		this.mode = 0x01;
	}
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags, int position, long size, String uniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.requestTag = uniqueID;
		this.mode = 0x01;
	}
	
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags, int position, long size, String uniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.requestTag = uniqueID;
		this.mode = 0x01;
	}
	
	/**
	 * Mode 0x02: targets the span between two string identifiers, kept in rangeStart and rangeEnd.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags, int position, long size, String startUniqueID, String endUniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeStart = startUniqueID;
		this.rangeEnd = endUniqueID;
		this.mode = 0x02;
	}
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags, int position, long size, String startUniqueID, String endUniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeStart = startUniqueID;
		this.rangeEnd = endUniqueID;
		this.mode = 0x02;
	}
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags, int position, long size, String startUniqueID, String endUniqueID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeStart = startUniqueID;
		this.rangeEnd = endUniqueID;
		this.mode = 0x02;
	}
	
	/**
	 * Mode 0x03: targets each string in uniqueIDs; the Iterable is stored by reference and is not
	 * iterated here.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags, int position, long size,
			Iterable<String> uniqueIDs, boolean useUID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemList = uniqueIDs;
		this.mode = 0x03;
	}
	
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags, int position, long size,
			Iterable<String> uniqueIDs, boolean useUID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemList = uniqueIDs;
		this.mode = 0x03;
	}
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags, int position, long size,
			Iterable<String> uniqueIDs, boolean useUID)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemList = uniqueIDs;
		this.mode = 0x03;
	}

	/**
	 * Mode 0x04: targets one message by an int, kept in itemIndex.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags, int position, long size, int uid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemIndex = uid;
		this.mode = 0x04;
	}
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags, int position, long size, int uid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemIndex = uid;
		this.mode = 0x04;
	}
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags, int position, long size, int uid)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.itemIndex = uid;
		this.mode = 0x04;
	}
	
	/**
	 * Mode 0x05: targets the int range from first to last, kept in rangeFrom and rangeTo.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags, int position, long size, int first, int last)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeFrom = first;
		this.rangeTo = last;
		this.mode = 0x05;
	}
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags, int position, long size, int first, int last)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeFrom = first;
		this.rangeTo = last;
		this.mode = 0x05;
	}
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags, int position, long size, int first, int last)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.rangeFrom = first;
		this.rangeTo = last;
		this.mode = 0x05;
	}	
	
	/**
	 * Mode 0x06: targets each int in uids. The trailing int parameter keeps this signature
	 * distinct from the Iterable<String> overload once generics are erased.
	 */
	public ImapFlagUpdateCommand(IConnection client, ImapMessageFlags flags,
			int position, long size, Iterable<Integer> uids, int disambiguationValue)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.indexList = uids;
		this.mode = 0x06;
	}
	
	public ImapFlagUpdateCommand(EmailClient client, ImapMessageFlags flags,
			int position, long size, Iterable<Integer> uids, int disambiguationValue)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.indexList = uids;
		this.mode = 0x06;
	}
	
	public ImapFlagUpdateCommand(ImapSession client, ImapMessageFlags flags,
			int position, long size, Iterable<Integer> uids, int disambiguationValue)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.flags = flags;
		this.position = position;
		this.offset = size;
		this.indexList = uids;
		this.mode = 0x06;
	}
	
	@Override
	void execute()
	{
		// Built in the switch and run only after the delete-pending check.
		ImapCommand2 command = null; 

		switch(mode)
		{
			case 0x01:
				command = new ImapStoreFlagsCommand2(this, this.requestTag, this.position, this.flags, this.offset);
				break;
				
			case 0x02:
				command = new ImapStoreFlagsCommand2(this, this.rangeStart, this.rangeEnd, this.position, this.flags, this.offset);
				break;
				
			case 0x03:
				command = new ImapStoreFlagsCommand2(this, this.itemList, this.position, this.flags, this.offset);
				break;
				
			case 0x04:
				command = new ImapStoreFlagsCommand(this, this.itemIndex, this.position, this.flags, this.offset);
				break;
				
			case 0x05:
				command = new ImapStoreFlagsCommand(this, this.rangeFrom, this.rangeTo, this.position, this.flags, this.offset);
				break;
				
			case 0x06:
				command = new ImapStoreFlagsCommand(this, this.indexList, this.position, this.flags, this.offset);
				break;

			default:
				// No constructor assigns a mode outside 0x01 to 0x06, so this branch only guards
				// against an unrecognized value.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}

		// Example: position 0 with flags equal to ImapMessageFlags.getDeleted() sets delete
		// pending on the operation state, while any other position or flag set leaves it
		// unchanged. This runs before command.run(), so the flag is already set if running the
		// command throws.
		if ((this.position == 0) && (ImapMessageFlags.op_Equality(this.flags, ImapMessageFlags.getDeleted())))
		{
			this.getState().setDeletePending(true);
		}

		command.run();
	}
}
