package com.aspose.email;

/** 
 Specifies client's action.
 
 This enum can be combined as a set of flags 
 to indicate all client's actions contained in the message combined.
*/
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	/** 
	 Indicates a client is a manager.
	*/
	public static final int Manager = 0x0001;

	/** 
	 Indicates a client is a delegate.
	*/
	public static final int Delegate = 0x0002;

	/** 
	 The attendee has deleted the meeting from his or her mailbox without
	 sending a response.
	*/
	public static final int DeletedWithNoResponse = 0x0004;

	/** 
	 The attendee has deleted the meeting from his or her mailbox without
	 sending a response for a reoccurrence that represents an exception to
	 the recurring series.
	*/
	public static final int DeletedExceptionWithNoResponse = 0x0008;

	/** 
	 The attendee has set the status of the meeting to tentative without
	 modifying the start time, end time, or location of the meeting and without
	 deleting the meeting or any of its occurrences.
	*/
	public static final int RespondedTentative = 0x0010;

	/** 
	 The attendee has replied accepting the meeting without modifying the start
	 time, end time, or location of the meeting and without deleting the meeting
	 or any of its occurrences.
	*/
	public static final int RespondedAccept = 0x0020;

	/** 
	 The attendee has replied declining the meeting without modifying the start
	 time, end time, or location of the meeting and without deleting the meeting
	 or any of its occurrences.
	*/
	public static final int RespondedDecline = 0x0040;

	/** 
	 The attendee has modified the start time, end time, or location of the
	 meeting without deleting the meeting or any of its occurrences.
	*/
	public static final int ModifiedStartTime = 0x0080;

	/** 
	 The attendee has modified the start time, end time, or location of the
	 meeting without deleting the meeting or any of its occurrences.
	*/
	public static final int ModifiedEndTime = 0x0100;

	/** 
	 The attendee has modified the start time, end time, or location of the
	 meeting without deleting the meeting or any of its occurrences.
	*/
	public static final int ModifiedLocation = 0x0200;

	/** 
	 The attendee has replied declining the meeting for a reoccurrence that
	 represents an exception to the recurring series
	*/
	public static final int RespondedExceptionDecline = 0x0400;

	/** 
	 The organizer of the meeting has canceled the meeting or cancelled one or
	 more occurrences to the recurrence.
	*/
	public static final int Canceled = 0x0800;

	/** 
	 The organizer of the meeting has canceled an occurrence to the meeting that
	 represents an exception to the recurring series.
	*/
	public static final int ExceptionCanceled = 0x1000;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0x0001L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0002L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0004L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0008L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0010L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0020L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0040L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0080L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0100L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0200L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0400L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x0800L);
				addConstant(StringDecoder.decode(new byte[]{}), 0x1000L);
			}
		});
	}
	private MapiCalendarClientIntent()
	{
	}

}
