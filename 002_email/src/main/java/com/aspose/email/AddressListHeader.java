/*
 * Base for content lines whose value is an AddressList. The value text is parsed using the
 * value-type parameter as the list kind, and printed back through the list's toString.
 */
package com.aspose.email;

/**
 * Header whose value is a list of dates.
 *
 */
abstract class AddressListHeader extends ContentLine {
    private AddressList addresses;

    private TimeZoneData2 encoding;


    public AddressList getAddresses() {
        return addresses;
    }

    protected AddressListHeader(String field) {
        super(field);
        // Only this constructor creates an empty list. The parameter-list constructor leaves
        // addresses null until setValue runs.
        addresses = new AddressList(VCardKeyword.DATE_TIME);
    }

    protected AddressListHeader(String field, ParameterList parms) {
        super(field, parms);
    }

    protected AddressListHeader(String field, AddressList addrs) {
        super(field);
        this.addresses = addrs;
    }

    @Override
    protected void setValue(String value) {
        addresses = new AddressList(value, (VCardKeyword) getParameter(HeaderItem.token21), encoding);
    }

    @Override
    protected String getValue() {
        return ParamValues.toStringOrEmpty(addresses);
    }
}
