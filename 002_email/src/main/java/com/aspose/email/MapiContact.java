package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class MapiContact extends MapiMessageItemBase {
    static final String messageClass = StringDecoder.decode(new byte[] {}); //$NON-NLS-1$
    private String itemId;
    private String fileAs;
    private String initials;
    private String googleId;
    private String changeKey;
    private String parentFolderId;
    private MapiContactNamePropertySet nameInfo;
    private MapiContactTelephonePropertySet telephones;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPersonalInfoPropertySet personalInfo;
    private MapiContactPhoto photo;
    private MapiContactOtherPropertySet otherFields;

    /// <summary>Initializes a new instance of the <see cref="MapiContact" /> class.</summary>
    public MapiContact() {
        this.otherFields = new MapiContactOtherPropertySet(this);
        this.nameInfo = new MapiContactNamePropertySet(this);
        this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
        this.professionalInfo = new MapiContactProfessionalPropertySet(this);
        this.telephones = new MapiContactTelephonePropertySet(this);
        this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
        this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
        this.events = new MapiContactEventPropertySet(this);
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long) 873267203, (long) 265849));
        this.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        this.setMessageFlags(8L);
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }
    }


    /// <summary>Initializes a new instance of the <see cref="MapiContact" /> class.</summary>
    /// <param name="displayName">
    /// The contact display name.
    /// </param>
    /// <param name="electonicAddress">
    /// The contact email address.
    /// </param>
    public MapiContact(String displayName, String electonicAddress) {
        this();

        setSubject(displayName);
        this.nameInfo.setDisplayName(displayName);

        if (electonicAddress != null) {
            this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
            this.electronicAddresses.getEmail1().setDisplayName(StringHelper.format(StringDecoder.decode(new byte[] {}), //$NON-NLS-1$
                    new Object[] { displayName, electonicAddress }));
        }
    }

    /// <summary>Initializes a new instance of the <see cref="MapiContact" /> class.</summary>
    /// <param name="displayName">
    /// The contact display name.
    /// </param>
    /// <param name="electonicAddress">
    /// The contact electronic address.
    /// </param>
    /// <param name="companyName">
    /// The contact company name.
    /// </param>
    public MapiContact(String displayName, String electonicAddress, String companyName) {
        this(displayName, electonicAddress);
        this.professionalInfo.setCompanyName(companyName);
    }

    /// <summary>Initializes a new instance of the <see cref="MapiContact" /> class.</summary>
    /// <param name="displayName">
    /// The contact display name.
    /// </param>
    /// <param name="electonicAddress">
    /// The contact electronic address.
    /// </param>
    /// <param name="companyName">
    /// The contact company name.
    /// </param>
    /// <param name="primaryTelephoneNumber">
    /// The contact primary phone.
    /// </param>
    public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber) {
        this(displayName, electonicAddress, companyName);
        this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }


    /// <summary>Initializes a new instance of the <see cref="MapiContact" /> class from an existing message instance.</summary>
    /// <param name="msg">The contact message.</param>
    MapiContact(MapiMessage msg) {
        super(msg.getProperties());
        if (StringHelper.areEqual(msg.getMessageClass(),
                StringDecoder.decode(new byte[] {}), (short) 5)) //$NON-NLS-1$
        {

            setNamedPropertyMapping(msg.getNamedPropertyMapping());
            this.otherFields = new MapiContactOtherPropertySet(this);
            this.nameInfo = new MapiContactNamePropertySet(this);
            this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
            this.professionalInfo = new MapiContactProfessionalPropertySet(this);
            this.telephones = new MapiContactTelephonePropertySet(this);
            this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
            this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
            this.events = new MapiContactEventPropertySet(this);

            this.photo = MapiContactPhoto.fromMessage(msg);

            if (msg.getProperties().containsKey(1728512030L)) {
                setFileAs(msg.getProperties().get_Item(1728512030L).getString());
            }

            setItemId(msg.getItemId());

            for (MapiAttachment attachment : msg.getAttachments()) {
                this.attachments.add(attachment.copy());
            }
        } else {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
    }


    MapiContact(VCardPropertyList properties) {
        this();

        if (properties == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        this.setNameInfo(new MapiContactNamePropertySet(properties));
        this.setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
        this.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
        this.setTelephones(new MapiContactTelephonePropertySet(properties));
        this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(properties));
        this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
        this.setEvents(new MapiContactEventPropertySet(properties));
        this.setOtherFields(new MapiContactOtherPropertySet(properties));

        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            this.photo = MapiContactPhoto
                    .fromVCardPhoto(new VCardPhoto(properties.get(StringDecoder.decode(new byte[] {}))));
        }

        if (properties.contains(StringDecoder.decode(new byte[] {})) &&
                (properties.get(StringDecoder.decode(new byte[] {})).getValueLocation() == 0)) {
            String vcardText =
                    StringHelper.replace(
                            StringHelper.replace(properties.get(StringDecoder.decode(new byte[] {})).getValue(), "\n",
                                    StringDecoder.decode(new byte[] {})),
                            StringDecoder.decode(new byte[] {}), ";");


            MemoryStream stream = new MemoryStream(TextEncoding.getDefault().getBytes(vcardText));
            VCardPropertyList parsed;
            try {
                parsed = VCardReader.read(stream, TextEncoding.getDefault());
            } finally {
                if (stream != null)
                    stream.dispose();
            }

            if (parsed.contains("")) {
                this.professionalInfo.setAssistant(parsed.get("").getText());
            }
            if (parsed.contains(StringDecoder.decode(new byte[] {}))) {
                this.telephones.setAssistantTelephoneNumber(
                        parsed.get(StringDecoder.decode(new byte[] {})).getValue());
            }
        }

        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            VCardSecurity security = new VCardSecurity(properties);
            if (!StringHelper.isNullOrEmpty(security.getKey()) &&
                    StringDecoder.decode(new byte[] {}).equals(security.getType())) {
                MapiProperty property = new MapiProperty(980422914L, new byte[] { 0 });
                byte[] keyBytes =
                        com.aspose.email.internal.common.EntryIdCodec.toByteArray(StringHelper.trim(security.getKey()));
                // Two-byte little-endian length prefix: key length plus the four header bytes
                byte lengthLow = com.aspose.email.internal.common.EntryIdCodec
                        .toByte((char) (keyBytes.length + 4 & 0xff));
                byte lengthHigh = com.aspose.email.internal.common.EntryIdCodec
                        .toByte((char) (keyBytes.length + 4 >> 8 & 0xff));
                byte[] header = new byte[] { 3, 0, lengthLow, lengthHigh};
                byte[] joined =
                        com.aspose.email.ByteArrayJoiner.join(new byte[][] { header, keyBytes });
                property.getMVEntries().addItem(joined);
                this.setProperty(property);
            }
        }

        this.setsIMapiMessageItemMembers(MapiContact.messageClass, this.personalInfo.getNotes(),
                this.getNameInfo().getDisplayName());

    }

    /// <summary>Gets or sets the ItemId of this contact.</summary>
    /// <returns>The ItemId of this contact.</returns>
    @Override
    public final String getItemId() {
        return itemId;
    }

    @Override
    final void setItemId(String value) {
        itemId = value;
    }

    final String getInitials() {
        return this.initials;
    }

    final void setInitials(String value) {
        initials = value;
    }

    final String getFileAs() {
        return fileAs;
    }

    final void setFileAs(String value) {
        fileAs = value;
    }

    /// <summary>Sets the EWS id of this contact: its ItemId.</summary>
    final void setEwsId(String value) {
        setItemId(value);
    }

    /// <summary>Sets the WebDAV id of this contact, kept where the constructor reads property 0x6706001E.</summary>
    final void setWebDavId(String value) {
        setFileAs(value);
    }

    final void setGoogleId(String value) {
        googleId = value;
    }

    /// <summary>Gets the change key of this contact on the server it came from.</summary>
    final String getChangeKey() {
        return changeKey;
    }

    /// <summary>Gets the id of the server folder holding this contact.</summary>
    final String getParentFolderId() {
        return parentFolderId;
    }

    /// <summary>Gets the property set for entering a contact&apos;s names.</summary>
    public final MapiContactNamePropertySet getNameInfo() {
        return this.nameInfo;
    }

    /// <summary>Sets the property set for entering a contact&apos;s names.</summary>
    public final void setNameInfo(MapiContactNamePropertySet value) {
        if (value == null) {
            this.nameInfo = new MapiContactNamePropertySet();
        } else {
            this.nameInfo = value;
        }
        this.nameInfo.setMessage(this);
    }

    /// <summary>Gets the property set for entering personal information about a contact.</summary>
    public final MapiContactPersonalInfoPropertySet getPersonalInfo() {
        return this.personalInfo;
    }

    /// <summary>Sets the property set for entering personal information about a contact.
    /// </summary>
    public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
        if (value == null) {
            this.personalInfo = new MapiContactPersonalInfoPropertySet();
        } else {
            this.personalInfo = value;
        }
        this.personalInfo.setMessage(this);
    }


    /// <summary>Gets the property set for entering professional contact information. </summary>
    public final MapiContactProfessionalPropertySet getProfessionalInfo() {
        return this.professionalInfo;
    }

    /// <summary>Sets the property set for entering professional contact information.</summary>
    public final void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
        if (value == null) {
            this.professionalInfo = new MapiContactProfessionalPropertySet();
        } else {
            this.professionalInfo = value;
        }
        this.professionalInfo.setMessage(this);
    }

    /// <summary>Gets the telephone number fields currently describing this contact.</summary>
    public final MapiContactTelephonePropertySet getTelephones() {
        return this.telephones;
    }

    /// <summary>Sets the telephone number fields currently describing this contact.</summary>
    public final void setTelephones(MapiContactTelephonePropertySet value) {
        if (value == null) {
            this.telephones = new MapiContactTelephonePropertySet();
        } else {
            this.telephones = value;
        }
        this.telephones.setMessage(this);
    }

    /// <summary>Gets the electronic addresses (fax or email) of this contact.</summary>
    public final MapiContactElectronicAddressPropertySet getElectronicAddresses() {
        return this.electronicAddresses;
    }

    /// <summary>Sets the electronic addresses (fax or email) of this contact.</summary>
    public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
        if (value == null) {
            this.electronicAddresses = new MapiContactElectronicAddressPropertySet();
        } else {
            this.electronicAddresses = value;
        }
        this.electronicAddresses.setMessage(this);
    }

    /// <summary>Gets the physical address fields of this contact. </summary>
    public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
        return this.physicalAddresses;
    }

    /// <summary>Sets the physical address fields of this contact.</summary>
    public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
        if (value == null) {
            this.physicalAddresses = new MapiContactPhysicalAddressPropertySet();
        } else {
            this.physicalAddresses = value;
        }
        this.physicalAddresses.setMessage(this);
    }

    /// <summary>Gets the event fields of this contact.</summary>
    public final MapiContactEventPropertySet getEvents() {
        return this.events;
    }

    /// <summary>Sets the event fields of this contact.</summary>
    public final void setEvents(MapiContactEventPropertySet value) {
        if (value == null) {
            this.events = new MapiContactEventPropertySet();
        } else {
            this.events = value;
        }
        this.events.setMessage(this);
    }

    /// <summary>Gets the remaining readable or writeable fields that describe or are related to
    /// a contact.</summary>
    public final MapiContactOtherPropertySet getOtherFields() {
        return this.otherFields;
    }

    /// <summary>Sets the remaining readable or writeable fields that describe or are related to
    /// a contact.</summary>
    public final void setOtherFields(MapiContactOtherPropertySet value) {
        if (value == null) {
            this.otherFields = new MapiContactOtherPropertySet();
        } else {
            this.otherFields = value;
        }
        this.otherFields.setMessage(this);
    }

    /// <summary>Gets the picture of this contact.</summary>
    public final MapiContactPhoto getPhoto() {
        return this.photo;
    }

    /// <summary>Sets the picture of this contact.</summary>
    public final void setPhoto(MapiContactPhoto value) {
        this.photo = value;
    }

    /// <summary>Loads a vCard file.</summary>
    /// <param name="filePath">
    /// The vCard file path.
    /// </param>
    /// <returns>A <see cref="MapiContact" />.</returns>
    public static MapiContact fromVCard(String filePath) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        return new MapiContact(VCardReader.read(filePath));
    }

    /// <summary>Loads a vCard file.</summary>
    /// <param name="filePath">
    /// The vCard file path.
    /// </param>
    /// <param name="encoding">
    /// The File Encoding.
    /// </param>
    /// <returns>A <see cref="MapiContact" />.</returns>
    /// <seealso cref="MapiContact#fromVCardPath(String, TextEncoding)"/>
    public static MapiContact fromVCard(String filePath, Charset encoding) {
        return fromVCardPath(filePath, TextEncoding.fromCharset(encoding));
    }

    static MapiContact fromVCardPath(String filePath, TextEncoding encoding) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        return new MapiContact(VCardReader.read(filePath, encoding));
    }

    /// <summary>Loads a vCard file.</summary>
    /// <param name="stream">
    /// The input stream.
    /// </param>
    /// <returns>A <see cref="MapiContact" />.</returns>
    /// <seealso cref="MapiContact#fromVCardStream(Stream)"/>
    public static MapiContact fromVCard(InputStream stream) {
        return fromVCardStream(com.aspose.email.system.io.Stream.fromJava(stream));
    }

    static MapiContact fromVCardStream(Stream stream) {

        if (stream == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
        return new MapiContact(VCardReader.read(stream));
    }

    /// <summary>Loads a vCard file.</summary>
    /// <param name="stream">
    /// The input stream.
    /// </param>
    /// <param name="encoding">
    /// The input encoding.
    /// </param>
    /// <returns>A <see cref="MapiContact" />.</returns>
    /// <seealso cref="MapiContact#fromVCardStream(Stream, TextEncoding)"/>
    public static MapiContact fromVCard(InputStream stream, Charset encoding) {
        return fromVCardStream(com.aspose.email.system.io.Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
    }

    static MapiContact fromVCardStream(Stream stream, TextEncoding encoding) {
        if (stream == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        return new MapiContact(VCardReader.read(stream, encoding));
    }

    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /// <summary>Saves this contact to a file using the default vCard save options.</summary>
    /// <param name="filePath">
    /// The file path.
    /// </param>
    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /// <summary>Saves this contact to a file using specific save format.</summary>
    /// <param name="filePath">
    /// The file path.
    /// </param>
    /// <param name="saveFormat">
    /// The format to save the contact.
    /// </param>
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, saveFormat);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(stream);
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /// <summary>Saves this contact to <see cref="OutputStream"/>.</summary>
    /// <param name="stream">The stream to which you want to save.</param>
    public final void save(OutputStream stream) {
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                writeVCardTo(stream);
            }
        });
    }

    void writeVCardTo(Stream stream) {
        writeToStream(stream, VCardSaveOptions.getDefault());
    }

    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, saveOptions);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(stream);
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /// <summary>
    /// Saves this contact to the specified <see cref="OutputStream"/> using the specified save format.
    /// </summary>
    /// <param name="stream">The OutputStream to which to write the contact.</param>
    /// <param name="saveFormat">The format to save the contact.</param>
    public final void save(OutputStream stream, int saveFormat) {
        StreamActionRunner.run(new StreamAction(stream) {

            @Override
            public void execute(Stream stream) {
                writeToStream(stream, saveFormat);

            }
        });
    }

    void writeToStream(Stream stream, int saveFormat) {
        switch (saveFormat) {
            case 0:
                this.writeToStream(stream, VCardSaveOptions.getDefault());
                break;
            case 1:
                this.writeToStream(stream, WebDavContactSaveOptions.getDefault());
                break;
            case 2:
                this.toMapiMessage().writeMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(
                        StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
    }


    /// <summary>Writes this contact to the specified <see cref="OutputStream" /> using the specified save options.</summary>
    /// <param name="stream">The OutputStream to which to write the contact.</param>
    /// <param name="saveOptions">The ContactSaveOptions object that specify how to save the contact.</param>
    public final void save(OutputStream stream, ContactSaveOptions saveOptions) {
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public  void execute(Stream stream){
                writeToStream(stream, saveOptions);
            }
        });
    }

    void writeToStream(Stream stream, ContactSaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        if (options == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(
                    StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }

        switch (options.getSaveFormat()) {
            case 0: {
                VCardSaveOptions options1 = com.aspose.email.internal.types.TypeConverter.tryCast(options, VCardSaveOptions.class);

                if (options1 == null) {
                    throw new ArgumentException(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
                }

                if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeConverter.typeOf(VCardVersion.class), options1.getVersion())) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
                }

                VCardReader.write(stream, new ContactConverter(this).toVCardModel(), options1);
                break;
            }
            case 1: {
                byte[] contentBytes = com.aspose.email.internal.types.TypeConverter.tryCast(new ContactConverter(this).toStream(), MemoryStream.class).toArray();

                stream.write(contentBytes, 0, contentBytes.length);
                break;
            }
            case 2: {
                this.toMapiMessage().writeMsgStream(stream);
                break;
            }
            default:
                throw new NotSupportedException(
                        StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        }
    }

    @Override
    public void setBodyContent(String body, int bodyType) {
        ArgumentGuard.validate(body, StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
        if (bodyType == 1 &&
                StringHelper.contains(body, StringDecoder.decode(new byte[] {}))) { //$NON-NLS-1$
            StringCipher decoder = new StringCipher(
                    StringDecoder.decode(new byte[] {}));//$NON-NLS-1$
            body = decoder.decode(body, StringHelper.EMPTY);
        }
        super.setBodyContent(body, bodyType);
    }


    /// <summary>Converts the current MapiContact to MapiMessage.</summary>
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();

        // Body setting
        if (!StringHelper.isNullOrEmpty(this.getPersonalInfo().getNotes())) {
            switch (this.getPersonalInfo().getBodyType()) {
                case 0:
                    message.setBodyContent(this.getPersonalInfo().getNotes(), 0);
                    break;
                case 1: {
                    String body = this.getPersonalInfo().getNotes();
                    if (StringHelper.contains(body, StringDecoder
                            .decode(new byte[] {}))) //$NON-NLS-1$
                    {
                        StringCipher decoder =
                                new StringCipher(
                                        StringDecoder.decode(new byte[] {}));
                        body = decoder.decode(this.getPersonalInfo().getNotes(), StringHelper.EMPTY);
                    }
                    message.setBodyContent(body, 1);
                    break;
                }
                case 2:
                    message.setBodyContent(this.getPersonalInfo().getNotes(), 2);
                    break;
            }
        }

        String subjectOrEmpty = this.getSubject();
        if (subjectOrEmpty == null) {
            subjectOrEmpty = this.nameInfo.getDisplayName();
        }
        if (subjectOrEmpty == null) {
            subjectOrEmpty = StringHelper.EMPTY;
        }
        message.setSubject(subjectOrEmpty);

        if (photo != null) {
            photo.writeToMessage(message);
        }

        for (MapiAttachment attachment : this.attachments) {
            if (!isPhotoAttachment(attachment)) {
                message.getAttachments().add(attachment.copy());
            }
        }

        if (message.getAttachments().size() != 0) {
            message.setPropertyLong(236650507L, 1L);
            message.setMessageFlags(message.getFlags() | 0x10L);
        }
        return message;
    }

    private boolean isPhotoAttachment(MapiAttachment attachment) {
        return photo != null && Arrays.equals(this.photo.getData(), attachment.getBinaryData());
    }
}
