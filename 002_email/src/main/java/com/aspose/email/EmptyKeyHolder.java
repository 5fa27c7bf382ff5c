/*
 * Holds eighteen public static final GuidHolder constants, emptyKeyA through emptyKeyR, for other
 * classes in the package to read through the class name. Each is built once, during class
 * initialization, by passing the string that StringDecoder.decode returns for an empty byte array
 * to the GuidHolder constructor. An exception from decode or from that constructor would make the
 * class fail to initialize.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;

class EmptyKeyHolder {
    /**
     * All eighteen initializers take identical arguments and run in declaration order; each calls
     * new, so each field holds its own GuidHolder object.
     */
    public static final  GuidHolder emptyKeyA = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyB = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyC = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyD = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyE = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyF = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyG = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyH = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyI = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyJ = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyK = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyL = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyM = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyN = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyO = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyP = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyQ = new GuidHolder(StringDecoder.decode(new byte[]{}));
    public static final  GuidHolder emptyKeyR = new GuidHolder(StringDecoder.decode(new byte[]{}));
}
