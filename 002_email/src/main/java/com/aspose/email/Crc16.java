/*
 * Computes 16-bit CRCs bit by bit with polynomial 0x1021, shifting message bits in
 * most-significant first, and reads and writes big-endian integers at byte offsets. crc16Augmented
 * produces the checksum that BlockHeader2 stores, and the write helpers return the number of bytes
 * written so callers can advance a position.
 */
package com.aspose.email;

class Crc16 {
    /**
     * Feeds two zero bytes through crcUpdate with payloadLen as the starting register value.
     */
    static int crcOfZeroBytes(int payloadLen)
    {
        byte[] array = new byte[2];
        return crcUpdate(array, 0, array.length, payloadLen);
    }

    /**
     * Same shift loop as crcUpdate but feeds one byte value byteNumbers times; a count of zero or
     * less returns initialCrc16Value unchanged.
     */
    static int crcUpdateByteRun(byte initialByte, int byteNumbers, int initialCrc16Value)
    {
        int crc16Value = initialCrc16Value;
        byte out;
        int r0;

        while (0 < byteNumbers--)
        {
            for (out = initialByte, r0 = 0; r0 < 8; ++r0)
            {
                int crc = crc16Value & 0xffff;
                // The top bit before the shift decides whether the polynomial is xored in after
                // the next message bit enters at bit 0.
                int r2 = crc & 0x8000;

                crc16Value = (crc16Value & 0xffff) << 1;
                crc16Value |= (out & 0xff) >> 7;
                if ((r2 & 0xffff) != 0)
                    crc16Value = crc16Value & 0xffff ^ (short) 0x1021;

                out = (byte) ((out & 0xff) << 1);
            }
        }

        return crc16Value;
    }


    /**
     * Returns the raw register after bytes offset to offset+byteCount-1, so a result can be passed
     * back as initialCrc16Value to continue over more data.
     */
    static int crcUpdate(byte[] data, int offset, int byteCount, int initialCrc16Value)
    {
        int crc16Value = initialCrc16Value;
        byte out;
        int r0;
        ArgumentGuard.checkNotNull(data, StringDecoder.decode(new byte[]{}));

        for (int i = offset; i < offset + byteCount; ++i)
        {
            for (out = data[i], r0 = 0; r0 < 8; ++r0)
            {
                int crc = crc16Value & 0xffff;
                int r2 = crc & 0x8000;

                crc16Value = (crc16Value & 0xffff) << 1;
                crc16Value |= (out & 0xff) >> 7;
                if ((r2 & 0xffff) != 0)
                    crc16Value = crc16Value & 0xffff ^ (short) 0x1021;

                out = (byte)((out & 0xff) << 1);
            }
        }

        return crc16Value;
    }

    /**
     * Starts from 0 and covers bytes 0 to offset-1, so offset acts as a length, not a start
     * position.
     */
    static int crc16Augmented(byte[] data, int offset)
    {
        int crc16Value = 0;
        byte out;
        int r0;

        for (int i = 0; i < offset; ++i)
        {
            for (out = data[i], r0 = 0; r0 < 8; ++r0)
            {
                int crc = crc16Value & 0xffff;
                int r2 = crc & 0x8000;

                crc16Value = (crc16Value & 0xffff) << 1;
                crc16Value |= (out & 0xff) >> 7;
                if ((r2 & 0xffff) != 0)
                    crc16Value = crc16Value & 0xffff ^ (short)0x1021;

                out = (byte)((out & 0xff) << 1);
            }
        }

        // Two zero bytes are shifted through after the data so the result is the final remainder
        // rather than the raw register.
        for (int i = 0; i < 2; ++i)
        {
            for (r0 = 0; r0 < 8; ++r0)
            {
                int crc = crc16Value & 0xffff;
                int r2 = crc & 0x8000;

                crc16Value = (crc16Value & 0xffff) << 1;
                if ((r2 & 0xffff) != 0)
                    crc16Value = crc16Value & 0xffff ^ (short)0x1021;
            }
        }

        return crc16Value;
    }

    /**
     * Writes the low 32 bits of value, high byte first, and returns 4.
     */
    static int writeInt32BE(byte[] data, int offset, long value)
    {
        data[offset] = (byte)((value & 0xFF000000) >> 24);
        data[offset + 1] = (byte)((value & 0x00FF0000) >> 16);
        data[offset + 2] = (byte)((value & 0x0000FF00) >> 8);
        data[offset + 3] = (byte)(value & 0x000000FF);
        return 4;
    }

    static int writeUInt16BE(byte[] data, int offset, int value)
    {
        data[offset] = (byte)((value & (short)0xffff & 0xFF00) >> 8);
        data[offset + 1] = (byte)(value & (short)0xffff & 0xFF);
        return 2;
    }

    /**
     * Example: bytes 00 00 01 02 give 258; a set top bit in the first byte gives a negative int.
     */
    static int readInt32BE(byte[] data, int offset)
    {
        long num = ((data[offset] & 0xff) << 8) & 0xFFFFFFFF;
        num |= data[offset + 1] & 0xff;
        num = (num << 8) & 0xFFFFFFFF;
        num |= data[offset + 2] & 0xff;
        num = (num << 8) & 0xFFFFFFFF;
        num |= data[offset + 3] & 0xff;
        return (int)(num & 0xFFFFFFFF);
    }

    /**
     * Returns 0 to 65535, high byte first.
     */
    static int readUInt16BE(byte[] data, int offset)
    {
        long num = ((data[offset] & 0xff) << 8) & 0xFFFFFFFF;
        num |= data[offset + 1] & 0xff;
        return (int)(num & 0xFFFFFFFF);
    }
}
