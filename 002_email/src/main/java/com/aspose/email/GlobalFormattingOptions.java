package com.aspose.email;

/**
 * The default formats of the headers that HeadersFormattingOptions uses where none was set. Like the library's
 * other own strings, they are hidden.
 */
final class GlobalFormattingOptions
{
    private GlobalFormattingOptions()
    {
    }

    private static final String pageHeaderFormat = StringDecoder.decode(new byte[] {});

    private static final String headerFormat = StringDecoder.decode(new byte[] {});

    private static final String beforeHeadersFormat = StringDecoder.decode(new byte[] {});

    private static final String afterHeadersFormat = StringDecoder.decode(new byte[] {});

    static String getPageHeaderFormat()
    {
        return pageHeaderFormat;
    }

    static String getHeaderFormat()
    {
        return headerFormat;
    }

    static String getBeforeHeadersFormat()
    {
        return beforeHeadersFormat;
    }

    static String getAfterHeadersFormat()
    {
        return afterHeadersFormat;
    }
}
