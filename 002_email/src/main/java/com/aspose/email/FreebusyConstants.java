/*
 * Shared string constants for freebusy handling: four values and a namespace URI.
 */
package com.aspose.email;

class FreebusyConstants {
    public static final String first = StringDecoder.decode(new byte[]{});
    public static final String second = StringDecoder.decode(new byte[]{});
    public static final String third = StringDecoder.decode(new byte[]{});
    public static final String fourth = StringDecoder.decode(new byte[]{});
    /**
     * Kept as a literal, unlike the other four constants.
     */
    public static final String NAMESPACE_URI = "http://schemas.google.com/g/2005";
}
