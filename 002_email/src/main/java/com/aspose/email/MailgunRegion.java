/*
 * Defines the Mailgun region codes USA = 0 and EU = 1 as int constants. The static block registers
 * a name for each value with the library's enum helper, and MailgunClient switches on these values
 * to pick its endpoint.
 */
package com.aspose.email;

/**
 * <p>Mailgun account region</p>
 */
public final class MailgunRegion extends com.aspose.email.system.Enum 
{

    private MailgunRegion() { }

    /**
     * <p>USA region</p>
     */
    public static final int USA = 0;
    /**
     * <p>EU region</p>
     */
    public static final int EU = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MailgunRegion.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant("", 1L);
            }
        });
    }

}
