package com.aspose.email;

import com.aspose.email.internal.core.PropertySetId;

public class KnownPropertySets
{
	/** 
	Meeting Property Set.
	
	*/
	public static final PropertySetId MEETING = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Appointment Property Set.
	
	*/
	public static final PropertySetId APPOINTMENT = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Common Property Set.
	
	*/
	public static final PropertySetId COMMON = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	PublicStrings Property Set.
	
	*/
	public static final PropertySetId PUBLIC_STRINGS = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Address Property Set.
	
	*/
	public static final PropertySetId ADDRESS = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	InternetHeaders Property Set.
	
	*/
	public static final PropertySetId INTERNET_HEADERS = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	CalendarAssistant Property Set.
	
	*/
	public static final PropertySetId CALENDAR_ASSISTANT = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	UnifiedMessaging Property Set.
	
	*/
	public static final PropertySetId UNIFIED_MESSAGING = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Task Property Set.
	
	*/
	public static final PropertySetId TASK = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Sharing Property Set.
	
	*/
	public static final PropertySetId SHARING = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Log Property Set.
	
	*/
	public static final PropertySetId LOG = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Messaging Property Set.
	
	*/
	public static final PropertySetId MESSAGING = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Note Property Set.
	
	*/
	public static final PropertySetId NOTE = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	PostRss Property Set.
	
	*/
	public static final PropertySetId POST_RSS = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Mapi Property Set.
	
	*/
	public static final PropertySetId MAPI = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	AirSync Property Set.
	
	*/
	public static final PropertySetId AIR_SYNC = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Entities Property Set.
	
	*/
	public static final PropertySetId ENTITIES = new PropertySetId(StringDecoder.decode(new byte[]{}));

	/** 
	Attachment Property Set.
	
	*/
	public static final PropertySetId ATTACHMENT = new PropertySetId(StringDecoder.decode(new byte[]{}));
}
