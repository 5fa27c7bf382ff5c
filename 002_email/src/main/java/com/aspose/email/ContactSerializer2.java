/*
 * Turns one Contact into a byte array holding the text form of a property tree. The tree is a root
 * PropertyBag whose keys each hold a PropertyArray of PropertyBag entries. serialize creates the
 * root, may add one value parsed from the contact's id, then calls the ten write methods in a
 * fixed sequence. Each write method reads the shared contact field and adds its own root key only
 * when the matching contact data is present. Category values are mapped to fixed values through
 * if-else chains, or for links and events through a fieldNames index switch, and the finished tree
 * is converted with toString and encoded by TextEncoding.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Holds no state beyond the contact, so one instance can run serialize more than once; each call
 * builds a new root bag and reads the contact again through its getters.
 */
class ContactSerializer2 {

    /**
     * Set once in the constructor and read by every write method; a null contact makes the first
     * getter call in serialize throw a NullPointerException.
     */
    private final Contact contact;

    /**
     * Keeps the reference as given and copies nothing here, so changes made to the contact later
     * show up in the next serialize call.
     */
    public ContactSerializer2(Contact contact) {
        this.contact = contact;
    }

    // Maps category values to the switch indexes used below.
    private final static CaseMapper fieldNames = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Adds the name entry: one PropertyBag with a key for each non-empty name part, wrapped in a
     * one-element PropertyArray under a single root key.
     */
    void writeName(PropertyBag root) {
        // The combined check leaves the root without a name key when all six parts are null or
        // empty, so an empty bag is never written; for example, a contact with only a surname set
        // gets a bag with exactly one key.
        if (!StringHelper.isNullOrEmpty(contact.getPrefix())
                || !StringHelper.isNullOrEmpty(contact.getGivenName())
                || !StringHelper.isNullOrEmpty(contact.getSurname())
                || !StringHelper.isNullOrEmpty(contact.getMiddleName())
                || !StringHelper.isNullOrEmpty(contact.getDisplayName())
                || !StringHelper.isNullOrEmpty(contact.getSuffix())
                ) {
            PropertyBag name = new PropertyBag();
            // Each part is tested again on its own, so an empty part leaves no key in the bag
            // rather than an empty value.
            if (!StringHelper.isNullOrEmpty(contact.getPrefix())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getPrefix());
            }
            if (!StringHelper.isNullOrEmpty(contact.getGivenName())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getGivenName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getSurname())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getSurname());
            }
            if (!StringHelper.isNullOrEmpty(contact.getMiddleName())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getMiddleName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getDisplayName())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getDisplayName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getSuffix())) {
                name.put(StringDecoder.decode(new byte[]{}), (Object) contact.getSuffix());
            }
            // The single bag still goes inside an array, the same shape the list-valued sections
            // such as email addresses use.
            PropertyArray nameValues = new PropertyArray();
            nameValues.add(name);
            root.put(StringDecoder.decode(new byte[]{}), nameValues);
        }
    }

    /**
     * Adds the organization entry the same way writeName does: one bag holding job title,
     * department, company and profession when each is non-empty, wrapped in a one-element array.
     */
    void writeOrganization(PropertyBag root) {
        // Skips the whole section when all four fields are null or empty, so no organization key
        // reaches the root.
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle())
                || !StringHelper.isNullOrEmpty(contact.getDepartmentName())
                || !StringHelper.isNullOrEmpty(contact.getCompanyName())
                || !StringHelper.isNullOrEmpty(contact.getProfession())
                ) {
            PropertyBag organization = new PropertyBag();
            if (!StringHelper.isNullOrEmpty(contact.getJobTitle())) {
                organization.put(StringDecoder.decode(new byte[]{}), (Object) contact.getJobTitle());
            }

            if (!StringHelper.isNullOrEmpty(contact.getDepartmentName())) {
                organization.put(StringDecoder.decode(new byte[]{}), (Object) contact.getDepartmentName());
            }

            if (!StringHelper.isNullOrEmpty(contact.getCompanyName())) {
                organization.put(StringDecoder.decode(new byte[]{}), (Object) contact.getCompanyName());
            }

            if (!StringHelper.isNullOrEmpty(contact.getProfession())) {
                organization.put(StringDecoder.decode(new byte[]{}), (Object) contact.getProfession());
            }

            // Wrapping one bag in an array keeps this section's shape the same as the name and
            // notes sections.
            PropertyArray values = new PropertyArray();
            values.add(organization);
            root.put(StringDecoder.decode(new byte[]{}), values);
        }
    }

    /**
     * Adds the notes text together with a format value chosen from getNotesFormat; when the notes
     * are null or empty nothing is written, whatever the format is.
     */
    void writeNotes(PropertyBag root) {
        if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
            PropertyBag notes = new PropertyBag();
            notes.put(StringDecoder.decode(new byte[]{}), (Object) contact.getNotes());
            // Format 0 and format 1 each map to their own value; any other number, negative or
            // large, takes the default branch, so an unknown format still produces an entry
            // instead of failing.
            switch (contact.getNotesFormat()) {
                case 0: {
                    notes.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                }
                case 1: {
                    notes.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                }
                default: {
                    notes.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
            }
            // As with the name, the one bag is stored inside an array under its root key.
            PropertyArray notesValues = new PropertyArray();
            notesValues.add(notes);
            root.put(StringDecoder.decode(new byte[]{}), notesValues);
        }
    }

    /**
     * Writes one bag per email address, in the order the contact's collection yields them.
     */
    void writeEmailAddresses(PropertyBag root) {
        // An empty collection adds no key at all; the loop below never skips an entry, so the
        // array's length equals the collection size.
        if (contact.getEmailAddresses().size() > 0) {
            PropertyArray emailAddresses = new PropertyArray();
            for (EmailAddress emailAddress : contact.getEmailAddresses()) {
                PropertyBag propType1 = new PropertyBag();
                // Work and Home get their own type values; every other category shares the value
                // in the else branch, and comparison goes through op_Equality.
                if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getWork())) {
                    propType1.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getHome())) {
                    propType1.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    propType1.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // Display name and address are put without an emptiness check, so a null or empty
                // value is handed to the bag as it is.
                propType1.put(StringDecoder.decode(new byte[]{}), (Object) emailAddress.getDisplayName());
                propType1.put(StringDecoder.decode(new byte[]{}), (Object) emailAddress.getAddress());
                // A preferred address gets a nested bag holding the boolean true; a non-preferred
                // address carries no such key, so a missing key is the only sign that it is not
                // preferred.
                if (emailAddress.getPrefered()) {
                    PropertyBag isPrefProps = new PropertyBag();
                    isPrefProps.putValue(StringDecoder.decode(new byte[]{}), true);
                    propType1.put(StringDecoder.decode(new byte[]{}), isPrefProps);
                }
                emailAddresses.add(propType1);
            }
            root.put(StringDecoder.decode(new byte[]{}), emailAddresses);
        }
    }

    /**
     * Writes one bag per postal address that has at least one filled text field; the category type
     * is set before the fields are checked.
     */
    void writePhysicalAddresses(PropertyBag root) {
        // The key is added whenever the collection is non-empty, even if every address is later
        // skipped, in which case the array written is empty.
        if (contact.getPhysicalAddresses().size() > 0) {
            PropertyArray physicalAddresses = new PropertyArray();
            for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
                PropertyBag physicalAddress = new PropertyBag();

                // Work and Home map to their own values; any other category uses the else value.
                if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getWork())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getHome())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }

                // Only addresses with at least one filled field are written.
                boolean propExist = false;
                // Each of the seven fields is added only when non-empty and sets propExist; for
                // example, an address with only a city and a country gives a bag with type, city
                // and country and is kept.
                if (!StringHelper.isNullOrEmpty(postalAddress.getAddress())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getAddress());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getStreet())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getStreet());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getPostOfficeBox())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getPostOfficeBox());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getCity())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getCity());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getStateOrProvince())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getStateOrProvince());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getPostalCode())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getPostalCode());
                    propExist = true;
                }
                if (!StringHelper.isNullOrEmpty(postalAddress.getCountry())) {
                    physicalAddress.put(StringDecoder.decode(new byte[]{}), (Object) postalAddress.getCountry());
                    propExist = true;
                }

                // A bag that holds only its type is dropped here, so the preferred flag is looked
                // at only for addresses that are kept.
                if (propExist) {
                    if (postalAddress.getPrefered()) {
                        PropertyBag isPrefProps = new PropertyBag();
                        isPrefProps.putValue(StringDecoder.decode(new byte[]{}), true);
                        physicalAddress.put(StringDecoder.decode(new byte[]{}), isPrefProps);
                    }
                    physicalAddresses.add(physicalAddress);
                }
            }
            root.put(StringDecoder.decode(new byte[]{}), physicalAddresses);
        }
    }

    /**
     * Writes one bag per phone number that has a non-empty number; the type is chosen first from a
     * long category chain.
     */
    void writePhoneNumbers(PropertyBag root) {
        // As with postal addresses, a non-empty collection always adds the key, so a list whose
        // numbers are all blank gives an empty array.
        if (contact.getPhoneNumbers().size() > 0) {
            PropertyArray phoneNumbers = new PropertyArray();
            for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
                PropertyBag propType2 = new PropertyBag();

                // Categories are tested one after another in this order and the first match wins;
                // a category matching none of them falls to the final else value.
                if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getFax())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWorkFax())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHomeFax())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getAssistant())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCallback())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCar())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCompany())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCustom())) {
                    // Custom numbers are the only case where the type depends on the preferred
                    // flag, so preferred and non-preferred custom numbers get different type
                    // values; the same flag also adds the nested preferred bag further down.
                    if (phoneNumber.getPrefered())
                    {
                        propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    }
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHome())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getIsdn())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getMobile())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getPager())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getRadio())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTelex())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWork())) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }

                // A null or empty number drops the whole entry even though its type was already
                // set; the bag is never added, so nothing of it reaches the output.
                if (!(StringHelper.isNullOrEmpty(phoneNumber.getNumber()))) {
                    propType2.put(StringDecoder.decode(new byte[]{}), (Object) phoneNumber.getNumber());
                    // Preferred numbers get the same nested bag holding true as email and postal
                    // addresses do.
                    if (phoneNumber.getPrefered()) {
                        PropertyBag isPrefProps = new PropertyBag();
                        isPrefProps.putValue(StringDecoder.decode(new byte[]{}), true);
                        propType2.put(StringDecoder.decode(new byte[]{}), isPrefProps);
                    }
                    phoneNumbers.add(propType2);
                }
            }
            root.put(StringDecoder.decode(new byte[]{}), phoneNumbers);
        }
    }

    /**
     * Writes one bag per URL with a type from fieldNames and the href; unlike phone numbers, no
     * entry is skipped.
     */
    void writeUrls(PropertyBag root) {
        if (contact.getUrls().size() > 0) {
            PropertyArray webPageAddresses = new PropertyArray();
            for (Url webPageAddress : contact.getUrls()) {
                PropertyBag propType3 = new PropertyBag();

                // The category's value is looked up in fieldNames and the resulting index picks
                // the type; indexes 0 and 2 to 6 have their own cases, and any other index, such
                // as 1 or 7, takes default. A null category makes the getValue call throw.
                switch (fieldNames.indexOf(webPageAddress.getCategory().getValue())) {
                    case 0: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    case 2: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    case 3: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    case 4: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    case 5: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    case 6: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    default: {
                        propType3.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    }
                }
                // The href is put without a check, so an empty or null link is still written as an
                // entry.
                propType3.put(StringDecoder.decode(new byte[]{}), (Object) webPageAddress.getHref());
                webPageAddresses.add(propType3);

            }
            root.put(StringDecoder.decode(new byte[]{}), webPageAddresses);
        }
    }

    /**
     * Writes one bag per event holding a type and a nested bag of year, month and day.
     */
    void writeEvents(PropertyBag root) {
        if (contact.getEvents().size() > 0) {
            PropertyArray eventAddresses = new PropertyArray();
            for (CustomerEvent eventAddress : contact.getEvents()) {
                PropertyBag propType4 = new PropertyBag();

                // Shares fieldNames with writeUrls: only index 7 gets its own type here, and every
                // other index, including those the URL switch handles, takes default.
                switch (fieldNames.indexOf(eventAddress.getCategory().getValue())) {
                    case 7: {
                        propType4.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                    default: {
                        propType4.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        break;
                    }
                }
                // Only the three date parts are written, so any time part the value carries is
                // left out; the numbers come straight from the getters, so their ranges follow
                // that date type.
                PropertyBag dateValues = new PropertyBag();
                dateValues.putValue(StringDecoder.decode(new byte[]{}), eventAddress.getDateTime().getYear());
                dateValues.putValue(StringDecoder.decode(new byte[]{}), eventAddress.getDateTime().getMonth());
                dateValues.putValue(StringDecoder.decode(new byte[]{}), eventAddress.getDateTime().getDay());
                // The date bag is nested under its own key in the event bag rather than flattened
                // into it.
                propType4.put(StringDecoder.decode(new byte[]{}), dateValues);
                eventAddresses.add(propType4);
            }
            root.put(StringDecoder.decode(new byte[]{}), eventAddresses);
        }
    }

    /**
     * Writes one bag per messenger address: a fixed value under the first key, the address, and a
     * protocol value taken from the category.
     */
    void writeInstantMessengers(PropertyBag root) {
        if (contact.getInstantMessengers().size() > 0) {
            PropertyArray instantMessagingAddresses = new PropertyArray();
            for (InstantMessengerAddress iMAddress : contact.getInstantMessengers()) {
                PropertyBag propType5 = new PropertyBag();

                // This first key gets the same constant for every entry, whatever the category.
                propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                propType5.put(StringDecoder.decode(new byte[]{}), (Object) iMAddress.getAddress());
                // Only the eight listed categories set the protocol key; any other category leaves
                // the entry with just the fixed value and the address.
                if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getAIM())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getICQ())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getJabber())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getMSN())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getQQ())) {
                    // This branch alone writes the literal string qq instead of a decoded one.
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) "qq");
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getSkype())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(iMAddress.getCategory(), InstantMessengerCategory.getYahoo())) {
                    propType5.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                instantMessagingAddresses.add(propType5);
            }
            root.put(StringDecoder.decode(new byte[]{}), instantMessagingAddresses);
        }
    }

    /**
     * Writes one bag per associated person holding a relation type and the name.
     */
    void writeAssociatedPersons(PropertyBag root) {
        if (contact.getAssociatedPersons().size() > 0) {
            PropertyArray imAddresses = new PropertyArray();
            for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
                PropertyBag propType6 = new PropertyBag();

                // Fourteen categories each set a type; a category matching none of them adds no
                // type key, so such an entry carries only the name.
                if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse())) {
                    propType6.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                }
                // The name is put without a check and every person is added, so the array length
                // matches the collection size.
                propType6.put(StringDecoder.decode(new byte[]{}), (Object) associatedPerson.getName());
                imAddresses.add(propType6);
            }
            root.put(StringDecoder.decode(new byte[]{}), imAddresses);
        }
    }

    /**
     * Builds the root, fills it from the contact and returns its text form encoded as bytes; each
     * call produces a fresh tree.
     */
    public byte[] serialize() {
        PropertyBag root = new PropertyBag();
        // The id string is parsed with EmailAddressInfo.fromString and only its display-name part
        // goes into the root; when the id string is null or empty the key is left out. getId() is
        // dereferenced first, so a null id object throws here.
        if (!StringHelper.isNullOrEmpty(contact.getId().getGoogleId())) {
            EmailAddressInfo googleIdInfo = EmailAddressInfo.fromString(contact.getId().getGoogleId());
            root.put(StringDecoder.decode(new byte[]{}), (Object) googleIdInfo.getDisplayName());
        }

        // Each write method adds at most one root key and reads nothing back from the root, so no
        // call depends on the result of an earlier one.
        writeName(root);
        writeOrganization(root);
        writeNotes(root);
        writeEmailAddresses(root);
        writePhysicalAddresses(root);
        writePhoneNumbers(root);
        writeUrls(root);
        writeEvents(root);
        writeInstantMessengers(root);
        writeAssociatedPersons(root);

        // toString turns the whole tree into text, and TextEncoding's shared instance converts
        // that text to the returned bytes, so reading them back needs the same encoding.
        var propertyValues = root.toString();
        var result = TextEncoding.getInstance().getBytes(propertyValues);
        return result;
    }

}
