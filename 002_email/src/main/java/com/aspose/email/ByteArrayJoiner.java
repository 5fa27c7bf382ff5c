package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 Joins byte arrays, compares them and pads streams with zero bytes.
*/
final class ByteArrayJoiner
{
    private ByteArrayJoiner()
    {
    }

    /**
     Joins the given arrays into one.
    */
    static byte[] join(byte[]... parts)
    {
        return ByteUtils.concatAll(parts);
    }

    /**
     Joins the given arrays into one.
    */
    static byte[] join(Iterable<byte[]> parts)
    {
        return ByteUtils.concat(parts);
    }

    /**
     Writes the given number of zero bytes (none when it is not positive).
    */
    static void writePadding(Stream stream, int count)
    {
        if (count > 0)
        {
            stream.write(new byte[count], 0, count);
        }
    }

    /**
     Tells whether the two arrays hold the same bytes.
    */
    static boolean areEqual(byte[] first, byte[] second)
    {
        return java.util.Arrays.equals(first, second);
    }
}
