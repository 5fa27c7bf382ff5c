/*
 * Supplies pieces of text, each decoded from a byte array by StringDecoder on every call, with
 * nothing cached. The format methods use the decoded text as the pattern for StringHelper.format
 * and pass their numbers boxed as Long or Integer, in parameter order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ImapLiterals
{
    public static String getText1()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getText2()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getText3()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getText4()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String formatLong(long param)
    {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(param) });
    }

    public static String formatLongWithInt(long param1, int param2)
    {
        // The long goes in as argument 0 and the int as argument 1, and the pattern refers to them
        // by those positions.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(param1), Integer.valueOf(param2) });
    }

    public static String formatInt(int param)
    {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(param) });
    }

    public static String formatIntAlt(int param)
    {
        // Same argument shape as formatInt, but with a separately decoded pattern.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(param) });
    }

    public static String getText5()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getText6()
    {
        return StringDecoder.decode(new byte[] {});
    }
}
