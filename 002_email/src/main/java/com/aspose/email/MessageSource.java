/*
 * Registers two named enum constants with values 0 and 1. DistributionListMessageBuilder uses it
 * to name an unexpected source mode in an error.
 */
package com.aspose.email;

final class MessageSource extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageSource.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private MessageSource()
    {
    }
}
