/*
 * Holds a contact's three postal addresses (home, work and other) and moves them between a MAPI
 * message, a raw MAPI property collection and vCard property lists. Once a message is attached,
 * through the package constructor, the setters or setMessage, each address is bound to it by init
 * with its kind number, so the address objects read and write that message; without a message they
 * are plain detached values. The property-collection and vCard constructors only read their input
 * and mark mailing addresses. writeAddresses goes the other way and turns each non-empty address
 * into vCard fields.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

/**
 * Represents <see cref="MapiContactPhysicalAddress" /> set in <see
 * cref="MapiContact" /> class.
 */
public final class MapiContactPhysicalAddressPropertySet
        extends MapiContactPropertySet {
    /**
     * After the vCard constructor any of these three fields can still be null, so writeAddresses
     * and setMessage check each one before use.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     * message is still null here, so the setters only store the new empty addresses and call no
     * init.
     */
    public MapiContactPhysicalAddressPropertySet() {
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }

    /**
     * Initializes new instance of <see cref="MapiContactPhysicalAddressPropertySet" /> class.
     */
    MapiContactPhysicalAddressPropertySet(MapiMessageItemBase msg) {
        // Fails on a null message before any field is touched.
        ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));
        // message is set before the addresses are built so that later setter calls on this
        // instance bind their values to it.
        message = msg;
        // address kinds: 1 = home, 2 = work, 3 = other
        homeAddress = new MapiContactPhysicalAddress(msg,
                1);
        workAddress = new MapiContactPhysicalAddress(msg,
                2);
        otherAddress = new MapiContactPhysicalAddress(msg,
                3);
    }

    /**
     * Builds detached addresses from a property collection; message stays null, so nothing is
     * written back. Each tag is copied with toString only when the collection contains it, and a
     * missing tag leaves that part as the no-argument MapiContactPhysicalAddress constructor made
     * it.
     */
    public MapiContactPhysicalAddressPropertySet(
            MapiPropertyCollection properties) {
        // The work address is filled from seven tags: city, address, country, country code, postal
        // code, state and street.
        workAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(2152071198L)) {
            workAddress.setCity(properties.get_Item(
                    2152071198L).toString());
        }

        if (properties.containsKey(2149253150L)) {
            workAddress.setAddress(properties.get_Item(
                    2149253150L).toString());
        }

        if (properties.containsKey(2152267806L)) {
            workAddress.setCountry(properties.get_Item(
                    2152267806L).toString());
        }

        if (properties
                .containsKey(2161836062L)) {
            workAddress.setCountryCode(properties.get_Item(
                    2161836062L).toString());
        }

        if (properties
                .containsKey(2152202270L)) {
            workAddress.setPostalCode(properties.get_Item(
                    2152202270L).toString());
        }

        if (properties.containsKey(2152136734L)) {
            workAddress.setStateOrProvince(properties.get_Item(
                    2152136734L).toString());
        }

        if (properties.containsKey(2152005662L)) {
            workAddress.setStreet(properties.get_Item(
                    2152005662L).toString());
        }

        // The home address follows the same pattern with its own seven tags.
        homeAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(978911262L)) {
            homeAddress.setCity(properties.get_Item(
                    978911262L).toString());
        }

        if (properties.containsKey(2149187614L)) {
            homeAddress.setAddress(properties.get_Item(
                    2149187614L).toString());
        }

        if (properties.containsKey(978976798L)) {
            homeAddress.setCountry(properties.get_Item(
                    978976798L).toString());
        }

        if (properties
                .containsKey(2161770526L)) {
            homeAddress.setCountryCode(properties.get_Item(
                    2161770526L).toString());
        }

        if (properties
                .containsKey(979042334L)) {
            homeAddress.setPostalCode(properties.get_Item(
                    979042334L).toString());
        }

        if (properties.containsKey(979107870L)) {
            homeAddress.setStateOrProvince(properties.get_Item(
                    979107870L).toString());
        }

        if (properties.containsKey(979173406L)) {
            homeAddress.setStreet(properties.get_Item(
                    979173406L).toString());
        }

        // The other address follows the same pattern with its own seven tags.
        otherAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(979304478L)) {
            otherAddress.setCity(properties.get_Item(
                    979304478L).toString());
        }

        if (properties.containsKey(2149318686L)) {
            otherAddress.setAddress(properties.get_Item(
                    2149318686L).toString());
        }

        if (properties.containsKey(979370014L)) {
            otherAddress.setCountry(properties.get_Item(
                    979370014L).toString());
        }

        if (properties
                .containsKey(2161901598L)) {
            otherAddress.setCountryCode(properties.get_Item(
                    2161901598L).toString());
        }

        if (properties
                .containsKey(979435550L)) {
            otherAddress.setPostalCode(properties.get_Item(
                    979435550L).toString());
        }

        if (properties.containsKey(979501086L)) {
            otherAddress.setStateOrProvince(properties.get_Item(
                    979501086L).toString());
        }

        if (properties.containsKey(979566622L)) {
            otherAddress.setStreet(properties.get_Item(
                    979566622L).toString());
        }

        // which address is the mailing address
        if (properties.containsKey(2149711875L)) {
            // The tag's Int32 value picks the mailing address using the same 1/2/3 numbering as
            // the kinds. For example, a value of 2 flags only workAddress, and any value other
            // than 1, 2 or 3 flags none.
            switch (properties.get_Item(2149711875L)
                    .getInt32()) {
                case 1:
                    homeAddress.setMailingAddress(true);
                    break;

                case 2:
                    workAddress.setMailingAddress(true);
                    break;

                case 3:
                    otherAddress.setMailingAddress(true);
                    break;
            }
        }
    }

    /**
     * Initializes new instance of <see cref="MapiContactPhysicalAddressPropertySet" /> class.
     * 
     * @param properties
     *            All message properties.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertyList properties) {
        // Reads every address property under the decoded name. If there are none, the method
        // returns at once and leaves all three address fields null, and message stays null as
        // well.
        VCardProperty[] addresses = properties.getItems(StringDecoder.decode(new byte[] {}));

        if ((addresses == null)
                || (addresses.length == 0)) {
            return;
        }

        // Each address is classified by its type parameters. One typed both work and home is
        // stored as the same object in both fields, and one with neither goes to other. A later
        // address of a kind replaces an earlier one.
        for (VCardProperty address : addresses) {
            boolean isMailing = false;
            boolean isWork = false;
            boolean isHome = false;

            for (String type : VCardPropertyUtils.getTypes(
                    address)) {
                // Types are lower-cased before lookup in addressLabels, whose positions 0, 1 and 2
                // set the mailing, work and home flags; a type matching none of them is ignored.
                switch (addressLabels.indexOf(StringHelper.toLowerInvariant(type))) {
                    case 0:
                        isMailing = true;
                        break;

                    case 1:
                        isWork = true;
                        break;

                    case 2:
                        isHome = true;
                        break;
                }
            }

            // The vCard value is parsed into a new address, and the mailing flag from its types is
            // set on it before it is stored.
            MapiContactPhysicalAddress currentAddress = MapiContactPhysicalAddress
                    .parseAddress(address.getValue());
            currentAddress.setMailingAddress(isMailing);

            if (isWork) {
                setWorkAddress(currentAddress);
            }

            if (isHome) {
                setHomeAddress(currentAddress);
            }

            if (!isWork
                    && !isHome) {
                setOtherAddress(currentAddress);
            }
        }

        // A separate decoded property can also name the mailing address by number. Its text is
        // parsed as an int, and 1, 2 or 3 flags home, work or other in addition to any flags
        // already set from types. Text that fails to parse, or any other number, changes nothing.
        if (properties.contains(StringDecoder.decode(new byte[] {}))) {
            int[] parsed = { 0 };
            boolean b = IntFormatter
                    .tryParse(properties.getItem(StringDecoder.decode(new byte[] {})).getText(),
                            parsed);
            int val = parsed[0];

            if (b) {
                switch (val) {

                    case 1:
                        getHomeAddress().setMailingAddress(true);
                        break;

                    case 2:
                        getWorkAddress().setMailingAddress(true);
                        break;

                    case 3:
                        getOtherAddress().setMailingAddress(true);
                        break;
                }
            }
        }
    }

    /**
     * Gets work address.
     */
    public final MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    /**
     * Sets work address.
     */
    public final void setWorkAddress(MapiContactPhysicalAddress value) {
        // Replacing the address rebinds the new object to an attached message as kind 2; with no
        // message it is only stored.
        workAddress = value;

        if (message != null) {
            workAddress.init(message, 2);
        }
    }

    /**
     * Gets Home address.
     */
    public final MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Sets Home address.
     */
    public final void setHomeAddress(MapiContactPhysicalAddress value) {
        // Rebinds as kind 1 when a message is attached.
        homeAddress = value;

        if (message != null) {
            homeAddress.init(message, 1);
        }
    }

    /**
     * Gets Other address.
     */
    public final MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    /**
     * Sets Other address.
     */
    public final void setOtherAddress(MapiContactPhysicalAddress value) {
        // Rebinds as kind 3 when a message is attached.
        otherAddress = value;

        if (message != null) {
            otherAddress.init(message, 3);
        }
    }

    /**
     * Builds one vCard field. The name is one of two decoded names chosen by useDeliveryLabel, the
     * encoding is 0, and the parameters start as addressType.
     */
    private VCardProperty createAddressField(String addressType, String address,
                                        boolean useDeliveryLabel, boolean isMailingAddress) {
        VCardProperty field = new VCardProperty();
        field.setName(useDeliveryLabel ? StringDecoder.decode(new byte[] {})
                : StringDecoder.decode(new byte[] {}));
        field.setEncoding(0);
        field.setParameters(addressType);

        // A mailing address gets a further decoded parameter. It is used alone when addressType is
        // null or empty, and appended to addressType otherwise.
        if (isMailingAddress) {
            field.setParameters(StringHelper.isNullOrEmpty(field.getParameters())
                    ? StringDecoder.decode(new byte[] {}) : StringHelper.concat(new String[] {
                    field.getParameters(), StringDecoder.decode(new byte[] {}) }));
        }

        // Only delivery-label values go through StringHelper.trim with an empty character set;
        // other values are stored as given.
        field.setValue(useDeliveryLabel ? StringHelper.trim(address, new char[] {}) : address);
        return field;
    }

    /**
     * Writes all addresses to the specified collection of MapiItems.
     * 
     * @param itemCollection
     *            A <see cref="VCardPropertyList" /> where addresses fields should
     *            be stored.
     * @param newLine
     *            A new line string for lines separation.
     */
    final void writeAddresses(VCardPropertyList itemCollection,
                              String newLine) {
        // An address is written only when it is non-null and its formatted text is non-empty. It
        // then yields two fields: one with the formatted text, and a delivery-label field holding
        // getAddress when that is non-empty, or else the formatted text again. Only the work
        // address is formatted with newLine.
        if (workAddress != null) {
            String addrStr = workAddress.formatAddress(newLine);

            if (!StringHelper.isNullOrEmpty(addrStr)) {
                itemCollection.addItem(createAddressField(
                        StringDecoder.decode(new byte[] {}), addrStr, false, workAddress.isMailingAddress()));

                if (!StringHelper.isNullOrEmpty(workAddress.getAddress())) {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
                } else {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), addrStr, true, workAddress.isMailingAddress()));
                }
            }
        }

        if (homeAddress != null) {
            // Home and other are formatted with an empty separator rather than newLine.
            String addrStr = homeAddress
                    .formatAddress(StringHelper.EMPTY);

            if (!StringHelper.isNullOrEmpty(addrStr)) {
                itemCollection.addItem(createAddressField(
                        StringDecoder.decode(new byte[] {}), addrStr, false, homeAddress.isMailingAddress()));

                if (!StringHelper.isNullOrEmpty(homeAddress.getAddress())) {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
                } else {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), addrStr, true, homeAddress.isMailingAddress()));
                }
            }
        }

        // Same two-field output as work and home, using the other address's own mailing flag.
        if (otherAddress != null) {
            String addrStr = otherAddress
                    .formatAddress(StringHelper.EMPTY);

            if (!StringHelper.isNullOrEmpty(addrStr)) {
                itemCollection.addItem(createAddressField(
                        StringDecoder.decode(new byte[] {}), addrStr, false, otherAddress.isMailingAddress()));

                if (!StringHelper.isNullOrEmpty(otherAddress.getAddress())) {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
                } else {
                    itemCollection.addItem(createAddressField(
                            StringDecoder.decode(new byte[] {}), addrStr, true, otherAddress.isMailingAddress()));
                }
            }
        }
    }

    /**
     * Sets the message to save property set in.
     */
    @Override
    void setMessage(MapiMessageItemBase message) {
        // Attaching a message rebinds every non-null address with its kind number, so later reads
        // and writes through the address objects go to this message.
        this.message = message;

        if (homeAddress != null) {
            homeAddress.init(this.message, 1);
        }

        if (workAddress != null) {
            workAddress.init(this.message, 2);
        }

        if (otherAddress != null) {
            otherAddress.init(this.message, 3);
        }
    }

    /**
     * Three decoded type labels, looked up by position in the vCard constructor.
     */
    private static final CaseMapper addressLabels =
            new CaseMapper(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
