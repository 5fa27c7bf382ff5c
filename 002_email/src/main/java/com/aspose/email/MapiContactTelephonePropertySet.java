/*
 * Holds sixteen telephone numbers of a contact, each tied to one MAPI string property tag. Each
 * getter passes its tag and its local field to the inherited getStringProperty. Each setter puts
 * its field in a one-element array, lets setStringProperty work on it, and copies the array slot
 * back. The vCard constructor and writeTo walk TAGS and TEL_TYPES side by side, and reach the
 * matching accessor through setByTag and getByTag. setMessage attaches a message and then pushes
 * every local field into it through saveProperties.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Represents the set of telephone number properties of a contact.
 * </p>
 */
public final class MapiContactTelephonePropertySet extends MapiContactPropertySet
{
	// vCard TEL type lists (RFC 2426, 3.3.1; X- types where the standard has none), in the order of TAGS
	private static final long[] TAGS = new long[] { 0x3A2E001EL, 0x3A1B001EL, 0x3A08001EL, 0x3A02001EL, 0x3A1E001EL, 0x3A57001EL, 0x3A2F001EL, 0x3A09001EL, 0x3A2D001EL, 0x3A1C001EL, 0x3A1F001EL, 0x3A21001EL, 0x3A1A001EL, 0x3A1D001EL, 0x3A2C001EL, 0x3A4B001EL };
	/**
	 * TEL_TYPES[i] belongs to TAGS[i], so both arrays must keep the same length and order. The
	 * loops are bounded by TAGS.length, so a shorter TEL_TYPES throws
	 * ArrayIndexOutOfBoundsException. For example, index 1 pairs tag 0x3A1B001E (the second
	 * business number) with "WORK,VOICE". A comma inside an entry separates several TEL types.
	 */
	private static final String[] TEL_TYPES = new String[] { "X-ASSISTANT", "WORK,VOICE", "WORK", "X-CALLBACK", "CAR", "WORK,PREF", "HOME,VOICE", "HOME", "ISDN", "CELL", "VOICE", "PAGER", "PREF", "X-RADIO", "X-TELEX", "X-TTYTDD" };
	/**
	 * Serves both as the vCard property name in writeTo and as the prefix of the lookup keys in
	 * the vCard constructor.
	 */
	private static final String TEL = "TEL";

	private String assistantTelephoneNumber;

	/**
	 * Gets the telephone number of the contact's assistant.
	 */
	public final String getAssistantTelephoneNumber()
	{
		return getStringProperty(0x3A2E001EL, assistantTelephoneNumber);
	}

	/**
	 * Sets the telephone number of the contact's assistant.
	 */
	public final void setAssistantTelephoneNumber(String value)
	{
		// The array lets setStringProperty hand back a new field value, because a Java method
		// cannot reassign the caller's field. Every setter below follows this same three-step
		// pattern with its own tag and field.
		String[] temp = {assistantTelephoneNumber};
		setStringProperty(0x3A2E001EL, value, temp);
		assistantTelephoneNumber = temp[0];
	}

	private String business;

	/**
	 * Gets the second business telephone number.
	 */
	public final String getBusiness()
	{
		return getStringProperty(0x3A1B001EL, business);
	}

	/**
	 * Sets the second business telephone number.
	 */
	public final void setBusiness(String value)
	{
		String[] temp = {business};
		setStringProperty(0x3A1B001EL, value, temp);
		business = temp[0];
	}

	private String businessTelephoneNumber;

	/**
	 * Gets the business telephone number.
	 */
	public final String getBusinessTelephoneNumber()
	{
		return getStringProperty(0x3A08001EL, businessTelephoneNumber);
	}

	/**
	 * Sets the business telephone number.
	 */
	public final void setBusinessTelephoneNumber(String value)
	{
		String[] temp = {businessTelephoneNumber};
		setStringProperty(0x3A08001EL, value, temp);
		businessTelephoneNumber = temp[0];
	}

	private String callbackTelephoneNumber;

	/**
	 * Gets the callback telephone number.
	 */
	public final String getCallbackTelephoneNumber()
	{
		return getStringProperty(0x3A02001EL, callbackTelephoneNumber);
	}

	/**
	 * Sets the callback telephone number.
	 */
	public final void setCallbackTelephoneNumber(String value)
	{
		String[] temp = {callbackTelephoneNumber};
		setStringProperty(0x3A02001EL, value, temp);
		callbackTelephoneNumber = temp[0];
	}

	private String carTelephoneNumber;

	/**
	 * Gets the car telephone number.
	 */
	public final String getCarTelephoneNumber()
	{
		return getStringProperty(0x3A1E001EL, carTelephoneNumber);
	}

	/**
	 * Sets the car telephone number.
	 */
	public final void setCarTelephoneNumber(String value)
	{
		String[] temp = {carTelephoneNumber};
		setStringProperty(0x3A1E001EL, value, temp);
		carTelephoneNumber = temp[0];
	}

	private String companyMainTelephoneNumber;

	/**
	 * Gets the main telephone number of the contact's company.
	 */
	public final String getCompanyMainTelephoneNumber()
	{
		return getStringProperty(0x3A57001EL, companyMainTelephoneNumber);
	}

	/**
	 * Sets the main telephone number of the contact's company.
	 */
	public final void setCompanyMainTelephoneNumber(String value)
	{
		String[] temp = {companyMainTelephoneNumber};
		setStringProperty(0x3A57001EL, value, temp);
		companyMainTelephoneNumber = temp[0];
	}

	private String home;

	/**
	 * Gets the second home telephone number.
	 */
	public final String getHome()
	{
		return getStringProperty(0x3A2F001EL, home);
	}

	/**
	 * Sets the second home telephone number.
	 */
	public final void setHome(String value)
	{
		String[] temp = {home};
		setStringProperty(0x3A2F001EL, value, temp);
		home = temp[0];
	}

	private String homeTelephoneNumber;

	/**
	 * Gets the home telephone number.
	 */
	public final String getHomeTelephoneNumber()
	{
		return getStringProperty(0x3A09001EL, homeTelephoneNumber);
	}

	/**
	 * Sets the home telephone number.
	 */
	public final void setHomeTelephoneNumber(String value)
	{
		String[] temp = {homeTelephoneNumber};
		setStringProperty(0x3A09001EL, value, temp);
		homeTelephoneNumber = temp[0];
	}

	private String isdnNumber;

	/**
	 * Gets the ISDN number.
	 */
	public final String getIsdnNumber()
	{
		return getStringProperty(0x3A2D001EL, isdnNumber);
	}

	/**
	 * Sets the ISDN number.
	 */
	public final void setIsdnNumber(String value)
	{
		String[] temp = {isdnNumber};
		setStringProperty(0x3A2D001EL, value, temp);
		isdnNumber = temp[0];
	}

	private String mobileTelephoneNumber;

	/**
	 * Gets the mobile telephone number.
	 */
	public final String getMobileTelephoneNumber()
	{
		return getStringProperty(0x3A1C001EL, mobileTelephoneNumber);
	}

	/**
	 * Sets the mobile telephone number.
	 */
	public final void setMobileTelephoneNumber(String value)
	{
		String[] temp = {mobileTelephoneNumber};
		setStringProperty(0x3A1C001EL, value, temp);
		mobileTelephoneNumber = temp[0];
	}

	private String otherTelephoneNumber;

	/**
	 * Gets the other telephone number.
	 */
	public final String getOtherTelephoneNumber()
	{
		return getStringProperty(0x3A1F001EL, otherTelephoneNumber);
	}

	/**
	 * Sets the other telephone number.
	 */
	public final void setOtherTelephoneNumber(String value)
	{
		String[] temp = {otherTelephoneNumber};
		setStringProperty(0x3A1F001EL, value, temp);
		otherTelephoneNumber = temp[0];
	}

	private String pagerTelephoneNumber;

	/**
	 * Gets the pager telephone number.
	 */
	public final String getPagerTelephoneNumber()
	{
		return getStringProperty(0x3A21001EL, pagerTelephoneNumber);
	}

	/**
	 * Sets the pager telephone number.
	 */
	public final void setPagerTelephoneNumber(String value)
	{
		String[] temp = {pagerTelephoneNumber};
		setStringProperty(0x3A21001EL, value, temp);
		pagerTelephoneNumber = temp[0];
	}

	private String primaryTelephoneNumber;

	/**
	 * Gets the primary telephone number.
	 */
	public final String getPrimaryTelephoneNumber()
	{
		return getStringProperty(0x3A1A001EL, primaryTelephoneNumber);
	}

	/**
	 * Sets the primary telephone number.
	 */
	public final void setPrimaryTelephoneNumber(String value)
	{
		String[] temp = {primaryTelephoneNumber};
		setStringProperty(0x3A1A001EL, value, temp);
		primaryTelephoneNumber = temp[0];
	}

	private String radioTelephoneNumber;

	/**
	 * Gets the radio telephone number.
	 */
	public final String getRadioTelephoneNumber()
	{
		return getStringProperty(0x3A1D001EL, radioTelephoneNumber);
	}

	/**
	 * Sets the radio telephone number.
	 */
	public final void setRadioTelephoneNumber(String value)
	{
		String[] temp = {radioTelephoneNumber};
		setStringProperty(0x3A1D001EL, value, temp);
		radioTelephoneNumber = temp[0];
	}

	private String telexNumber;

	/**
	 * Gets the telex number.
	 */
	public final String getTelexNumber()
	{
		return getStringProperty(0x3A2C001EL, telexNumber);
	}

	/**
	 * Sets the telex number.
	 */
	public final void setTelexNumber(String value)
	{
		String[] temp = {telexNumber};
		setStringProperty(0x3A2C001EL, value, temp);
		telexNumber = temp[0];
	}

	private String ttyTddPhoneNumber;

	/**
	 * Gets the TTY/TDD telephone number.
	 */
	public final String getTtyTddPhoneNumber()
	{
		return getStringProperty(0x3A4B001EL, ttyTddPhoneNumber);
	}

	/**
	 * Sets the TTY/TDD telephone number.
	 */
	public final void setTtyTddPhoneNumber(String value)
	{
		String[] temp = {ttyTddPhoneNumber};
		setStringProperty(0x3A4B001EL, value, temp);
		ttyTddPhoneNumber = temp[0];
	}

	/**
	 * Initializes a new instance of the MapiContactTelephonePropertySet class.
	 */
	public MapiContactTelephonePropertySet()
	{
	}

	/**
	 * Binds the set to an existing message without calling saveProperties, so none of the
	 * message's properties are written here. The local fields all stay null.
	 */
	MapiContactTelephonePropertySet(MapiMessageItemBase msg)
	{
		if (msg == null)
		{
			throw new ArgumentNullException("msg");
		}
		message = msg;
	}

	/**
	 * Initializes from a set of MAPI contact properties.
	 */
	MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// Fills the fields directly rather than through the setters, and leaves message unset. A
		// tag missing from the collection leaves its field null.
		if (properties.containsKey(0x3A2E001EL))
		{
			assistantTelephoneNumber = properties.get_Item(0x3A2E001EL).getString();
		}
		if (properties.containsKey(0x3A1B001EL))
		{
			business = properties.get_Item(0x3A1B001EL).getString();
		}
		if (properties.containsKey(0x3A08001EL))
		{
			businessTelephoneNumber = properties.get_Item(0x3A08001EL).getString();
		}
		if (properties.containsKey(0x3A02001EL))
		{
			callbackTelephoneNumber = properties.get_Item(0x3A02001EL).getString();
		}
		if (properties.containsKey(0x3A1E001EL))
		{
			carTelephoneNumber = properties.get_Item(0x3A1E001EL).getString();
		}
		if (properties.containsKey(0x3A57001EL))
		{
			companyMainTelephoneNumber = properties.get_Item(0x3A57001EL).getString();
		}
		if (properties.containsKey(0x3A2F001EL))
		{
			home = properties.get_Item(0x3A2F001EL).getString();
		}
		if (properties.containsKey(0x3A09001EL))
		{
			homeTelephoneNumber = properties.get_Item(0x3A09001EL).getString();
		}
		if (properties.containsKey(0x3A2D001EL))
		{
			isdnNumber = properties.get_Item(0x3A2D001EL).getString();
		}
		if (properties.containsKey(0x3A1C001EL))
		{
			mobileTelephoneNumber = properties.get_Item(0x3A1C001EL).getString();
		}
		if (properties.containsKey(0x3A1F001EL))
		{
			otherTelephoneNumber = properties.get_Item(0x3A1F001EL).getString();
		}
		if (properties.containsKey(0x3A21001EL))
		{
			pagerTelephoneNumber = properties.get_Item(0x3A21001EL).getString();
		}
		if (properties.containsKey(0x3A1A001EL))
		{
			primaryTelephoneNumber = properties.get_Item(0x3A1A001EL).getString();
		}
		if (properties.containsKey(0x3A1D001EL))
		{
			radioTelephoneNumber = properties.get_Item(0x3A1D001EL).getString();
		}
		if (properties.containsKey(0x3A2C001EL))
		{
			telexNumber = properties.get_Item(0x3A2C001EL).getString();
		}
		if (properties.containsKey(0x3A4B001EL))
		{
			ttyTddPhoneNumber = properties.get_Item(0x3A4B001EL).getString();
		}
	}

	/**
	 * Initializes from the TEL items of a vCard, keyed by name and type list (e.g. TEL;WORK).
	 */
	MapiContactTelephonePropertySet(VCardPropertyList properties)
	{
		for (int i = 0; i < TAGS.length; i++)
		{
			// Commas in the type list become semicolons to form the lookup key, so "WORK,PREF"
			// gives "TEL;WORK;PREF" and "CELL" gives "TEL;CELL". Only these sixteen exact type
			// combinations are looked up, and a TEL item whose key has the types in another order
			// or mix is not read.
			String key = TEL + ";" + StringHelper.replace(TEL_TYPES[i], ",", ";");
			if (properties.hasItem(key))
			{
				// Unlike the property-collection constructor, this goes through the public setter
				// for the tag, so setStringProperty runs for each value found.
				setByTag(TAGS[i], properties.getItem(key).getValue());
			}
		}
	}

	/**
	 * Writes the telephone numbers as vCard TEL properties.
	 */
	final void writeTo(VCardPropertyList table)
	{
		// TEL properties are produced in TAGS order, from assistant to TTY/TDD, whatever order the
		// numbers were set in.
		for (int i = 0; i < TAGS.length; i++)
		{
			// Reads through the getter rather than the field, so the value comes from
			// getStringProperty with the tag and the field.
			String number = getByTag(TAGS[i]);
			// Numbers that are null or empty produce no TEL property at all.
			if (!StringHelper.isNullOrEmpty(number))
			{
				VCardProperty property = new VCardProperty(TEL);
				// Each comma-separated part becomes its own type value. For example, "HOME,VOICE"
				// adds HOME and then VOICE to the same TEL property.
				for (String type : TEL_TYPES[i].split(","))
				{
					property.addValue(type);
				}
				property.setText(number);
				// Added with addItem rather than set by name, because every number shares the name
				// TEL and one must not take the place of another.
				table.addItem(property);
			}
		}
	}

	private String getByTag(long tag)
	{
		// Every tag in TAGS is below 0x80000000, so the int cast keeps its value and it matches
		// the int case labels. A tag outside the list returns null.
		switch ((int) tag)
		{
			case 0x3A2E001E:
				return getAssistantTelephoneNumber();
			case 0x3A1B001E:
				return getBusiness();
			case 0x3A08001E:
				return getBusinessTelephoneNumber();
			case 0x3A02001E:
				return getCallbackTelephoneNumber();
			case 0x3A1E001E:
				return getCarTelephoneNumber();
			case 0x3A57001E:
				return getCompanyMainTelephoneNumber();
			case 0x3A2F001E:
				return getHome();
			case 0x3A09001E:
				return getHomeTelephoneNumber();
			case 0x3A2D001E:
				return getIsdnNumber();
			case 0x3A1C001E:
				return getMobileTelephoneNumber();
			case 0x3A1F001E:
				return getOtherTelephoneNumber();
			case 0x3A21001E:
				return getPagerTelephoneNumber();
			case 0x3A1A001E:
				return getPrimaryTelephoneNumber();
			case 0x3A1D001E:
				return getRadioTelephoneNumber();
			case 0x3A2C001E:
				return getTelexNumber();
			case 0x3A4B001E:
				return getTtyTddPhoneNumber();
			default:
				return null;
		}
	}

	private void setByTag(long tag, String value)
	{
		// Same int-cast switch as getByTag. A tag outside the list is ignored, leaving every field
		// unchanged.
		switch ((int) tag)
		{
			case 0x3A2E001E:
				setAssistantTelephoneNumber(value);
				break;
			case 0x3A1B001E:
				setBusiness(value);
				break;
			case 0x3A08001E:
				setBusinessTelephoneNumber(value);
				break;
			case 0x3A02001E:
				setCallbackTelephoneNumber(value);
				break;
			case 0x3A1E001E:
				setCarTelephoneNumber(value);
				break;
			case 0x3A57001E:
				setCompanyMainTelephoneNumber(value);
				break;
			case 0x3A2F001E:
				setHome(value);
				break;
			case 0x3A09001E:
				setHomeTelephoneNumber(value);
				break;
			case 0x3A2D001E:
				setIsdnNumber(value);
				break;
			case 0x3A1C001E:
				setMobileTelephoneNumber(value);
				break;
			case 0x3A1F001E:
				setOtherTelephoneNumber(value);
				break;
			case 0x3A21001E:
				setPagerTelephoneNumber(value);
				break;
			case 0x3A1A001E:
				setPrimaryTelephoneNumber(value);
				break;
			case 0x3A1D001E:
				setRadioTelephoneNumber(value);
				break;
			case 0x3A2C001E:
				setTelexNumber(value);
				break;
			case 0x3A4B001E:
				setTtyTddPhoneNumber(value);
				break;
			default:
				break;
		}
	}

	@Override
	void setMessage(MapiMessageItemBase message)
	{
		// The message must be assigned before saveProperties runs, because saveProperties writes
		// into this field.
		this.message = message;
		// Pushes all sixteen local fields into the new message, including fields that are still
		// null.
		saveProperties();
	}

	private void saveProperties()
	{
		// Writes the local fields, not the getter results. Values held only in a previously
		// attached message are not carried over, and each tag receives its own field in the same
		// pairing as TAGS.
		MapiMessageHelper.setStringProperty(0x3A2E001EL, assistantTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1B001EL, business, message);
		MapiMessageHelper.setStringProperty(0x3A08001EL, businessTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A02001EL, callbackTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1E001EL, carTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A57001EL, companyMainTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A2F001EL, home, message);
		MapiMessageHelper.setStringProperty(0x3A09001EL, homeTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A2D001EL, isdnNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1C001EL, mobileTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1F001EL, otherTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A21001EL, pagerTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1A001EL, primaryTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A1D001EL, radioTelephoneNumber, message);
		MapiMessageHelper.setStringProperty(0x3A2C001EL, telexNumber, message);
		MapiMessageHelper.setStringProperty(0x3A4B001EL, ttyTddPhoneNumber, message);
	}
}
