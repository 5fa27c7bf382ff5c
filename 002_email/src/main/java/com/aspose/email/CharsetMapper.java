package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
 Maps code pages and charset names to encodings, and code pages to the character set numbers of RTF fonts.
*/
final class CharsetMapper
{
    // Windows code pages and the RTF (GDI) character set numbers of their fonts.
    private static final int[][] rtfCharsets = {
        {1252, 0}, {1250, 238}, {1251, 204}, {1253, 161}, {1254, 162}, {1255, 177}, {1256, 178},
        {1257, 186}, {1258, 163}, {874, 222}, {932, 128}, {936, 134}, {949, 129}, {950, 136},
        {1361, 130}, {10000, 77}, {437, 254}, {850, 255}
    };

    /**
     The RTF character set number of a code page with no font character set of its own (DEFAULT_CHARSET).
    */
    private static final int defaultCharset = 1;

    private CharsetMapper()
    {
    }

    /**
     Gets the encoding of a code page.
    */
    static TextEncoding fromIndex(int codePage)
    {
        return CodePageUtils.getEncodingByCodePage(codePage);
    }

    /**
     Gets the Java charset of a code page.
    */
    static Charset forCodePage(int codePage)
    {
        return CodePageUtils.getEncodingByCodePage(codePage).toCharset();
    }

    /**
     Gets the RTF character set number of the fonts of a code page.
    */
    static int fromCodePage(int codePage)
    {
        for (int[] entry : rtfCharsets)
        {
            if (entry[0] == codePage)
            {
                return entry[1];
            }
        }
        return defaultCharset;
    }

    /**
     Gets the encoding of a charset name; false when the name is not known.
    */
    static boolean tryGetEncoding(String charsetName, TextEncoding[] encoding)
    {
        if (charsetName == null)
        {
            return false;
        }
        try
        {
            encoding[0] = CodePageUtils.getEncodingByName(charsetName);
            return encoding[0] != null;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
