package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Exchange calendar permission level.
 *
 */
public final class ExchangeCalendarPermissionLevel extends Enum {
    /**
     * The None permission level.
     */
    public static final int None = 0x00000000;

    /**
     * The Calendar Owner permission level.
     */
    public static final int Owner = 0x000003D7;

    /**
     * The Calendar PublishingEditor permission level.
     */
    public static final int PublishingEditor = 0x000000D7;

    /**
     * The Calendar Editor permission level.
     */
    public static final int Editor = 0x00000057;

    /**
     * The Calendar PublishingAuthor permission level.
     */
    public static final int PublishingAuthor = 0x000000AF;

    /**
     * The Calendar Author permission level.
     */
    public static final int Author = 0x0000002F;

    /**
     * The Calendar NoneditingAuthor permission level.
     */
    public static final int NoneditingAuthor = 0x0000000F;

    /**
     * The Calendar Reviewer permission level.
     */
    public static final int Reviewer = 0x00000003;

    /**
     * The Calendar Contributor permission level.
     */
    public static final int Contributor = 0x00000005;

    /**
     * The Calendar FreeBusyTimeOnly permission level.
     */
    public static final int FreeBusyTimeOnly = 0x00000400;

    /**
     * The Calendar FreeBusyTimeAndSubjectAndLocation permission level.
     */
    public static final int FreeBusyTimeAndSubjectAndLocation = 0x00000800;

    /**
     * The Custom permission level.
     */
    public static final int Custom = 0x40000000;

    private ExchangeCalendarPermissionLevel() {
    }

    static {
        register(new SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.None);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Owner);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.PublishingEditor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Editor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.PublishingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Author);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.NoneditingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Contributor);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.FreeBusyTimeOnly);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.FreeBusyTimeAndSubjectAndLocation);
                addConstant(StringDecoder.decode(new byte[]{}), ExchangeCalendarPermissionLevel.Custom);
            }
        });
    }
}
