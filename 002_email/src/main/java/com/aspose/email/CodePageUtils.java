/*
 * Static helpers around TextEncoding. They look up code page, web name and mail name in the
 * CodePageInfo table and fall back to the encoding's own values when the table has no entry. They
 * also compare encodings by web name, map code page numbers to encodings, and scan a stream to
 * choose between two code pages.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.CodePageInfo;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.EncoderFallbackBase;
import com.aspose.email.system.io.Stream;

class CodePageUtils {

    public static StringComparers getCharsetFactory() {
        return StringComparers.getInstance();
    }

    public static short getMaxCharSize() {
        return 3;
    }

    public static TextEncoding getDefaultEncoding() {
        return TextEncoding.getDefault();
    }

    /**
     * Uses the table's code page when the encoding's code page has an entry; otherwise returns the
     * encoding's Windows code page.
     */
    public static int getCodePage(TextEncoding encoding) {
        CodePageInfo info = CodePageInfo
                .find(encoding.getCodePage());
        if (info != null)
            return info.getCodePage();
        else
            return encoding.getWindowsCodePage();
    }

    /**
     * Same table-first lookup as getCodePage; getMailName below follows the same pattern.
     */
    public static String getWebName(TextEncoding encoding) {
        CodePageInfo info = CodePageInfo
                .find(encoding.getCodePage());
        if (info != null)
            return info.getWebName();
        else
            return encoding.getWebName();
    }

    public static String getMailName(TextEncoding encoding) {
        CodePageInfo info = CodePageInfo
                .find(encoding.getCodePage());
        if (info != null)
            return info.getMailName();
        else
            return encoding.getMailName();
    }

    /**
     * Two nulls count as equal and one null as different; otherwise the encodings match only when
     * their resolved web names are equal.
     */
    public static boolean isSameEncoding(TextEncoding encoding1,
            TextEncoding encoding2) {
        if (encoding1 == null && encoding2 == null)
            return true;

        if ((encoding1 != null && encoding2 != null)
                && StringHelper
                        .areEqual(getWebName(encoding1), getWebName(encoding2)))
            return true;

        return false;
    }

    /**
     * Returns null, not the argument, when the encoding's code page is absent from the table.
     */
    public static TextEncoding getCodePageEncoding(TextEncoding encoding) {
        CodePageInfo info = CodePageInfo
                .find(encoding.getCodePage());
        if (info != null)
            return getEncodingByCodePage(info.getCodePage());
        else
            return null;
    }

    public static EncodingInfo[] getAllEncodings() {
        return CodePageInfo.getEncodings();
    }

    static void validateName(String value) {
        // no-op
    }

    /**
     * Two code page numbers are remapped before lookup: 50949 becomes 51949, and any value above
     * 65535 becomes 65001. Every other number is passed through unchanged.
     */
    public static TextEncoding getEncodingByCodePage(int codePage) {
        if (codePage == 50949) {
            return TextEncoding.getEncoding(51949);
        }

        else if (codePage > 65535) {
            return TextEncoding.getEncoding(65001);
        } else {
            return TextEncoding.getEncoding(codePage);
        }
    }

    /**
     * Only code page 50220 is examined; any other encoding is returned unchanged after the stream
     * is rewound. Null arguments and empty streams return at once without reading.
     */
    public static TextEncoding detectEncoding(TextEncoding encoding,
            Stream stream) {
        if (encoding == null || stream == null) {
            return encoding;
        }
        if ((stream.getLength() == 0)) {
            return encoding;
        }
        if (encoding.getCodePage() == 50220) {
            int readByte;
            while ((readByte = stream.readByte()) != -1) {
                // A 0x24 byte followed by 0x40 or 0x42 confirms the given encoding. For example,
                // bytes 0x41 0x24 0x42 stop the scan at the third byte.
                if ((readByte == 0x24)) {
                    readByte = stream.readByte();
                    if ((readByte == 0x40 || readByte == 0x42)) {
                        stream.setPosition(0);
                        return encoding;
                    }
                }

                // The byte read just after a 0x24 is also tested here. The first byte with its
                // high bit set, for example 0xA4, switches the result to code page 932.
                if ((readByte & 0x80) > 0) {
                    stream.setPosition(0);
                    return getEncodingByCodePage(932);
                }
            }
        }

        // Every path that read bytes rewinds to position 0, so the caller can decode from the
        // start; this requires a seekable stream.
        stream.setPosition(0);
        return encoding;
    }

    public static TextEncoding createEncoding(int codePage,
            EncoderFallbackBase encoderFallback,
            Object baseBufferReplacer) {
        return TextEncoding.createEncoding(codePage, encoderFallback, baseBufferReplacer);
    }

    public static TextEncoding getEncodingByName(String name) {
        return TextEncoding.getEncodingByName(name);
    }

}
