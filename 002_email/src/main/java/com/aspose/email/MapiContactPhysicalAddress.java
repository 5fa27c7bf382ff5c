/*
 * Holds one of three contact addresses, selected by type 1, 2 or 3, each backed by its own MAPI
 * property tags. Each getter and setter maps its field name through fieldNameLookup to this type's
 * tag and hands the tag, together with the cached field, to the inherited getProperty and
 * setProperty. The mailing-address choice is stored in named property 0x8022 as the number of the
 * chosen type. applyProperties writes all cached fields into the owning message and needs a
 * message plus a type from 1 to 3. parseAddress and formatAddress convert to and from the
 * semicolon-separated vCard form.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 <p>Представялет св-ва физ. адреса контакта MAPI.</p>
*/
public final class MapiContactPhysicalAddress extends com.aspose.email.MapiContactAddress
{

	/**
	 * message is still null here, so this only clears the cached flag.
	 */
	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}
	/**
	 Создаёт экземпляр <see cref="MapiContactPhysicalAddress" /> с "подключёнными" свойствами.
	 
	 @param msg Сообщение, в которое был добавлен адрес.
	 @param type Аддрессный индекс адреса, связанного с контактом.
	*/

	MapiContactPhysicalAddress(MapiMessageItemBase msg, int type)
	{
		// this() runs first while message is still null, so its setMailingAddress(false) writes
		// nothing to the message.
		this();
		this.message = msg;
		this.type = type;
	}

	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;
	private boolean mailingAddress;

	/**
	 <p>Значение, указывающее, является ли этот адрес почтовым адресом.</p>
	*/
	public final boolean isMailingAddress()
	{
		// When attached, the answer comes only from property 0x8022 and the cached field is
		// ignored. For example, with type 2 and stored value 2 the result is true, while stored
		// value 1 gives false. A failed read or type 0 also gives false.
		if (this.message != null)
		{
			int[] mailingId = new int[] { 0 };
			boolean readValue = message.tryGetPropertyInt32(
					message.findNamedPropertyTag(0x8022),
					mailingId
			);
			int id = mailingId[0];
			if (readValue)
			{
				switch (type)
				{

					case 1: return id == 1;
					case 2: return id == 2;
					case 3: return id == 3;
				}
			}
			return false;
		}

		return this.mailingAddress;
	}
	public final void setMailingAddress(boolean value)
	{
		this.mailingAddress = value;
		// Passing false only updates the field; the stored 0x8022 value is never cleared or
		// changed by it.
		if (this.message != null && value)
		{
			long mailingId = 0;

			switch (type)
			{

				case 1: mailingId = 1; break;
				case 2: mailingId = 2; break;
				case 3: mailingId = 3; break;
			}

			// A type outside 1 to 3 leaves mailingId at 0, so nothing is written. Otherwise the id
			// is written as property type 3 in the address property set.
			if (mailingId > 0)
			{
				this.message.setPropertyById(
						3, BitConverter.getBytesInt64(mailingId), 0x8022L,
						KnownPropertySets.ADDRESS
				);
			}
		}
	}

	/**
	 Обрназначение улица.
	 
	 @return Street name of the address.
	*/
	public final String getStreet()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), street);
	}
	public final void setStreet(String value)
	{
		// The one-element array holds the current cached value and lets the inherited setProperty
		// hand back the value to keep in the field. Every setter below follows this pattern.
		String[] result = new String[] { street };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		street = result[0];
	}

	/**
	 <p>Возращает или Устанавливает основной адрес G city to which this address belongs.</p>
	*/
	public final String getCity()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), city);
	}
	public final void setCity(String value)
	{
		String[] result = new String[] { city };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		city = result[0];
	}

	/**
	 <p>Возврвщвет или Устанавливает основной адрес G als over the state or province to which this address belongs.</p>
	*/
	public final String getStateOrProvince()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), stateOrProvince);
	}
	public final void setStateOrProvince(String value)
	{
		String[] result = new String[] { stateOrProvince };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		stateOrProvince = result[0];
	}

	/**
	 <p>Возвращает или Устанавливает почтовый адрес.</p>
	*/
	public final String getPostalCode()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), postalCode);
	}
	public final void setPostalCode(String value)
	{
		String[] result = new String[] { postalCode };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		postalCode = result[0];
	}

	/**
	 <p>Возвращает наименование страны для этого контакта</p>
	*/
	public final String getCountry()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), country);
	}
	public final void setCountry(String value)
	{
		String[] result = new String[] { country };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		country = result[0];
	}

	/**
	 Возвращает код страны
	 
	 @return Код страны для этого контакта.
	*/
	public final String getCountryCode()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), countryCode);
	}
	public final void setCountryCode(String value)
	{
		String[] result = new String[] { countryCode };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		countryCode = result[0];
	}

	/**
	 <p>Возвращает или Устанвливает полный физический адрес.</p>
	*/
	public final String getAddress()
	{
		// The fetched value replaces the field. When it is null or empty, a three-line text is
		// built from street, city, state, postal code and country and kept in the field, so a
		// later applyProperties writes that composed text as the address.
		address = getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), address);
		if (StringHelper.isNullOrEmpty(address))
		{
			// build the address
			address = StringHelper.format(StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[]{}), LineBreaks.newLine(),
					StringDecoder.decode(new byte[]{}), LineBreaks.newLine(),
					StringDecoder.decode(new byte[]{})
			}),
					new Object[] { this.getStreet(), this.getCity(), this.getStateOrProvince(), this.getPostalCode(), this.getCountry() });
		}

		return address;
	}
	public final void setAddress(String value)
	{
		String[] result = new String[] { address };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		address = result[0];
	}

	/**
	 <p>Возвращает или Устанавливает номер ящика в основном адресе.</p>
	*/
	public final String getPostOfficeBox()
	{
		return getProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), postOfficeBox);
	}
	public final void setPostOfficeBox(String value)
	{
		String[] result = new String[] { postOfficeBox };
		setProperty(getPropertyTag(StringDecoder.decode(new byte[]{})), value, result);
		postOfficeBox = result[0];
	}

	/**
	 Разбирает строковое представление адреса.
	*/

	static MapiContactPhysicalAddress parseAddress(String value)
	{
		// Splits the value on semicolons and fills fields by position: 0 is the PO box, 1 and 2
		// the street, 3 the city, 4 the state, 5 the postal code and 6 the country. Missing
		// trailing components leave their fields unset. Components 1 and 2 both go through
		// setStreet, so component 2 replaces component 1 when present. The result is detached, so
		// values stay in fields only.
		MapiContactPhysicalAddress addr;

		String[] components = VCardProperty.splitAtSemicolons(value);
		addr = new MapiContactPhysicalAddress();
		if (components.length > 0)
		{
			addr.setPostOfficeBox(components[0]);
			if (components.length > 1)
			{
				addr.setStreet(components[1]);
				if (components.length > 2)
				{
					addr.setStreet(components[2]);
					if (components.length > 3)
					{
						addr.setCity(components[3]);
						if (components.length > 4)
						{
							addr.setStateOrProvince(components[4]);
							if (components.length > 5)
							{
								addr.setPostalCode(components[5]);
								if (components.length > 6)
									addr.setCountry(components[6]);
							}
						}
					}
				}
			}
		}

		return addr;
	}
	/**
	 * Emits seven semicolon-joined slots in the same positional order parseAddress reads, with the
	 * given clean text in slot 1.
	 */
	final String formatAddress(String clean)
	{
		return VCardProperty.joinSemicolons(new String[] {
				this.getPostOfficeBox(),
				clean,
				this.getStreet(),
				this.getCity(),
				this.getStateOrProvince(),
				this.getPostalCode(),
				this.getCountry()
		});
	}

	private static String normalizeSeparators(String address)
	{
		// A null value becomes empty. Whitespace is trimmed, then only commas at the ends are
		// stripped; for example ",1 Main St," becomes "1 Main St".
		return StringHelper.trimChars(StringHelper.trim(address != null ? address : StringHelper.EMPTY), new char[] { ',' });
	}

	/**
	 <p>Записывает свойства адреса в сообщение-владелец.</p>
	*/

	@Override
	void applyProperties()
	{
		// Any type other than 1 to 3, including 0, throws. Types 1 and 3 write most fields under
		// fixed tags with type 001E and write country code and full address as named ids. Type 2
		// uses named ids for everything except the PO box.
		long mailingId = 0;

		switch (type)
		{

			case 1:
				MapiMessageHelper.setStringProperty(0x3A59001EL, city, message);
				this.setStringProperty(normalizeSeparators(address), 0x801A);
				MapiMessageHelper.setStringProperty(0x3A5A001EL, country, message);
				this.setStringProperty(countryCode, 0x80DA);
				MapiMessageHelper.setStringProperty(0x3A5B001EL, postalCode, message);
				MapiMessageHelper.setStringProperty(0x3A5C001EL, stateOrProvince, message);
				MapiMessageHelper.setStringProperty(0x3A5D001EL, street, message);
				MapiMessageHelper.setStringProperty(0x3A5E001EL, postOfficeBox, message);

				mailingId = this.mailingAddress ? 1 : 0;
				break;
			case 2:
				this.setStringProperty(city, 0x8046);
				this.setStringProperty(normalizeSeparators(address), 0x801B);
				this.setStringProperty(country, 0x8049);
				this.setStringProperty(countryCode, 0x80DB);
				this.setStringProperty(postalCode, 0x8048);
				this.setStringProperty(stateOrProvince, 0x8047);
				this.setStringProperty(street, 0x8045);
				MapiMessageHelper.setStringProperty(0x3A2B001EL, postOfficeBox, message);

				mailingId = this.mailingAddress ? 2 : 0;
				break;
			case 3:
				MapiMessageHelper.setStringProperty(0x3A5F001EL, city, message);
				this.setStringProperty(normalizeSeparators(address), 0x801C);
				MapiMessageHelper.setStringProperty(0x3A60001EL, country, message);
				this.setStringProperty(countryCode, 0x80DC);
				MapiMessageHelper.setStringProperty(0x3A61001EL, postalCode, message);
				MapiMessageHelper.setStringProperty(0x3A62001EL, stateOrProvince, message);
				MapiMessageHelper.setStringProperty(0x3A63001EL, street, message);
				MapiMessageHelper.setStringProperty(0x3A64001EL, postOfficeBox, message);

				mailingId = this.mailingAddress ? 3 : 0;
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		}

		// The mailing flag comes from the cached field, not from the message, and is written only
		// when true.
		if (mailingId > 0)
		{
			this.message.setPropertyById(
					3, BitConverter.getBytesInt64(mailingId), 0x8022L,
					KnownPropertySets.ADDRESS
			);
		}
	}

	/**
	 * Returns either a long full tag or an int named-property id, hence the Object type. Type 0
	 * returns null, which leaves lookups to the cached fields.
	 */
	private Object getPropertyTag(String name)
	{
		switch (type)
		{

			case 1: return this.getPropertyTagType1(name);
			case 2: return this.getPropertyTagType2(name);
			case 3: return this.getPropertyTagType3(name);
			case 0:
				return null;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		}
	}

	private Object getPropertyTagType1(String name)
	{
		// Positions follow fieldNameLookup: 0 street, 1 city, 2 state, 3 postal code, 4 country, 5
		// country code, 6 full address, 7 PO box. An unknown name throws.
		switch (fieldNameLookup.indexOf(name))
		{
			case 0:
				return 0x3A5D001EL;
			case 1:
				return 0x3A59001EL;
			case 2:
				return 0x3A5C001EL;
			case 3:
				return 0x3A5B001EL;
			case 4:
				return 0x3A5A001EL;
			case 5:
				return 0x80DA;
			case 6:
				return 0x801A;
			case 7:
				return 0x3A5E001EL;
		}
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	private Object getPropertyTagType2(String name)
	{
		// Uses the same positions as the type 1 table, but every field except the PO box uses a
		// named id.
		switch (fieldNameLookup.indexOf(name))
		{
			case 0:
				return 0x8045;
			case 1:
				return 0x8046;
			case 2:
				return 0x8047;
			case 3:
				return 0x8048;
			case 4:
				return 0x8049;
			case 5:
				return 0x80DB;
			case 6:
				return 0x801B;
			case 7:
				return 0x3A2B001EL;
		}
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}
	private Object getPropertyTagType3(String name)
	{
		switch (fieldNameLookup.indexOf(name))
		{
			case 0:
				return 0x3A63001EL;
			case 1:
				return 0x3A5F001EL;
			case 2:
				return 0x3A62001EL;
			case 3:
				return 0x3A61001EL;
			case 4:
				return 0x3A60001EL;
			case 5:
				return 0x80DC;
			case 6:
				return 0x801C;
			case 7:
				return 0x3A64001EL;
		}
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * These eight positions index the tag tables of all three getPropertyTagType methods, so their
	 * order must stay in step with those switches.
	 */
	private static final CaseMapper fieldNameLookup = new CaseMapper(
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
	);

}
