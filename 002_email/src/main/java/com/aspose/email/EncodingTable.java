package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 Gives the encodings of code pages to the HTML writers.
*/
final class EncodingTable
{
    private EncodingTable()
    {
    }

    /**
     Gets the encoding of a code page.
    */
    static TextEncoding getEncoding(int codePage)
    {
        return CodePageUtils.getEncodingByCodePage(codePage);
    }

    /**
     Gets the encoding of a code page.
    */
    static TextEncoding byCodePage(int codePage)
    {
        return getEncoding(codePage);
    }

    /**
     Gets the encoding of a code page.
    */
    static TextEncoding bufferFor(int codePage)
    {
        return getEncoding(codePage);
    }
}
