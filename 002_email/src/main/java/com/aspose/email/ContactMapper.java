/*
 * Builds a Contact from one parsed JSON property bag. createContact makes an empty Contact, sets
 * its id from two top-level strings and then calls the read methods in a fixed order, each filling
 * one part of the contact from a list found under its own key. The name, organization, notes and
 * photo sections use only the list's first element. The other sections turn every element into one
 * entry added to the matching collection of the contact. A missing or empty list leaves that part
 * of the contact unchanged, and readPhoto depends on the id that createContact sets first.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

class ContactMapper {
    /**
     * The bag all read methods look up their lists in; it is set once in the constructor and this
     * class only reads from it.
     */
    private final PropertyBag source;

    /**
     * The reference is stored without a check, so a null source only fails later, with a
     * NullPointerException on the first getList or getString call.
     */
    public ContactMapper(PropertyBag source) {
        this.source = source;
    }

    /**
     * Only the first list element is used, and any further elements are ignored. Each string field
     * is copied only when it is non-null and non-empty, so a blank value leaves whatever the
     * Contact already held instead of clearing it.
     */
    void readName(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        // A null list and a zero-size list both mean the section is absent; the size check also
        // keeps get(0) from running on an empty list.
        if (propertyList != null && propertyList.size() != 0) {
            PropertyBag propertyBag = propertyList.get(0);
            // Each field is fetched twice, once for the test and once for the setter, under the
            // same key, so both calls read the same entry of the bag.
            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setPrefix(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setGivenName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setSurname(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setMiddleName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setDisplayName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setSuffix(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

        }
    }

    /**
     * Follows the same first-element, skip-if-blank pattern as readName for the four organization
     * fields.
     */
    void readOrganization(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            PropertyBag propertyBag = propertyList.get(0);
            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setJobTitle(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setDepartmentName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setCompanyName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setProfession(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

        }
    }

    /**
     * Reads the notes text under the same skip-if-blank rule, but the format is set on every call
     * that finds a non-empty list, even when the notes text itself is blank.
     */
    void readNotes(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            PropertyBag propertyBag = propertyList.get(0);
            if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                contact.setNotes(propertyBag.getString(StringDecoder.decode(new byte[]{})));
            }

            // 1 marks the notes as formatted text, 0 as plain text
            String format = propertyBag.getString(StringDecoder.decode(new byte[]{}));
            // The stored value is upper-cased before comparing, so its letter case does not
            // matter; a null value skips the comparison and falls to the else branch.
            if (format != null && StringDecoder.decode(new byte[]{}).equals(format.toUpperCase())) {
                contact.setNotesFormat(1);
            } else {
                // Any value that does not match, including a missing one, gives 0.
                contact.setNotesFormat(0);
            }

        }
    }

    /**
     * Each element of the list becomes one EmailAddress, added in list order. Entries are appended
     * to the contact's existing collection, so calling this twice on the same Contact adds every
     * address twice.
     */
    void readEmailAddresses(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                // Both strings go straight to the constructor with no blank check, so a missing
                // value arrives as whatever getString returns for an absent key.
                EmailAddress emailAddress = new EmailAddress(propertyBag.getString(StringDecoder.decode(new byte[]{})), propertyBag.getString(StringDecoder.decode(new byte[]{})));
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                // The constant is the receiver of equals, so a null category does not throw and
                // ends in the custom branch. That branch also drops the unrecognized category
                // text.
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    emailAddress.setCategory(EmailAddressCategory.getWork());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    emailAddress.setCategory(EmailAddressCategory.getHome());
                } else {
                    emailAddress.setCategory(EmailAddressCategory.getCustom());
                }

                // Preferred is a boolean inside a nested object; only a present object whose flag
                // is true sets it, and a missing object or a false flag leaves the default.
                PropertyBag propertyBag1 = propertyBag.getObject(StringDecoder.decode(new byte[]{}));
                if (propertyBag1 != null && propertyBag1.getBoolean(StringDecoder.decode(new byte[]{}))) {
                    emailAddress.setPrefered(true);
                }

                contact.getEmailAddresses().add(emailAddress);
            }

        }
    }

    /**
     * Each element becomes one PostalAddress. The category is chosen first, then each address part
     * is copied under the skip-if-blank rule, and the preferred flag is read from a nested object
     * as for email addresses.
     */
    void readPostalAddresses(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                PostalAddress postalAddress = new PostalAddress();
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    postalAddress.setCategory(PostalAddressCategory.getWork());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    postalAddress.setCategory(PostalAddressCategory.getHome());
                } else {
                    postalAddress.setCategory(PostalAddressCategory.getCustom());
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setStreet(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setPostOfficeBox(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setCity(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setStateOrProvince(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setPostalCode(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    postalAddress.setCountry(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                if (!StringHelper.isNullOrEmpty(propertyBag.getString(StringDecoder.decode(new byte[]{})))) {
                    // Besides the separate parts, a whole-address string is copied when present;
                    // no part is built from the others here.
                    postalAddress.setAddress(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                }

                // A missing nested object gives null here, and the null check stops the boolean
                // read so the address stays not preferred.
                PropertyBag propertyBag1 = propertyBag.getObject(StringDecoder.decode(new byte[]{}));
                if (propertyBag1 != null && propertyBag1.getBoolean(StringDecoder.decode(new byte[]{}))) {
                    postalAddress.setPrefered(true);
                }

                contact.getPhysicalAddresses().add(postalAddress);
            }

        }
    }

    /**
     * Each element becomes one PhoneNumber. The number is set without a blank check, so an element
     * with no number still yields an entry.
     */
    void readPhoneNumbers(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                // The branches are tried top to bottom and the first match wins. Seven keys map to
                // named categories, and anything else, null included, becomes custom without
                // keeping the original text.
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getFax());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getHome());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getPager());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    phoneNumber.setCategory(PhoneNumberCategory.getWork());
                } else {
                    phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                }

                // Preferred is read the same way as for email and postal addresses.
                PropertyBag propertyBag1 = propertyBag.getObject(StringDecoder.decode(new byte[]{}));
                if (propertyBag1 != null && propertyBag1.getBoolean(StringDecoder.decode(new byte[]{}))) {
                    phoneNumber.setPrefered(true);
                }

                contact.getPhoneNumbers().add(phoneNumber);
            }

        }
    }

    /**
     * Each element becomes one Url, with the href copied unchecked.
     */
    void readUrls(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                Url url = new Url();
                url.setHref(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                // Six keys map to named categories. Unlike emails and phones, an unmatched value
                // is kept by wrapping it in a new UrlCategory, so a null category reaches that
                // constructor as null.
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getBlog());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getFtp());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getHome());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getWork());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getHomePage());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    url.setCategory(UrlCategory.getProfile());
                } else {
                    url.setCategory(new UrlCategory(category));
                }

                PropertyBag propertyBag1 = propertyBag.getObject(StringDecoder.decode(new byte[]{}));
                if (propertyBag1 != null && propertyBag1.getBoolean(StringDecoder.decode(new byte[]{}))) {
                    url.setPrefered(true);
                }

                contact.getUrls().add(url);
            }

        }
    }

    /**
     * Each element becomes one CustomerEvent, added even when it has neither a date nor a
     * category.
     */
    void readEvents(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                CustomerEvent customerEvent = new CustomerEvent();
                // The nested date object is fetched once for the test and again for use. Without
                // it, the event keeps the date it was constructed with.
                if (propertyBag.getObject(StringDecoder.decode(new byte[]{})) != null) {
                    PropertyBag dateBag = propertyBag.getObject(StringDecoder.decode(new byte[]{}));
                    // Three integers from the nested object are passed positionally to the
                    // DateTime constructor, and any missing one is passed as 0. For example, an
                    // object holding only two of the three keys passes 0 for the third.
                    customerEvent.setDateTime(new DateTime(dateBag.getInt(StringDecoder.decode(new byte[]{}), 0), dateBag.getInt(StringDecoder.decode(new byte[]{}), 0), dateBag.getInt(StringDecoder.decode(new byte[]{}), 0)));
                }

                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                // Only one key maps to a named category. Any other text, null included, is wrapped
                // in a new EventCategory with an empty second argument.
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    customerEvent.setCategory(EventCategory.getAnniversary());
                } else {
                    customerEvent.setCategory(new EventCategory(category, StringHelper.EMPTY));
                }

                contact.getEvents().add(customerEvent);
            }

        }
    }

    /**
     * Each element becomes one InstantMessengerAddress, with the address copied unchecked and the
     * category picked from a chain of eight named services.
     */
    void readInstantMessengers(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
                instantMessengerAddress.setAddress(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getAIM());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getICQ());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getJabber());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getMSN());
                } else if ("qq".equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getQQ());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getSkype());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    instantMessengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                } else {
                    // Unmatched text, null included, is kept by wrapping it in a new
                    // InstantMessengerCategory instead of falling back to a fixed custom value.
                    instantMessengerAddress.setCategory(new InstantMessengerCategory(category));
                }

                contact.getInstantMessengers().add(instantMessengerAddress);
            }

        }
    }

    /**
     * Each element becomes one AssociatedPerson, with the name copied unchecked. Fourteen keys map
     * to named relationship categories, and the first match wins.
     */
    void readAssociatedPersons(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            Iterator iterator = propertyList.iterator();

            while (iterator.hasNext()) {
                PropertyBag propertyBag = (PropertyBag) iterator.next();
                AssociatedPerson associatedPerson = new AssociatedPerson();
                associatedPerson.setName(propertyBag.getString(StringDecoder.decode(new byte[]{})));
                String category = propertyBag.getString(StringDecoder.decode(new byte[]{}));
                if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getBrother());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getDomesticPartner());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getFather());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getFriend());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getManager());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getMother());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getParent());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getPartner());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getReferredBy());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getRelative());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getSister());
                } else if (StringDecoder.decode(new byte[]{}).equals(category)) {
                    associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
                } else {
                    // Any other value is kept as its own AssociatedPersonCategory, so unrecognized
                    // relationship text survives the mapping.
                    associatedPerson.setCategory(new AssociatedPersonCategory(category));
                }

                contact.getAssociatedPersons().add(associatedPerson);
            }

        }
    }

    /**
     * Attaches one photo only when the list is non-empty, using the first element alone. It copies
     * the contact's id, so it must run after createContact has set that id; called earlier, the
     * photo would get whatever the id held before.
     */
    void readPhoto(Contact contact) {
        PropertyArray propertyList = this.source.getList(StringDecoder.decode(new byte[]{}));
        if (propertyList != null && propertyList.size() != 0) {
            ContactPhoto contactPhoto = new ContactPhoto();
            contactPhoto.getId().setGoogleId(contact.getId().getGoogleId());
            // The photo's id value is stored under a key, taken from a string field of the first
            // list element. getBag(0) is reached only after the size check above, so it never runs
            // on an empty list.
            contactPhoto.getId().setValue(StringDecoder.decode(new byte[]{}), propertyList.getBag(0).getString(StringDecoder.decode(new byte[]{})));
            // The image format is set to -1 as given; no format is read from the data.
            contactPhoto.setPhotoImageFormat(-1);
            // This replaces any photo the Contact already had.
            contact.setPhoto(contactPhoto);
        }
    }

    /**
     * Each call builds and returns a new Contact, so one mapper can be called repeatedly without
     * sharing collections between results. The id comes from two top-level strings: for a first
     * value "x/y/z", "y" is passed on. A first value with no slash makes split return one element,
     * so [1] throws ArrayIndexOutOfBoundsException, and a null first value throws
     * NullPointerException.
     */
    public Contact createContact() {
        Contact contact = new Contact();
        // the first argument is the second segment of the slash-separated value
        EmailAddressInfo idInfo = new EmailAddressInfo(this.source.getString(StringDecoder.decode(new byte[]{})).split("/")[1], this.source.getString(StringDecoder.decode(new byte[]{})));
        // The id stored on the contact is the text EmailAddressInfo.buildText produces from both
        // parts, and readPhoto later copies it.
        contact.getId().setGoogleId(EmailAddressInfo.buildText(idInfo));
        // The sections write to different parts of the contact, so their order matters only in
        // that the id is set before readPhoto.
        this.readName(contact);
        this.readOrganization(contact);
        this.readNotes(contact);
        this.readEmailAddresses(contact);
        this.readPostalAddresses(contact);
        this.readPhoneNumbers(contact);
        this.readUrls(contact);
        this.readEvents(contact);
        this.readInstantMessengers(contact);
        this.readAssociatedPersons(contact);
        // Called last so that the id it copies is already in place.
        this.readPhoto(contact);
        return contact;
    }
}
