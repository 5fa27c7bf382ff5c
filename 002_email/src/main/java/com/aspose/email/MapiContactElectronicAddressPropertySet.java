package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

public final class MapiContactElectronicAddressPropertySet extends MapiContactPropertySet {
    /**
     * Gets or sets empty email address struct.
     *
     * @see MapiContactElectronicAddress#isEmpty()
     */
    private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));

    /**
     * Gets or sets the email1.
     */
    private MapiContactElectronicAddress email1;

    /**
     * Gets or sets the email2.
     */
    private MapiContactElectronicAddress email2;

    /**
     * Gets or sets the email3.
     */
    private MapiContactElectronicAddress email3;

    /**
     * Gets or sets the primary fax.
     */
    private MapiContactElectronicAddress primaryFax;

    /**
     * Gets or sets the business fax.
     */
    private MapiContactElectronicAddress businessFax;

    /**
     * Gets or sets the home fax.
     */
    private MapiContactElectronicAddress homeFax;

    /**
     * Default email address selected or not.
     */
    private boolean defaultSelected;

    /**
     * Gets default email address selected or not.
     */
    final boolean isDefaultSelected() {
        return this.defaultSelected;
    }

    /**
     * Sets default email address selected or not.
     */
    final void setDefaultSelected(boolean value) {
        this.defaultSelected = value;
    }

    /**
     * Indicates can be used default email address or not.
     */
    private boolean useAutocomplete = true;

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     *
     * @param parentMessage
     *            The parent message.
     */
    MapiContactElectronicAddressPropertySet(MapiMessageItemBase parentMessage) {
        ArgumentGuard.checkNotNull(parentMessage, StringDecoder.decode(new byte[]{}));

        message = parentMessage;

        email1 = new MapiContactElectronicAddress(parentMessage, 4);
        email2 = new MapiContactElectronicAddress(parentMessage, 5);
        email3 = new MapiContactElectronicAddress(parentMessage, 6);
        primaryFax = new MapiContactElectronicAddress(parentMessage, 7);
        businessFax = new MapiContactElectronicAddress(parentMessage, 8);
        homeFax = new MapiContactElectronicAddress(parentMessage, 9);

        writePropertyList();
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     */
    public MapiContactElectronicAddressPropertySet() {
        setEmail1(new MapiContactElectronicAddress());
        setEmail2(new MapiContactElectronicAddress());
        setEmail3(new MapiContactElectronicAddress());
        setPrimaryFax(new MapiContactElectronicAddress());
        setBusinessFax(new MapiContactElectronicAddress());
        setHomeFax(new MapiContactElectronicAddress());
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     *
     * @param properties
     *            The properties.
     */
    public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties) {
        ArgumentGuard.checkNotNull(properties, StringDecoder.decode(new byte[]{}));

        email1 = new MapiContactElectronicAddress();
        if (properties.containsKey(0x8083001EL)) {
            getEmail1().setEmailAddress(properties.get_Item(0x8083001EL).toString());
        }

        email2 = new MapiContactElectronicAddress();
        if (properties.containsKey(0x8093001EL)) {
            getEmail2().setEmailAddress(properties.get_Item(0x8093001EL).toString());
        }

        email3 = new MapiContactElectronicAddress();
        if (properties.containsKey(0x80A3001EL)) {
            getEmail3().setEmailAddress(properties.get_Item(0x80A3001EL).toString());
        }

        primaryFax = new MapiContactElectronicAddress();
        if (properties.containsKey(0x3A23001EL)) {
            primaryFax.setFaxNumber(properties.get_Item(0x3A23001EL).toString());
        }

        businessFax = new MapiContactElectronicAddress();
        if (properties.containsKey(0x3A24001EL)) {
            businessFax.setFaxNumber(properties.get_Item(0x3A24001EL).toString());
        }

        homeFax = new MapiContactElectronicAddress();
        if (properties.containsKey(0x3A25001EL)) {
            homeFax.setFaxNumber(properties.get_Item(0x3A25001EL).toString());
        }
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     *
     * @param itemCollection
     *            The item collection.
     */
    MapiContactElectronicAddressPropertySet(VCardPropertyList itemCollection) {
        VCardProperty[] eaddresses = itemCollection.getItems(StringDecoder.decode(new byte[]{}));
        if (eaddresses.length > 0) {
            setEmail1(new MapiContactElectronicAddress());
            getEmail1().setEmailAddress(eaddresses[0].getValue());
            if (eaddresses.length > 1) {
                setEmail2(new MapiContactElectronicAddress());
                getEmail2().setEmailAddress(eaddresses[1].getValue());
                if (eaddresses.length > 2) {
                    setEmail3(new MapiContactElectronicAddress());
                    email3.setEmailAddress(eaddresses[2].getValue());
                }
            }
        }

        VCardProperty[] faxNumbers = itemCollection.getItems(StringDecoder.decode(new byte[]{}));
        if (faxNumbers == null) {
            return;
        }

        for (VCardProperty faxNumber : faxNumbers) {
            List<String> types = VCardPropertyUtils.getTypes(faxNumber);
            if (!types.containsItem(StringDecoder.decode(new byte[]{}))) {
                continue;
            }

            for (String addressType : types) {
                MapiContactElectronicAddress faxAddress = new MapiContactElectronicAddress();
                faxAddress.setFaxNumber(faxNumber.getValue());

                switch (faxTypeKeys.indexOf(StringHelper.toUpper(addressType))) {
                    case 0x00:
                        setBusinessFax(faxAddress);
                        break;
                    case 0x01:
                        setHomeFax(faxAddress);
                        break;
                    case 0x02:
                    case 0x03:
                        setPrimaryFax(faxAddress);
                        break;
                }
            }
        }
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     *
     * @param primaryEmailAddress
     *            The email address.
     */
    MapiContactElectronicAddressPropertySet(String primaryEmailAddress) {
        if (StringHelper.isNullOrEmpty(primaryEmailAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        email1 = new MapiContactElectronicAddress();
        email1.setEmailAddress(primaryEmailAddress);
    }

    /**
     * Gets a value indicating whether this MapiContactElectronicAddressPropertySet is empty.
     */
    public final boolean isEmpty() {
        return (email1 == null || email1.isEmpty())
                && (email2 == null || email2.isEmpty())
                && (email3 == null || email3.isEmpty())
                && (primaryFax == null || primaryFax.isEmpty())
                && (businessFax == null || businessFax.isEmpty())
                && (homeFax == null || homeFax.isEmpty());
    }

    /**
     * Gets or sets the default email address.
     *
     * The default email address.
     */
    public final MapiContactElectronicAddress getDefaultEmailAddress() {
        return defaultEmailAddress;
    }

    public final void setDefaultEmailAddress(MapiContactElectronicAddress value) {
        defaultEmailAddress = value;
    }

    /**
     * Gets or sets a value indicating whether can be used default email address or not.
     *
     * true if use autocomplete; otherwise, false.
     */
    public final boolean getUseAutocomplete() {
        return useAutocomplete;
    }

    public final void setUseAutocomplete(boolean value) {
        useAutocomplete = value;
    }

    /**
     * Gets or sets the email1.
     *
     * The email1.
     */
    public final MapiContactElectronicAddress getEmail1() {
        if (isEmpty() && getUseAutocomplete() && isDefaultSelected()) {
            return getDefaultEmailAddress();
        }

        return email1;
    }

    public final void setEmail1(MapiContactElectronicAddress value) {
        email1 = value;

        if (message != null) {
            email1.init(message, 4);
        }
    }

    /**
     * Gets or sets the email2.
     *
     * The email2.
     */
    public final MapiContactElectronicAddress getEmail2() {
        return email2;
    }

    public final void setEmail2(MapiContactElectronicAddress value) {
        email2 = value;

        if (message != null) {
            email2.init(message, 5);
        }
    }

    /**
     * Gets or sets the email3.
     *
     * The email3.
     */
    public final MapiContactElectronicAddress getEmail3() {
        return email3;
    }

    public final void setEmail3(MapiContactElectronicAddress value) {
        email3 = value;

        if (message != null) {
            email3.init(message, 6);
        }
    }

    /**
     * Gets or sets the primary fax.
     *
     * The primary fax.
     */
    public final MapiContactElectronicAddress getPrimaryFax() {
        return primaryFax;
    }

    public final void setPrimaryFax(MapiContactElectronicAddress value) {
        primaryFax = value;

        if (message != null) {
            primaryFax.init(message, 7);
        }
    }

    /**
     * Gets or sets the business fax.
     *
     * The business fax.
     */
    public final MapiContactElectronicAddress getBusinessFax() {
        return businessFax;
    }

    public final void setBusinessFax(MapiContactElectronicAddress value) {
        businessFax = value;

        if (message != null) {
            businessFax.init(message, 8);
        }
    }

    /**
     * Gets or sets the home fax.
     *
     * The home fax.
     */
    public final MapiContactElectronicAddress getHomeFax() {
        return homeFax;
    }

    public final void setHomeFax(MapiContactElectronicAddress value) {
        homeFax = value;

        if (message != null) {
            homeFax.init(message, 9);
        }
    }

    /**
     * Adds properties to item collection.
     *
     * @param itemCollection
     *            Item collection.
     */
    final void addPropertiesTo(VCardPropertyList itemCollection) {
        if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber())) {
            VCardProperty faxItem = new VCardProperty();
            faxItem.setName(StringDecoder.decode(new byte[]{}));
            faxItem.setParameters(StringDecoder.decode(new byte[]{}));
            faxItem.setValue(businessFax.getFaxNumber());
            itemCollection.addItem(faxItem);
        }

        if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber())) {
            VCardProperty faxItem = new VCardProperty();
            faxItem.setName(StringDecoder.decode(new byte[]{}));
            faxItem.setParameters(StringDecoder.decode(new byte[]{}));
            faxItem.setValue(homeFax.getFaxNumber());
            itemCollection.addItem(faxItem);
        }

        if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber())) {
            VCardProperty faxItem = new VCardProperty();
            faxItem.setName(StringDecoder.decode(new byte[]{}));
            faxItem.setParameters(StringDecoder.decode(new byte[]{}));
            faxItem.setValue(primaryFax.getFaxNumber());
            itemCollection.addItem(faxItem);
        }

        if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress())) {
            VCardProperty emailItem = new VCardProperty();
            emailItem.setName(StringDecoder.decode(new byte[]{}));
            emailItem.setParameters(StringDecoder.decode(new byte[]{}));
            emailItem.setValue(email1.getEmailAddress());
            itemCollection.addItem(emailItem);
        }

        if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress())) {
            VCardProperty emailItem = new VCardProperty();
            emailItem.setName(StringDecoder.decode(new byte[]{}));
            emailItem.setParameters(StringDecoder.decode(new byte[]{}));
            emailItem.setValue(email2.getEmailAddress());
            itemCollection.addItem(emailItem);
        }

        if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress())) {
            VCardProperty emailItem = new VCardProperty();
            emailItem.setName(StringDecoder.decode(new byte[]{}));
            emailItem.setParameters(StringDecoder.decode(new byte[]{}));
            emailItem.setValue(email3.getEmailAddress());
            itemCollection.addItem(emailItem);
        }
    }

    /**
     * Associates the MapiContactElectronicAddressPropertySet with a specific MapiMessage object.
     *
     * @param value
     *            The MapiMessage object to associate with the MapiContactElectronicAddressPropertySet.
     */
    @Override
    void setMessage(MapiMessageItemBase value) {
        message = value;

        if (email1 != null) {
            email1.init(message, 4);
        }

        if (email2 != null) {
            email2.init(message, 5);
        }

        if (email3 != null) {
            email3.init(message, 6);
        }

        if (primaryFax != null) {
            primaryFax.init(message, 7);
        }

        if (businessFax != null) {
            businessFax.init(message, 8);
        }

        if (homeFax != null) {
            homeFax.init(message, 9);
        }

        writePropertyList();
    }

    /**
     * Writes the property list.
     */
    final void writePropertyList() {
        ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));

        // ids of the Email1, Email2 and Email3 display name properties
        IGenericList<Long> contactEmails = new List<Long>();
        contactEmails.addItem(0x8080L);
        contactEmails.addItem(0x8090L);
        contactEmails.addItem(0x80A0L);
        writeLongListProperty(contactEmails, 0x8027);

        IGenericList<Long> contactAddressTypes = new List<Long>();
        contactAddressTypes.addItem(0L);
        writeLongListProperty(contactAddressTypes, 0x8028);

        writeInt64Property(1L, 0x8029);
    }

    /**
     * Writes the long list property.
     *
     * @param values
     *            The values.
     * @param propID
     *            The propID.
     */
    private void writeLongListProperty(IGenericList<Long> values, int propID) {
        byte[] v = null;

        for (Long val : values) {
            v = MapiPropertyUtils.appendBytes(v, BitConverter.getBytesUInt32(val.longValue()));
        }

        if (v != null) {
            // write resulting property data
            message.setPropertyById(0x1003, v, propID, KnownPropertySets.ADDRESS);
        }
    }

    /**
     * Writes the Int64 property.
     *
     * @param val
     *            The value.
     * @param propID
     *            The property ID.
     */
    private void writeInt64Property(long val, int propID) {
        // write resulting property data
        message.setPropertyById(3, BitConverter.getBytesInt64(val), propID, KnownPropertySets.ADDRESS);
    }

    /**
     * The fax type keys.
     */
    private static final CaseMapper faxTypeKeys = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
