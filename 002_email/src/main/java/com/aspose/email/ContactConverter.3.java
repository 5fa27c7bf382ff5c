package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;

class ContactConverter
{
    private static final CaseMapper propertyIdMap;

    protected int position;

    protected HtmlNode contactSink = null;

    /// <summary>
    /// Converts a Contact into a VCard property list.
    /// </summary>
    protected final VCardPropertyList buildVCard(Contact contact)
	{
		VCardPropertyList result = new VCardPropertyList();

		VCardProperty property = new VCardProperty();

		// Structured name
		String[] n = new String[5];
		n[0] = contact.getSurname();
		n[1] = contact.getGivenName();
		n[2] = contact.getMiddleName();
		n[3] = contact.getPrefix();
		n[4] = contact.getSuffix();

		property.setName("");
		property.setText(VCardProperty.joinSemicolons(n));

		result.setByName(property.getName(), property);

		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			// Display name
			property = new VCardProperty();
			property.setName("");
			property.setText(contact.getDisplayName());

			result.setByName(property.getName(), property);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			// Nickname
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getNickname());

			result.setByName(property.getName(), property);
		}

		//note
		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(StringHelper.replace(contact.getNotes(), PlatformInfo.getVersion(), StringDecoder.decode(new byte[]{})));

			result.setByName(property.getName(), property);
		}

		//Organization
		String org = StringCipher.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{contact.getCompanyName(),contact.getDepartmentName()}),StringDecoder.decode(new byte[]{}),StringHelper.EMPTY);

		if (!StringHelper.isNullOrEmpty(org))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(org);

			result.setByName(property.getName(),  property);
		}

		// Job title
		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getJobTitle());

			result.addItem(property);
		}

		//Photo
		if (contact.getPhoto() != null)
		{

			VCardPhoto photo = new VCardPhoto();
			photo.setPhotoType(MapiContactPhoto.toPhotoType(contact.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			photo.setData(TypeCast.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),byte[].class));

			result.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
		}

		// Hobbies
		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getHobbies());

			result.addItem(property);
		}

		// Language
		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getLanguage());

			result.addItem(property);
		}

		// Profession
		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getProfession());

			result.addItem(property);
		}

		// FileAs
		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getFileAs());

			result.addItem(property);
		}

		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress address = contact.getEmailAddresses().get_Item(i);

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(address.getAddress());

			switch (propertyIdMap.lookup((address.getCategory().getValue())))
			{
				case 86:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 88:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 89:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 90:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			if (address.getPrefered())
			{
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(i + 1)}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(), StringDecoder.decode(new byte[]{}), IntFormatter.format(i + 1)}));
			}

			result.addItem(property);
		}

		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber num = contact.getPhoneNumbers().get_Item(i);

			String name = StringDecoder.decode(new byte[]{});
			property = new VCardProperty();

			property.setText(num.getNumber());

			switch (propertyIdMap.lookup(num.getCategory().getValue()))
			{
				case 86: // 0x56
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87: // 0x57
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 91: // 0x5B
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 92: // 0x5C
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 93: // 0x5D
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 94: // 0x5E
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 95: // 0x5F
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 96: // 0x60
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 97: // 0x61
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 98: // 0x62
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 99: // 0x63
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 100: // 0x64
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 101: // 0x65
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 102: // 0x66
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 103: // 0x67	
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			if (num.getPrefered())
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringDecoder.decode(new byte[]{}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(), StringDecoder.decode(new byte[]{})}));

			property.setName(name);

			result.addItem(property);
		}

		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress physicalAddress = contact.getPhysicalAddresses().get_Item(i);
			String _address = VCardProperty.joinSemicolons(new String[]
					{
							physicalAddress.getPostOfficeBox(),
							StringHelper.EMPTY,
							physicalAddress.getStreet(),
							physicalAddress.getCity(),
							physicalAddress.getStateOrProvince(),
							physicalAddress.getPostalCode(),
							physicalAddress.getCountry()
					} );

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));

			property.setText(_address);

			switch (propertyIdMap.lookup(physicalAddress.getCategory().getValue()))
			{
				case 86:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				default:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			if (physicalAddress.getPrefered())
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringDecoder.decode(new byte[]{}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(),
							StringDecoder.decode(new byte[]{})}));
			result.addItem(property);
			VCardProperty p = VCardProperty.copy(property);
			p.setName(StringDecoder.decode(new byte[]{}));
			result.addItem(p);
		}

		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			VCardUrl vURL;
			Url url = contact.getUrls().get_Item(i);

			vURL = new VCardUrl();
			vURL.setUrl(url.getHref());

			switch (propertyIdMap.lookup(url.getCategory().getValue()))
			{
				case 86:
					vURL.setUrlType(1);
					break;
				case 87:
					vURL.setUrlType(2);
					break;
			}

			result.addItem(vURL.toProperty());
		}

		for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
		{
			String name = null;

			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			switch (propertyIdMap.lookup(person.getCategory().getValue()))
			{
				case 98: // 0x62
					name = StringDecoder.decode(new byte[]{});
					break;
				case 104: // 0x68
					name = StringDecoder.decode(new byte[]{});
					break;
				case 105: // 0x69
					name = StringDecoder.decode(new byte[]{});
					break;
				case 106: // 0x6A
					name = StringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(name))
			{
				property = new VCardProperty();

				property.setName(name);
				property.setText(person.getName());

				result.addItem(property);
			}
		}

		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String name = null;

			CustomerEvent event = contact.getEvents().get_Item(i);

			switch (propertyIdMap.lookup(event.getCategory().getValue()))
			{
				case 115: // 0x73
					name = StringDecoder.decode(new byte[]{});
					break;
				case 116: // 0x74
					name = StringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(name))
			{
				property = new VCardProperty();
				property.setName(name);
				property.setText(event.getDateValue().toString(StringDecoder.decode(new byte[]{})));

				result.addItem(property);
			}
		}

		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(address.getAddress());

			switch (propertyIdMap.lookup(address.getCategory().getValue()))
			{
				case 117:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 118:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 119:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 120:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 121:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 122:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 123:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 124:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 125:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 126:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 127:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
			}

			result.addItem(property);
		}
		return result;
	}

}
