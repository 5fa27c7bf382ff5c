/*
 * Integer constants for the two DKIM signing algorithms, RSA with SHA-1 (0) and RSA with SHA-256
 * (1). The static block registers each value with the Enum base under a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * DKIM Hash Algorithm
 * 
 */
public final class DKIMHashAlgorithm extends Enum {
    /**
     * RSA with SHA-1
     * 
     */
    public static final int RSASha1 = 0;
    /**
     * RSA with SHA-256
     * 
     */
    public static final int RSASha256 = 1;

    /**
     * Private, so the class is only a holder of constants.
     */
    private DKIMHashAlgorithm() {}

    static {
        register(new Enum.SimpleEnum(DKIMHashAlgorithm.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
