package com.aspose.email;

import com.aspose.email.system.Enum;

	/** 
	 MAPI data types.
	*/
public final class MapiType extends Enum
{
	/** 
	 Used for PT_NULL type.
	*/
	public final static int None = 0;

	/** 
	 The PT_SHORT property type supports 16-bit integers.
	*/
	public final static int PT_SHORT = 2;

	/** 
	 The PT_LONG property type supports 32-bit integers.
	*/
	public final static int PT_LONG = 3;

	/** 
	 The PT_FLOAT property type supports 4-byte floating-point numbers.
	*/
	public final static int PT_FLOAT = 4;

	/** 
	 The PT_DOUBLE property type supports 8-byte floating-point numbers.
	*/
	public final static int PT_DOUBLE = 5;

	/** 
	 The PT_CURRENCY property type supports a signed 64-bit integer where the least significant 5 digits are implied to be after a decimal point.
	*/
	public final static int PT_CURRENCY = 6;

	/** 
	 The PT_APPTIME property type supports an 8-byte floating-point number specifying the number of days since December 30, 1899.
	*/
	public final static int PT_APPTIME = 7;

	/** 
	 The PT_ERROR property type supports 32 bits of binary data representing an error value
	*/
	public final static int PT_ERROR = 0xa;

	/** 
	 The PT_BOOLEAN property type supports 16 bits of binary data that are interpreted as follows.
	*/
	public final static int PT_BOOLEAN = 0xb;

	/** 
	 The PT_OBJECT property type supports embedded OLE objects, such as embedded messages and attachments. Exchange does not support attaching OLE links, which would involve a PT_OBJECT property that represents a structured storage docfile on which the IPropertyStorage and IStorage interfaces are implemented.
In addition, a PT_OBJECT property does not support setting or deleting the property value. Instead, the object is created when the new property is opened or its attribute is modified if the property already exists, and is automatically updated including any data attachments when the object is committed. The lifetime of the attached object is tied to its parent object; the object's existence is severed and named properties on the object are also deleted when their parent object is deleted.
	*/
	public final static int PT_OBJECT = 0xd;

	/** 
	 The PT_LONGLONG property type is an 8-byte signed integer, which some MAPI properties interpret as flags.
	*/
	public final static int PT_LONGLONG = 0x14;

	/** 
	 The PT_UNICODE property type stores UNICODE data with a variable number of WCHARs, terminated with the valueThe property type value for null-terminated string data is either 0x1e (string8) or 0x1f (unicode).
	*/
	public final static int PT_UNICODE = 0x1f;

	/** 
	 The PT_STRING8 property type doesn't support UNICODE characters; it is suitable only for data that doesn't include multibyte characters. Messaging clients must use PT_STRING8 carefully because it does not support UNICODE strings and cannot be used without translation on machines configured for locales with multibyte characters.
	*/
	public final static int PT_STRING8 = 0x1e;

	/** 
	 The PT_SYSTIME property type supports a FILETIME value, which is a 64-bit signed integer indicating the number of 100-nanosecond intervals since January 1, 1601.
	*/
	public final static int PT_SYSTIME = 0x40;

	/** 
	 The PT_CLSID property type supports GUIDs.
	*/
	public final static int PT_CLSID = 0x48;

	/** 
	 The PT_BINARY property type supports 8-bit character data.
For very small binary data values, it might be more convenient to treat the data as a set of WORDs, where each WORD might even represent a locale ID or resource identifier that might need to be byte-swapped on some platforms.
	*/
	public final static int PT_BINARY = 0x0102;

	/** 
	 The PT_MV_SHORT multivalued property type supports an array of PT_SHORT values.
	*/
	public final static int PT_MV_SHORT = 4098;

	/** 
	 The PT_MV_I4 or PT_MV_LONG multivalued property type supports an array of PT_LONG values.
	*/
	public final static int PT_MV_LONG = 4099;

	/** 
	 The PT_MV_R4 multivalued property type supports an array of PT_FLOAT values.
	*/
	public final static int PT_MV_FLOAT = 4100;

	/** 
	 The PT_MV_DOUBLE multivalued property type supports an array of PT_DOUBLE values.
	*/
	public final static int PT_MV_DOUBLE = 4101;

	/** 
	 The PT_MV_ I8 multivalued property type supports and array of PT_CURRENCY values
	*/
	public final static int PT_MV_CURRENCY = 4102;

	/** 
	 The PT_MV_APPTIME multivalued property type supports an array of PT_APPTIME values.
	*/
	public final static int PT_MV_APPTIME = 4103;

	/** 
	 The PT_MV_ I8 multivalued property type supports an array of PT_LONGLONG values.
	*/
	public final static int PT_MV_LONGLONG = 4116;

	/** 
	 Variable-length multivalued unicode strings.
	*/
	public final static int PT_MV_UNICODE = 4127;

	/** 
	 Variable-length multivalued strings (null terminated).
	*/
	public final static int PT_MV_STRING8 = 4126;

	/** 
	 The PT_MV_SYSTIME multivalued property type supports an array of PT_SYSTIME values.
	*/
	public final static int PT_MV_SYSTIME = 4160;

	/** 
	 The PT_MV_CLSID property type supports an array of GUIDs. The property value is in the property value extra data.
	*/
	public final static int PT_MV_CLSID = 4168;

	/** 
	 The PT_MV_BINARY multivalued property type supports an array of PT_BINARY values.
	*/
	public final static int PT_MV_BINARY = 4354;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiType.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}),0L); addConstant(StringDecoder.decode(new byte[]{}),2L); addConstant(StringDecoder.decode(new byte[]{}),3L); addConstant(StringDecoder.decode(new byte[]{}),4L); addConstant(StringDecoder.decode(new byte[]{}),5L); addConstant(StringDecoder.decode(new byte[]{}),6L); addConstant(StringDecoder.decode(new byte[]{}),7L); addConstant(StringDecoder.decode(new byte[]{}),10L); addConstant(StringDecoder.decode(new byte[]{}),11L); addConstant(StringDecoder.decode(new byte[]{}),13L); addConstant(StringDecoder.decode(new byte[]{}),0x14L); addConstant(StringDecoder.decode(new byte[]{}),0x1fL); addConstant(StringDecoder.decode(new byte[]{}),0x1eL); addConstant(StringDecoder.decode(new byte[]{}),0x40L); addConstant(StringDecoder.decode(new byte[]{}),0x48L); addConstant(StringDecoder.decode(new byte[]{}),0x0102L); addConstant(StringDecoder.decode(new byte[]{}),4098L); addConstant(StringDecoder.decode(new byte[]{}),4099L); addConstant(StringDecoder.decode(new byte[]{}),4100L); addConstant(StringDecoder.decode(new byte[]{}),4101L); addConstant(StringDecoder.decode(new byte[]{}),4102L); addConstant(StringDecoder.decode(new byte[]{}),4103L); addConstant(StringDecoder.decode(new byte[]{}),4116L); addConstant(StringDecoder.decode(new byte[]{}),4127L); addConstant(StringDecoder.decode(new byte[]{}),4126L); addConstant(StringDecoder.decode(new byte[]{}),4160L); addConstant(StringDecoder.decode(new byte[]{}),4168L); addConstant(StringDecoder.decode(new byte[]{}),4354L);}});
	}
}
