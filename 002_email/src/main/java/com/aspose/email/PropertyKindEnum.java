/*
 * Registers, once at class initialization, a two-constant enumeration with values 1 and 2 and
 * Integer as its underlying type.
 */
package com.aspose.email;

final class PropertyKindEnum extends com.aspose.email.system.Enum
{
  static {
    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyKindEnum.class, Integer.class) {
            {
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
        }
    });
  }

  private PropertyKindEnum()
  {
  }
}
