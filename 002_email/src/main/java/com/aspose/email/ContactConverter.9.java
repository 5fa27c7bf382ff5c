package com.aspose.email;

import com.aspose.email.internal.ah.ContactReader;
import com.aspose.email.internal.ah.ContactStream;
import com.aspose.email.internal.ah.MapiPropertyValue;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ContactConverter
{
	protected int position;
	protected Iterable<EmailAddressEntry> items;
	protected Contact contact;
	private ContactReader context;
	private static final CaseMapper propertyIdMap;

	private void addEmailAddress(EmailAddressList emailAddresses, EmailAddressCategory category, MapiContactElectronicAddress emailAddress, boolean isPreferred)
	{
		if (emailAddress != null && !StringHelper.isNullOrEmpty(emailAddress.getDisplayName()) && !StringHelper.isNullOrEmpty(emailAddress.getEmailAddress()))
		{
			EmailAddress temp = new EmailAddress(emailAddress.getEmailAddress(), emailAddress.getDisplayName());
			temp.setRoutingType(emailAddress.getAddressType());
			temp.setCategory(category);
			temp.setPrefered(isPreferred);
			emailAddresses.add(temp);
		}
	}

	/** 
	 * Gets the property Text.
	 * 
	 * @param contactInfo
	 * @param propertyName
	 * @return The property.
	*/
	private String getPropertyText(com.aspose.email.internal.ah.ContactStream contactInfo, String propertyName)
	{
		return getNamedPropertyText(contactInfo, propertyName, null);
	}

	/** 
	 * Gets the named Property Text.
	 * 
	 * @param contactInfo
	 * @param propertyName
	 * @param context
	 * @return The property Text.
	*/
	private String getNamedPropertyText(ContactStream contactInfo, String propertyName, ContactReader context)
	{
		ContactStream ci = context != null ? contactInfo.getProperty(propertyName, context) : contactInfo.getProperty(propertyName);
		return ci == null ? "" : HttpUtility.htmlDecode(ci.getValue());
	}


	/** 
	 Gets raw item property Text.
	 
	 @param contactReader The contact reader.
	 @param propertyName The propety name.
	 @return the property value.
	*/
	static String getRawPropertyValue(ContactStream contactReader, String propertyName)
	{
		if (null == contactReader)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (contactReader.getBag() == null)
		{
			return StringHelper.EMPTY;
		}

		MapiPropertyValue prop = contactReader.getBag().get(propertyName);
		return prop != null ? prop.getString() : StringHelper.EMPTY;
	}

	/** 
	 Reads property as a postal address.
	 
	 @param mapiProperty The property.
	 @return the property.
	*/
	private PostalAddress readPostalAddress(ContactStream mapiProperty)
	{
		PostalAddress res = new PostalAddress();

		String category = getRawPropertyValue(mapiProperty, HeaderNames.categoryAttribute);
		if (category == null)
		{
			category = StringHelper.EMPTY;
		}
		String label = getRawPropertyValue(mapiProperty, HeaderNames.preferredAttribute);
		res.setPrefered(Base64Encoder.toBoolean(StringHelper.isNullOrEmpty(label) ? StringDecoder.decode(new byte[]{}) : label));
		switch (ContactConverter.propertyIdMap.mapCode(StringHelper.normalizeCase(category)))
		{
			case 194:
				res.setCategory(PostalAddressCategory.getWork());
				break;
			case 196:
				res.setCategory(PostalAddressCategory.getHome());
				break;
			default:
				res.setCategory(PostalAddressCategory.getCustom());
				break;
		}

		res.setStreet(getNamedPropertyText(mapiProperty, ContactElementNames.street, context));
		res.setPostOfficeBox(getNamedPropertyText(mapiProperty, ContactElementNames.postOfficeBox, context));
		res.setCity(getNamedPropertyText(mapiProperty, ContactElementNames.city, context));
		res.setStateOrProvince(getNamedPropertyText(mapiProperty, ContactElementNames.stateOrProvince, context));
		res.setPostalCode(getNamedPropertyText(mapiProperty, ContactElementNames.postalCode, context));
		res.setCountry(getNamedPropertyText(mapiProperty, ContactElementNames.country, context));
		res.setAddress(getNamedPropertyText(mapiProperty, ContactElementNames.address, context));

		return res;
	}

	/** 
	 Converts the contact into a MapiContact.
	 
	 @param contact The contact to convert.
	 @return The contact information.
	*/
	private MapiContact toMapiContact(Contact contact)
	{
		MapiContact result = new MapiContact();
		MapiContactNamePropertySet mapiName = new MapiContactNamePropertySet();

		mapiName.setDisplayName(contact.getDisplayName());
		mapiName.setDisplayNamePrefix(contact.getPrefix());
		mapiName.setGeneration(contact.getSuffix());
		mapiName.setFileUnder(contact.getFileAs());
		mapiName.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
		mapiName.setGivenName(contact.getGivenName());
		mapiName.setMiddleName(contact.getMiddleName());
		mapiName.setSurname(contact.getSurname());
		mapiName.setNickname(contact.getNickname());
		mapiName.setInitials(contact.getInitials());
		result.setNameInfo(mapiName);

		MapiContactTelephonePropertySet mapiNumbers = new MapiContactTelephonePropertySet();
		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			switch (propertyIdMap.mapCode(phone.getCategory().getValue()))
			{
				case 86:
					if (phone.getPrefered())
					{
						mapiNumbers.setHomeTelephoneNumber(phone.getNumber());
					}
					else
					{
						mapiNumbers.setHome2TelephoneNumber(phone.getNumber());
					}
					break;
				case 87:
					if (phone.getPrefered())
					{
						mapiNumbers.setBusinessTelephoneNumber(phone.getNumber());
					}
					else
					{
						mapiNumbers.setBusiness2TelephoneNumber(phone.getNumber());
					}
					break;
				case 94:
					mapiNumbers.setIsdnNumber(phone.getNumber());
					break;
				case 95:
					mapiNumbers.setMobileTelephoneNumber(phone.getNumber());
					break;
				case 96:
					mapiNumbers.setPagerTelephoneNumber(phone.getNumber());
					break;
				case 97:
					mapiNumbers.setCarTelephoneNumber(phone.getNumber());
					break;
				case 98:
					mapiNumbers.setAssistantTelephoneNumber(phone.getNumber());
					break;
				case 99:
					mapiNumbers.setCallbackTelephoneNumber(phone.getNumber());
					break;
				case 100:
					mapiNumbers.setCompanyMainTelephoneNumber(phone.getNumber());
					break;
				case 101:
					mapiNumbers.setRadioTelephoneNumber(phone.getNumber());
					break;
				case 102:
					mapiNumbers.setTelexNumber(phone.getNumber());
					break;
				case 103:
					mapiNumbers.setTtyTddPhoneNumber(phone.getNumber());
					break;
				case 349:
					mapiNumbers.setOtherTelephoneNumber(phone.getNumber());
					break;
				case 350:
					mapiNumbers.setPrimaryTelephoneNumber(phone.getNumber());
					break;
			}
		}

		result.setTelephones(mapiNumbers);
		MapiContactProfessionalPropertySet mapiProf = new MapiContactProfessionalPropertySet();
		mapiProf.setAssistant(contact.getAssociatedPersons().getAssistant());
		mapiProf.setManagerName(contact.getAssociatedPersons().getManager());
		mapiProf.setCompanyName(contact.getCompanyName());
		mapiProf.setProfession(contact.getProfession());
		mapiProf.setTitle(contact.getJobTitle());
		mapiProf.setDepartmentName(contact.getDepartmentName());
		mapiProf.setOfficeLocation(contact.getOfficeLocation());

		result.setProfessionalInfo(mapiProf);

		MapiContactElectronicAddressPropertySet mapiEmailProps = new MapiContactElectronicAddressPropertySet();
		for (EmailAddress emailProp : contact.getEmailAddresses())
		{
			MapiContactElectronicAddress elecAddress = new MapiContactElectronicAddress();

			elecAddress.setEmailAddress(emailProp.getAddress());
			elecAddress.setDisplayName(emailProp.getDisplayName());
			elecAddress.setAddressType(emailProp.getRoutingType());

			switch (propertyIdMap.mapCode(emailProp.getCategory().getValue()))
			{
				case 88:
					mapiEmailProps.setEmail1(elecAddress);
					break;
				case 89:
					mapiEmailProps.setEmail2(elecAddress);
					break;
				case 90:
					mapiEmailProps.setEmail3(elecAddress);
					break;
			}
		}

		for (PhoneNumber fax : contact.getPhoneNumbers())
		{
			MapiContactElectronicAddress sabeFax = new MapiContactElectronicAddress();
			sabeFax.setFaxNumber(fax.getNumber());
			switch (propertyIdMap.mapCode(fax.getCategory().getValue()))
			{
				case 91:
					mapiEmailProps.setPrimaryFax(sabeFax);
					break;
				case 92:
					mapiEmailProps.setHomeFax(sabeFax);
					break;
				case 93:
					mapiEmailProps.setBusinessFax(sabeFax);
					break;
			}
		}

		result.setElectronicAddresses(mapiEmailProps);

		MapiContactPhysicalAddressPropertySet mappropertyphsicaladdress = new MapiContactPhysicalAddressPropertySet();

		for (PostalAddress physicaladdress : contact.getPhysicalAddresses())
		{
			MapiContactPhysicalAddress mapiPhysicaladdress = new MapiContactPhysicalAddress();
			mapiPhysicaladdress.setAddress(physicaladdress.getAddress());
			mapiPhysicaladdress.setCity(physicaladdress.getCity());
			mapiPhysicaladdress.setCountry(physicaladdress.getCountry());
			mapiPhysicaladdress.setCountryCode(physicaladdress.getCountryCode());
			mapiPhysicaladdress.setPostOfficeBox(physicaladdress.getPostOfficeBox());
			mapiPhysicaladdress.setPostalCode(physicaladdress.getPostalCode());
			mapiPhysicaladdress.setStateOrProvince(physicaladdress.getStateOrProvince());
			mapiPhysicaladdress.setStreet(physicaladdress.getStreet());
			mapiPhysicaladdress.setMailingAddress(physicaladdress.isMailingAddress());

			switch (propertyIdMap.mapCode(physicaladdress.getCategory().getValue()))
			{
				case 86:
					mappropertyphsicaladdress.setHomeAddress(mapiPhysicaladdress);
					break;
				case 87:
					mappropertyphsicaladdress.setWorkAddress(mapiPhysicaladdress);
					break;
				case 349:
					mappropertyphsicaladdress.setOtherAddress(mapiPhysicaladdress);
					break;
			}
		}

		result.setPhysicalAddresses(mappropertyphsicaladdress);
		MapiContactEventPropertySet events = new MapiContactEventPropertySet();

		if (contact.getEvents().getBirthdayDate() != null)
		{
			events.setBirthdayDate(contact.getEvents().getBirthdayDate().Clone());
		}

		if (contact.getEvents().getAnniversaryDate() != null)
		{
			events.setAnniversaryDate(contact.getEvents().getAnniversaryDate().Clone());
		}

		result.setEvents(events);
		MapiContactPersonalInfoPropertySet personInfo = new MapiContactPersonalInfoPropertySet();
		com.aspose.email.system.collections.generic.List<String> children = new List<String>();

		for (AssociatedPerson person : contact.getAssociatedPersons())
		{
			switch (propertyIdMap.mapCode(person.getCategory().getValue()))
			{
				case 104:
					personInfo.setSpouseName(person.getName());
					break;
				case 106:
					children.addItem(person.getName());
					break;
				case 112:
					personInfo.setReferredByName(person.getName());
					break;
			}
		}

		personInfo.setChildren(children.toArray(new String[] {}));

		for (Url url : contact.getUrls())
		{
			switch (propertyIdMap.mapCode(url.getCategory().getValue()))
			{
				case 86:
					personInfo.setPersonalHomePage(url.getHref());
					break;
				case 87:
					personInfo.setHtml(url.getHref());
					personInfo.setBusinessHomePage(url.getHref());
					break;
				case 351:
					personInfo.setFtpSite(url.getHref());
					break;
			}
		}

		for (InstantMessengerAddress IM : contact.getInstantMessengers())
		{
			switch (propertyIdMap.mapCode(IM.getCategory().getValue()))
			{
				case 117:
					personInfo.setInstantMessagingAddress(IM.getAddress());
					break;
			}
		}

		switch (contact.getNotesFormat())
		{
			case 0:
				personInfo.setNotesFormat(0);
				break;
			case 1:
				personInfo.setNotesFormat(1);
				break;
		}

		personInfo.setNotes(contact.getNotes());
		personInfo.setAccount(contact.getAccount());
		personInfo.setCustomerId(contact.getCustomerId());
		personInfo.setGovernmentIdNumber(contact.getGovernmentIdNumber());
		personInfo.setHobbies(contact.getHobbies());
		personInfo.setLanguage(contact.getLanguage());
		personInfo.setGender(contact.getGender());
		personInfo.setLocation(contact.getLocation());
		personInfo.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
		personInfo.setComputerNetworkName(contact.getComputerNetworkName());
		personInfo.setFreeBusyLocation(contact.getFreeBusyLocation());
		result.setPersonalInfo(personInfo);

		if (contact.getPhoto() != null)
		{
			byte[] photoData = new byte[] {  };
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				photoData = new byte[contact.getPhoto().getData().length];
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
			}
			result.setPhoto(new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat()));
		}

		for (Attachment contactAttachment : contact.getAttachments())
		{
			MapiAttachment mapiAttachment = toMapiAttachment(contactAttachment, contact.getAttachments().size());
			if (mapiAttachment != null)
			{
				result.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}

		if (contact.getId() != null)
		{
			result.setEwsId(contact.getId().getEWSId());
			result.setWebDavId(contact.getId().getWebDavId());
			result.setGoogleId(contact.getId().getGoogleId());
		}

		return result;
	}

	/** 
	 Creates a MAPI contact from the vCard property list.
	 
	 @param vCard The vCard collection.
	 @return The MAPI contact.
	*/
	private MapiContact wrapMapiContact(com.aspose.email.VCardPropertyList vCard)
	{
		return new MapiContact(vCard);
	}

	private MapiContact fromProperties(Iterable<EmailAddressEntry> properties)
	{
		MapiPropertyCollection mapiProperties = toPropertyCollection(properties);
		MapiContact result = new MapiContact();

		result.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		result.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		result.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		result.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		result.setEvents(new MapiContactEventPropertySet(mapiProperties));
		result.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));

		result.setsIMapiMessageItemMembers(MapiContact.CONTACT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);

		if (mapiProperties.get_Item(3604510L) != null)
		{
			result.setSubject(mapiProperties.get_Item(3604510L).getString());
		}

		if (mapiProperties.get_Item(268435486L) != null)
		{
			result.setBody(mapiProperties.get_Item(268435486L).getString());
		}

		if (mapiProperties.containsKey(1728512030L))
		{
			result.setWebDavId(mapiProperties.get_Item(1728512030L).getString());
		}

		return result;
	}

	/** 
	 Receive Contact information of the simple contact item
	 
	 @param strings simple contact information.
	 @return MAPI contact.
	*/
	private MapiContact fromSimpleContact(ExchangeStringFields strings)
	{
		MapiContact result = new MapiContact();

		result.setNameInfo(new MapiContactNamePropertySet(strings.getGivenName(), StringHelper.EMPTY, strings.getSurname()));
		result.getNameInfo().setDisplayName(strings.getDisplayName());
		result.getNameInfo().setNickname(strings.getNickname());

		if (!StringHelper.isNullOrEmpty(strings.getBusinessPhone()))
		{
			result.setTelephones(new MapiContactTelephonePropertySet());
			result.getTelephones().setBusinessTelephoneNumber(strings.getBusinessPhone());
		}

		if (!StringHelper.isNullOrEmpty(strings.getJobTitle()) || !StringHelper.isNullOrEmpty(strings.getCompanyName()) || !StringHelper.isNullOrEmpty(strings.getDepartment()) || !StringHelper.isNullOrEmpty(strings.getOfficeLocation()))
		{
			result.setProfessionalInfo(new MapiContactProfessionalPropertySet(strings.getJobTitle(), strings.getCompanyName(), strings.getDepartment(), strings.getOfficeLocation(), null, null, null));
		}

		if (!StringHelper.isNullOrEmpty(strings.getEmailAddress()))
		{
			result.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(strings.getEmailAddress()));
		}

		result.setsIMapiMessageItemMembers(MapiContact.CONTACT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
		return result;
	}
}
