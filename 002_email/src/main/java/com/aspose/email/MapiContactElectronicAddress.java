package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 <p>Represents a electronic address in an Outlook MSG file or Exchange Server message.</p>
*/
public final class MapiContactElectronicAddress extends MapiContactAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 Constructs a new empty instance of the <see cref="MapiContactElectronicAddress"/> class.
	*/
	public MapiContactElectronicAddress()
	{
	}

	/** 
	 Instantiates a new MapiContactElectronicAddress object.

	 @param message The message.
	 @param addressType Type of the address.
	*/
	MapiContactElectronicAddress(MapiMessageItemBase message, int addressType)
	{
		this.message = message;
		this.type = addressType;
	}

	/** 
	 Will instantiate a new MapiContactElectronicAddress object.

	 @param displayName Display name for the address.
	 @param addressType An address type.
	 @param emailAddress Email address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/** 
	 Will instantiate a new MapiContactElectronicAddress object.

	 @param emailAddress Email address.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/** 
	 Instantiates a new MapiContactElectronicAddress object.

	 @param faxNumber The fax number value.
	 @param emailAddress Email address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/** 
	 A helper method that creates a new <see cref="MapiContactElectronicAddress"/>.

	 @param emailAddress String address.
	 @return A <see cref="MapiContactElectronicAddress"/> object or null if address 
	 is null or empty.
	*/
	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
	}

	/** 
	 Gets a value indicating whether no data is present for this address.
	 
	*/
	public final boolean isEmpty()
	{
		return StringHelper.areEqual(StringHelper.trim((this.displayName != null ? this.displayName : StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim((this.addressType != null ? this.addressType : StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim((this.emailAddress != null ? this.emailAddress : StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim((this.faxNumber != null ? this.faxNumber : StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim((this.originalDisplayName != null ? this.originalDisplayName : StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	/** 
	 Gets/Sets display name of the address.
	 
	*/
	public final String getDisplayName()
	{
		return getProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), displayName);
	}
	/** 
	 Gets/Sets display name of the address.
	 
	*/
	public final void setDisplayName(String value)
	{
		String[] refTemp1 = new String[] {this.displayName};
		setProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), value, refTemp1);
		this.displayName = refTemp1[0];
	}

	/** 
	 Gets/Sets the original display name for this entry.
	 
	*/
	public final String getOriginalDisplayName()
	{
		return getProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), originalDisplayName);
	}
	/** 
	 Gets/Sets the original display name for this entry.
	 
	*/
	public final void setOriginalDisplayName(String value)
	{
		String[] refTemp1 = new String[] {this.originalDisplayName};
		setProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), value, refTemp1);
		this.originalDisplayName = refTemp1[0];
	}

	/** 
	 Gets/Sets the address type of the address.
	 
	*/
	public final String getAddressType()
	{
		return getProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), addressType);
	}
	/** 
	 Gets/Sets the address type of the address.
	 
	*/
	public final void setAddressType(String value)
	{
		String[] refTemp1 = new String[] {this.addressType};
		setProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), value, refTemp1);
		this.addressType = refTemp1[0];
	}

	/** 
	 Gets/Sets the email address for this entry.
	 
	*/
	public final String getEmailAddress()
	{
		return getProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), emailAddress);
	}
	/** 
	 Gets/Sets the email address for this entry.
	 
	*/
	public final void setEmailAddress(String value)
	{
		String[] refTemp1 = new String[] {this.emailAddress};
		setProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), value, refTemp1);
		this.emailAddress = refTemp1[0];
	}

	/** 
	 Gets/Sets the fax number.
	 
	*/
	public final String getFaxNumber()
	{
		return getProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), faxNumber);
	}
	/** 
	 Gets/Sets the fax number.
	 
	*/
	public final void setFaxNumber(String value)
	{
		String[] refTemp1 = new String[] {this.faxNumber};
		setProperty(getPropertyKey(StringDecoder.decode(new byte[]{})), value, refTemp1);
		this.faxNumber = refTemp1[0];
	}

	/** 
	 Returns a string description of the electronic address.
	 
	 @return String description.
	*/
	@Override
	public String toString()
	{
		return this.getEmailAddress();
	}

	/** 
	 Returns a value indicating whether this instance is equal to specified object.
	 
	 @param obj An object to compare with the current object.
	 @return <b>True</b> if objects are equal; otherwise <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		MapiContactElectronicAddress other = TypeConverter.tryCast((Object)obj, MapiContactElectronicAddress.class);
		return other != null && StringHelper.areEqual(this.displayName, other.displayName) && StringHelper.areEqual(this.addressType, other.addressType) && StringHelper.areEqual(this.emailAddress, other.emailAddress) && StringHelper.areEqual(this.faxNumber, other.faxNumber) && StringHelper.areEqual(this.originalDisplayName, other.originalDisplayName);
	}

	/** 
	 Returns the hash code for this instance.
	 
	 @return A 32-bit signed integer hash code.
	*/
	@Override
	public int hashCode()
	{
		int hashCode = 1220641010;// Hash code uses values of the instance fields

		hashCode = hashCode + (hashCode * -1521134295 + hashOf(this.displayName));
		hashCode = hashCode + (hashCode * -1521134295 + hashOf(this.addressType));
		hashCode = hashCode + (hashCode * -1521134295 + hashOf(this.emailAddress));
		hashCode = hashCode + (hashCode * -1521134295 + hashOf(this.faxNumber));
		hashCode = hashCode + (hashCode * -1521134295 + hashOf(this.originalDisplayName));

		return hashCode;
	}

	private static int hashOf(String s)
	{
		return s == null ? 0 : s.hashCode();
	}

	@Override
	void applyProperties()
	{
		if (this.isEmpty())
		{
			return;
		}

		switch (this.type)
		{
			case 4:
			{
				// Address type
				this.setStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[]{}) : this.addressType, 32898);

				// Use the EmailAddress field
				this.setStringProperty(this.emailAddress, 32899);

				// Display name
				this.setStringProperty(formatDisplayName(this), 32896);

				// Original display name
				this.setStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32900);

				// Email1 entry
				String format = !StringHelper.isNullOrEmpty(this.addressType) ? this.addressType : MapiMessage.detectAddressType(this.emailAddress);
				String display = combineNameAndEmail(this);
				if (!StringHelper.isNullOrEmpty(this.emailAddress) && format != null && !StringHelper.isNullOrEmpty(display))
				{
					writeBinaryProperty(MapiMessageHelper.buildBlobPayload(this.emailAddress, display, format), 32901);
				}

				break;
			}

			case 5:
			{
				// Address type
				this.setStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[]{}) : this.addressType, 32914);

				// Email Address
				this.setStringProperty(this.emailAddress, 32915);

				// Display Name
				this.displayName = combineNameAndEmail(this);
				this.setStringProperty(this.displayName, 32912);

				// Original Display name
				this.setStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32916);

				// Email2 entry
				if (!StringHelper.isNullOrEmpty(this.emailAddress) && !StringHelper.isNullOrEmpty(this.addressType) && !StringHelper.isNullOrEmpty(this.displayName))
				{
					writeBinaryProperty(MapiMessageHelper.buildBlobPayload(emailAddress, displayName, addressType), 32917);
				}

				break;
			}

			case 6:
			{
				// Address type
				this.setStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[]{}) : this.addressType, 32930);

				// Email Address
				this.setStringProperty(this.emailAddress, 32931);

				// Display Name
				this.displayName = combineNameAndEmail(this);
				this.setStringProperty(this.displayName, 32928);

				// Original Display name
				this.setStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32932);

				// Email3 entry
				if (!StringHelper.isNullOrEmpty(this.emailAddress) && !StringHelper.isNullOrEmpty(this.addressType) && !StringHelper.isNullOrEmpty(this.displayName))
				{
					writeBinaryProperty(MapiMessageHelper.buildBlobPayload(emailAddress, displayName, addressType), 32933);
				}

				break;
			}

			case 7:
				// Faxnumber
				MapiMessageHelper.setStringProperty(975372318L, this.faxNumber, this.message);
				setStringProperty(addressType, 32946);
				setStringProperty(emailAddress, 32947);
				setStringProperty(originalDisplayName, 32948);
				break;

			case 8:
				// Faxnumber
				MapiMessageHelper.setStringProperty(975437854L, this.faxNumber, this.message);
				setStringProperty(addressType, 32962);
				setStringProperty(emailAddress, 32963);
				setStringProperty(originalDisplayName, 32964);
				break;

			case 9:
				// Faxnumber
				MapiMessageHelper.setStringProperty(975503390L, this.faxNumber, this.message);
				setStringProperty(addressType, 32978);
				setStringProperty(emailAddress, 32979);
				setStringProperty(originalDisplayName, 32980);
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	private String formatDisplayName(MapiContactElectronicAddress value)
	{
		return value.getDisplayName() == null ? null : value.getEmailAddress() != null ? StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[] {value.getDisplayName(),value.getEmailAddress()}) : value.getDisplayName();
	}

	private String combineNameAndEmail(MapiContactElectronicAddress value)
	{
		if (StringHelper.isNullOrEmpty(value.getDisplayName()) && StringHelper.isNullOrEmpty(value.getEmailAddress()))
		{
			return null;
		}

		if (StringHelper.isNullOrEmpty(value.getDisplayName()))
		{
			return this.getEmailAddress();
		}
		if (StringHelper.isNullOrEmpty(value.getEmailAddress()))
		{
			return this.getDisplayName();
		}
		// Display Name
		return StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[] {value.getDisplayName(),value.getEmailAddress()});

	}

	private void writeBinaryProperty(byte[] value, int field)
	{
		if (value != null)
		{
			this.message.setNamedProperty(258, value, field, EmptyKeyHolder.emptyKeyC.getValue());
		}
	}

	private Object getPropertyKey(String property)
	{
		Object key;
		switch (this.type)
		{
			case 0:
				key = null;
				break;
			case 4:
				key = getKeyForType4(property);
				break;

			case 5:
				key = getKeyForType5(property);
				break;

			case 6:
				key = getKeyForType6(property);
				break;
			case 7:
				key = getKeyForType7(property);
				break;
			case 8:
				key = getKeyForType8(property);
				break;
			case 9:
				key = getKeyForType9(property);
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType4(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = 32896;
				break;

			case 1:
				key = 32900;
				break;

			case 2:
				key = 32898;
				break;

			case 3:
				key = 32899;
				break;

			case 4:
				key = null;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType5(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = 32912;
				break;

			case 1:
				key = 32916;
				break;

			case 2:
				key = 32914;
				break;

			case 3:
				key = 32915;
				break;

			case 4:
				key = null;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType6(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = 32928;
				break;

			case 1:
				key = 32932;
				break;

			case 2:
				key = 32930;
				break;

			case 3:
				key = 32931;
				break;

			case 4:
				key = null;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType7(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = null;
				break;

			case 1:
				key = 32948;
				break;

			case 2:
				key = 32946;
				break;

			case 3:
				key = 32947;
				break;

			case 4:
				key = 975372318L;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType8(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = null;
				break;

			case 1:
				key = 32964;
				break;

			case 2:
				key = 32962;
				break;

			case 3:
				key = 32963;
				break;

			case 4:
				key = 975437854L;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	private Object getKeyForType9(String property)
	{
		Object key;
		switch (propertyNames.indexOf(property))
		{
			case 0:
				key = null;
				break;

			case 1:
				key = 32980;
				break;

			case 2:
				key = 32978;
				break;

			case 3:
				key = 32979;
				break;

			case 4:
				key = 975503390L;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return key;
	}

	// Maps a property name to its index for the key lookups above.
	private static final CaseMapper propertyNames = new CaseMapper(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
