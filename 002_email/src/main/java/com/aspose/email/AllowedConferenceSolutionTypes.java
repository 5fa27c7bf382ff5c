/*
 * Defines the integer codes 0 to 3 for the allowed conference solution types and registers them
 * with the shared enum support, pairing each code with a name.
 */
package com.aspose.email;

/**
 * Allowed conference solution types.
 */
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {
    private AllowedConferenceSolutionTypes() { }

    /**
     * Not defined.
     */
    public static final int NotDefined = 0;

    /**
     * Event hangout.
     */
    public static final int eventHangout = 1;

    /**
     * Event named hangout.
     */
    public static final int eventNamedHangout = 2;

    /**
     * Hangouts Meet.
     */
    public static final int hangoutsMeet = 3;

    static {
        // These codes are registered through FlaggedEnum, while the other enums here use
        // SimpleEnum. Each addConstant value must stay equal to its public constant above.
        register(new FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
}
