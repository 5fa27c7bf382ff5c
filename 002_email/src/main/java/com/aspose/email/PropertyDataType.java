package com.aspose.email;

public final class PropertyDataType extends com.aspose.email.system.Enum {
/**
 * The property data type can not be specified
 */
    public static final int Unspecified = 0;
/**
 * There is no actual property value
 */
    public static final int Null = 1;
/**
 * The property value represents a signed short integer
 */
    public static final int Integer16 = 2;
/**
 * The property value represents a signed long integer
 */
    public static final int Integer32 = 3;
/**
 * The property value represents a 4-byte floating-point value
 */
    public static final int Floating32 = 4;
/**
 * The property value represents an 8-byte floating-point value
 */
    public static final int Floating64 = 5;
    public static final int Currency = 6;
/**
 * The property value represents an 8-byte floating-point value
 * representing the number of days from the zero date (00:00:00 January 0, 1900)
 */
    public static final int FloatingTime = 7;
/**
 * The property value represents a single 32-bit error value
 */
    public static final int ErrorCode = 10;
    public static final int Boolean = 11;
/**
 * The property value represents a signed 64-bit integer
 */
    public static final int Integer64 = 20;
/**
 * The property value represents a string in the Unicode character set
 */
    public static final int String = 31;
/**
 * The property value represents a string that has been converted to the
 * 8-bit character set of the associated locale
 */
    public static final int String8 = 30;
    public static final int Time = 64;
    public static final int Guid = 72;
/**
 * The property value represents a likely unique and unambiguous ID for
 * identifying objects stored in Exchange server databases in the scope of a mailbox
 */
    public static final int ServerId = 251;
/**
 * The property value represents a restriction
 */
    public static final int Restriction = 253;
/**
 * The property value represents a rule action
 */
    public static final int RuleAction = 254;
/**
 * The property value represents an unstructured binary stream whose value lengths
 * are determined by an interpreting application
 */
    public static final int Binary = 258;
    public static final int MultipleInteger16 = 4098;
    public static final int MultipleInteger32 = 4099;
    public static final int MultipleFloating32 = 4100;
    public static final int MultipleFloating64 = 4101;
    public static final int MultipleCurrency = 4102;
    public static final int MultipleFloatingTime = 4103;
    public static final int MultipleBoolean = 4107;
    public static final int MultipleInteger64 = 4116;
    public static final int MultipleString = 4127;
    public static final int MultipleString8 = 4126;
    public static final int MultipleTime = 4160;
    public static final int MultipleGuid = 4168;
    public static final int MultipleBinary = 4354;
/**
 * Data is embedded object content
 */
    public static final int Object = 13;

    static {
        com.aspose.email.system.Enum.register(
                new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) {
                    {
                        addConstant(StringDecoder.decode(new byte[]{}), Unspecified);
                        addConstant(StringDecoder.decode(new byte[]{}), Null);
                        addConstant(StringDecoder.decode(new byte[]{}), Integer16);
                        addConstant(StringDecoder.decode(new byte[]{}), Integer32);
                        addConstant(StringDecoder.decode(new byte[]{}), Floating32);
                        addConstant(StringDecoder.decode(new byte[]{}), Floating64);
                        addConstant(StringDecoder.decode(new byte[]{}), Currency);
                        addConstant(StringDecoder.decode(new byte[]{}), FloatingTime);
                        addConstant(StringDecoder.decode(new byte[]{}), ErrorCode);
                        addConstant(StringDecoder.decode(new byte[]{}), Boolean);
                        addConstant(StringDecoder.decode(new byte[]{}), Integer64);
                        addConstant(StringDecoder.decode(new byte[]{}), String);
                        addConstant(StringDecoder.decode(new byte[]{}), String8);
                        addConstant(StringDecoder.decode(new byte[]{}), Time);
                        addConstant(StringDecoder.decode(new byte[]{}), Guid);
                        addConstant(StringDecoder.decode(new byte[]{}), ServerId);
                        addConstant(StringDecoder.decode(new byte[]{}), Restriction);
                        addConstant(StringDecoder.decode(new byte[]{}), RuleAction);
                        addConstant(StringDecoder.decode(new byte[]{}), Binary);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger16);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger32);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleFloating32);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleFloating64);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleCurrency);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleFloatingTime);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleBoolean);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger64);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleString);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleString8);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleTime);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleGuid);
                        addConstant(StringDecoder.decode(new byte[]{}), MultipleBinary);
                        addConstant(StringDecoder.decode(new byte[]{}), Object);
                    }
                });
    }

    private PropertyDataType() {}
}
