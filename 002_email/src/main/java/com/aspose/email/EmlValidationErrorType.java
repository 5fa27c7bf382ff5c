package com.aspose.email;

/**
 * Defines the type of an error occurred during the validation of an email message in EML format.
 
*/
public final class EmlValidationErrorType extends com.aspose.email.system.Enum {
    private EmlValidationErrorType() {
    }

    /**
     Represents an error occurs if the message structure is broken.
    */
    public static final int MessageStructureError = 0;

    /**
     Represents an error occurs if the Email address is invalid.
    */
    public static final int EmailAddressError = 1;

    /**
     Represents an error occurs if the file does not match the encoding.
    */
    public static final int TransferEncodingError = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
