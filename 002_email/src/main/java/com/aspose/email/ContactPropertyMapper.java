/*
 * Converts a MapiContact to and from a JSON-style PropertyBag and reads whole contact lists.
 * serialize copies name, personal and professional fields, addresses, three timestamps,
 * categories, up to three e-mail entries, two phone groups, the mobile number and the subject into
 * a fresh bag. deserialize reverses that into a new MapiContact, then applies any extra MAPI
 * properties that MapiPropertyParser2 finds in the same bag. readContacts runs deserialize on each
 * entry of a list and tags every result with an object URI. A contact only round-trips when both
 * directions use matching keys.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.DateTime;

class ContactPropertyMapper extends ConverterBase {
    /**
     * Every getNameInfo, getPersonalInfo, getProfessionalInfo, getPhysicalAddresses,
     * getElectronicAddresses and getTelephones result is dereferenced without a null check, so the
     * contact and each of these parts must be non-null.
     */
    static PropertyBag serialize(MapiContact contact) {
        PropertyBag pi = new PropertyBag();

        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGeneration());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());

        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getNotes());

        String[] children = contact.getPersonalInfo().getChildren();
        // A null or zero-length children array writes no key at all rather than an empty list, and
        // deserialize likewise sets children only for a non-empty array.
        if (children != null && children.length > 0) {
            PropertyArray list = new PropertyArray();
            for (String child : children) {
                list.add(child);
            }

            pi.put(StringDecoder.decode(new byte[]{}), list);
        }

        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getOfficeLocation());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());

        // An address is converted through ContactAddressConverter.toInternal only when it is set,
        // so an unset address leaves its key out; deserialize tests each address key with
        // containsKey before reading it.
        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
            pi.putOptional(StringDecoder.decode(new byte[]{}), ContactAddressConverter.toInternal(contact.getPhysicalAddresses().getWorkAddress()));
        }

        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
            pi.putOptional(StringDecoder.decode(new byte[]{}), ContactAddressConverter.toInternal(contact.getPhysicalAddresses().getHomeAddress()));

        }

        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
            pi.putOptional(StringDecoder.decode(new byte[]{}), ContactAddressConverter.toInternal(contact.getPhysicalAddresses().getOtherAddress()));
        }

        // Each timestamp is skipped when its MAPI property is missing or toDateTime yields null;
        // otherwise it is written as the string formatDate returns, and the Object cast selects
        // the put overload.
        MapiProperty lmt = contact.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (lmt != null) {
            DateTime dt = lmt.toDateTime();
            if (dt != null) {
                pi.put(StringDecoder.decode(new byte[]{}), (Object) formatDate(dt));
            }
        }

        MapiProperty ctt = contact.getProperty(KnownPropertyList.CREATION_TIME);
        if (ctt != null) {
            DateTime dt = ctt.toDateTime();
            if (dt != null) {
                pi.put(StringDecoder.decode(new byte[]{}), (Object) formatDate(dt));
            }
        }

        // The birthday is read here as a plain MAPI property, but deserialize restores it through
        // getEvents().setBirthdayDateTime rather than by adding a property.
        MapiProperty bday = contact.getProperty(KnownPropertyList.BIRTHDAY);
        if (bday != null) {
            DateTime dt = bday.toDateTime();
            if (dt != null) {
                pi.put(StringDecoder.decode(new byte[]{}), (Object) formatDate(dt));
            }
        }

        String[] categories = contact.getCategories();
        if (categories != null && categories.length > 0) {
            PropertyArray list = new PropertyArray();
            for (String category : categories) {
                list.add(category);
            }

            pi.put(StringDecoder.decode(new byte[]{}), list);
        }

        // The three e-mail slots are packed into one list, and an empty entry is dropped, so list
        // position need not match slot number: with Email1 null and Email2 set, Email2 lands at
        // index 0 and deserialize will restore it as Email1.
        MapiContactElectronicAddress em1 = contact.getElectronicAddresses().getEmail1();
        MapiContactElectronicAddress em2 = contact.getElectronicAddresses().getEmail2();
        MapiContactElectronicAddress em3 = contact.getElectronicAddresses().getEmail3();

        PropertyArray plist = new PropertyArray();
        if (em1 != null) {
            PropertyBag item1 = new PropertyBag();
            item1.putOptional(StringDecoder.decode(new byte[]{}), em1.getDisplayName());
            item1.putOptional(StringDecoder.decode(new byte[]{}), em1.getEmailAddress());
            // A bag that gets neither display name nor address stays empty and is not added, so
            // the list holds only entries with some content.
            if (!item1.isEmpty()) {
                plist.add(item1);
            }
        }

        if (em2 != null) {
            PropertyBag item1 = new PropertyBag();
            item1.putOptional(StringDecoder.decode(new byte[]{}), em2.getDisplayName());
            item1.putOptional(StringDecoder.decode(new byte[]{}), em2.getEmailAddress());
            if (!item1.isEmpty()) {
                plist.add(item1);
            }
        }

        if (em3 != null) {
            PropertyBag item1 = new PropertyBag();
            item1.putOptional(StringDecoder.decode(new byte[]{}), em3.getDisplayName());
            item1.putOptional(StringDecoder.decode(new byte[]{}), em3.getEmailAddress());
            if (!item1.isEmpty()) {
                plist.add(item1);
            }
        }

        // The e-mail list key is written only when at least one entry survived, so a contact with
        // no addresses produces no key.
        if (!plist.isEmpty())
        {
            pi.put(StringDecoder.decode(new byte[]{}), plist);
        }

        String[] businessPhones = {
                contact.getTelephones().getBusinessTelephoneNumber(),
                contact.getTelephones().getBusiness2TelephoneNumber(),
                contact.getTelephones().getCompanyMainTelephoneNumber()
        };

        // only the first two non-empty numbers are written
        PropertyArray businessList = new PropertyArray();
        for (String phone : businessPhones) {
            // The size check fills slots in array order, so the company main number only survives
            // when one business number is empty: Business "A", Business2 null, CompanyMain "C"
            // gives ["A","C"], which deserialize then restores as Business "A" and Business2 "C".
            if (phone != null && !phone.isEmpty() && businessList.size() < 2) {
                businessList.add(phone);
            }
        }

        if (!businessList.isEmpty()) {
            pi.put(StringDecoder.decode(new byte[]{}), businessList);
        }

        String[] homePhones = {
                contact.getTelephones().getHomeTelephoneNumber(),
                contact.getTelephones().getHome2TelephoneNumber(),
                contact.getTelephones().getOtherTelephoneNumber()
        };

        PropertyArray homeList = new PropertyArray();
        for (String phone : homePhones) {
            // The home group follows the same two-entry rule, so the other number is written only
            // when the first or second home number is null or empty, and comes back in a home
            // slot.
            if (phone != null && !phone.isEmpty() && homeList.size() < 2) {
                homeList.add(phone);
            }
        }

        if (!homeList.isEmpty()) {
            pi.put(StringDecoder.decode(new byte[]{}), homeList);
        }

        // The mobile number and subject are stored as single values rather than in a group.
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
        pi.putOptional(StringDecoder.decode(new byte[]{}), contact.getSubject());
        return pi;
    }

    /**
     * Builds a new contact by reading the same keys serialize writes, in the same order of
     * sections; scalar fields are set straight from getString with no presence check.
     */
    static MapiContact deserialize(PropertyBag pi) {
        MapiContact contact = new MapiContact();

        contact.getNameInfo().setDisplayName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setInitials(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setGeneration(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setGivenName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setMiddleName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setNickname(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getNameInfo().setSurname(pi.getString(StringDecoder.decode(new byte[]{})));

        contact.getPersonalInfo().setBusinessHomePage(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getPersonalInfo().setSpouseName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getPersonalInfo().setNotes(pi.getString(StringDecoder.decode(new byte[]{})));

        // Children replace the contact's list only when the stored array has entries, matching
        // serialize, which never writes an empty list.
        String[] children = readStringArray(pi, StringDecoder.decode(new byte[]{}));
        if (children != null && children.length > 0) {
            contact.getPersonalInfo().setChildren(children);
        }

        contact.getProfessionalInfo().setAssistant(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setCompanyName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setDepartmentName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setManagerName(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setOfficeLocation(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setProfession(pi.getString(StringDecoder.decode(new byte[]{})));
        contact.getProfessionalInfo().setTitle(pi.getString(StringDecoder.decode(new byte[]{})));

        // Each address is rebuilt with ContactAddressConverter.fromInternal from the nested object
        // only when its key exists, leaving the other addresses untouched.
        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getPhysicalAddresses().setWorkAddress(ContactAddressConverter.fromInternal(pi.getObject(StringDecoder.decode(new byte[]{}))));
        }

        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getPhysicalAddresses().setHomeAddress(ContactAddressConverter.fromInternal(pi.getObject(StringDecoder.decode(new byte[]{}))));
        }

        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getPhysicalAddresses().setOtherAddress(ContactAddressConverter.fromInternal(pi.getObject(StringDecoder.decode(new byte[]{}))));
        }

        // The modification and creation times go back as new entries in the property collection,
        // each built from readDate on its key.
        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getProperties().add(new MapiProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                    readDate(pi, StringDecoder.decode(new byte[]{}))));
        }

        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getProperties().add(new MapiProperty(KnownPropertyList.CREATION_TIME,
                    readDate(pi, StringDecoder.decode(new byte[]{}))));

        }

        // Unlike the two timestamps above, the birthday is set through the events part rather than
        // as a property.
        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            contact.getEvents().setBirthdayDateTime(readDate(pi, StringDecoder.decode(new byte[]{})));
        }

        String[] categories = readStringArray(pi, StringDecoder.decode(new byte[]{}));
        if (categories != null && categories.length > 0) {
            contact.setCategories(categories);
        }


        // The cast below assumes every list element is a PropertyBag; any other element type fails
        // with a ClassCastException while iterating.
        PropertyArray emaddrs = pi.getList(StringDecoder.decode(new byte[]{}));

        // j counts list entries: indices 0, 1 and 2 fill Email1, Email2 and Email3, and any later
        // entry is read but matches no case and is dropped.
        int j = 0;
        if (emaddrs != null) {
            for (PropertyBag item : (Iterable<PropertyBag>) (Iterable) emaddrs) {
                MapiContactElectronicAddress ea = new MapiContactElectronicAddress(
                        item.getString(StringDecoder.decode(new byte[]{})),
                        StringDecoder.decode(new byte[]{}),
                        item.getString(StringDecoder.decode(new byte[]{}))
                );

                switch (j) {
                    case 0:
                        contact.getElectronicAddresses().setEmail1(ea);
                        break;
                    case 1:
                        contact.getElectronicAddresses().setEmail2(ea);
                        break;
                    case 2:
                        contact.getElectronicAddresses().setEmail3(ea);
                        break;
                }

                j++;
            }
        }

        // Business numbers are assigned by position, index 0 to Business, 1 to Business2 and 2 to
        // CompanyMain; serialize writes at most two, so index 2 is reached only for bags produced
        // elsewhere, and entries past index 2 are ignored.
        String[] phones = readStringArray(pi, StringDecoder.decode(new byte[]{}));
        if (phones != null) {
            int i = 0;
            for (; i < phones.length; i++) {
                switch (i) {
                    case 0:
                        contact.getTelephones().setBusinessTelephoneNumber(phones[i]);
                        break;
                    case 1:
                        contact.getTelephones().setBusiness2TelephoneNumber(phones[i]);
                        break;
                    case 2:
                        contact.getTelephones().setCompanyMainTelephoneNumber(phones[i]);
                        break;
                }
            }
        }

        // Home numbers follow the same positional mapping: Home, Home2, then Other, with anything
        // past index 2 ignored.
        String[] phones2 = readStringArray(pi, StringDecoder.decode(new byte[]{}));
        if (phones2 != null) {
            int i = 0;
            for (; i < phones2.length; i++) {
                switch (i) {
                    case 0:
                        contact.getTelephones().setHomeTelephoneNumber(phones2[i]);
                        break;
                    case 1:
                        contact.getTelephones().setHome2TelephoneNumber(phones2[i]);
                        break;
                    case 2:
                        contact.getTelephones().setOtherTelephoneNumber(phones2[i]);
                        break;
                }
            }
        }

        contact.getTelephones().setMobileTelephoneNumber(pi.getString(StringDecoder.decode(new byte[]{})));

        contact.setSubject(pi.getString(StringDecoder.decode(new byte[]{})));

        // The extra properties parsed from the bag are applied last, after every named field above
        // has been set.
        for (MapiProperty prop : MapiPropertyParser2.readProperties(pi).get_Values()) {
            contact.setProperty(prop);
        }

        return contact;
    }

    /**
     * Returns an empty collection when the list key is absent; otherwise each entry becomes a
     * contact whose OBJECT_URI comes from an ItemPath that combines the folder's type, count and
     * name with two strings read from the entry and the given objectRoot.
     */
    static MapiContactCollection readContacts(PropertyBag pi, ItemPath fid, String objectRoot) {
        MapiContactCollection contacts = new MapiContactCollection();

        if (pi.containsKey(StringDecoder.decode(new byte[]{}))) {
            // The cast assumes every element of the list is a PropertyBag; any other element fails
            // with a ClassCastException.
            for (PropertyBag item : (Iterable<PropertyBag>) (Iterable) pi.getList(StringDecoder.decode(new byte[]{}))) {
                MapiContact contact = deserialize(item);
                ItemPath itemFid = new ItemPath(fid.getType(), item.getString(""), item.getString(StringDecoder.decode(new byte[]{})), objectRoot, fid.getCount(), fid.getName());
                contact.setProperty(KnownPropertyList.OBJECT_URI, itemFid.toUri());
                contacts.add(contact);
            }
        }

        return contacts;
    }
}
