/*
 * Holds a fixed set of shared string constants, each decoded once and then reused by reference.
 */
package com.aspose.email;

class LookupStrings
{
    /**
     * These fields are set in declaration order during class initialization. Because they come
     * from a method call, they are not compile-time constants. Other classes therefore read them
     * from this class at run time instead of having them inlined. Being package-private, they are
     * visible only inside this package.
     */
    static final String constant01 = StringDecoder.decode(new byte[]{});
    
    static final String constant02 = StringDecoder.decode(new byte[]{});
    
    static final String constant03 = StringDecoder.decode(new byte[]{});
    
    static final String constant04 = StringDecoder.decode(new byte[]{});
    
    static final String constant05 = StringDecoder.decode(new byte[]{});
    
    static final String constant06 = StringDecoder.decode(new byte[]{});
    
    static final String constant07 = StringDecoder.decode(new byte[]{});
    
    static final String constant08 = StringDecoder.decode(new byte[]{});
    
    static final String constant09 = StringDecoder.decode(new byte[]{});
    
    static final String constant10 = StringDecoder.decode(new byte[]{});
    
    static final String constant11 = StringDecoder.decode(new byte[]{});
    
    static final String constant12 = StringDecoder.decode(new byte[]{});
    
    static final String constant13 = StringDecoder.decode(new byte[]{});
    
    static final String constant14 = StringDecoder.decode(new byte[]{});
    
    static final String constant15 = StringDecoder.decode(new byte[]{});
    
    static final String constant16 = StringDecoder.decode(new byte[]{});
    
    static final String constant17 = StringDecoder.decode(new byte[]{});
    
    static final String constant18 = StringDecoder.decode(new byte[]{});
    
    static final String constant19 = StringDecoder.decode(new byte[]{});
    
    static final String constant20 = StringDecoder.decode(new byte[]{});
    
    static final String constant21 = StringDecoder.decode(new byte[]{});
    
    static final String constant22 = StringDecoder.decode(new byte[]{});
    
    static final String constant23 = StringDecoder.decode(new byte[]{});
    
    static final String constant24 = StringDecoder.decode(new byte[]{});
    
    static final String constant25 = StringDecoder.decode(new byte[]{});
    
    static final String constant26 = StringDecoder.decode(new byte[]{});
    
    static final String constant27 = StringDecoder.decode(new byte[]{});
    
    static final String constant28 = StringDecoder.decode(new byte[]{});
    
    static final String constant29 = StringDecoder.decode(new byte[]{});
    
    static final String constant30 = StringDecoder.decode(new byte[]{});
    
    static final String constant31 = StringDecoder.decode(new byte[]{});
}
