package com.aspose.email;

/** 
 Specifies fields to display in the output representation of contact.
*/
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
	/** 
	 No fields.
	*/
	public final static int None = 0;

	/** 
	 Name fields.
	*/
	public final static int NameInfo = 1;

	/** 
	 Personal info fields.
	*/
	public final static int PersonalInfo = 2;

	/** 
	 Professional info fields.
	*/
	public final static int ProfessionalInfo = 4;

	/** 
	 Physical address fields.
	*/
	public final static int PhysicalAddresses = 8;

	/** 
	 Phone numbers.
	*/
	public final static int Telephones = 16;

	/** 
	 Electronic addresses.
	*/
	public final static int ElectronicAddresses = 32;

	/** 
	 Contact events.
	*/
	public final static int Events = 64;

	/** 
	 All other fields.
	*/
	public final static int OtherFields = 128;

	/** 
	 All existing fields.
	*/
	public final static int AllExisting = 256;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(ContactFieldsSet.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), (long)0);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0001);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0002);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0004);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0008);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0010);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0020);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0040);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0080);
			addConstant(StringDecoder.decode(new byte[]{}), (long)0x0100);
		}});
	}

	private ContactFieldsSet()
	{
	}

}
