/*
 * Holds one vCard contact as typed sub-objects and converts it to and from the flat
 * VCardPropertyList that VCardReader reads and writes. Loading runs from a path or stream through
 * VCardReader to a VCardPropertyList, then to the package-private constructor. That constructor
 * takes known properties out of the list in a fixed order and keeps the rest as extended strings.
 * Saving reverses this: toProperties rebuilds a list from the fields, and writeToStream passes it
 * to VCardReader, or to ContactConverter for the other two save formats. The public Java-stream
 * and Charset overloads only adapt their arguments and delegate to package-private Stream and
 * TextEncoding methods.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

/**
 * Setters store whatever reference they are given with no checks, so a field can become null after
 * construction; toProperties checks most of them for null before reading.
 */
public final class VCardContact {
    
    private VCardIdentificationInfo identificationInfo;
    
    private VCardDeliveryAddressCollection deliveryAddresses;
    
    private VCardLabelCollection labels;
    
    private VCardTelephoneNumberCollection telephoneNumbers;
    
    private VCardEmailCollection emails;
    
    /**
     * Mailer, time zone and geo stay null unless a parsed list holds them or a setter fills them,
     * and toProperties writes them only when set (non-empty for the two strings).
     */
    private String mailer;
    
    private String timeZone;
    
    private VCardGeo geo;
    
    private VCardOrganization organization;
    
    private VCardExplanatoryInfo explanatoryInfo;
    
    private VCardSecurity security;
    
    /**
     * Each entry is the trimmed text form of a property no typed field claimed; toProperties turns
     * back into properties only those entries that split into exactly two parts on a colon.
     */
    private StringCollection extendedProperties;
    
    /**
     * Creates every collection and sub-object empty, so the getters for these return non-null
     * until a setter replaces them; mailer, timeZone and geo stay null.
     */
    public VCardContact() {
        this.deliveryAddresses = new VCardDeliveryAddressCollection();
        this.labels = new VCardLabelCollection();
        this.telephoneNumbers = new VCardTelephoneNumberCollection();
        this.emails = new VCardEmailCollection();
        this.extendedProperties = new StringCollection();
        this.explanatoryInfo = new VCardExplanatoryInfo();
        this.identificationInfo = new VCardIdentificationInfo();
        this.organization = new VCardOrganization();
        this.security = new VCardSecurity();
    }
    
    /**
     * The list is changed as a side effect: single-valued properties are removed here, and the
     * same list goes to the sub-object constructors, so whatever is still in it at the end becomes
     * extended properties. A null list throws ArgumentNullException after the collections are
     * created.
     */
    VCardContact(VCardPropertyList properties) {
        this.deliveryAddresses = new VCardDeliveryAddressCollection();
        this.labels = new VCardLabelCollection();
        this.telephoneNumbers = new VCardTelephoneNumberCollection();
        this.emails = new VCardEmailCollection();
        this.extendedProperties = new StringCollection();
        if ((properties == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Each step below reads the shared list only after all earlier steps have run, so
        // reordering the advance, getItems, remove and sub-object calls changes what each step and
        // the final leftover loop see.
        properties.advance(StringDecoder.decode(new byte[] {}));
        properties.advance(StringDecoder.decode(new byte[] {}));
        this.identificationInfo = new VCardIdentificationInfo(properties);
        // Each getItems result is wrapped one VCardProperty per item into its typed class and
        // appended in array order; an empty array adds nothing.
        VCardProperty[] addressItems = properties.getItems(StringDecoder.decode(new byte[] {}));
        for (int i = 0; (i < addressItems.length); i++) {
            this.deliveryAddresses.addItem(new VCardDeliveryAddress(addressItems[i]));
        }
        properties.advance(StringDecoder.decode(new byte[] {}));
        VCardProperty[] labelItems = properties.getItems(StringDecoder.decode(new byte[] {}));
        for (int i = 0; (i < labelItems.length); i++) {
            this.labels.addItem(new VCardLabel(labelItems[i]));
        }
        properties.advance(StringDecoder.decode(new byte[] {}));
        VCardProperty[] phoneItems = properties.getItems(StringDecoder.decode(new byte[] {}));
        for (int i = 0; (i < phoneItems.length); i++) {
            this.telephoneNumbers.addItem(new VCardTelephoneNumber(phoneItems[i]));
        }
        properties.advance(StringDecoder.decode(new byte[] {}));
        VCardProperty[] emailItems = properties.getItems(StringDecoder.decode(new byte[] {}));
        for (int i = 0; (i < emailItems.length); i++) {
            this.emails.addItem(new VCardEmail(emailItems[i]));
        }
        properties.advance(StringDecoder.decode(new byte[] {}));
        // A matching single property becomes one more VCardEmail with type 4096, appended after
        // the emails from getItems. It is then removed so it is not also copied as an extended
        // property.
        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            VCardEmail email = new VCardEmail();
            email.setEmailAddress(properties.get(StringDecoder.decode(new byte[] {})).getValue());
            email.setEmailType(4096);
            this.emails.addItem(email);
            properties.remove(StringDecoder.decode(new byte[] {}));
        }
        // Mailer, time zone and geo use the same contains, get, remove pattern: keep the value,
        // then remove the property so the leftover loop does not keep a second copy.
        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            this.mailer = properties.get(StringDecoder.decode(new byte[] {})).getValue();
            properties.remove(StringDecoder.decode(new byte[] {}));
        }
        if (properties.contains("")) {
            this.timeZone = properties.get("").getValue();
            properties.remove("");
        }
        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            this.geo = new VCardGeo(properties.get(StringDecoder.decode(new byte[] {})));
            properties.remove(StringDecoder.decode(new byte[] {}));
        }
        // These three constructors get the list after the single-property removals, so they cannot
        // see mailer, time zone, geo or the extra email.
        this.organization = new VCardOrganization(properties);
        this.explanatoryInfo = new VCardExplanatoryInfo(properties);
        this.security = new VCardSecurity(properties);
        // whatever is left over is kept as extended properties
        for (int i = 0; (i < properties.size()); i++) {
            // Extended entries are stored as trimmed text because toProperties later parses them
            // back as name and value split on a colon.
            this.extendedProperties.addItem(com.aspose.email.internal.helpers.StringHelper.trim(properties.get_Item(i).toString()));
        }
    }
    
    public final VCardIdentificationInfo getIdentificationInfo() {
        return this.identificationInfo;
    }
    
    public final void setIdentificationInfo(VCardIdentificationInfo value) {
        this.identificationInfo = value;
    }
    
    public final VCardDeliveryAddressCollection getDeliveryAddresses() {
        return this.deliveryAddresses;
    }
    
    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value) {
        this.deliveryAddresses = value;
    }
    
    public final VCardLabelCollection getLabels() {
        return this.labels;
    }
    
    public final void setLabels(VCardLabelCollection value) {
        this.labels = value;
    }
    
    public final VCardTelephoneNumberCollection getTelephoneNumbers() {
        return this.telephoneNumbers;
    }
    
    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value) {
        this.telephoneNumbers = value;
    }
    
    public final VCardEmailCollection getEmails() {
        return this.emails;
    }
    
    public final void setEmails(VCardEmailCollection value) {
        this.emails = value;
    }
    
    public final String getMailer() {
        return this.mailer;
    }
    
    public final void setMailer(String value) {
        this.mailer = value;
    }
    
    public final String getTimeZone() {
        return this.timeZone;
    }
    
    public final void setTimeZone(String value) {
        this.timeZone = value;
    }
    
    public final VCardGeo getGeo() {
        return this.geo;
    }
    
    public final void setGeo(VCardGeo value) {
        this.geo = value;
    }
    
    public final VCardOrganization getOrganization() {
        return this.organization;
    }
    
    public final void setOrganization(VCardOrganization value) {
        this.organization = value;
    }
    
    public final VCardExplanatoryInfo getExplanatoryInfo() {
        return this.explanatoryInfo;
    }
    
    public final void setExplanatoryInfo(VCardExplanatoryInfo value) {
        this.explanatoryInfo = value;
    }
    
    public final VCardSecurity getSecurity() {
        return this.security;
    }
    
    public final void setSecurity(VCardSecurity value) {
        this.security = value;
    }
    
    public final StringCollection getExtendedProperties() {
        return this.extendedProperties;
    }
    
    public final void setExtendedProperties(StringCollection value) {
        this.extendedProperties = value;
    }
    
    /**
     * Rejects a null or empty path with ArgumentException before touching the file system, then
     * reads a single contact with VCardReader's default file reading.
     */
    public static VCardContact load(String filePath) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        return new VCardContact(VCardReader.readFile(filePath));
    }
    
    /**
     * Converts the Charset to a TextEncoding, then applies the same path check before reading with
     * that encoding.
     */
    public static VCardContact load(String filePath, Charset encoding) {
        return loadFromPath(filePath, TextEncoding.fromCharset(encoding));
    }
    
    static VCardContact loadFromPath(String filePath, TextEncoding encoding) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        return new VCardContact(VCardReader.readFile(filePath, encoding));
    }
    
    public static VCardContact load(InputStream fileStream) {
        return loadFromStream(Stream.fromJava(fileStream));
    }
    
    /**
     * Null stream gives ArgumentNullException and an unreadable stream gives
     * NotSupportedException, both before VCardReader reads anything.
     */
    static VCardContact loadFromStream(Stream stream) {
        if ((stream == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        return new VCardContact(VCardReader.read(stream));
    }
    
    public static VCardContact load(InputStream fileStream, Charset encoding) {
        return loadFromStream(Stream.fromJava(fileStream), TextEncoding.fromCharset(encoding));
    }
    
    static VCardContact loadFromStream(Stream stream, TextEncoding encoding) {
        if ((stream == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        return new VCardContact(VCardReader.read(stream, encoding));
    }
    
    /**
     * Opens the file itself, so the dispose in finally closes it whether detection returns or
     * throws.
     */
    public static boolean isMultiContacts(String filePath) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        FileStream stream = com.aspose.email.internal.files.FileHelper.open(filePath);
        try {
            return detectMultiContacts(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /**
     * Detection needs the wrapped stream to report both canRead and canSeek, otherwise
     * NotSupportedException is thrown.
     */
    public static boolean isMultiContacts(InputStream fileStream) {
        return detectMultiContacts(Stream.fromJava(fileStream));
    }
    
    static boolean detectMultiContacts(Stream stream) {
        if ((stream == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canSeek()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        boolean hasMultiContacts = false;
        // Saved because StreamReader consumes the stream; it is restored before returning so a
        // following load starts from the same place.
        long position = stream.getPosition();
        StreamReader sr = new StreamReader(stream);
        String nextLine;
        // True only while the first line is still unread; it picks which of the two comparisons
        // applies.
        boolean belongsToFirstResult = true;
        while ((nextLine = sr.readLine()) != null) {
            if (belongsToFirstResult) {
                if (com.aspose.email.internal.helpers.StringHelper.compareTo(com.aspose.email.internal.helpers.StringHelper.trim(nextLine), StringDecoder.decode(new byte[] {}))
                        >= 0) {
                    belongsToFirstResult = false;
                } else {
                    break;
                }
            } else {
                if (com.aspose.email.internal.helpers.StringHelper.compareTo(com.aspose.email.internal.helpers.StringHelper.trim(nextLine), StringDecoder.decode(new byte[] {}))
                        >= 0) {
                    hasMultiContacts = true;
                    break;
                }
            }
        }
        // Restoring here relies on the canSeek check above.
        stream.setPosition(position);
        return hasMultiContacts;
    }
    
    public static List<VCardContact> loadAsMultiple(InputStream fileStream) {
        return com.aspose.email.system.collections.generic.List.toJava(loadAllFromStream(Stream.fromJava(fileStream)));
    }
    
    /**
     * Uses CodePageResolver's default encoding, while the two-argument overload falls back to
     * TextEncoding.getDefault when given null.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromStream(Stream stream) {
        return loadAllFromStream(stream, CodePageResolver.getDefaultEncoding());
    }
    
    public static List<VCardContact> loadAsMultiple(InputStream fileStream, Charset encoding) {
        return com.aspose.email.system.collections.generic.List.toJava(loadAllFromStream(Stream.fromJava(fileStream), TextEncoding.fromCharset(encoding)));
    }
    
    static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromStream(Stream stream, TextEncoding encoding) {
        if ((stream == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        // Null encoding is replaced instead of rejected, so callers may pass null to get the
        // default.
        if (encoding == null) {
            encoding = TextEncoding.getDefault();
        }
        com.aspose.email.system.collections.generic.List<VCardContact> result = new com.aspose.email.system.collections.generic.List<VCardContact>();
        // Builds one VCardContact per property list from readAll, in the order returned; each list
        // is consumed by its constructor.
        for (VCardPropertyList vCardProperty : VCardReader.readAll(stream, encoding)) {
            result.addItem(new VCardContact(vCardProperty));
        }
        return result;
    }
    
    public static List<VCardContact> loadAsMultiple(String filePath) {
        return com.aspose.email.system.collections.generic.List.toJava(loadAllFromPath(filePath));
    }
    
    static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromPath(String filePath) {
        return loadAllFromPath(filePath, CodePageResolver.getDefaultEncoding());
    }
    
    public static List<VCardContact> loadAsMultiple(String filePath, Charset encoding) {
        return com.aspose.email.system.collections.generic.List.toJava(loadAllFromPath(filePath, TextEncoding.fromCharset(encoding)));
    }
    
    /**
     * Validates the path, opens the file and disposes it in finally, so the file is closed even
     * when parsing throws.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromPath(String filePath, TextEncoding encoding) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // open for reading
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return loadAllFromStream(stream, encoding);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }
    
    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }
    
    /**
     * The path is checked before the file is created. An unsupported saveFormat is only detected
     * inside writeToStream, after the file has been created.
     */
    public final void save(String filePath, int saveFormat) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // create for writing
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, saveFormat);
            // Usage is recorded only after writeToStream returns without throwing, only when
            // licensed, and before the stream is disposed.
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /**
     * Both arguments are checked before the file is created, so a null options object leaves the
     * file system untouched.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if ((saveOptions == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, saveOptions);
            if (LicenseValidator2.isLicensed())
                Metered.recordUsage(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }
    
    /**
     * StreamActionRunner hands execute an internal Stream built for outputStream, and writing then
     * follows the same path as the file saves, without the usage metering.
     */
    public final void save(OutputStream outputStream) {
        StreamActionRunner.run(new StreamAction(outputStream) {
            @Override
            public void execute(Stream stream) {
                writeToStream(stream);
            }
        });
    }
    
    void writeToStream(Stream stream) {
        writeToStream(stream, VCardSaveOptions.getDefault());
    }
    
    public final void save(OutputStream outputStream, int saveFormat) {
        StreamActionRunner.run(new StreamAction(outputStream) {
            @Override
            public void execute(Stream stream) {
                writeToStream(stream, saveFormat);
            }
        });
    }
    
    /**
     * Maps the int onto default options: 0 gives vCard, 1 gives WebDav, 2 gives MAPI, and anything
     * else throws NotSupportedException. Example: 1 selects WebDavContactSaveOptions.getDefault(),
     * and the options overload then routes by that object's getSaveFormat.
     */
    void writeToStream(Stream stream, int saveFormat) {
        ContactSaveOptions saveOptions = null;
        switch (saveFormat) {
            case 0:
                saveOptions = VCardSaveOptions.getDefault();
                break;
            case 1:
                saveOptions = WebDavContactSaveOptions.getDefault();
                break;
            case 2:
                saveOptions = MapiContactSaveOptions.getDefault();
                break;
            default:
            	throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        
        writeToStream(stream, saveOptions);
    }
    
    public final void save(OutputStream outputStream, ContactSaveOptions saveOptions) {
        StreamActionRunner.run(new StreamAction(outputStream) {
            @Override
            public void execute(Stream stream) {
                writeToStream(stream, saveOptions);
            }
        });
    }
    
    /**
     * Checks null stream, then null options, then writability, and routes on getSaveFormat instead
     * of the options' class.
     */
    void writeToStream(Stream stream, ContactSaveOptions saveOptions) {
        if ((stream == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if ((saveOptions == null)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        switch (saveOptions.getSaveFormat()) {
            case 0: {
                // asType yields null when the format is 0 but the object is not a
                // VCardSaveOptions, which raises ArgumentException. The version must also be a
                // defined VCardVersion value.
                VCardSaveOptions saveOptions2 = TypeConverter.asType(saveOptions, VCardSaveOptions.class);
                if (saveOptions2 == null) {
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}));
                }
                if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toClass(VCardVersion.class), saveOptions2.getVersion())) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
                }
                VCardReader.write(stream, toProperties(), saveOptions2);
            }
            break;
            case 1: {
                // ContactConverter renders the rebuilt properties into a stream that is cast to
                // MemoryStream, and its whole byte array is copied into the target in one write.
                byte[] vcardBuffer = TypeConverter.asType(new ContactConverter(toProperties()).toStream(), MemoryStream.class)
                        .toArray();
                stream.write(vcardBuffer, 0, vcardBuffer.length);
                break;
            }
            case 2:
                // Converts the rebuilt properties to a MAPI contact, then to a message, and writes
                // that message in its msg stream form.
                new ContactConverter(toProperties()).toMapiContact().toMapiMessage().writeMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    /**
     * Builds a fresh list on each call from the current fields, skipping null ones. Repeating
     * collections are appended item by item with addItem, while geo, mailer, time zone and
     * extended properties are stored under their names with put.
     */
    private VCardPropertyList toProperties() {
        VCardPropertyList props = new VCardPropertyList();
        if (this.identificationInfo != null) {
            this.identificationInfo.toProperties(props);
        }
        if (this.deliveryAddresses != null) {
            Iterator iterator = this.deliveryAddresses.iterator();
            while (iterator.hasNext()) {
                props.addItem(((VCardDeliveryAddress) iterator.next()).toProperty());
            }
        }
        if (this.labels != null) {
            Iterator iterator = this.labels.iterator();
            while (iterator.hasNext()) {
                props.addItem(((VCardLabel) iterator.next()).toProperty());
            }
        }
        if (this.emails != null) {
            Iterator iterator = this.emails.iterator();
            while (iterator.hasNext()) {
                props.addItem(((VCardEmail) iterator.next()).toProperty());
            }
        }
        if (this.explanatoryInfo != null) {
            this.explanatoryInfo.toProperties(props);
        }
        if (this.geo != null) {
            props.put(StringDecoder.decode(new byte[] {}), this.geo.toProperty());
        }
        if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(mailer)) {
            VCardProperty item = new VCardProperty();
            item.setName(StringDecoder.decode(new byte[] {}));
            item.setValue(this.mailer);
            props.put(StringDecoder.decode(new byte[] {}), item);
        }
        if (this.organization != null) {
            this.organization.toProperties(props);
        }
        if (this.security != null) {
            this.security.writeProperties(props);
        }
        if (this.telephoneNumbers != null) {
            Iterator iterator = this.telephoneNumbers.iterator();
            while (iterator.hasNext()) {
                props.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
            }
        }
        // An empty or null time zone writes nothing, matching how an empty mailer is skipped.
        if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(timeZone)) {
            VCardProperty tzitem = new VCardProperty();
            tzitem.setName("");
            tzitem.setValue(this.timeZone);
            props.put("", tzitem);
        }
        // extended properties are stored as "name:value"
        for (String extProp : this.extendedProperties) {
            String[] nameValue = com.aspose.email.internal.helpers.StringHelper.split(extProp, ':');
            if (nameValue.length == 2) {
                VCardProperty nvItem = new VCardProperty();
                nvItem.setName(nameValue[0]);
                nvItem.setValue(nameValue[1]);
                props.put(nvItem.getName(), nvItem);
            }
        }
        return props;
    }
}
