package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;

public class KnownPropertySets
{
	/** 
	Meeting Property Set.
	
	*/
	public static final GuidHolder MEETING = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Appointment Property Set.
	
	*/
	public static final GuidHolder APPOINTMENT = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Common Property Set.
	
	*/
	public static final GuidHolder COMMON = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	PublicStrings Property Set.
	
	*/
	public static final GuidHolder PUBLIC_STRINGS = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Address Property Set.
	
	*/
	public static final GuidHolder ADDRESS = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	InternetHeaders Property Set.
	
	*/
	public static final GuidHolder INTERNET_HEADERS = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	CalendarAssistant Property Set.
	
	*/
	public static final GuidHolder CALENDAR_ASSISTANT = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	UnifiedMessaging Property Set.
	
	*/
	public static final GuidHolder UNIFIED_MESSAGING = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Task Property Set.
	
	*/
	public static final GuidHolder TASK = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Sharing Property Set.
	
	*/
	public static final GuidHolder SHARING = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Log Property Set.
	
	*/
	public static final GuidHolder LOG = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Messaging Property Set.
	
	*/
	public static final GuidHolder MESSAGING = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Note Property Set.
	
	*/
	public static final GuidHolder NOTE = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	PostRss Property Set.
	
	*/
	public static final GuidHolder POST_RSS = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Mapi Property Set.
	
	*/
	public static final GuidHolder MAPI = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	AirSync Property Set.
	
	*/
	public static final GuidHolder AIR_SYNC = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Entities Property Set.
	
	*/
	public static final GuidHolder ENTITIES = new GuidHolder(StringDecoder.decode(new byte[]{}));

	/** 
	Attachment Property Set.
	
	*/
	public static final GuidHolder ATTACHMENT = new GuidHolder(StringDecoder.decode(new byte[]{}));
}
