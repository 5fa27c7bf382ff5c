package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.helpers.BooleanHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNamespaceManager;
import com.aspose.email.system.DateTime;

class ContactConverter {
	protected int mode;
	protected Iterable<ContactField> fields;
	private XmlElement rootElement;
	private XmlNamespaceManager namespaceManager;
	// Maps lower-cased category names to the case labels of the switches below.
	private static final CaseMapper caseMap;

	/**
	 Reads a contact from an XML contact entry.
	*/
	protected final Contact readContactEntry(XmlDocument document) {
		Contact contact = new Contact();
		namespaceManager = new XmlNamespaceManager(document.getNameTable());
		namespaceManager.addNamespace("", ContactNamespaces.DEFAULT_URI);
		namespaceManager.addNamespace(StringDecoder.decode(new byte[]{}), ContactNamespaces.EXTENSION_URI);
		rootElement = document.getDocumentElement();
		String entryVersion = getAttributeValue(rootElement, ContactXmlNames.ENTRY_VERSION);

		Iterable emailNodes = rootElement.selectNodes(ContactXmlNames.EMAIL, namespaceManager);
		if (emailNodes != null) {
			for (XmlElement emailNode : (Iterable<XmlElement>) emailNodes) {
				String primary = getAttributeValue(emailNode, ContactXmlAttributes.PRIMARY);
				EmailAddress address = new EmailAddress(getAttributeValue(emailNode, ContactXmlAttributes.ADDRESS), getAttributeValue(emailNode, ContactXmlAttributes.DISPLAY_NAME));
				address.setPrefered(BooleanHelper.parse(StringHelper.isNullOrEmpty(primary)
						? StringDecoder.decode(new byte[]{}) : primary));
				address.setCategory(EmailAddressCategory.getCustom());
				contact.getEmailAddresses().add(address);
			}
		}

		Iterable postalNodes = rootElement.selectNodes(ContactXmlNames.POSTAL_ADDRESS, namespaceManager);
		if (postalNodes != null) {
			for (XmlElement postalNode : (Iterable<XmlElement>) postalNodes) {
				PostalAddress address = readPostalAddress(postalNode);
				address.setPrefered(true);
				contact.getPhysicalAddresses().add(address);
			}
		}

		Iterable phoneNodes = rootElement.selectNodes(ContactXmlNames.PHONE_NUMBER, namespaceManager);
		if (phoneNodes != null) {
			for (XmlElement phoneNode : (Iterable<XmlElement>) phoneNodes) {
				PhoneNumber number = new PhoneNumber();
				number.setNumber(phoneNode.getInnerText());
				String phoneType = getAttributeValue(phoneNode, ContactXmlAttributes.TYPE);
				if (phoneType == null) {
					phoneType = StringHelper.EMPTY;
				}

				String categoryName = phoneType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 194:
						number.setCategory(PhoneNumberCategory.getWork());
						break;
					case 195:
						number.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 196:
						number.setCategory(PhoneNumberCategory.getHome());
						break;
					case 197:
						number.setCategory(PhoneNumberCategory.getPager());
						break;
					case 198:
						number.setCategory(PhoneNumberCategory.getCustom());
						number.setPrefered(true);
						break;
					case 199:
						number.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 200:
						number.setCategory(PhoneNumberCategory.getCar());
						break;
					case 201:
						number.setCategory(PhoneNumberCategory.getCallback());
						break;
					case 202:
						number.setCategory(PhoneNumberCategory.getCustom());
						break;
					case 203:
						number.setCategory(PhoneNumberCategory.getAssistant());
						break;
					case 204:
						number.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
					case 205:
						number.setCategory(PhoneNumberCategory.getCompany());
						break;
					case 206:
						number.setCategory(PhoneNumberCategory.getTelex());
						break;
					case 207:
						number.setCategory(PhoneNumberCategory.getWorkFax());
						break;
					case 208:
						number.setCategory(PhoneNumberCategory.getHomeFax());
						break;
					default:
						number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, categoryName));
						break;
				}

				number.setPrefered(true);
				contact.getPhoneNumbers().add(number);
			}
		}

		Iterable websiteNodes = rootElement.selectNodes(ContactXmlNames.WEBSITE, namespaceManager);
		if (websiteNodes != null) {
			for (XmlElement websiteNode : (Iterable<XmlElement>) websiteNodes) {
				Url url = new Url();
				url.setHref(getAttributeValue(websiteNode, ContactXmlAttributes.HREF));
				String urlType = getAttributeValue(websiteNode, ContactXmlAttributes.TYPE);
				if (urlType == null) {
					urlType = StringHelper.EMPTY;
				}

				String categoryName = urlType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
					default:
						url.setCategory(new UrlCategory(categoryName));
						break;
				}

				url.setPrefered(true);
				contact.getUrls().add(url);
			}
		}

		XmlElement birthdayNode = rootElement.selectSingleNode(ContactXmlNames.BIRTHDAY, namespaceManager);
		if (birthdayNode != null) {
			CustomerEvent event = new CustomerEvent();
			event.setCategory(EventCategory.getBirthday());
			event.setDateTime(DateTime.parse(getAttributeValue(birthdayNode, ContactXmlAttributes.DATE)).Clone());
			contact.getEvents().add(event);
		}

		Iterable eventNodes = rootElement.selectNodes(ContactXmlNames.EVENT, namespaceManager);
		if (eventNodes != null) {
			for (XmlElement eventNode : (Iterable<XmlElement>) eventNodes) {
				CustomerEvent event = new CustomerEvent();
				XmlElement eventDateNode = eventNode.selectSingleNode(ContactXmlNames.EVENT_DATE, namespaceManager);
				if (eventDateNode == null) {
					continue;
				}

				event.setDateTime(DateTime.parse(getAttributeValue(eventDateNode, ContactXmlAttributes.START_TIME)).Clone());
				String eventType = getAttributeValue(eventNode, ContactXmlAttributes.TYPE);
				if (eventType == null) {
					eventType = StringHelper.EMPTY;
				}

				String categoryName = eventType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 214:
						event.setCategory(EventCategory.getAnniversary());
						break;
					default:
						event.setCategory(new EventCategory(categoryName, StringHelper.EMPTY));
						break;
				}

				contact.getEvents().add(event);
			}
		}

		Iterable messengerNodes = rootElement.selectNodes(ContactXmlNames.INSTANT_MESSENGER, namespaceManager);
		if (messengerNodes != null) {
			for (XmlElement messengerNode : (Iterable<XmlElement>) messengerNodes) {
				InstantMessengerAddress address = new InstantMessengerAddress();
				address.setAddress(getAttributeValue(messengerNode, ContactXmlAttributes.ADDRESS));
				String protocol = getAttributeValue(messengerNode, ContactXmlAttributes.PROTOCOL);
				if (protocol == null) {
					protocol = StringHelper.EMPTY;
				}

				String categoryName = protocol;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 215:
						address.setCategory(InstantMessengerCategory.getAIM());
						break;
					case 216:
						address.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
					case 217:
						address.setCategory(InstantMessengerCategory.getICQ());
						break;
					case 218:
						address.setCategory(InstantMessengerCategory.getJabber());
						break;
					case 219:
						address.setCategory(InstantMessengerCategory.getMSN());
						break;
					case 220:
						address.setCategory(InstantMessengerCategory.getQQ());
						break;
					case 221:
						address.setCategory(InstantMessengerCategory.getSkype());
						break;
					case 222:
						address.setCategory(InstantMessengerCategory.getYahoo());
						break;
					default:
						address.setCategory(new InstantMessengerCategory(categoryName));
						break;
				}

				address.setPrefered(true);
				contact.getInstantMessengers().add(address);
			}
		}

		Iterable relationNodes = rootElement.selectNodes(ContactXmlNames.RELATION, namespaceManager);
		if (relationNodes != null) {
			for (XmlElement relationNode : (Iterable<XmlElement>) relationNodes) {
				AssociatedPerson person = new AssociatedPerson();
				person.setName(relationNode.getInnerText());
				String relationType = getAttributeValue(relationNode, ContactXmlAttributes.TYPE);
				if (relationType == null) {
					relationType = StringHelper.EMPTY;
				}

				String categoryName = relationType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 223:
						person.setCategory(AssociatedPersonCategory.getAssistant());
						break;
					case 224:
						person.setCategory(AssociatedPersonCategory.getBrother());
						break;
					case 225:
						person.setCategory(AssociatedPersonCategory.getChild());
						break;
					case 226:
					case 227:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 228:
						person.setCategory(AssociatedPersonCategory.getFather());
						break;
					case 229:
						person.setCategory(AssociatedPersonCategory.getFriend());
						break;
					case 230:
						person.setCategory(AssociatedPersonCategory.getManager());
						break;
					case 231:
						person.setCategory(AssociatedPersonCategory.getMother());
						break;
					case 232:
						person.setCategory(AssociatedPersonCategory.getParent());
						break;
					case 233:
						person.setCategory(AssociatedPersonCategory.getPartner());
						break;
					case 234:
					case 235:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					case 236:
						person.setCategory(AssociatedPersonCategory.getRelative());
						break;
					case 237:
						person.setCategory(AssociatedPersonCategory.getSister());
						break;
					case 238:
						person.setCategory(AssociatedPersonCategory.getSpouse());
						break;
					default:
						person.setCategory(new AssociatedPersonCategory(categoryName));
						break;
				}

				person.setPrefered(true);
				contact.getAssociatedPersons().add(person);
			}
		}

		String photoPath = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactXmlNames.LINK, ContactXmlAttributes.PHOTO});
		XmlElement photoNode = rootElement.selectSingleNodeByPath(photoPath);
		if (photoNode != null && photoNode.getAttributes() != null
				&& photoNode.getAttributes().getNamedItem(StringDecoder.decode(new byte[]{})) != null
				&& photoNode.getAttributes().getNamedItem(ContactXmlAttributes.HREF) != null) {
			contact.setPhoto(new ContactPhoto());
			contact.getPhoto().getId().setValue(getAttributeValue(photoNode, ContactXmlAttributes.HREF));
		}

		String entryId = getChildText(rootElement, "");
		contact.getId().setValue(ContactIdentifier.encode(new ContactIdentifier(entryId, entryVersion)));

		XmlElement nameNode = rootElement.selectSingleNode(ContactXmlNames.NAME, namespaceManager);
		if (nameNode != null) {
			contact.setPrefix(getElementText(nameNode, ContactXmlNames.NAME_PREFIX, namespaceManager));
			contact.setGivenName(getElementText(nameNode, ContactXmlNames.GIVEN_NAME, namespaceManager));
			contact.setSurname(getElementText(nameNode, ContactXmlNames.FAMILY_NAME, namespaceManager));
			contact.setMiddleName(getElementText(nameNode, ContactXmlNames.ADDITIONAL_NAME, namespaceManager));
			contact.setDisplayName(getElementText(nameNode, ContactXmlNames.FULL_NAME, namespaceManager));
			contact.setSuffix(getElementText(nameNode, ContactXmlNames.NAME_SUFFIX, namespaceManager));
		}

		XmlElement organizationNode = rootElement.selectSingleNode(ContactXmlNames.ORGANIZATION, namespaceManager);
		if (organizationNode != null) {
			contact.setJobTitle(getElementText(organizationNode, ContactXmlNames.JOB_TITLE, namespaceManager));
			contact.setDepartmentName(getElementText(organizationNode, ContactXmlNames.DEPARTMENT, namespaceManager));
			contact.setCompanyName(getElementText(organizationNode, ContactXmlNames.COMPANY_NAME, namespaceManager));
			contact.setProfession(getElementText(organizationNode, ContactXmlNames.PROFESSION, namespaceManager));
		}

		contact.setNotes(getChildText(rootElement, ContactXmlNames.CONTENT));
		String notesType = getAttributeValue(rootElement, StringDecoder.decode(new byte[]{}));
		if (notesType != null) {
			switch (caseMap.map(StringHelper.toLower(notesType))) {
				case 239:
					contact.setNotesFormat(1);
					break;
				case 240:
					contact.setNotesFormat(0);
					break;
				default:
					break;
			}
		}

		return contact;
	}

	/**
	 Converts a simple record to a contact.
	*/
	protected final Contact readContactRecord(ExchangeStringFields record) {
		Contact imported = new Contact();
		imported.setGivenName(record.getGivenName());
		imported.setSurname(record.getSurname());
		imported.setDisplayName(record.getDisplayName());
		imported.setNickname(record.getNickname());
		imported.getPhoneNumbers().setWork(record.getWorkPhone());
		imported.setCompanyName(record.getCompanyName());
		imported.setDepartmentName(record.getDepartmentName());
		imported.setOfficeLocation(record.getOfficeLocation());
		imported.setJobTitle(record.getJobTitle());
		EmailAddress item = new EmailAddress();
		item.setCategory(com.aspose.email.EmailAddressCategory.getEmail1());
		item.setPrefered(true);
		item.setAddress(record.getEmailAddress());
		imported.getEmailAddresses().add(item);
		return imported;
	}
}
