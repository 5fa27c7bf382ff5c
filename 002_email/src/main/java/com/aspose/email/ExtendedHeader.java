package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedHeader extends PacketHeader
{
    /**
     Constructs the header.
     @param data
    Binary data of the packet.
     @param offset
    Data offset.
    */
    public ExtendedHeader(byte[] data, int offset) {
        super(data, offset);
        flags = data[1 + offset];
        value2 = BitConverter.toInt32(data, 2 + offset);
    }

    private final byte flags;

    private final int value2;

    public final int getValue() {
        return value2;
    }

}
