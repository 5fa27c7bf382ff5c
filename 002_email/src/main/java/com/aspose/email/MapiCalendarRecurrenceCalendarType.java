package com.aspose.email;

/**
 *  Represents the calendar type used in the recurrence pattern. 
 * 
*/
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum {
    
    /**
     * Default calendar type.
     */
    public static final int Default = 0x0000;
    
    /**
     * Gregorian (localized) calendar type.
     */
    public static final int CAL_GREGORIAN = 0x0001;
    
    /**
     * Gregorian (English strings always) calendar type.
     */
    public static final int CAL_GREGORIAN_US = 0x0002;
    
    /**
     * Japanese Emperor Era calendar type.
     */
    public static final int CAL_JAPAN = 0x0003;
    
    /**
     * Republic of China Era calendar type.
     */
    public static final int CAL_TAIWAN = 0x0004;
    
    /**
     * Tangun Era calendar t ype.
     */
    public static final int CAL_KOREA = 0x0005;
    
    /**
     * Hijri (Arabic Lunar) calendar type.
     */
    public static final int CAL_HIJRI = 0x0006;
    
    /**
     * Thai calendar type.
     */
    public static final int CAL_THAI = 0x0007;
    
    /**
     * Hebrew calendar type.
     */
    public static final int CAL_HEBREW = 0x0008;
    
    /**
     * Gregorian Middle East French calendar type.
     */
    public static final int CAL_GREGORIAN_ME_FRENCH = 0x0009;
    
    /**
     * Gregorian Arabic calendar type.
     */
    public static final int CAL_GREGORIAN_ARABIC = 0x000a;
    
    /**
     * Gregorian transliterated English calendar type.
     */
    public static final int CAL_GREGORIAN_XLIT_ENGLISH = 0x000b;
    
    /**
     * Gregorian transliterated French calendar type.
     */
    public static final int CAL_GREGORIAN_XLIT_FRENCH = 0x000c;
    
    /**
     * Japanese Lunar calendar type.
     */
    public static final int CAL_LUNAR_JAPANESE = 0x000e;
    
    /**
     * Chinese Lunar calendar type.
     */
    public static final int CAL_CHINESE_LUNAR = 0x000f;
    
    /**
     * Saka Era calendar type.
     */
    public static final int CAL_SAKA = 0x0010;
    
    /**
     * Chinese Lunar Eto (animal) Chinese calendar type.
     */
    public static final int CAL_LUNAR_ETO_CHN = 0x0011;
    
    /**
     * Chinese Lunar Eto (animal) Korean calendar type.
     */
    public static final int CAL_LUNAR_ETO_KOR = 0x0012;
    
    /**
     * Chinese Lunar Rokuyou (day of the week) Japanese calendar type.
     */
    public static final int CAL_LUNAR_ROKUYOU = 0x0013;
    
    /**
     * Korean Lunar Chinese calendar type.
     */
    public static final int CAL_LUNAR_KOREAN = 0x0014;
    
    /**
     * Um AlQura calendar type.
     */
    public static final int CAL_UMALQURA = 0x0017;
    
    private MapiCalendarRecurrenceCalendarType() {
    }
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[0]), 0);
                addConstant(StringDecoder.decode(new byte[0]), 1);
                addConstant(StringDecoder.decode(new byte[0]), 2);
                addConstant(StringDecoder.decode(new byte[0]), 3);
                addConstant(StringDecoder.decode(new byte[0]), 4);
                addConstant(StringDecoder.decode(new byte[0]), 5);
                addConstant(StringDecoder.decode(new byte[0]), 6);
                addConstant(StringDecoder.decode(new byte[0]), 7);
                addConstant(StringDecoder.decode(new byte[0]), 8);
                addConstant(StringDecoder.decode(new byte[0]), 9);
                addConstant(StringDecoder.decode(new byte[0]), 10);
                addConstant(StringDecoder.decode(new byte[0]), 11);
                addConstant(StringDecoder.decode(new byte[0]), 12);
                addConstant(StringDecoder.decode(new byte[0]), 14);
                addConstant(StringDecoder.decode(new byte[0]), 15);
                addConstant(StringDecoder.decode(new byte[0]), 16);
                addConstant(StringDecoder.decode(new byte[0]), 17);
                addConstant(StringDecoder.decode(new byte[0]), 18);
                addConstant(StringDecoder.decode(new byte[0]), 19);
                addConstant(StringDecoder.decode(new byte[0]), 20);
                addConstant(StringDecoder.decode(new byte[0]), 23);
            }
        });
    };
}
