/*
 * Holds fifteen shared header-name constants, each produced once by StringDecoder.decode when the
 * class is initialized. Other classes refer to them by field name.
 */
package com.aspose.email;

class HeaderNames {
    /**
     * Being static final, each value is computed in declaration order at class load and never
     * changes afterwards.
     */
    public static final String headerNameA = StringDecoder.decode(new byte[]{});
    public static final String headerNameB = StringDecoder.decode(new byte[]{});
    public static final String headerNameC = StringDecoder.decode(new byte[]{});
    public static final String headerNameD = StringDecoder.decode(new byte[]{});
    public static final String headerNameE = StringDecoder.decode(new byte[]{});
    public static final String headerNameF = StringDecoder.decode(new byte[]{});
    public static final String headerNameG = StringDecoder.decode(new byte[]{});
    public static final String headerNameH = StringDecoder.decode(new byte[]{});
    public static final String headerNameI = StringDecoder.decode(new byte[]{});
    public static final String headerNameJ = StringDecoder.decode(new byte[]{});
    public static final String headerNameK = StringDecoder.decode(new byte[]{});
    public static final String headerNameL = StringDecoder.decode(new byte[]{});
    public static final String headerNameM = StringDecoder.decode(new byte[]{});
    public static final String headerNameN = StringDecoder.decode(new byte[]{});
    public static final String headerNameO = StringDecoder.decode(new byte[]{});
}
