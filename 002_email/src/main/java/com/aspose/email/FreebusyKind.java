/*
 * Header item with one freebusy kind value under the header name token09; four shared instances
 * are predefined, and getValue returns the stored value.
 */
package com.aspose.email;

/**
 * Freebusy kind.
 */
class FreebusyKind extends HeaderItem {
    public static final FreebusyKind primaryKind = new FreebusyKind(StringDecoder.decode(new byte[]{}));
    public static final FreebusyKind secondaryKind = new FreebusyKind(StringDecoder.decode(new byte[]{}));
    public static final FreebusyKind tertiaryKind = new FreebusyKind(StringDecoder.decode(new byte[]{}));
    public static final FreebusyKind quaternaryKind = new FreebusyKind(StringDecoder.decode(new byte[]{}));
    
    private final String value;
    
    public FreebusyKind(String value) {
        super(token09);
        // The value passes through ParamValues.unquote once, here, and getValue returns that
        // processed form.
        this.value = ParamValues.unquote(value);
    }
    @Override protected String getValue() {
        return value;
    }
}
