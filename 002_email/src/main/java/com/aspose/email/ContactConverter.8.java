package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter
{
	protected int position;
	
	/**
	 * Converts a MAPI contact into a Contact. Each section is skipped when its source group is
	 * null, and within a group most text fields are skipped when null or empty. The argument
	 * itself must not be null, because the ID fields at the end are read unconditionally.
	 * Telephone numbers are added before fax numbers, so faxes always follow them in the phone
	 * list.
	 */
	private Contact convertContact(MapiContact mapiContact)
    {
		Contact contact = new Contact();

		if (mapiContact.getElectronicAddresses() != null)
        {
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }

		if (mapiContact.getPhysicalAddresses() != null)
        {
			if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
            {
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }

			if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
            {
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }

			if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
            {
				// The other address has no category of its own and is filed as Custom.
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

		if (mapiContact.getTelephones() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
				// The second business number is added first and is not preferred. The main
				// business number added next is preferred, so among the Work numbers only the main
				// one carries the flag.
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
				// This follows the business numbers: the second home number is not preferred and
				// comes before the preferred main home number.
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
				// The other telephone number is filed under Custom, like the other postal address.
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }

		if (mapiContact.getElectronicAddresses() != null)
        {
			// A fax entry is added whenever the fax object exists. Unlike the telephone fields,
			// its number gets no empty check, so a fax with no number still produces a phone
			// entry.
			if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }

			if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }

			if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
				// The business home page takes precedence, and the HTML value is read only when
				// the business home page is null.
				String url = mapiContact.getPersonalInfo().getBusinessHomePage();
				if (url == null)
                {
					url = mapiContact.getPersonalInfo().getHtml();
                }

				contact.getUrls().add(createUrl(url, UrlCategory.getWork(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

		if (mapiContact.getEvents() != null)
        {
			// A date equal to DateTime.MinValue counts as unset, and only strictly later dates
			// become events.
			if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
            {
				contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }

			if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue))
            {
				contact.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }

		if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
			contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

		if (mapiContact.getAttachments() != null)
        {
			for (MapiAttachment mapiAttachment : mapiContact.getAttachments())
            {
				// Attachments that are null or carry no bytes are dropped rather than converted.
				if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)
                {
					Attachment attachment = createAttachment(mapiAttachment);
					contact.getAttachments().addItem(attachment);
                }
            }
        }

		if (mapiContact.getPhoto() != null)
        {
			// A photo object always produces a ContactPhoto, holding an empty array when there are
			// no image bytes. Non-empty data is copied into a newly allocated array instead of
			// being shared with the source.
			byte[] data = new byte[0];

			if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
				data = new byte[mapiContact.getPhoto().getData().length];
				Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

			contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }

		if (mapiContact.getProfessionalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }

			if (mapiContact.getPersonalInfo().getChildren() != null)
            {
				// Every entry in the children list becomes a child person, with no empty-name
				// filter, unlike the other associated persons.
				for (String child : mapiContact.getPersonalInfo().getChildren())
                {
					contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }

		// Name fields are copied as they are, null and empty values included.
		if (mapiContact.getNameInfo() != null)
        {
			contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
			contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
			contact.setGivenName(mapiContact.getNameInfo().getGivenName());
			contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
			contact.setSurname(mapiContact.getNameInfo().getSurname());
			contact.setInitials(mapiContact.getNameInfo().getInitials());
			contact.setSuffix(mapiContact.getNameInfo().getGeneration());
			contact.setNickname(mapiContact.getNameInfo().getNickname());
			contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
			// The mask keeps only the low 32 bits as a non-negative long, so a stored ID of -1
			// becomes 4294967295 rather than staying negative.
			contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 0xFFFFFFFFL);
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
			contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
			contact.setGender(mapiContact.getPersonalInfo().getGender());

			contact.setNotes(mapiContact.getPersonalInfo().getNotes());
			// Only body types 0, 1 and 2 set a format. Any other value leaves the notes format as
			// the new Contact has it, while the raw notes copied above stay in place.
			switch (mapiContact.getPersonalInfo().getNotesBodyType())
            {
				case 0:
					contact.setNotesFormat(0);
					break;
				case 1:
					contact.setNotesFormat(1);
					break;
				case 2:
					// the notes are converted and stored with format 1
					contact.setNotesFormat(1);
					// This replaces the raw notes set just above the switch, so it must run after
					// that assignment.
					contact.setNotes(TextCodec.decodeStreamDefault(mapiContact.getPersonalInfo().getNotes()));
					break;
				default:
					break;
            }

			contact.setAccount(mapiContact.getPersonalInfo().getAccount());
			contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
			contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
			contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
			contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
			contact.setLocation(mapiContact.getPersonalInfo().getLocation());
			contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());

			// This adds another entry for the same address, with category ImAddress1, beside the
			// Custom entry added earlier from the same field. A non-empty address therefore yields
			// two instant messenger entries.
			String instantAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
			if (instantAddress == null)
            {
				instantAddress = "";
            }

			if (!StringHelper.isNullOrEmpty(instantAddress))
            {
				InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
				instantMessengerAddress.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
				instantMessengerAddress.setPrefered(true);
				instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
				contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }

		if (mapiContact.getProfessionalInfo() != null)
        {
			contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
			contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
			contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
			contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
			contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

		contact.getId().setItemId(mapiContact.getItemId());
		contact.getId().setChangeKey(mapiContact.getChangeKey());
		contact.getId().setParentFolderId(mapiContact.getParentFolderId());

		return contact;
    }

	/**
	 * Associated persons are always marked preferred, whatever their category.
	 */
	private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category)
    {
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(category);
		person.setName(name);
		person.setPrefered(true);

		return person;
    }

    /**
     * The attachment name is taken from the long file name only.
     */
    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        return new Attachment(stream, mapiAttachment.getLongFileName());
    }

	private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory category)
    {
		InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
		instantMessengerAddress.setCategory(category);
		instantMessengerAddress.setAddress(address);
		instantMessengerAddress.setPrefered(true);

		return instantMessengerAddress;
    }

	private CustomerEvent createEvent(DateTime data, EventCategory category)
    {
        DateTime _data = data.Clone();
		CustomerEvent customerEvent = new CustomerEvent();
		customerEvent.setDate(_data);
		customerEvent.setCategory(category);

		return customerEvent;
    }

	private Url createUrl(String address, UrlCategory category, boolean isPrefered)
    {
		Url url = new Url();
		url.setHref(address);
		url.setCategory(category);
		url.setPrefered(isPrefered);

		return url;
    }

	/**
	 * Categories that have a single number use this overload, so their entries are always marked
	 * preferred.
	 */
	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
    {
		return createPhoneNumber(number, category, true);
    }

	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category, boolean isPrefered)
    {
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(category);
		phoneNumber.setNumber(number);
		phoneNumber.setPrefered(isPrefered);

		return phoneNumber;
    }

	/**
	 * Every postal address is marked preferred, so a home and a work address both carry the flag.
	 */
	private PostalAddress createPostalAddress(MapiContactPhysicalAddress mailingAddress, PostalAddressCategory category)
    {
		PostalAddress contactPostalAddress = new PostalAddress();
		contactPostalAddress.setAddress(mailingAddress.getAddress());
		contactPostalAddress.setCity(mailingAddress.getCity());
		contactPostalAddress.setCountry(mailingAddress.getCountry());
		contactPostalAddress.setCountryCode(mailingAddress.getCountryCode());
		contactPostalAddress.setPostOfficeBox(mailingAddress.getPostOfficeBox());
		contactPostalAddress.setPostalCode(mailingAddress.getPostalCode());
		contactPostalAddress.setStateOrProvince(mailingAddress.getStateOrProvince());
		contactPostalAddress.setStreet(mailingAddress.getStreet());
		contactPostalAddress.setMailingAddress(mailingAddress.isMailingAddress());
		contactPostalAddress.setCategory(category);
		contactPostalAddress.setPrefered(true);

		return contactPostalAddress;
    }

	/**
	 * Addresses added through this overload are passed on as preferred.
	 */
	private void addEmailAddress(EmailAddressList list, EmailAddressCategory category, MapiContactElectronicAddress emailAddress)
    {
		addEmailAddress (list, category, emailAddress, true);
    }

}
