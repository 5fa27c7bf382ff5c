package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The meeting delegate options.
 *
 */
public final class ExchangeDelegateOptions extends Enum {
    /**
     * No option is selected.
     */
    public static final int None = 0x00000000;

    /**
     * The delegate receives a copy of meeting related messages sent to the originator as well delivered to the account.
     */
    public static final int ReceiveCopiesOfMeetingMessages = 0x00000001;

    /**
     * The delegate can view private items in the account.
     */
    public static final int ViewPrivateItems = 0x00000002;

    private ExchangeDelegateOptions() {
    }

    static {
        register(new FlaggedEnum(ExchangeDelegateOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateOptions.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateOptions.ReceiveCopiesOfMeetingMessages);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeDelegateOptions.ViewPrivateItems);
            }
        });
    }
}
