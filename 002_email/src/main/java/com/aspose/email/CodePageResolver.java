package com.aspose.email;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.text.TextEncoding;

/**
 Resolves the text encodings of code pages and gives the library's default encoding and string
 comparisons.
*/
final class CodePageResolver
{
    /**
     The comparison of names and signatures: ordinal, ignoring case (StringComparison.OrdinalIgnoreCase).
    */
    private static final short ordinalIgnoreCase = 5;

    /**
     The comparison of the current culture (StringComparison.CurrentCulture).
    */
    private static final short currentCulture = 0;

    private CodePageResolver()
    {
    }

    /**
     Gets the encoding of the given code page.
    */
    static TextEncoding getEncoding(int codePage)
    {
        return CodePageUtils.getEncodingByCodePage(codePage);
    }

    /**
     Gets the encoding of the given code page.
    */
    static TextEncoding get(int codePage)
    {
        return getEncoding(codePage);
    }

    /**
     Gets the encoding of the given code page.
    */
    static TextEncoding resolve(int codePage)
    {
        return getEncoding(codePage);
    }

    /**
     Gets the charset name of the given encoding.
    */
    static String resolve(TextEncoding encoding)
    {
        return getCodePage(encoding);
    }

    /**
     Gets the charset name of the given encoding, or null.
    */
    static String getCodePage(TextEncoding encoding)
    {
        return encoding == null ? null : encoding.getWebName();
    }

    /**
     Gets the library's default encoding.
    */
    static TextEncoding getDefault()
    {
        return TextEncoding.getDefault();
    }

    /**
     Gets the library's default encoding.
    */
    static TextEncoding getDefaultEncoding()
    {
        return getDefault();
    }

    /**
     Gets the encoding in use (the library's default).
    */
    static TextEncoding getCurrent()
    {
        return getDefault();
    }

    /**
     Gets the comparison of names and signatures: ordinal, ignoring case.
    */
    static short getComparison()
    {
        return ordinalIgnoreCase;
    }

    /**
     Gets the comparison of the current culture.
    */
    static short getCulture()
    {
        return currentCulture;
    }

    /**
     Creates the comparer of header names (case-insensitive).
    */
    static StringComparers createKeyComparer()
    {
        return new StringComparers();
    }
}
