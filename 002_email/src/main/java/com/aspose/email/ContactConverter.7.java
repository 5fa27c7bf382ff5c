package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.ah.ContactWriter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// Writes a contact's fields into a stream.
class ContactConverter {

	protected Iterable<com.aspose.email.EmailAddressEntry> items;

	protected HtmlNode contactSink = null;
	private static final CaseMapper propertyIdMap;

	protected final Stream writeVCard(Contact contact) {
		MemoryStream output;
		output = new MemoryStream();
		ContactWriter writer;
		writer = new ContactWriter(output, ContentBuffer.w());
		try {
			writer.a(1);
			writer.i();
			writer.a("", StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.b(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.c(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			writer.c(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getDisplayName());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getGivenName());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getMiddleName());
			writer.e("", StringDecoder.decode(new byte[] {}),contact.getSurname());
			writer.e("", StringDecoder.decode(new byte[] {}),contact.getDisplayName());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getFileAs());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getNotes());
			int map = 0;

			switch ((int)contact.getFileAsMapping())
			{
				case (int)14870:
					map = 3;
					break;
				case (int)32791:
				case (int)32816:
				case (int)32817:
					map = 1;
					break;
				case (int)32792:
				case (int)32818:
				case (int)32819:
					map = 5;
					break;
				case (int)32793:
				case (int)32820:
				case (int)32821:
					map = 4;
					break;
				case (int)32823:
					map = 2;
					break;
			
			}
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),IntFormatter.b(map));
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getInitials());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getNickname());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getPrefix());
			if (contact.getPhysicalAddresses() != null)
			{
				int val = 0;
				PostalAddress physicalAddress = contact.getPhysicalAddresses().getHomeAddress();
				if (physicalAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 1;
					}
										
				}
				physicalAddress = contact.getPhysicalAddresses().getWorkAddress();
				if (physicalAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.e("", StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.e("", StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.e("", StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 2;
					}
										
				}
				physicalAddress = contact.getPhysicalAddresses().getOtherAddress();
				if (physicalAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 3;
					}
										
				}
				if (val != 0)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),IntFormatter.b(val));
				}
				
			}
			if (contact.b().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
			{
				writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.b().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}
			if (contact.getPhoneNumbers() != null )
			{
				// Counts numbers per category; only the first (or first two) of a category are written.
				Dictionary<String, Integer> phones = new Dictionary<String, Integer>();
				for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
				{
					if (StringHelper.a((phoneNumber.getNumber())))
					{
						continue;
					}
					if (phoneNumber.getCategory() != null && !StringHelper.a(phoneNumber.getCategory().getValue()))
					{
						if (phones.containsKey(phoneNumber.getCategory().getValue()))
						{
							phones.set_Item(phoneNumber.getCategory().getValue(),phones.get_Item(phoneNumber.getCategory().getValue()) + 1);
						}
						else 
						{
							phones.addItem(phoneNumber.getCategory().getValue(), 0);
						}
						int count = phones.get_Item(phoneNumber.getCategory().getValue());
						switch (propertyIdMap.a(phoneNumber.getCategory().getValue()))
						{
							case 86:
								switch (count)
								{
									case 0:
										writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
									case 1:
										writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
								}
								break;
							case 87:
								switch (count)
								{
									case 0:
										writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
									case 1:
										writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
								}
								break;
							case 91:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 92:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 93:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 94:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 95:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 96:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 97:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 98:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 99:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 102:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 103:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 349:
								if (count > 0)
								{
									continue;
								}
								writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
						}
					}
					else 
					{
						writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
					}
				}
			}
			if (contact.getEmailAddresses() != null)
			{
				writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),"1");
				EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
				if (emailAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
				if (emailAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
				if (emailAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
				if (emailAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
				if (emailAddress != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getCategory().getDescription());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
								
			}
			writer.e("", StringDecoder.decode(new byte[] {}),contact.getCompanyName());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getDepartmentName());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getProfession());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getJobTitle());
			if (contact.getAssociatedPersons() != null)
			{
				writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getManager());
				writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getAssistant());
				writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getSpouse());
			}
			if (contact.getEvents() != null)
			{
				if (contact.getEvents().getBirthday() != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getEvents().b().toString(StringDecoder.decode(new byte[] {})));
				}
				if (contact.getEvents().getAnniversary() != null)
				{
					writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getEvents().a().toString(StringDecoder.decode(new byte[] {})));
				}
								
			}
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getHomePage());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getBusinessHomePage());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getFtp());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getHobbies());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getCustomerId());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAccount());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getLanguage());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getLocation());
			writer.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getGovernmentIdNumber());
			writer.k();
			writer.k();
			writer.k();
		}
		finally {
			if (writer != null) {
				writer.dispose();
			}

		}
		return output;
	}
}
