/*
 * Integer result codes of an Autodiscover reply, from 0 to 10. They are registered by name in the
 * static block so that Enum.parse can turn a reply's text into one of these values, as
 * AutodiscoverResponse.parseResponse does.
 */
package com.aspose.email;

public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum {
    private AutodiscoverErrorCode() {
    }

    /**
     * 0 is also the value an AutodiscoverResponse starts with before any error element is read.
     */
    public static final int NoError = 0x0;
    public static final int RedirectAddress = 0x1;
    public static final int RedirectUrl = 0x2;
    public static final int InvalidUser = 0x3;
    public static final int InvalidRequest = 0x4;
    public static final int InvalidSetting = 0x5;
    public static final int SettingIsNotAvailable = 0x6;
    public static final int ServerBusy = 0x7;
    public static final int InvalidDomain = 0x8;
    public static final int NotFederated = 0x9;
    public static final int InternalServerError = 0xA;

    static {
        // Each constant is added under its own decoded name. Parsing a name that is not registered
        // here cannot produce a code.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AutodiscoverErrorCode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), NoError);
                addConstant(StringDecoder.decode(new byte[]{}), RedirectAddress);
                addConstant(StringDecoder.decode(new byte[]{}), RedirectUrl);
                addConstant(StringDecoder.decode(new byte[]{}), InvalidUser);
                addConstant(StringDecoder.decode(new byte[]{}), InvalidRequest);
                addConstant(StringDecoder.decode(new byte[]{}), InvalidSetting);
                addConstant(StringDecoder.decode(new byte[]{}), SettingIsNotAvailable);
                addConstant(StringDecoder.decode(new byte[]{}), ServerBusy);
                addConstant(StringDecoder.decode(new byte[]{}), InvalidDomain);
                addConstant(StringDecoder.decode(new byte[]{}), NotFederated);
                addConstant(StringDecoder.decode(new byte[]{}), InternalServerError);
            }
        });
    }
}
