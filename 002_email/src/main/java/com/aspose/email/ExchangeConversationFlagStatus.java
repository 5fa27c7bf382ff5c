/*
 * Integer constants for a message flag status, from Undefined (-1) to Complete (2), registered
 * once so the library's Enum helpers can recognise these values.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies message flag status.
 * */
public final class ExchangeConversationFlagStatus extends Enum 
{
    /**
     *  Undefined flag status.
     */
    public static final int Undefined = -1;

    /**
     * Message has no flag.
     */
    public static final int NotFlagged = 0;

    /**
     * Message has flag.
     */
    public static final int Flagged = 1;


    /**
     * Mark flag as complete.
     */
    public static final int Complete = 2;

    /**
     * Private, so the class is never instantiated; it only holds constants.
     */
    private ExchangeConversationFlagStatus() {}

    static
    {
        // Registered as a SimpleEnum over Integer rather than a FlaggedEnum, so each value is a
        // single status and is not meant to be combined.
        register(new SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), Undefined);
                    addConstant(StringDecoder.decode(new byte[]{}), NotFlagged);
                    addConstant(StringDecoder.decode(new byte[]{}), Flagged);
                    addConstant(StringDecoder.decode(new byte[]{}), Complete);
                }
            });
    }
}
