package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents a distribution list member in a storage format.
 
*/
public final class MapiDistributionListMember
{
	private String displayName;
	private String emailAddress;
	private String addressType;
	private byte[] entryId;
	private int entryIdType;
	private int contactAddressType;

	/** 
	 Initializes a new instance of the  class by specified member name and the corresponding e-mail address.
	 
	 @param memberDisplayName Represents a name shown in an address book for the distribution list member. 
	              This can represent a distribution list, a contact or a user.
	 @param memberEmailAddress It represents the e-mail address associated with the distribution list member.
	*/
	public MapiDistributionListMember(String memberDisplayName, String memberEmailAddress)
	{
		if (StringHelper.isNullOrEmpty(memberDisplayName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.displayName = memberDisplayName;
		this.emailAddress = memberEmailAddress == null ? StringHelper.Empty : memberEmailAddress;
		if (memberEmailAddress == null)
		{
			this.addressType = StringDecoder.decode(new byte[] {});
			this.setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
		}
		else
		{
			this.addressType = StringDecoder.decode(new byte[] {});
			this.setEntryIdType(MapiDistributionListEntryIdType.OneOff);
		}

		this.setContactAddressType(MapiDistributionListContactAddressType.None);
		this.setEntryId(buildFullEntryId());
	}

	/** 
	 Creates a member from given entry id properties
	 
	 @param entryId A byte array value which represents the distribution list member entry id.
	 @param memberEntryIDType An entryidtype value which indicates the type of the distribution list member entry id.
	 @param contactAddressType A MapiDistributionListContactAddressType value which indicates the address type of the distribution list member to be created.
	*/
	MapiDistributionListMember(byte[] entryId, int memberEntryIDType, int contactAddressType)
	{
		this.contactAddressType = contactAddressType;
		this.entryId = entryId;
		this.entryIdType = memberEntryIDType;
	}

	/** 
	 Gets the string representation of the distribution list member.
	 
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Sets the string representation of the distribution list member.
	 
	*/
	public final void setDisplayName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		displayName = value;
	}

	/** 
	 Gets an address associated with the distribution list member.
	 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 Sets an address associated with the distribution list member.
	 
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/** 
	 Gets an address type of the distribution list member.
	 
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 Sets an address type of the distribution list member.
	 
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	/** 
	 Gets an entry id value of the distribution list member.
	 
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}
	/** 
	 Sets an entry id value of the distribution list member.
	 
	*/
	public final void setEntryId(byte[] value)
	{
		entryId = value;
	}

	/** 
	 Gets a <see cref="MapiDistributionListEntryIdType"/> value indicates the type of the distribution list member
	 
	*/
	public final int getEntryIdType()
	{
		return entryIdType;
	}
	/** 
	 Sets a <see cref="MapiDistributionListEntryIdType"/> value indicates the type of the distribution list member
	 
	*/
	public final void setEntryIdType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiDistributionListEntryIdType.class), value))
		{
			entryIdType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Gets a <see cref="MapiDistributionListContactAddressType"/> indicates value of contact address type.
	 
	*/
	public final int getContactAddressType()
	{
		return contactAddressType;
	}
	/** 
	 Sets a <see cref="MapiDistributionListContactAddressType"/> indicates value of contact address type.
	 
	*/
	public final void setContactAddressType(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiDistributionListContactAddressType.class), value))
		{
			contactAddressType = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Returns the MapiContact which represents the current distribution list member.
	 
	*/
	final MapiContact toMapiContact()
	{
		return new MapiContact(this.getDisplayName(), this.getEmailAddress());
	}

	/** 
	 Converts current distribution list member into a long entry id.
	 
	*/
	final byte[] buildFullEntryId()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter writer = new LittleEndianWriter(stream);
			writer.writeHeader(0);
			writer.write(new byte[] {});
			writer.writeInt(0);
			writer.writeInt(32769);

			byte[] displayNameData = TextEncoding.getUnicode().encode(StringHelper.concat(new Object[] {this.getDisplayName(), Character.valueOf('\0')}));
			writer.write(displayNameData);

			byte[] addressTypeData = TextEncoding.getUnicode().encode(StringHelper.concat(new Object[] {this.getAddressType(), Character.valueOf('\0')}));
			writer.write(addressTypeData);

			byte[] emailAddressData = TextEncoding.getUnicode().encode(StringHelper.concat(new Object[] {this.getEmailAddress(), Character.valueOf('\0')}));
			writer.write(emailAddressData);
			writer.finish();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Creates a short member entry id from given property list
	 
	*/
	final byte[] buildShortEntryId()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			LittleEndianWriter csdata = new LittleEndianWriter(stream);
			csdata.writeHeader(0);
			csdata.write(new byte[] {});
			byte bdata = (byte)(0x80 | (byte)this.getContactAddressType() << 4);
			bdata |= (byte)this.getEntryIdType();
			csdata.writeByte(bdata);
			csdata.write(this.getEntryId());

			csdata.finish();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}
}
