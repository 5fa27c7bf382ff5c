package com.aspose.email;

/**
 Byte constants of the MAPI entry identifiers.
*/
final class ByteConstants {
    private ByteConstants() {
    }

    /**
     The provider UID of a one-off entry identifier (MS-OXCDATA 2.2.5.1), between its flags and its version.
    */
    static final byte[] separatorBytes = new byte[]{
            (byte) 0x81, (byte) 0x2B, (byte) 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, (byte) 0x10, (byte) 0x19,
            (byte) 0x9D, (byte) 0x6E, (byte) 0x00, (byte) 0xDD, (byte) 0x01, (byte) 0x0F, (byte) 0x54, (byte) 0x02};
}
