package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.ah.PropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// A helper class to interchange different formats of the <see cref="Contact"/> object.
/// </summary>
class ContactConverter {

    // Tells which kind of source this converter was created from.
    protected int position; 

    protected Iterable<EmailAddressEntry> items;

    protected Contact contact;

    protected MapiContact mapiContact;

    protected VCardPropertyList vCardModel;

    protected com.aspose.email.internal.ah.ContactEncoder contactSource;

    protected ExchangeStringFields contactItem;

    protected com.aspose.email.internal.data.PropertyBag converter;

    protected HtmlNode contactSink = null;

    protected byte[] buffer = null;

    private TaggedValue context2;

    private static final CaseMapper propertyIdMap;

    public ContactConverter() {}

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from a set of properties.</para></summary>
    /// <param name="items">
    /// An iterator over the property descriptors.</param>
    public ContactConverter(Iterable<EmailAddressEntry> items, int n) {
        if (items == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 2;
        this.items = items;
    }

    public ContactConverter(com.aspose.email.internal.data.PropertyBag converter) {
        if (converter == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 8;
        this.converter = converter;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="Contact"/> object.</para></summary>
    /// <param name="item"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(Contact item) {
        if (item == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 0;
        contact = item;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from a stream.</para></summary>
    /// <param name="stream"> Stream with the VCard data to be loaded.</param>
    public ContactConverter(Stream stream) {
        if (stream == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 4;
        vCardModel = VCardFile.loadCard(stream, new VCardLoadOptions());
    }

    /// <summary>
    /// Creates an instance of <see cref="ContactConverter"/> and initializes it with a given
    /// <see cref="VCardPropertyList"/> object.
    /// </summary>
    /// <param name="vCardModel">A parsed VCard containing contact details.</param>
    public ContactConverter(VCardPropertyList vCardModel) {
        if (vCardModel == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 4;
        this.vCardModel = vCardModel;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="MapiContact"/> object.</para></summary>
    /// <param name="contact"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(MapiContact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 3;
        mapiContact = contact;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="ExchangeStringFields"/> object.</para></summary>
    /// <param name="contactItem"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(ExchangeStringFields contactItem) {
        if (contactItem == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        position = 6;
        this.contactItem = contactItem;
    }

    public ContactConverter(HtmlNode contactSink, byte[] buffer, TaggedValue context2) {
        position = 7;
        this.buffer = buffer;
        this.contactSink = contactSink;
        this.context2 = context2;
    }

    // Contact toContact()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="Contact"/> class which is build from this
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="Contact"/> object.</returns>
    Contact toContact() {
        switch (position) {
            case 0:
                return this.contact;
            case 1:
                throw new NotImplementedException();
            case 2:
                return fromPropertyList(this.items);
            case 3:
                return convertContact(mapiContact);
            case 4:
                return buildContact(this.vCardModel);
            case 5:
                return parseContact(contactSource);
            case 6:
                return readContactRecord(contactItem);
            case 8:
                return buildContactFromSource(converter);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }

    // MapiContact toMapiContact()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="MapiContact"/> class which is build from this
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="MapiContact"/> object.</returns>
    MapiContact toMapiContact() {
        switch (position) {
            case 3:
                return this.mapiContact;
            case 0:
                return createMapiContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return fromProperties(this.items);
            case 4:
                return wrapMapiContact(this.vCardModel);
            case 5:
                return createMapiContact(parseContact(contactSource));
            case 6:
                return fromSimpleContact(this.contactItem);
            case 7:
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    position);
        }
    }

    MapiMessage toMapiMessage() {
        switch (position) {
            case 7:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds a contact MapiMessage from the stored node and buffer.
     * 
     * @return A mapi message, or null if it can not be built.
     */
    private MapiMessage buildMapiMessage() {
        if ((contactSink == null) || (buffer == null)) {
            return null;
        }

        if (StringDecoder.decode(new byte[]{}).equals(contactSink.getName()) == false) {
            return null;
        }

        MapiMessage contact = new MapiMessage(1);
        contact.setContext((Object) context2);
        contact.setProperty(KnownPropertyList.MESSAGE_CLASS,
            StringDecoder.decode(new byte[]{}));
        for (HtmlNode child : contactSink.getChildren()) {
            switch (propertyIdMap.indexOf(child.getName())) {

                case 0:
                    String[] categories = child.readStringArray(buffer);
                    if ((categories != null) && (categories.length > 0)) {
                        contact.setCategories(categories);
                    }
                    break;
                case 4:
                    contact.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                        child.readDate(buffer).Clone());
                    break;
                case 5:
                    contact.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 8:
                    contact.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.readText(buffer));
                    break;
                case 9:
                    contact.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.readText(buffer));
                    break;
                case 10:
                    contact.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 14:
                    contact.setProperty(KnownPropertyList.BIRTHDAY, child.readDate(buffer).Clone());
                    break;
                case 15:
                    MapiMessageHelper.setStringProperty(975634463L, // 0x3A27001F
                        child.readText(buffer), contact);
                    break;
                case 16:
                    contact.setProperty(KnownPropertyList.COMPANY_NAME, child.readText(buffer));
                    break;
                case 18:
                    contact.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 19:
                    MapiMessageHelper.setStringProperty(975568927L, // 0x3A26001F
                        child.readText(buffer), contact);
                    break;
                case 20:
                    contact.setProperty(KnownPropertyList.DEPARTMENT_NAME, child.readText(buffer));
                    break;
                case 21:
                    contact.setProperty(KnownPropertyList.OFFICE_LOCATION, child.readText(buffer));
                    break;
                case 22:
                    MapiMessageHelper.setStringProperty(975699999L, // 0x3A28001F
                        child.readText(buffer), contact);
                    break;
                case 23:
                    MapiMessageHelper.setStringProperty(975765535L, // 0x3A29001F
                        child.readText(buffer), contact);
                    break;
                case 24:
                    contact.setProperty(KnownPropertyList.TITLE, child.readText(buffer));
                    break;
                case 25:
                    MapiMessageHelper.setStringProperty(975831071L, // 0x3A2A001F
                        child.readText(buffer), contact);
                    break;
                case 29: {
                    String name = child.readText(buffer);
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME, name);
                    contact.setProperty(KnownPropertyList.TAG_SUBJECT, name);
                    break;
                }
                case 30:
                case 31:
                case 32:
                    addEmailAddresses(child.getName(), child.readText(buffer), contact);
                    break;
                case 33:
                    contact.setProperty(KnownPropertyList.GIVEN_NAME, child.readText(buffer));
                    break;
                case 34:
                    contact.setProperty(KnownPropertyList.SURNAME, child.readText(buffer));
                    break;
                case 35: {
                    DateTime date = child.readDate(buffer).Clone();
                    if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                        contact.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                            date.Clone());
                    }
                    break;
                }
                case 36:
                    contact.setBodyContent(child.readText(buffer), 1);
                    break;
                case 41:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, child.readText(buffer));
                    break;
                case 42:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
                        child.readText(buffer));
                    break;
                case 43:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
                        child.readText(buffer));
                    break;
                case 44:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
                        child.readText(buffer));
                    break;
                case 45:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
                        child.readText(buffer));
                    break;
                case 61:
                    contact.setProperty(KnownPropertyList.HOME_FAX_NUMBER, child.readText(buffer));
                    break;
                case 62:
                    contact.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 63:
                    contact.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 66:
                    contact.setProperty(KnownPropertyList.MIDDLE_NAME, child.readText(buffer));
                    break;
                case 67:
                    contact.setProperty(KnownPropertyList.NICKNAME, child.readText(buffer));
                    break;
                case 68:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
                        child.readText(buffer));
                    break;
                case 69:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
                        child.readText(buffer));
                    break;
                case 71:
                    contact.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 72:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
                        child.readText(buffer));
                    break;
                case 73:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
                        child.readText(buffer));
                    break;
                case 74:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
                        child.readText(buffer));
                    break;
                case 75:
                    contact.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 76:
                    contact.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;

                case 78:
                    contact.setProperty(KnownPropertyList.SPOUSE_NAME, child.readText(buffer));
                    break;
                case 79:
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, child.readText(buffer));
                    break;
                case 84:
                    contact.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 358: // entryIds
                    IGenericList entryIds = new List<>();
                    entryIds.addItem(Base64Encoder.decode(child.readText(buffer)));
                    contact.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, entryIds));
                    break;
                case 359: { // attachment
                    byte[] entryIds_1 = child.readBytes(buffer);
                    MapiAttachment attchment = new MapiAttachment(StringDecoder.decode(new byte[]{}), entryIds_1,
                        contact.getAttachments().size(), 1, false,
                        contact.attachmentOptions);
                    attchment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L)); // 0x7FFF000B

                    // Set attachment size
                    attchment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L,
                        attchment.getStreamSize() + 4)); // 0x0E200003
                    contact.getAttachments().addMapiAttachment(attchment);
                }
            }
        }

        return contact;
    }

    private void addEmailAddresses(String nodeName, String value, MapiMessage contact) {
        PidLidPropertyDescriptor emailAddressPropName = null;
        PidLidPropertyDescriptor emailDisplayNamePropName = null;
        PidLidPropertyDescriptor adressTypePropName = null;
        PidLidPropertyDescriptor originalEntryIdPropName = null;
        switch (propertyIdMap.indexOf(nodeName)) {
            case 30:
                emailAddressPropName = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddressPropName = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddressPropName = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }

        String type = null;
        String displayName = null;
        String emailAddress = null;

        String content = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { value });
        PropertyReader reader = PropertyReader.create(new LineReader(content));

        while (reader.read()) {
            if (reader.getNodeType() == 1) {
                if (reader.getAttributeCount() <= 0) {
                    continue;
                }
                type = null;

                displayName = null;
                emailAddress = null;
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    switch (propertyIdMap.indexOf(reader.getValue())) {
                        case 85:
                            type = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            type = "";
                            break;
                    }
                }
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    displayName = reader.getValue();
                }
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    emailAddress = reader.getValue();
                }

                if (emailAddress != null) {
                    contact.setProperty(emailAddressPropName, emailAddress);
                    if (displayName == null) {
                        displayName = emailAddress;
                    }
                    contact.setProperty(emailDisplayNamePropName, displayName);
                    if (type != null) {
                        contact.setProperty(adressTypePropName, type);
                        contact.setProperty(originalEntryIdPropName,
                            MapiMessageHelper.buildBlobPayload(emailAddress, displayName, type));
                    }
                }
            }
        }
    }

    // Stream toStream()----------------------------
    /// <summary>
    /// Returns a stream with the VCard text.
    /// </summary>
    /// <returns>A VCard stream.</returns>
    Stream toStream() {
        switch (position) {
            case 0:
                return writeVCard(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return writeVCard(fromPropertyList(this.items));
            case 3:
                return exportContact(mapiContact);
            case 4:
                return writeVCard(this.buildContact(this.vCardModel));
            case 5:
                return writeVCard(parseContact(contactSource));
            case 6:
                return writeVCard(this.readContactRecord(contactItem));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }

    // VCardPropertyList toVCardModel()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="VCardPropertyList"/> class which is build from this 
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="VCardPropertyList"/> object.</returns>
    VCardPropertyList toVCardModel() {
        switch (position) {
            case 0:
                return buildVCard(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return buildVCard(fromPropertyList(this.items));
            case 3:
                return toContactTable(mapiContact);
            case 4:
                return this.vCardModel;
            case 5:
                return buildVCard(parseContact(contactSource));
            case 6:
                return buildVCard(readContactRecord(contactItem));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    position);
        }
    }

}
