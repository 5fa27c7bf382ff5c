package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Read access level for calendar item details.
 *
 */
public final class ExchangeCalendarPermissionReadAccess extends Enum {
    /**
     * No read access.
     */
    public static final int None = 0x00000000;

    /**
     * Full details can be read.
     */
    public static final int FullDetails = 0x00000001;

    /**
     * Only the time can be read.
     */
    public static final int TimeOnly = 0x00000002;

    /**
     * The time, subject and location can be read.
     */
    public static final int TimeAndSubjectAndLocation = 0x00000004;

    private ExchangeCalendarPermissionReadAccess() {
    }

    static {
        register(new SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionReadAccess.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionReadAccess.FullDetails);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionReadAccess.TimeOnly);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation);
            }
        });
    }
}
