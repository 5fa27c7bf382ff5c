/*
 * Registers MediaKind as an enum backed by Integer with six constants whose values are 1, 0, 2, 3,
 * 4 and -1. MultipartBody.setMediaType accepts only 0 to 4 and uses this registration to describe
 * a rejected value.
 */
package com.aspose.email;

final class MediaKind extends com.aspose.email.system.Enum
{
    public MediaKind() {}

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MediaKind.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), (long) -1L);
            }
        });
    }
}
