package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.BitConverter;

/** 
 Represents set of name and description properties of contact.
	contact name contain names of contact as well as information about name display such as prefixes 
	or nicknames. 
*/
public final class MapiContactNamePropertySet extends MapiContactPropertySet
{
	/** 
	 Contact nick name
	*/
	private String nickname;

	/** 
	 Gets nickname of contact.
	*/
	public final String getNickname()
	{
		return getStringProperty(0x3A4F001EL, nickname);
	}

	/** 
	 Sets nickname of contact.
	*/
	public final void setNickname(String value)
	{
		String[] temp = {nickname};
		setStringProperty(0x3A4F001EL, value, temp);
		nickname = temp[0];
	}

	/** 
	 Contact generation
	*/
	private String generation;

	/** 
	 Gets generation of contact (e.g. Jr or III)
	*/
	public final String getGeneration()
	{
		return getStringProperty(0x3A05001EL, generation);
	}

	/** 
	 Sets generation of contact (e.g. Jr or III)
	*/
	public final void setGeneration(String value)
	{
		String[] temp = {generation};
		setStringProperty(0x3A05001EL, value, temp);
		generation = temp[0];
	}

	/** 
	 Contact name prefix
	*/
	private String displayNamePrefix;

	/** 
	 Gets name prefix of contact.
	*/
	public final String getDisplayNamePrefix()
	{
		return getStringProperty(0x3A45001EL, displayNamePrefix);
	}

	/** 
	 Sets name prefix of contact.
	*/
	public final void setDisplayNamePrefix(String value)
	{
		String[] temp = {displayNamePrefix};
		setStringProperty(0x3A45001EL, value, temp);
		displayNamePrefix = temp[0];
	}

	/** 
	 Contact surname
	*/
	private String surname;

	/** 
	 Gets the surname of contact
	*/
	public final String getSurname()
	{
		return getStringProperty(0x3A11001EL, surname);
	}

	/** 
	 Sets the surname of contact
	*/
	public final void setSurname(String value)
	{
		String[] temp = {surname};
		setStringProperty(0x3A11001EL, value, temp);
		surname = temp[0];
	}

	/** 
	 Middle name of contact.
	*/
	private String middleName;

	/** 
	 Gets the middle name of contact.
	*/
	public final String getMiddleName()
	{
		return getStringProperty(0x3A44001EL, middleName);
	}

	/** 
	 Sets the middle name of contact.
	*/
	public final void setMiddleName(String value)
	{
		String[] temp = {middleName};
		setStringProperty(0x3A44001EL, value, temp);
		middleName = temp[0];
	}

	/** 
	 Given name of contact.
	*/
	private String givenName;

	/** 
	 Gets the given name of contact.
	*/
	public final String getGivenName()
	{
		return getStringProperty(0x3A06001EL, givenName);
	}

	/** 
	 Sets the given name of contact.
	*/
	public final void setGivenName(String value)
	{
		String[] temp = {givenName};
		setStringProperty(0x3A06001EL, value, temp);
		givenName = temp[0];
	}

	/** 
	 Initials of contact.
	*/
	private String initials;

	/** 
	 Gets the initials of contact.
	*/
	public final String getInitials()
	{
		return getStringProperty(0x3A0A001EL, initials);
	}

	/** 
	 Sets the initials of contact.
	*/
	public final void setInitials(String value)
	{
		String[] temp = {initials};
		setStringProperty(0x3A0A001EL, value, temp);
		initials = temp[0];
	}

	/** 
	 Display name of contact.
	*/
	private String displayName;

	/** 
	 Gets the display name of contact.
	*/
	public final String getDisplayName()
	{
		return getStringProperty(0x3001001EL, displayName);
	}

	/** 
	 Sets the display name of contact.
	*/
	public final void setDisplayName(String value)
	{
		String[] temp = {displayName};
		setStringProperty(0x3001001EL, value, temp);
		displayName = temp[0];
	}

	private String fileUnder;

	/** 
	 Gets display name of contact that contains concatenation of contact surname, given name and middle name in specific order depending on locale.
	*/
	public final String getFileUnder()
	{
		String result = null;

		if (message != null)
		{
			long tag = message.findNamedPropertyTag(0x8005);

			result = message.tryGetPropertyString(tag);

			if (result == null)
			{
				result = this.fileUnder;
			}

			if (result == null)
			{
				return (this.fileUnder = computeFileUnder());
			}

			return result;
		}

		result = this.fileUnder;

		if (result == null)
		{
			result = (this.fileUnder = computeFileUnder());
		}

		return result;

	}

	public final void setFileUnder(String value)
	{
		if (message != null)
		{
			TextEncoding encodings = message.getEncodings();

			boolean allowUnicode = message.isStoreUnicodeOk();

			if (!StringHelper.isNullOrEmpty(value))
			{
				// 31 is PtypString, 30 is PtypString8
				int strType = (allowUnicode) ? 31 : 30;

				message.setPropertyById(strType, encodings.encode(value), 0x8005, KnownPropertySets.ADDRESS);
				// 3 is PtypInteger32
				message.setPropertyById(3, BitConverter.getBytesInt64(0xFFFFFFFDL), 0x8006, KnownPropertySets.ADDRESS);
			}
		}
		
		fileUnder = value;
	}

	private long fileUnderId;

	/** 
	 Gets identifier of contact file under combination.
	 In Microsoft Outlook contact name can be filed under different variants: (e.g. LastName, FirstName Middlename). Names are displayed in Microsoft Outlook as combos. So to store field under selection in Outlook file format this property currently implemented.
	*/
	public final long getFileUnderID()
	{
		if (message != null && message.getProperties().containsKey(message.findNamedPropertyTag(0x8006)))
		{
			return message.getProperties().get_Item(message.findNamedPropertyTag(0x8006)).getInt32();
		}
		
		return fileUnderId;
	}

	/** 
	 Sets identifier of contact file under combination.
	 In Microsoft Outlook contact name can be filed under different variants: (e.g. LastName, FirstName Middlename). Names are displayed in Microsoft Outlook as combos. So to store field under selection in Outlook file format this property currently implemented.
	*/
	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	/** 
	 Initializes a new instance of <see cref="MapiContactNamePropertySet" /> class.
	*/
	public MapiContactNamePropertySet()
	{
	}

	/** 
	 Initializes a new instance of <see cref="MapiContactNamePropertySet" /> class.
	 @param givenName given name of contact
	 @param middleName middle name of contact
	 @param surname surname of contact
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;

		setFileUnder(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{surname, 
				(StringHelper.isNullOrEmpty(givenName))? StringHelper.EMPTY: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{givenName}),
				(StringHelper.isNullOrEmpty(middleName))? StringHelper.EMPTY: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{middleName})}));

		setDisplayName(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
				(StringHelper.isNullOrEmpty(givenName))? StringHelper.EMPTY: givenName,
				(StringHelper.isNullOrEmpty(middleName))? StringHelper.EMPTY: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{middleName}),
				(StringHelper.isNullOrEmpty(surname))? StringHelper.EMPTY: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{surname})}));
	}

	MapiContactNamePropertySet(MapiMessageItemBase msg)
	{
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));
		message = msg;
	}

	/** 
	 Initializes from set of MAPI contact properties.
	 @param properties set of MAPI contact properties
	*/
	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A4F001EL))
		{
			nickname = properties.get_Item(0x3A4F001EL).getString();
		}

		if (properties.containsKey(0x3A05001EL))
		{
			generation = properties.get_Item(0x3A05001EL).getString();
		}

		if (properties.containsKey(0x3A45001EL))
		{
			displayNamePrefix = properties.get_Item(0x3A45001EL).getString();
		}

		if (properties.containsKey(0x3A11001EL))
		{
			surname = properties.get_Item(0x3A11001EL).getString();
		}

		if (properties.containsKey(0x3A44001EL))
		{
			middleName = properties.get_Item(0x3A44001EL).getString();
		}

		if (properties.containsKey(0x3A06001EL))
		{
			givenName = properties.get_Item(0x3A06001EL).getString();
		}

		if (properties.containsKey(0x3A0A001EL))
		{
			initials = properties.get_Item(0x3A0A001EL).getString();
		}

		if (properties.containsKey(0x3001001EL))
		{
			displayName = properties.get_Item(0x3001001EL).getString();
		}

		if (properties.containsKey(0x8005001EL))
		{
			fileUnder = properties.get_Item(0x8005001EL).getString();
		}

		if (properties.containsKey(0x80060003L))
		{
			fileUnderId = properties.get_Item(0x80060003L).getInt32();
		}
	}

	MapiContactNamePropertySet(VCardPropertyList properties)
	{
		if (properties.hasItem(""))
		{
			String[] names = VCardProperty.splitAtSemicolons(properties.getItem("").getValue());

			if (names.length > 0)
			{
				setSurname(names[0]);
			}

			if (names.length > 1)
			{
				setGivenName(names[1]);
			}

			if (names.length > 2)
			{
				setMiddleName(names[2]);
			}

			if (names.length > 3)
			{
				setDisplayNamePrefix(names[3]);
			}

			if (names.length > 4)
			{
				setGeneration(names[4]);
			}
		}

		if (properties.hasItem(""))
		{
			setDisplayName(properties.getItem("").getText());
		}

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			setNickname(properties.getItem(StringDecoder.decode(new byte[] {})).getValue());
		}

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			setFileUnder(properties.getItem(StringDecoder.decode(new byte[] {})).getValue());
		}

		fileUnderId = 0xFFFFFFFDL;
	}

	/** 
	 Adds message properties to the collection
	*/
	final void addNameItems(VCardPropertyList items)
	{
		ArgumentGuard.notNull(items, StringDecoder.decode(new byte[] {}));

		String[] names =
		{
			getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration()
		};

		//write names
		VCardProperty nameItem = new VCardProperty();
		nameItem.setName("");
		nameItem.setValue(VCardProperty.joinSemicolons(names));

		items.put(nameItem.getName(), nameItem);

		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{
			VCardProperty displayNameItem = new VCardProperty();
			displayNameItem.setName("");
			displayNameItem.setValue(getDisplayName());

			items.put(displayNameItem.getName(), displayNameItem);
		}

		fileUnderId = 0xFFFFFFFDL;

		if (!StringHelper.isNullOrEmpty(getNickname()))
		{
			VCardProperty nicknameItem = new VCardProperty();
			nicknameItem.setName(StringDecoder.decode(new byte[] {}));
			nicknameItem.setValue(getNickname());

			items.addItem(nicknameItem);
		}
	}

	@Override
	void setMessage(MapiMessageItemBase message)
	{
		this.message = message;
		saveProperties();
	}

	private void saveProperties()
	{
		TextEncoding encodings = message.getEncodings();

		MapiMessageHelper.setStringProperty(0x3A4F001EL, nickname, message);
		MapiMessageHelper.setStringProperty(0x3A05001EL, generation, message);
		MapiMessageHelper.setStringProperty(0x3A45001EL, displayNamePrefix, message);
		MapiMessageHelper.setStringProperty(0x3A11001EL, surname, message);
		MapiMessageHelper.setStringProperty(0x3A44001EL, middleName, message);
		MapiMessageHelper.setStringProperty(0x3A06001EL, givenName, message);
		MapiMessageHelper.setStringProperty(0x3A0A001EL, this.initials, message);
		MapiMessageHelper.setStringProperty(0x3001001EL, displayName, message);

		if (!StringHelper.isNullOrEmpty(fileUnder))
		{
			// 31 is PtypString, 30 is PtypString8
			int strType = (message.isStoreUnicodeOk()== true) ? 31 : 30;
			message.setPropertyById(strType, encodings.encode(fileUnder), 0x8005, KnownPropertySets.ADDRESS);
			// 3 is PtypInteger32
			message.setPropertyById(3, BitConverter.getBytesInt64(0xFFFFFFFDL), 0x8006, KnownPropertySets.ADDRESS);
		}
	}

	private String computeFileUnder()
	{
		String result = StringHelper.concat(new String[]{getSurname(), ", ", getGivenName(), " ", 
				getMiddleName()});

		result = StringHelper.trimChars(result, new char []{' ', ','}
		 );

		if (StringHelper.isNullOrEmpty(result) && !StringHelper.isNullOrEmpty(getDisplayName()))
		{
			if (StringHelper.indexOfChar(getDisplayName(), ',') >= 0)
			{
				return getDisplayName();
			}

			// split on whitespace, removing empty entries
			String[] parts = StringHelper.split(getDisplayName(), new char[]{}, (short) 1);

			int len = parts.length;

			String name = StringHelper.trim(parts[len - 1]);

			if (len > 1)
			{
				name = StringHelper.concat(new String[]{name, ","});

				for (int i = 0; i < len - 1; i++)
				{
					name = StringHelper.concat(new String[]{name, " ", parts[i]});
				}
			}


			return name;
		}

		return result;
	}
}
