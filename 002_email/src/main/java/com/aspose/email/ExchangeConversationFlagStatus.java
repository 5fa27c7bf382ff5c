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

    private ExchangeConversationFlagStatus() {}

    static
    {
        register(new SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
            {
                {
                    addConstant(zbnx.a(new byte[]{}), Undefined);
                    addConstant(zbnx.a(new byte[]{}), NotFlagged);
                    addConstant(zbnx.a(new byte[]{}), Flagged);
                    addConstant(zbnx.a(new byte[]{}), Complete);
                }
            });
    }
}
