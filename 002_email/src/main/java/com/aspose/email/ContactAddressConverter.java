package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/// <summary>
/// Converts contact physical addresses to and from property bags.
/// </summary>
class ContactAddressConverter extends ConverterBase
{
	/// <summary>
	/// Converts <see cref="MapiContactPhysicalAddress"/> to <see cref="PropertyBag"/>.
	/// Returns null when the address is null or has no values.
	/// </summary>
	static PropertyBag toInternal(MapiContactPhysicalAddress contact_address)
	{
		if (contact_address == null)
			return null;

		PropertyBag bag = new PropertyBag();

		bag.set(StringDecoder.decode(new byte[]{}),
			contact_address.getCity());
		bag.set(StringDecoder.decode(new byte[]{}),
			contact_address.getCountry());
		bag.set(StringDecoder.decode(new byte[]{}),
			contact_address.getStateOrProvince());
		bag.set(StringDecoder.decode(new byte[]{}),
			contact_address.getStreet());
		bag.set(StringDecoder.decode(new byte[]{}),
			contact_address.getPostalCode());

		return bag.isEmpty() ? null : bag;
	}

	/// <summary>
	/// Converts <see cref="PropertyBag"/> to <see cref="MapiContactPhysicalAddress"/>.
	/// </summary>
	static MapiContactPhysicalAddress fromInternal(PropertyBag distributionList)
	{
		MapiContactPhysicalAddress contact_address = new MapiContactPhysicalAddress();

		contact_address.setCity(distributionList.getString(
			StringDecoder.decode(new byte[]{})));

		contact_address.setCountry(distributionList.getString(
			StringDecoder.decode(new byte[]{})));

		contact_address.setStateOrProvince(distributionList.getString(
			StringDecoder.decode(new byte[]{})));

		contact_address.setStreet(distributionList.getString(
			StringDecoder.decode(new byte[]{})));

		contact_address.setPostalCode(distributionList.getString(
			StringDecoder.decode(new byte[]{})));

		return contact_address;
	}
}
