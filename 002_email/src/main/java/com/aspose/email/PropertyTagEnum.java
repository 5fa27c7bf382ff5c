/*
 * Registers thirty integer tag constants with the shared Enum registry when the class is first
 * initialized. The class holds no state and makes no instances; it serves only as the class that
 * the registration names.
 */
package com.aspose.email;

/**
 * Extends the common Enum base so it can be named in the registration below, while the private
 * constructor keeps it from being instantiated.
 */
final class PropertyTagEnum extends com.aspose.email.system.Enum
{
  static {
    // The anonymous SimpleEnum subclass adds its constants in an instance initializer, so all of
    // them are in place before register receives it; the static block runs once per class loader.
    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyTagEnum.class, Integer.class) {
            {
            // The thirty values below are distinct, so no two constants share a value.
            addConstant(StringDecoder.decode(new byte[]{}), 561158L);
            addConstant(StringDecoder.decode(new byte[]{}), 430087L);
            addConstant(StringDecoder.decode(new byte[]{}), 491528L);
            addConstant(StringDecoder.decode(new byte[]{}), 32768L);
            addConstant(StringDecoder.decode(new byte[]{}), 98308L);
            addConstant(StringDecoder.decode(new byte[]{}), 229381L);
            addConstant(StringDecoder.decode(new byte[]{}), 229382L);
            addConstant(StringDecoder.decode(new byte[]{}), 425991L);
            addConstant(StringDecoder.decode(new byte[]{}), 98313L);
            addConstant(StringDecoder.decode(new byte[]{}), 163852L);
            addConstant(StringDecoder.decode(new byte[]{}), 294925L);
            addConstant(StringDecoder.decode(new byte[]{}), 229408L);
            addConstant(StringDecoder.decode(new byte[]{}), 430083L);
            addConstant(StringDecoder.decode(new byte[]{}), 430084L);
            addConstant(StringDecoder.decode(new byte[]{}), 460288L);
            addConstant(StringDecoder.decode(new byte[]{}), 393216L);
            addConstant(StringDecoder.decode(new byte[]{}), 393217L);
            addConstant(StringDecoder.decode(new byte[]{}), 393728L);
            addConstant(StringDecoder.decode(new byte[]{}), 196614L);
            addConstant(StringDecoder.decode(new byte[]{}), 196615L);
            addConstant(StringDecoder.decode(new byte[]{}), 327688L);
            addConstant(StringDecoder.decode(new byte[]{}), 262153L);
            addConstant(StringDecoder.decode(new byte[]{}), 425999L);
            addConstant(StringDecoder.decode(new byte[]{}), 98320L);
            addConstant(StringDecoder.decode(new byte[]{}), 426001L);
            addConstant(StringDecoder.decode(new byte[]{}), 229394L);
            addConstant(StringDecoder.decode(new byte[]{}), 229395L);
            addConstant(StringDecoder.decode(new byte[]{}), 430081L);
            addConstant(StringDecoder.decode(new byte[]{}), 430082L);
            addConstant(StringDecoder.decode(new byte[]{}), 430085L);
        }
    });
  }

  private PropertyTagEnum()
  {
  }
}
