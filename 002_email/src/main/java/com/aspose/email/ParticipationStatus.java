/*
 * Named integer constants for an attendee's participation status, 0 to 4, registered with the
 * library's Enum support so that each value maps to a name.
 */
package com.aspose.email;

public final class ParticipationStatus extends com.aspose.email.system.Enum
{
    private ParticipationStatus() { }

    public static final int NeedsAction = 0;
    public static final int Accepted = 1;
    public static final int Declined = 2;
    public static final int Tentative = 3;
    public static final int Delegated = 4;

    static {
        // Registers one name per constant, with values 0 through 4 matching the fields above, in
        // the same order.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {}), 0L);
            addConstant(StringDecoder.decode(new byte[] {}), 1L);
            addConstant(StringDecoder.decode(new byte[] {}), 2L);
            addConstant(StringDecoder.decode(new byte[] {}), 3L);
            addConstant(StringDecoder.decode(new byte[] {}), 4L);
        }});
    }
}
