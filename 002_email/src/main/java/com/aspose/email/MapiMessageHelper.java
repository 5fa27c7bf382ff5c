/*
 * Static helpers for the message model, with no instance state. They cover byte and text utilities
 * (ASCII search, little-endian packing, GUID text checks), property helpers that choose a string
 * tag type or compare code pages, and format detection of attachment data from leading bytes and
 * header layouts. They also build and read entry ids, and turn mail bodies into text in which
 * referenced images are replaced by their encoded bytes. getBodyText drives one chain: clean the
 * HTML, embed inline attachments and linked resources through replaceCidReference, buildImageTag
 * and readJpegSize, then cleanFinalText. The shared charsetLookup table serves both detectFormatId
 * (indices 0 to 3) and getCharsetIndex (indices 4 to 12).
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.h.ImageCodec;
import com.aspose.email.internal.imageformat.ImageSaveOptions;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

/**
 * Helper class which contains helper methods
 *
 */
class MapiMessageHelper {
    /**
     * Sentinel for a failed search, the same -1 that indexOfText and indexOfTextFrom return. It is
     * static but not final, so any class in the package can reassign it.
     */
    static int notFoundIndex = -1;
    /**
     * Cipher instance created once when the class loads and shared by every caller.
     */
    private static final StringCipher textEncoding = new StringCipher(StringDecoder.decode(new byte[]{}), 0);

    /**
     * Accepts two textual GUID shapes after trimming: 36 characters, or 38 wrapped in braces. For
     * example 01234567-89ab-cdef-0123-456789abcdef passes because its dashes sit at offsets 8, 13,
     * 18 and 23 and every other character is a hex digit.
     */
    static boolean isGuid(String text) {
        // Empty input is rejected before trimming.
        if (StringHelper.isEmpty(text)) {
            return false;
        } else {
            String trimmedText = StringHelper.trim(text);

            // A leading brace demands exactly 38 characters with the closing brace at offset 37.
            // Any other text, including a brace-led string shorter than 38, must be exactly 36
            // characters long.
            boolean flag
                    = '{' == trimmedText.charAt(0) && trimmedText.length() >= 38 ? '}' == trimmedText.charAt(37) && 38
                    == trimmedText.length() : 36 == trimmedText.length();

            if (!flag) {
                return false;
            } else {
                // num is the offset of the first hex digit: 1 when a brace leads, else 0. Every
                // later position is shifted by it.
                int num = '{' == trimmedText.charAt(0) ? 1 : 0;

                hexCheck:
                {
                    dashCheck:
                    {
                        // Dashes are expected at num+8 and num+13, then, after index advances by
                        // 10, at num+18 and num+23. Any missing dash clears flag and the hex scan
                        // is skipped.
                        int index = num + 8;
                        if ('-' == trimmedText.charAt(index) && '-' == trimmedText.charAt(index + 5)) {
                            index += 10;

                            if ('-' == trimmedText.charAt(index) && '-' == trimmedText.charAt(index + 5)) {
                                flag = true;
                                break dashCheck;
                            }
                        }

                        flag = false;
                    }

                    if (flag) {
                        // The scan stops num characters before the end. With braces, offsets 1 to
                        // 36 are checked and the closing brace is excluded; without braces, all 36
                        // are checked.
                        int length = trimmedText.length() - num;

                        for (int index = num; index < length; ++index) {
                            char c = trimmedText.charAt(index);
                            // Dashes also pass this test, so the exact dash positions rest on the
                            // earlier check. The first other non-hex character returns false at
                            // once.
                            flag = 'A' <= c && 'F' >= c || 'a' <= c && 'f' >= c || '0' <= c && '9' >= c
                                    || '-' == c;
                            if (!flag) {
                                return flag;
                            }
                        }

                        break hexCheck;
                    }
                }

                // Reached with flag true after a full hex scan, or with flag false when the dash
                // check failed.
                return flag;
            }
        }
    }

    /**
     * Only the upper 16 bits of the tag are checked: 0x8000 through 0xFFFE pass. For example
     * 0x80010003 shifts to 0x8001 and passes, while 0xFFFF0003 gives 0xFFFF and fails.
     */
    static boolean isPrivateUseId(long tag) {
        return (tag >> 16 >= 0x8000) && (tag >> 16 <= 0xfffe);
    }

    /**
     * Packs the low 32 bits of value in little-endian order and drops the higher bits. For example
     * 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
     */
    static byte[] longToBytes4(long value) {
        byte b0 = (byte) (value & 0x00FF);
        byte b1 = (byte) ((value & 0xFF00) >> 8);
        byte b2 = (byte) ((value & 0xFF0000) >> 16);
        byte b3 = (byte) ((value & 0xFF000000) >> 24);
        byte[] byteArray = new byte[4];
        byteArray[0] = b0;
        byteArray[1] = b1;
        byteArray[2] = b2;
        byteArray[3] = b3;
        return byteArray;
    }

    /**
     * The first four bytes hold the low 32 bits of value1 in little-endian order. The last four
     * hold the low 32 bits of value2 in big-endian order. For example value1 = 1 and value2 = 1
     * give {1, 0, 0, 0, 0, 0, 0, 1}.
     */
    static byte[] pairToBytes8(long value1, long value2) {
        byte b0 = (byte) (value1 & 0x00FF);
        byte b1 = (byte) ((value1 & 0xFF00) >> 8);
        byte b2 = (byte) ((value1 & 0xFF0000) >> 16);
        byte b3 = (byte) ((value1 & 0xFF000000) >> 24);
        byte b4 = (byte) ((value2 & 0xFF000000) >> 24);
        byte b5 = (byte) ((value2 & 0xFF0000) >> 16);
        byte b6 = (byte) ((value2 & 0xFF00) >> 8);
        byte b7 = (byte) (value2 & 0xFF);
        byte[] byteArray = new byte[8];
        byteArray[0] = b0;
        byteArray[1] = b1;
        byteArray[2] = b2;
        byteArray[3] = b3;
        byteArray[4] = b4;
        byteArray[5] = b5;
        byteArray[6] = b6;
        byteArray[7] = b7;
        return byteArray;
    }

    /**
     * Reads four bytes from pos as an unsigned little-endian value. Each byte is masked, so sign
     * extension cannot leak into the result: {0x01, 0x02, 0x03, 0xF4} gives 0xF4030201.
     */
    static long readUInt32(final byte[] data, int pos) {
        if (pos + 4 <= data.length) {
            return ((((data[3 + pos] & (long) 0x00FF) << 24) & 0xFFFFFFFFL) | (((data[2 + pos] & (long) 0x00FF) << 16) & 0xFFFFFFFFL) |
                    (((data[1 + pos] & (long) 0x00FF) << 8) & 0xFFFFFFFFL) | (data[0 + pos] & (long) 0x00FF)) & 0xFFFFFFFFL;
        }
        // Thrown when fewer than four bytes remain after pos.
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Searches from offset 0; indexOfTextFrom holds the matching rules.
     */
    static int indexOfText(byte[] data, String str) {
        return indexOfTextFrom(data, str, 0);
    }

    /**
     * Returns every offset where the ASCII bytes of str occur, in increasing order. Each new
     * search starts one byte after the previous candidate, so overlapping matches are all
     * reported: "aa" in "aaa" yields 0 and 1. Data shorter than the text yields an empty array.
     */
    static Integer[] findAllOffsets(byte[] data, String str) {
        List<Integer> indexes = new List<Integer>();
        // The text is compared as ASCII bytes, so data in other encodings matches only where its
        // bytes happen to equal them.
        byte[] bstrVal = TextEncoding.getAscii().encode(str);
        if (data.length < bstrVal.length)
            return (Integer[]) indexes.toArray(new Integer[0]);

        // Candidates are positions holding the first byte of the text, and only those are compared
        // in full.
        int index = Array.indexOf(Array.boxing(data), Byte.valueOf(bstrVal[0]));
        while (index != -1) {

            // Once a candidate is too close to the end to hold the text, no later one can be
            // either, so the search stops with the offsets found so far.
            if ((data.length - index) < bstrVal.length)
                return (Integer[]) indexes.toArray(new Integer[0]);
            boolean match = true;

            for (int i = 0; i < str.length(); i++) {
                if (data[index + i] != bstrVal[i]) {
                    match = false;
                    break;
                }
            }

            if (match) {
                // A match does not skip ahead by the text length, which is why overlapping
                // occurrences are kept.
                indexes.addItem(index);
            }

            index = Array.indexOf(Array.boxing(data), Byte.valueOf(bstrVal[0]), index + 1);
        }
        return (Integer[]) indexes.toArray(new Integer[0]);
    }

    /**
     * Returns the first offset at or after start where the ASCII bytes of str appear, or -1. For
     * "lo" in "hello" the first candidate is offset 2, which fails on the second byte. The next
     * candidate is offset 3, which matches and is returned.
     */
    static int indexOfTextFrom(byte[] data, String str, int start) {
        byte[] bstrVal = TextEncoding.getAscii().encode(str);
        if (data.length < bstrVal.length)
            return -1;

        // The first-byte search begins at start, so earlier occurrences are never seen.
        int index = Array.indexOf(Array.boxing(data), Byte.valueOf(bstrVal[0]), start);
        while (index != -1) {

            // the rest of the data is too short to hold the text
            if ((data.length - index) < bstrVal.length)
                return -1;
            boolean match = true;

            for (int i = 0; i < str.length(); i++) {
                if (data[index + i] != bstrVal[i]) {
                    match = false;
                    break;
                }
            }

            if (match) {
                return index;
            }

            index = Array.indexOf(Array.boxing(data), Byte.valueOf(bstrVal[0]), index + 1);
        }
        // Only reached when no candidate remains, so index is -1 here.
        return index;
    }

    /**
     * Copies length bytes starting at index into a new buffer and decodes them as ASCII. The range
     * must lie inside data.
     */
    static String bytesToString(byte[] data, int index, int length) {
        byte[] buf = new byte[length];

        ArrayCopier.copy(Array.boxing(data), index, Array.boxing(buf), 0, buf.length);
        return TextEncoding.getAscii().decode(buf);
    }

    /**
     * Replaces only the first occurrence. Empty str gives an empty string, an empty search returns
     * str unchanged, and an empty replace deletes the match. For example ("a-b-c", "-", "+") gives
     * "a+b-c".
     */
    static String replaceFirstOccurrence(String str, String search, String replace) {
        if (StringHelper.isEmpty(str)) {
            return StringHelper.EMPTY;
        } else if (StringHelper.isEmpty(search)) {
            return str;
        } else {
            if (StringHelper.isEmpty(replace)) {
                replace = StringHelper.EMPTY;
            }

            int index = StringHelper.indexOf(str, search, 0);

            // The match is removed first and the replacement inserted at the same index, so
            // characters before the match keep their positions.
            return index == -1 ? str : StringHelper.insertAt(StringHelper.removeRange(str, index, search.length()), index, replace);
        }
    }

    /**
     * Null never matches; other text is tested against a fixed pattern.
     */
    static boolean isSpecialMarker(String n) {
        return n == null ? false : StringCipher.isMatch(n, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Null returns false; other text is matched in mode 66 against a fixed pattern.
     * isEnclosedMarker and isBracketMarker have the same shape, each with the pattern written at
     * its own call.
     */
    static boolean isMarkerText(String text) {
        return text == null ? false : StringCipher.isMatchMode(text, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean isEnclosedMarker(String text) {
        return text == null ? false : StringCipher.isMatchMode(text, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean isBracketMarker(String text) {
        return text == null ? false : StringCipher.isMatchMode(text, StringDecoder.decode(new byte[]{}), 66);
    }

    /**
     * A name type of 1 selects the Unicode encoding, and any other value falls back to ASCII.
     */
    static byte[] encodeString(String value, int nameIdNameType) {
        if (nameIdNameType == 1) {
            return TextEncoding.getUnicode().encode(value);
        } else {
            return TextEncoding.getAscii().encode(value);
        }
    }

    /**
     * The code page number passed to CodePageUtils is the analyzer's length after the value has
     * been appended.
     */
    static byte[] encodeByCodePage(String value) {
        CharsetAnalyzer sb = new CharsetAnalyzer();

        sb.appendString(value);

        final TextEncoding enc = CodePageUtils.getEncodingByCodePage(sb.length());

        // The analyzer is cleared before encoding, so it holds nothing once the method returns.
        sb.clear();
        return enc.encode(value);
    }

    /**
     * Returns true when the message names no usable code page (getCodePage gives 0), or when both
     * numbers resolve to encodings with the same code page. Because the resolved encodings are
     * compared, two numbers that CodePageUtils maps to one encoding still count as a match.
     */
    static boolean hasMatchingCodePage(MapiPropertyContainer map) {
        int requiredCodePage = getCodePage(map);

        if (requiredCodePage > 0) {
            final TextEncoding actualEncoding = CodePageUtils.getEncodingByCodePage(map.getCodePage());
            final TextEncoding requiredEncoding = CodePageUtils.getEncodingByCodePage(requiredCodePage);

            return CodePageUtils.getCodePage(actualEncoding) == CodePageUtils.getCodePage(requiredEncoding);
        } else {
            return true;
        }
    }

    /**
     * Reads the Int32 property with tag 1072758787 and treats its value as a culture identifier.
     * The result is the code page of that culture's encoding. A missing property, or any
     * RuntimeException from the lookup, yields 0, which hasMatchingCodePage treats as no
     * requirement.
     */
    static int getCodePage(MapiPropertyContainer map) {
        // Single-element array acting as an out parameter for tryGetPropertyInt32.
        final int[] cp = new int[]{0};
        final boolean res = map.tryGetPropertyInt32(1072758787L, cp);
        final int codePage = cp[0];
        int codePageResult = 0;

        if (res) {
            try {
                codePageResult = CultureInfo.lookup(codePage).getEncoding().getCodePage();
            } catch (RuntimeException ignored) {
                codePageResult = 0;
            }
        }
        return codePageResult;
    }

    /**
     * Builds a byte blob: a fixed header, then three Unicode strings, each followed by two zero
     * bytes. They are the primary display name (or the trimmed email when that name is empty), the
     * secondary display name and the trimmed email.
     */
    static byte[] buildBlobPayload(String emailValue, String primaryDisplayName, String secondaryDisplayName) {

        if (emailValue == null) {
            // A null email yields an empty array, not a header-only blob.
            return new byte[0];
        }

        // The email is trimmed before use in both places where it is written.
        emailValue = StringHelper.trim(emailValue);

        final List<byte[]> bytesList = new List<byte[]>();
        bytesList.add(new byte[]{});
        bytesList.add(ByteConstants.separatorBytes);
        bytesList.add(new byte[]{});

        // The header is ByteConstants.separatorBytes placed between two fixed byte arrays, joined
        // by ByteUtils.concat.
        byte[] header = ByteUtils.concat(bytesList);
        byte[] delimiter = new byte[]{0, 0};
        MemoryStream ms = new MemoryStream();

        try {
            ms.write(header, 0, header.length);
            // StringHelper.isEmpty decides the fallback, so an empty primary name is replaced by
            // the email address.
            byte[] tmp = TextEncoding.getUnicode().encode(StringHelper.isEmpty(primaryDisplayName) ? emailValue : primaryDisplayName);
            ms.write(tmp, 0, tmp.length);
            ms.write(delimiter, 0, delimiter.length);
            tmp = TextEncoding.getUnicode().encode(secondaryDisplayName);
            ms.write(tmp, 0, tmp.length);
            ms.write(delimiter, 0, delimiter.length);
            tmp = TextEncoding.getUnicode().encode(emailValue);
            ms.write(tmp, 0, tmp.length);
            ms.write(delimiter, 0, delimiter.length);

            // toArray is taken inside the try, before the finally disposes the stream.
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Compares the first signatureLength bytes of data and prefix. The same array passed twice
     * counts as a match, and either array shorter than signatureLength fails.
     */
    static boolean startsWithPrefix(byte[] data, byte[] prefix, int signatureLength) {
        if (data == prefix) {
            return true;
        }
        if ((data == null) || (prefix == null)) {
            return true;
        }
        if ((data.length < signatureLength) || (prefix.length < signatureLength)) {
            return false;
        }
        for (int i = 0; i < signatureLength; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rewrites the low 16 bits of the tag and keeps the upper 16. They become 0x1F when the
     * message accepts Unicode storage and 0x1E otherwise. For example 0x0037001E becomes
     * 0x0037001F in the first case and stays 0x0037001E in the second.
     */
    static void setStringProperty(long propertyTag, String value, MapiMessageItemBase disp) {
        long tag;

        if (disp.isStoreUnicodeOk()) {
            tag = (propertyTag & 0xFFFF0000L) | 0x1FL;
        } else {
            tag = (propertyTag & 0xFFFF0000L) | 0x1EL;
        }

        // A non-empty value is stored under the rewritten tag, encoded with the message's own
        // encoding. An empty value removes only the property with the rewritten tag, so a copy
        // under the other low-16-bit value remains.
        if (!StringHelper.isEmpty(value)) {
            MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(tag, disp.getEncoding().encode(value));

            disp.setProperty(prop);
        } else {
            disp.getProperties().remove(tag);
        }
    }

    /**
     * Maps the signature name from detectFileSignature to a format number through charsetLookup.
     * Lookup index 0 gives 3, 1 gives 1, 2 gives 4, 3 gives 0, and anything else gives -1.
     */
    static int detectFormatId(byte[] data) {
        String signature = MapiMessageHelper.detectFileSignature(data);
        switch (charsetLookup.lookupIndex(signature)) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Names the format of data from its leading bytes. Null input or fewer than 4 bytes gives
     * null, while input that passes no test gives an empty string, so callers must tell the two
     * apart.
     */
    static String detectFileSignature(byte[] data) {
        if (data == null) {
            return null;
        }

        if (data.length < 4) {
            return null;
        }

        // The first four bytes are taken into a separate 4-byte array via a UInt32 round trip, so
        // the prefix tests below see only those bytes.
        byte[] signatureData = BitConverter.getBytesUInt32(BitConverter.toUInt32(data, 0));

        final byte[] rtfSignature = TextEncoding.getAscii().encode("");
        final byte[] oleSignature = TextEncoding.getAscii().encode(StringDecoder.decode(new byte[]{}));
        final byte[] jpg1 = new byte[]{};
        final byte[] jpgSignature = new byte[]{};
        final byte[] tiff1 = new byte[]{};
        final byte[] tiffMm = new byte[]{};
        final byte[] bmi = new byte[]{};
        final byte[] pngSignature = new byte[]{};
        // Tests run in a fixed order and the first hit wins. The 4-byte prefixes come first, then
        // the structural checks on the whole data, then an 8-byte prefix only when at least 8
        // bytes exist.
        if (startsWithPrefix(signatureData, rtfSignature, rtfSignature.length)) {
            return StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(signatureData, oleSignature, oleSignature.length)) {
            return StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(signatureData, jpg1, jpg1.length) ||
                startsWithPrefix(signatureData, jpgSignature, jpgSignature.length)) {
            return StringDecoder.decode(new byte[]{});
        } else if (startsWithPrefix(signatureData, tiff1, tiff1.length) ||
                startsWithPrefix(signatureData, tiffMm, tiffMm.length) ||
                startsWithPrefix(signatureData, bmi, bmi.length)) {
            return StringDecoder.decode(new byte[]{});
        } else {
            // These checks read the whole data through their own streams, not the 4-byte copy.
            if (isKnownEmbeddedType(data)) {
                return StringDecoder.decode(new byte[]{});
            } else if (isEnhancedMetafile(data)) {
                return StringDecoder.decode(new byte[]{});
            } else if (isCompoundDocument(data)) {
                return StringDecoder.decode(new byte[]{});
            } else if (data.length >= 8) {

                // Only this test needs eight bytes, which the length check just above guarantees.
                signatureData = BitConverter.getBytesUInt64(BitConverter.toUInt64(data, 0));
                if (startsWithPrefix(signatureData, pngSignature, pngSignature.length)) {
                    return StringDecoder.decode(new byte[]{});
                }
            }
        }
        return StringHelper.EMPTY;
    }

    /**
     * Checks for the PNG file signature.
     *
     * @param data The data.
     * @return A value indicating whether the data starts with the PNG file signature.
     */
    public static boolean isCompoundDocument(byte[] data) {
        // Reads the first two little-endian 32-bit words and requires them to equal 1196314761 and
        // 169478669 in turn. The second word is read only if the first matches.
        final MemoryStream stream = new MemoryStream(data);
        try {
            final LittleEndianReader reader = new LittleEndianReader(stream);
            if (reader.readUInt32() != 1196314761L) {
                return false;
            }
            if (reader.readUInt32() != 169478669L) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Checks if a known embedded type header.
     *
     * @param embeddedFileData The embedded file data.
     * @return A value indicating whether the embedded file data is known embedded type.
     */
    public static boolean isKnownEmbeddedType(byte[] embeddedFileData) {
        return isWindowsMetafile(embeddedFileData) || isTnefHeader(embeddedFileData);
    }

    /**
     * Checks for a WMF header.
     *
     * @param embeddedFileData The embedded file data.
     * @return True if the file has a valid WMF header, false otherwise.
     */
    public static boolean isWindowsMetafile(byte[] embeddedFileData) {
        // Walks a fixed header of 2+2+2+4+2+4+2 = 18 bytes, nine 16-bit words, which matches the
        // required header-size field of 9. Only the type, the header size and the final 16-bit
        // field are checked; the other fields are read just to advance the stream.
        final MemoryStream stream = new MemoryStream(embeddedFileData);
        try {
            LittleEndianReader reader = new LittleEndianReader(stream);

            // file type (memory or file)
            short type = reader.readInt16();
            // The type field must be 0 or 1.
            if (type != 0 && type != 1) {
                return false;
            }

            // header size
            short headerSize = reader.readInt16();
            // The header size is compared as a signed 16-bit value and must be exactly 9.
            if (headerSize != 9) {
                return false;
            }

            // version (ignored)
            reader.readInt16();

            // size
            int size = reader.readInt32();

            // number of objects (ignored)
            reader.readInt16();

            // max record size (ignored)
            int maxObject = reader.readInt32();

            // The last 16-bit field of the header must be zero.
            short tail = reader.readInt16();
            if (tail != 0) {
                return false;
            }

            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Checks for the placeable metafile key at the start of the data.
     *
     * @param embeddedFileData The embedded file data.
     * @return A value indicating whether the embedded file data starts with the key.
     */
    public static boolean isTnefHeader(byte[] embeddedFileData) {
        final MemoryStream stream = new MemoryStream(embeddedFileData);
        try {
            final LittleEndianReader reader = new LittleEndianReader(stream);
            // The first little-endian 32-bit word must equal 2596720087, and the 16-bit field
            // after it must be zero.
            long signature = reader.readUInt32();
            if (signature != 2596720087L) {
                return false;
            }
            short legacyKey = reader.readInt16();
            if (legacyKey != 0) {
                return false;
            }
            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Checks for EMF header.
     *
     * @param embeddedFileData The embedded file data.
     * @return True if the file has valid EMF header, false otherwise.
     */
    public static boolean isEnhancedMetafile(byte[] embeddedFileData) {
        final MemoryStream stream = new MemoryStream(embeddedFileData);

        try {
            final LittleEndianReader reader = new LittleEndianReader(stream);

            // The first little-endian word must be 1.
            if (reader.readUInt32() != 1) {
                return false;
            }

            // At least 44 bytes are needed because the next check reads the 4-byte word at offset
            // 40, which ends at byte 44.
            if (reader.getStream().getLength() < 44) {
                return false;
            }

            // Seeks straight to offset 40 and compares that word with 0x464D4520.
            reader.getStream().setPosition(40);

            if (reader.readUInt32() != 0x464D4520) {
                return false;
            }

            return true;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Determines whether the attachment is an inline attachment of the message.
     */
    public static boolean isInlineAttachment(MapiAttachment attachment, MapiMessageItemBase msg) {
        // The body type picks the rule. Type 1 runs the property and body-text checks below, type
        // 2 requires the value 6 in property 923074563, and type 0 never counts as inline. Any
        // other value throws ArgumentOutOfRangeException.
        switch (msg.getBodyType()) {
            case 1:

                // When property 924057603 exists with bit 0x4 or 0x1 set, the attachment is inline
                // if its file name appears in the HTML body or it has property 923992094 or
                // 923992095. If the property exists without those bits, or is missing, only the
                // comparison of 924188703 or 924188702 with a fixed string decides.
                if (attachment.getProperties().containsKey(924057603L)) {
                    // The flag value may still be null, which sends control to the string
                    // comparison branch.
                    Long flag = attachment.getPropertyLong(924057603L);
                    if (flag != null && ((flag & 0x00000004) == 0x00000004 || (flag & 0x00000001) == 0x00000001)) {
                        // The tags in each pair differ only in their low 16 bits, 0x1E versus
                        // 0x1F, the two values setStringProperty writes there. Either string form
                        // of the property is therefore accepted.
                        if ((attachment.getProperties().containsKey(923926558L) ||
                                attachment.getProperties().containsKey(923926559L))) {
                            // 923926558 is preferred when both forms exist.
                            String inlineFilename = attachment.getProperties().containsKey(923926558L)
                                    ? attachment.getProperties().get_Item(923926558L).getString()
                                    : attachment.getProperties().get_Item(923926559L).getString();

                            // First a case-insensitive search of the raw HTML, then a
                            // case-sensitive search of the HTML after entity decoding, so a name
                            // written with entities is still found.
                            if ((StringHelper.containsIgnoreCase(msg.getBodyHtml(), inlineFilename))) {
                                return true;
                            } else if (HttpUtility.htmlDecode(msg.getBodyHtml()).contains(inlineFilename)) {
                                return true;
                            }
                        }
                        // Reached when the name is absent or not found in the body; the presence
                        // of either property is enough.
                        if ((attachment.getProperties().containsKey(923992094L) ||
                                (attachment.getProperties().containsKey(923992095L)))) {
                            // return true if there is INLINE attachment
                            return true;
                        }
                    } else if ((attachment.getProperties().containsKey(924188703L) &&
                            StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188703L))) ||
                            (attachment.getProperties().containsKey(924188702L) &&
                                    StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188702L)))) {
                        // The two string properties are checked in order, and either one equal to
                        // the fixed string makes the attachment inline.
                        return true;
                    }
                } else {
                    if (((attachment.getProperties().containsKey(924188703L) &&
                            StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188703L))) ||
                            (attachment.getProperties().containsKey(924188702L) &&
                                    StringDecoder.decode(new byte[]{}).equals(attachment.getPropertyString(924188702L))))) {
                        return true;
                    }
                }
                // Also reached when the flag bits are set but neither the name nor property
                // 923992094 or 923992095 marks the attachment inline. The string comparison branch
                // is not tried in that case.
                return false;
            case 2:
                // The property is read twice, and a null value falls through to false.
                if (attachment.getProperties().containsKey(923074563L)) {
                    if (attachment.getPropertyLong(923074563L) != null) {
                        return attachment.getPropertyLong(923074563L) == 0x00000006;
                    }
                }
                return false;
            case 0:
                return false;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds an entry id from a fresh GUID string via buildMessageId, stamped with the current
     * time.
     */
    static byte[] newGuidBytes() {
        return buildMessageId(GuidHolder.newGuid().toString());
    }

    /**
     * The current time is the date stamp, so the bytes depend on when the method is called.
     */
    static byte[] buildMessageId(String msgClass) {
        return buildEntryId(DateTime.getNow().Clone(), msgClass);
    }

    /**
     * Lays out the id as version and flag bytes, four zero bytes, an 8-byte date, eight more zero
     * bytes, the 4-byte length of the type bytes, then the type bytes. decodeEntryIdString reads
     * that length at offset 36 and the text at offset 40.
     */
    static byte[] buildEntryId(DateTime date, String type) {
        byte[] version = null;
        byte[] flags = new byte[]{};
        byte[] typeHashBytes = TextEncoding.getDefault().encode(type);
        byte[] reserver = new byte[4];

        // GUID parsing is tried only when hasFiveCharacters passes. On any Throwable the
        // default-encoded bytes from above are kept.
        if (hasFiveCharacters(type)) {
            try {

                typeHashBytes = (new GuidHolder(type)).toBytes();
            } catch (Throwable e) {
                //type is not guid
                //just convert string to bytes

            }
        }

        byte[] entryId = MapiHelper.concat(version, flags);

        entryId = MapiHelper.concat(entryId, reserver);

        // DateTime.MinValue is written as eight zero bytes; any other date is written as the data
        // of a date property built from it.
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            entryId = MapiHelper.concat(entryId, new byte[8]);
        } else {
            MapiProperty dProp = MapiProperty.createDateProperty(805765184L, date.Clone());
            entryId = MapiHelper.concat(entryId, dProp.getData());
        }

        byte[] otherBytes = new byte[8];

        entryId = MapiHelper.concat(entryId, otherBytes);

        // The length prefix lets a reader find the end of the type bytes, which may be GUID bytes
        // or encoded text.
        byte[] size = BitConverter.getBytesInt32(typeHashBytes.length);
        entryId = MapiHelper.concat(entryId, size);
        entryId = MapiHelper.concat(entryId, typeHashBytes);

        return entryId;
    }

    /**
     * String.split with an empty pattern yields one element per character, so this is true only
     * for five-character text.
     */
    private static boolean hasFiveCharacters(String type) {
        return type.split("").length == 5;
    }

    /**
     * Base64 text of an entry id built by buildMessageId for value, so it also embeds the current
     * time.
     */
    static String encodeEntryIdString(String value) {
        byte[] b = buildMessageId(value);

        return com.aspose.email.internal.helpers.Base64Encoder.encode(b);
    }

    /**
     * Reads a 32-bit length at offset 36 and that many bytes from offset 40. Null data, data under
     * 40 bytes, a length below 1, or a length past the end of data all give an empty string. For
     * example, 56 bytes with 16 at offset 36 yield the bytes at 40 through 55.
     */
    static String decodeEntryIdString(byte[] data) {
        if (data == null) {
            return StringHelper.EMPTY;
        } else if (data.length >= 40) {
            int stringSizeOffset = 36;
            int stringOffset = 40;
            int stringSize = BitConverter.toInt32(data, stringSizeOffset);

            if (stringSize >= 1) {
                if (data.length - stringOffset >= stringSize) {
                    byte[] stringBytes = new byte[stringSize];

                    Array.copy(Array.boxing(data), stringOffset, Array.boxing(stringBytes), 0, stringSize);
                    try {
                        // The bytes become GUID text when GuidHolder accepts them; a
                        // RuntimeException makes them decode with the default encoding instead.
                        GuidHolder holder = new GuidHolder(stringBytes);
                        return holder.toString();
                    } catch (RuntimeException ex) {
                        return TextEncoding.getDefault().decode(stringBytes);
                    }
                } else {
                    return StringHelper.EMPTY;
                }
            }
        }
        return StringHelper.EMPTY;
    }

    /**
     * Adds one entry per address, each followed by delim. The entry is the display name when
     * non-empty, else the original address string after a replacement when Unicode storage is
     * allowed, else the bare address.
     */
    static String joinRecipientNames(MailAddressCollection col, boolean storeUnicodeOk) {
        String delim = "";
        TextBuffer sb = new TextBuffer(100);

        for (int i = 0; i < col.size(); i++) {

            String displayName = col.get_Item(i).getDisplayName();
            if (displayName.length() > 0) {
                sb.append(displayName).append(delim);

            } else if (storeUnicodeOk) {
                sb.append(StringHelper.replace(col.get_Item(i).getOriginalAddressString(),
                        "",
                        " ")).append(delim);
            } else {
                sb.append(col.get_Item(i).getAddress()).append(delim);
            }
        }

        // One trailing character is cut only when something was appended, so an empty collection
        // yields an empty string.
        if (sb.length() > 0) {
            sb.truncate(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Prefers msg.getBody(). When it is empty, reads the whole content of the first alternate view
     * whose media type equals a fixed type, ignoring case, using the view's charset or the default
     * encoding. No matching view gives an empty string.
     */
    static String getPlainBody(MailMessage msg) {
        String body = msg.getBody();

        if (!StringHelper.isEmpty(body)) {
            return body;
        } else {

            for (int i = 0; i < msg.getAlternateViews().size(); ++i) {
                if (StringHelper.compareIgnoreCase(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{})) == 0) {


                    try {
                        TextEncoding encoding = msg.getAlternateViews().get_Item(i).getCharset();
                        if (encoding == null) {
                            encoding = TextEncoding.getDefault();
                        }
                        // prepareStream runs before the content stream is read.
                        msg.getAlternateViews().get_Item(i).prepareStream();

                        return (new StreamReader(msg.getAlternateViews().get_Item(i).getContentStream(),
                                encoding)).readToEnd();
                    } finally {

                        // The view's stream is rewound whether or not reading succeeded, so later
                        // readers start at 0. A failure while rewinding is swallowed so it cannot
                        // replace the returned text or an exception already in flight.
                        try {
                            msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                        } catch (RuntimeException ex) {
                        }
                    }
                }
            }

            return StringHelper.EMPTY;
        }
    }

    /**
     * Same scheme as getPlainBody, starting from getHtmlBody and falling back to the first
     * alternate view with its own fixed media type.
     */
    static String getHtmlBodyOrAlternate(MailMessage message) {
        String body = message.getHtmlBody();
        if (!StringHelper.isEmpty(body)) {
            return body;
        }

        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (StringHelper.compareIgnoreCase(
                    message.getAlternateViews().get_Item(i).getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{})) == 0) {
                try {
                    TextEncoding encoding = message.getAlternateViews().get_Item(i).getCharset();
                    if (encoding == null) {
                        encoding = TextEncoding.getDefault();
                    }

                    message.getAlternateViews().get_Item(i).prepareStream();
                    return (new StreamReader(
                            message.getAlternateViews().get_Item(i).getContentStream(),
                            encoding)).readToEnd();
                } finally {
                    try {
                        message.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
                    } catch (RuntimeException ex) {
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Returns the full stream bytes of the first view whose media type compares equal to a fixed
     * type under compareLimited mode 5. The loop stops at that view even when it has no stream,
     * giving null; no such view also gives null.
     */
    static byte[] getFirstAlternateViewData(MailMessage message) {
        byte[] data = null;

        for (AlternateView view : message.getAlternateViews()) {
            boolean isHtml = StringHelper.compareLimited(view.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{}),
                    (short) 5) == 0;
            if (isHtml) {
                if (view.getStream() != null) {
                    // The buffer is sized from the stream length and the stream rewound first; it
                    // is left positioned after the data read.
                    data = new byte[(int) view.getStream().getLength()];
                    view.getStream().seek(0L, 0);
                    view.getStream().read(data, 0, data.length);
                }
                break;
            }
        }

        return data;
    }

    /**
     * Scans every raw value of the header with name id 27 and keeps the latest parsed date that is
     * later than DateTime.fromFileTime(0). Values that are not ParsedDateHeader, or carry no date,
     * are skipped. With no header or no qualifying date the result is DateTime.MinValue.
     */
    static DateTime getLatestHeaderDate(MailMessage msg) {
        DateTime dt = DateTime.MinValue.Clone();
        DateTime dtMin = DateTime.fromFileTime(0L).Clone();
        List values = msg.getHeaders().getRawList(NameIndexTable.getNameById(27));

        if (values == null) {
            return dt;
        } else {
            Iterator tempIterator = values.iterator();
            while (tempIterator.hasNext()) {
                Object val = tempIterator.next();
                ParsedDateHeader date = TypeConverter.cast(val, ParsedDateHeader.class);
                if (date != null && date.getDate() != null) {
                    // Dates at or before the file-time zero point are ignored even when dt is
                    // still MinValue.
                    boolean isLater = DateTime.op_GreaterThan(date.getDate(), dtMin);
                    if (isLater) {
                        isLater = DateTime.op_GreaterThan(date.getDate(), dt);
                        if (isLater) {
                            date.getDate().CloneTo(dt);
                        }
                    }
                }
            }
            return dt;
        }
    }

    /**
     * Tries primary through encodeDefaultCharset, then, if that gave nothing, fallback through
     * encodeDefault. Each step runs only for non-empty input, and any RuntimeException is ignored.
     * When both give null, a fixed default string is returned.
     */
    static String decodeWithFallback(String primary, String fallback) {
        String value = null;

        if (primary.length() > 0) {
            try {
                value = TextCodec.encodeDefaultCharset(primary);
            } catch (RuntimeException ex) {
                // ignore
            }
        }

        if (value == null && fallback.length() > 0) {
            try {
                value = TextCodec.encodeDefault(fallback);
            } catch (RuntimeException ignored) {

            }
        }

        if (value == null) {
            value = StringDecoder.decode(new byte[]{});
        }

        return value;
    }

    /**
     * Normalizes in the specified body.
     *
     * @param body The body.
     * @return The normalized body text.
     */
    public static String normalizeBodyText(String body) {
        // Removes every match of the first pattern, then applies the second pattern's replacement
        // twice in mode 66. The second pass changes the text only where the first pass left or
        // produced new matches.
        String removedPattern = StringDecoder.decode(new byte[]{});
        String pattern = StringDecoder.decode(new byte[]{});
        String replacement = StringDecoder.decode(new byte[]{});
        body = StringCipher.replaceKeyedMode(body, removedPattern, StringHelper.EMPTY, 66);
        body = StringCipher.replaceKeyedMode(body, pattern, replacement, 66);
        body = StringCipher.replaceKeyedMode(body, pattern, replacement, 66);
        return body;
    }

    /**
     * Runs normalizeBodyText only when the HTML contains a fixed marker, then applies three
     * literal replacements in order, each working on the output of the one before.
     */
    private static String cleanHtmlBody(final String html) {
        String result = html;
        if (StringHelper.containsIgnoreCase(result, StringDecoder.decode(new byte[]{}))) {
            result = MapiMessageHelper.normalizeBodyText(result);
        }
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), "");
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        return result;
    }

    /**
     * Last step of getBodyText for every body type: one keyed removal, four literal replacements
     * and one keyed replacement in mode 66, applied in that order.
     */
    private static String cleanFinalText(final String input) {
        String result = StringCipher.replaceKeyed(input, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        result = StringCipher.replaceKeyedMode(result,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                66);
        return result;
    }

    /**
     * Gets the body text.
     *
     * @param message The message.
     * @return The body text.
     */
    public static String getBodyText(MailMessage message) {
        // A null plain body gives an empty string for every body type, even though type 1 works
        // from getHtmlBody.
        if (message.getBody() == null) {
            return StringHelper.EMPTY;
        }

        String bodyText;

        // Type 0 only re-encodes the body, and type 2 embeds inline attachments into it. Type 1
        // cleans the HTML body, re-encodes it with message.getValue(), then embeds inline
        // attachments, the message's linked resources and each alternate view's linked resources,
        // in that order. Other types throw.
        switch (message.getBodyType()) {
            case 0:
                bodyText = TextCodec.encodeDefault(message.getBody());
                break;
            case 2:
                bodyText = embedInlineAttachments(message.getAttachments(), message.getBody());
                break;
            case 1:
                String body = message.getHtmlBody();
                body = cleanHtmlBody(body);
                bodyText = TextCodec.encodeWithCharset(body, message.getValue());
                bodyText = embedInlineAttachments(message.getAttachments(), bodyText);
                bodyText = embedLinkedResources(message.getLinkedResources(), bodyText);

                // Each alternate view's resources are applied to the text already changed by
                // earlier steps, so a reference is replaced at most once per matching key.
                for (AlternateView alternateView : message.getAlternateViews()) {
                    bodyText = embedLinkedResources(alternateView.getLinkedResources(), bodyText);
                }

                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        return cleanFinalText(bodyText);
    }

    /**
     * Embeds an attachment only when its media type starts with a fixed prefix and it has a
     * content id, a non-empty stream and a disposition type different from a fixed value. Its key
     * is a fixed prefix plus the content id, and replaceCidReference swaps references to that key
     * for the embedded data.
     */
    private static String embedInlineAttachments(final AttachmentCollection attachments, final String previous) {
        String result = previous;
        for (Attachment attachment : attachments) {
            if (attachment.getContentType() != null &&
                    attachment.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[]{})) &&
                    !StringHelper.isEmpty(attachment.getContentId()) &&
                    attachment.getStream() != null &&
                    attachment.getStream().getLength() > 0 &&
                    !StringDecoder.decode(new byte[]{}).equals(attachment.getContentDisposition().getDispositionType())) {
                String key = StringDecoder.decode(new byte[]{}) + attachment.getContentId();
                byte[] data = new byte[(int) attachment.getStream().getLength()];

                // Rewinds only when needed so the whole stream is read; the stream is left at its
                // end afterwards.
                if (attachment.getStream().getPosition() != 0) {
                    attachment.getStream().seek(0L, 0);
                }
                attachment.getStream().read(data, 0, data.length);
                result = MapiMessageHelper.replaceCidReference(result, key, attachment.getContentType().getMediaType(), data);
            }
        }
        return result;
    }

    /**
     * A resource qualifies when its content type name differs, ignoring case, from two fixed
     * names, it has a content id and a non-empty stream, and its media type contains one of two
     * fixed texts. The key and the replacement step follow embedInlineAttachments.
     */
    private static String embedLinkedResources(final LinkedResourceCollection resources, final String previous) {
        String result = previous;
        for (LinkedResource resource : resources) {
            if (resource.getContentType() != null &&
                    !StringHelper.equalsIgnoreCase(resource.getContentType().getName(), StringDecoder.decode(new byte[]{})) &&
                    !StringHelper.equalsIgnoreCase(resource.getContentType().getName(), StringDecoder.decode(new byte[]{})) &&
                    !StringHelper.isEmpty(resource.getContentId()) &&
                    resource.getStream() != null &&
                    resource.getStream().getLength() > 0 &&
                    (StringHelper.containsText(resource.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) ||
                            StringHelper.containsText(resource.getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{})))) {
                String key = StringHelper.join(new String[]{StringDecoder.decode(new byte[]{}),
                        resource.getContentId()});
                byte[] data = new byte[(int) resource.getStream().getLength()];
                // As with attachments, the stream is rewound before the full read and left at its
                // end.
                if (resource.getStream().getPosition() != 0) {
                    resource.getStream().seek(0L, 0);
                }
                resource.getStream().read(data, 0, data.length);
                result = MapiMessageHelper.replaceCidReference(result,
                        key,
                        resource.getContentType().getMediaType(),
                        data);
            }
        }
        return result;
    }

    /**
     * Returns the replacement text for one image: optional size attributes followed by the image
     * bytes, each byte formatted through a fixed pattern. Returns null when the image cannot be
     * re-saved.
     */
    private static String buildImageTag(final String previous, final byte[] imageData, final String key) {
        final TextBuffer sb = new TextBuffer();
        byte[] data;
        MemoryStream newStream = new MemoryStream();

        try {
            MemoryStream originalStream = new MemoryStream(imageData);
            try {
                // The image is re-saved with default options into newStream. An ArgumentException
                // from save returns null, which makes replaceCidReference leave the text
                // unchanged.
                ImageCodec image = ImageCodec.open(originalStream);
                try {
                    image.save(newStream, ImageSaveOptions.getDefaults());
                } catch (ArgumentException ex) {
                    // the image can't be saved, so it is not processed here
                    return null;
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }
                // toArray runs before the outer finally disposes newStream. Any other exception
                // while opening or saving makes the original bytes be used instead.
                data = newStream.toArray();
            } catch (Exception ex) {
                // the image couldn't be read, so the original data is used
                data = imageData;
            } finally {
                if (originalStream != null) {
                    originalStream.dispose();
                }
            }
        } finally {
            if (newStream != null) {
                newStream.dispose();
            }
        }

        // Size is measured on the bytes that will be embedded, so a re-saved image is measured
        // after conversion. Data that readJpegSize does not recognize gives 0 by 0.
        final ImageSize size = MapiMessageHelper.readJpegSize(new MemoryStream(data));
        final ImageSize s = size.toPoints();

        // Each point value is scaled by 96/72, so 72 points become 96 and 36 points become 48.
        final String width = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(s.getWidth() * 96.0F / 72.0F)});
        final String height = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Float.valueOf(s.getHeight() * 96.0F / 72.0F)});

        // Size attributes are added only when previous does not already contain the formatted
        // width, height and key together, so a reference that already carries this size is not
        // sized twice.
        if (!StringHelper.containsIgnoreCase(previous, StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{width,
                        height,
                        key}))) {
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{width, height});
        }
        sb.append(StringDecoder.decode(new byte[]{}));

        if (sb.length() > 0) {
            // Each byte is formatted separately through the same pattern, so the text grows in
            // step with the image size.
            for (byte b : data) {
                sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(b)}));
            }

            return sb.toString();
        }

        return null;
    }

    /**
     * Builds the reference text for key from a fixed pattern and replaces every occurrence of it
     * in previous with the embedded image. When buildImageTag returns null, the text comes back
     * unchanged.
     */
    private static String replaceCidReference(
            String previous,
            String key,
            String mediaType,
            byte[] imageData) {
        final String template = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{key});
        // previous is passed on so buildImageTag can see whether size attributes are already
        // present for this key.
        final String embeddedData = buildImageTag(previous, imageData, template);

        if (embeddedData != null) {
            return StringHelper.replace(previous, template, embeddedData);
        } else {
            return previous;
        }
    }

    /**
     * Gets the charset index.
     *
     * @param charset The charset.
     * @return The charset index.
     */
    public static long getCharsetIndex(String charset) {
        // Lookup indices 4 to 12 of charsetLookup map to 1 to 9, the index minus 3; for example
        // index 7 gives 4. Any other index, including the 0 to 3 used by detectFormatId, gives -1.
        switch (charsetLookup.lookupIndex(charset)) {
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            case 9:
                return 6;
            case 10:
                return 7;
            case 11:
                return 8;
            case 12:
                return 9;
            default:
                return -1;
        }
    }

    /**
     * Reads the image size from a JPEG stream.
     *
     * @return The image size, or a 0x0 size if it couldn't be read
     */
    public static ImageSize readJpegSize(Stream imageDataStream) {
        // Four-byte scratch buffer reused for every fixed-size read below.
        final byte[] buffer = new byte[4];

        // The first four bytes must be FF D8 FF E0; anything else returns 0 by 0.
        imageDataStream.read(buffer, 0, 4);

        // check file header
        if (((buffer[0] & 0x00FF) != 0xFF) ||
                (buffer[1] & 0x00FF) != 0xD8 ||
                (buffer[2] & 0x00FF) != 0xFF ||
                (buffer[3] & 0x00FF) != 0xE0) {
            return new ImageSize(0, 0);
        }

        // block_start marks where the first segment's length field sits, offset 4.
        long block_start = imageDataStream.getPosition();
        // read block length
        imageDataStream.read(buffer, 0, 2);

        // Segment lengths are big-endian 16-bit values: bytes 0x00 0x10 give 16.
        int block_length = (buffer[0] & 0x00FF) * 256 + (buffer[1] & 0x00FF);

        // header check
        imageDataStream.read(buffer, 0, 4);

        // The next four bytes must equal a fixed identifier and be followed by a zero byte.
        if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii().decodeRange(buffer, 0, 4)) ||
                imageDataStream.readByte() != 0) {
            return new ImageSize(0, 0);
        }
        // The length counts its own two bytes but not the marker, so with a length of 16 the next
        // marker is at 4 + 16 = 20.
        block_start += block_length;

        // Each step reads a marker and its length at block_start. Since length + 2 is at least 2,
        // block_start always grows, and the loop ends once it reaches the stream length, giving 0
        // by 0 when no size is found.
        while (block_start < imageDataStream.getLength()) {
            imageDataStream.setPosition(block_start);

            // read block marker and length
            imageDataStream.read(buffer, 0, 4);

            int code = (buffer[0] & 0x00FF) * 256 + (buffer[1] & 0x00FF);
            int length = (buffer[2] & 0x00FF) * 256 + (buffer[3] & 0x00FF);

            // SOF0 marker (valid for baseline DCT compression methods)
            if (length >= 7) {
                // Only a segment with marker FF C0 and a length of at least 7 carries the size.
                // Any other segment is skipped by its length plus the two marker bytes, for
                // example from 20 with length 67 to 89.
                if ((code & 0xFF00) != 0xFF00 || (code & 0x00FF) != 0xC0) {
                    block_start += length + 2;
                    continue;
                }

                /*
                 * Data precision -- 1 byte Image Height -- 2 bytes Image Width -- 2 bytes
                 */
                imageDataStream.setPosition(imageDataStream.getPosition() + 1);
                imageDataStream.read(buffer, 0, 4);

                // Height comes before width in the segment, both big-endian.
                int height = (buffer[0] & 0x00FF) * 256 + (buffer[1] & 0x00FF);
                int width = (buffer[2] & 0x00FF) * 256 + (buffer[3] & 0x00FF);

                return new ImageSize(width, height);
            } else {
                block_start += length + 2;
            }
        }
        return new ImageSize(0, 0);
    }

    /**
     * Detect attachment's content type, filename and attachment itself (MemoryStream)
     *
     * @param buffer the destination attachment
     */
    public static void parseAttachmentBody(MemoryStream ms, AttachmentBase buffer) {
        // Walks a fixed layout: 6 bytes, two zero-terminated strings, 8 bytes, a third
        // zero-terminated string, a 32-bit length and that many data bytes, then Unicode text
        // whose last NUL-separated piece becomes the name. Running out of bytes during any string
        // scan returns before buffer is changed.
        byte[] refBytes = new byte[10];
        int[] length = new int[1];
        int explicitValue;

        ms.read(refBytes, 0, 6);

        // Skips bytes up to and including the zero terminator. readByte returns -1 at the end of
        // the stream, which stops the parse.
        explicitValue = ms.readByte();
        while (explicitValue != -1 && explicitValue != 0) {
            explicitValue = ms.readByte();
        }
        if (explicitValue == -1) {
            return;
        }

        explicitValue = ms.readByte();
        while (explicitValue != -1 && explicitValue != 0) {
            explicitValue = ms.readByte();
        }
        if (explicitValue == -1) {
            return;
        }

        // Fixed-size fields between the strings are read into the scratch buffer and not used.
        ms.read(refBytes, 0, 8);

        explicitValue = ms.readByte();
        while (explicitValue != -1 && explicitValue != 0) {
            explicitValue = ms.readByte();
        }
        if (explicitValue == -1) {
            return;
        }

        ms.read(refBytes, 0, 4);

        // size of the attachment data
        length[0] = BitConverter.toInt32(refBytes, 0);
        // A negative length stops the parse. A length past the end is clamped to the remaining
        // bytes, so 500 declared with 120 left reads 120.
        if (length[0] < 0) {
            return;
        }
        long remainingAttachBytes = ms.getLength() - ms.getPosition();
        if (length[0] > remainingAttachBytes) {
            length[0] = (int) Math.max(0L, remainingAttachBytes);
        }
        byte[] winAttachDataLengthBytes = new byte[length[0]];

        int offset = ms.read(winAttachDataLengthBytes, 0, length[0]);
        String mimeTag = StringDecoder.decode(new byte[]{});

        // The media type is set to a fixed value. Only the count of bytes actually read is
        // written, and the destination stream is then rewound for its readers.
        buffer.getContentType().setMediaType(mimeTag);
        buffer.getStream().write(winAttachDataLengthBytes, 0, offset);

        buffer.getStream().seek(0L, 0);

        // Every byte left after the data is treated as the name area.
        int longFileNameBufSize = (int) (ms.getLength() - ms.getPosition());
        byte[] longFileNameBuf = new byte[longFileNameBufSize];

        ms.read(longFileNameBuf, 0, longFileNameBufSize);
        String decodedLongFileName = TextEncoding.getUnicode().decode(longFileNameBuf);
        String[] longFileNames = StringHelper.split(decodedLongFileName, new char[]{(char) (0)}, (short) 1);

        // The last piece of the split is used as the name after PathUtils.decode, and it is set
        // only when buffer is an Attachment.
        if (longFileNames.length > 0) {
            if (buffer instanceof Attachment) {
                //if buffer for attachment restore it name
                ((Attachment) buffer).setName(PathUtils.decode(longFileNames[longFileNames.length - 1]));
            }
        }
    }


    /**
     * Determines whether the specified mime tag is image.
     */
    private static boolean isImageAttachment(MapiAttachment attach) {

        // The long file name is preferred and the short one used when it is empty. The attachment
        // qualifies when its MIME tag equals one of three fixed values under equalsLimited mode 5
        // and the name contains a fixed text under the default culture.
        final String fileName = !StringHelper.isEmpty(attach.getLongFileName()) ? attach.getLongFileName() : attach.getFileName();

        return (StringHelper.equalsLimited(attach.getMimeTag(),
                StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.equalsLimited(attach.getMimeTag(),
                        StringDecoder.decode(new byte[]{}), (short) 5) ||
                StringHelper.equalsLimited(attach.getMimeTag(),
                        StringDecoder.decode(new byte[]{}), (short) 5))
                && StringHelper.containsWithCharset(fileName,
                StringDecoder.decode(new byte[]{}), true, CultureInfo.getDefault());
    }

    private static boolean hasMatchingNamedProperty(MapiMessage msg) {
        String object = null;

        // Every named property is scanned, and each match overwrites object, so the last matching
        // property decides.
        for (MapiNamedProperty p : (IGenericCollection<MapiNamedProperty>) msg.getNamedProperties().getValues()) {
            if (StringHelper.equalsLimited(p.getNameId(),
                    StringDecoder.decode(new byte[]{}), (short) 5)) {
                object = p.getString(msg.getCodePage());
            }
        }

        // No match or an empty value gives false; otherwise both fixed texts must occur, ignoring
        // case.
        if (StringHelper.isEmpty(object)) {
            return false;
        } else {
            return StringHelper.containsIgnoreCase(object, StringDecoder.decode(new byte[]{}))
                    && StringHelper.containsIgnoreCase(object, StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Determines whether the specified msg is single image.
     */
    static boolean isSingleImageMessage(MapiMessage msg) {

        // Requires exactly one attachment, which must pass isImageAttachment, and a matching named
        // property. isImageOnlyMessage requires the opposite result from hasMatchingNamedProperty,
        // so no message satisfies both.
        if (msg.getAttachments().size() != 1) {
            return false;
        }

        MapiAttachment attach = msg.getAttachments().get_Item(0);

        if (!isImageAttachment(attach))
            return false;

        return hasMatchingNamedProperty(msg);
    }

    static boolean isImageOnlyMessage(MapiMessage mapiMessage) {

        // The message class must start and end with fixed texts before the attachment checks run;
        // any other class gives false.
        if (StringHelper.startsWithLimited(mapiMessage.getMessageClass(),
                StringDecoder.decode(new byte[]{}), (short) 5)
                && StringHelper.endsWithLimited(mapiMessage.getMessageClass(),
                StringDecoder.decode(new byte[]{}), (short) 5)) {

            if (mapiMessage.getAttachments().size() != 1) {
                return false;
            }

            MapiAttachment attach = mapiMessage.getAttachments().get_Item(0);

            if (!isImageAttachment(attach)) {
                return false;
            }

            // Negated here, the reverse of isSingleImageMessage.
            return !hasMatchingNamedProperty(mapiMessage);
        }

        return false;
    }

    static boolean isPictureMessage(MapiMessage mapiMessage) {

        // Uses the same class test as isImageOnlyMessage, then needs one attachment whose Int32
        // property 923074563 exists and equals 1 and whose MIME tag equals a fixed value.
        if (StringHelper.startsWithLimited(mapiMessage.getMessageClass(),
                StringDecoder.decode(new byte[]{}), (short) 5)
                && StringHelper.endsWithLimited(mapiMessage.getMessageClass(),
                StringDecoder.decode(new byte[]{}), (short) 5)) {

            if (mapiMessage.getAttachments().size() != 1) {
                return false;
            }

            MapiAttachment attach = mapiMessage.getAttachments().get_Item(0);
            final int[] attachType = {0};

            // tryGetPropertyInt32 fills attachType through its single element, and a missing
            // property gives false.
            if (!attach.tryGetPropertyInt32(923074563L, attachType)) {
                return false;
            }

            if (attachType[0] != 1) {
                return false;
            }

            return StringHelper.equalsLimited(attach.getMimeTag(),
                    StringDecoder.decode(new byte[]{}),
                    (short) 5);
        }

        return false;
    }

    /**
     * Reads a stream block.
     *
     * @param ms         The stream.
     * @param position   The position.
     * @param blockIndex Index of the block.
     * @param raw        The raw.
     * @return The block.
     */
    public static byte[] readStreamBlock(MemoryStream ms, int[] position, int[] blockIndex, String[] raw) {
        // Reads the fields of a block in order: a size, an optional text, a discardable data area,
        // 16 skipped bytes, then position, block index, a byte count and that many bytes.
        // position, blockIndex and raw are single-element out arrays.
        byte[] intBytes = new byte[4];
        ms.read(intBytes, 0, intBytes.length);
        long size = BitConverter.toUInt32(intBytes, 0);
        // check stored stream length
        if (size == 0xFFFFFFFFL || size == 0xFFFFFFFEL) {
            // A size of 0xFFFFFFFF or 0xFFFFFFFE means a 4-byte type code follows instead of text.
            // Codes 3, 8 and 14 put fixed names into raw[0], code 2 returns null, and any other
            // code leaves raw untouched.
            ms.read(intBytes, 0, intBytes.length);
            int artifactType = (int) BitConverter.toUInt32(intBytes, 0);
            switch (artifactType) {
                case 3:
                    raw[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 8:
                    raw[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 2:
                    return null;
                case 14:
                    raw[0] = StringDecoder.decode(new byte[]{});
                    break;
            }
        } else if ((size & 0xFFFFFFFFL) > 0 && (size & 0xFFFFFFFFL) <= 513) {
            // A size from 1 to 513 is the length of ASCII text read into raw[0]; for example 12
            // reads 12 bytes.
            byte[] buf = new byte[(int) (size & 0xFFFFFFFFL)];
            ms.read(buf, 0, buf.length);
            raw[0] = TextEncoding.getAscii().decode(buf);
        } else {
            // data size out of range (max length = 513 bytes)
            long stored = size & 0xFFFFFFFFL;
            // Every size reaching this branch is 0 or above 513, so the block is rejected with
            // null.
            if (stored == 0 || stored > 513) {
                return null;
            }
        }
        byte[] typeValueBuffer = new byte[4];
        ms.read(typeValueBuffer, 0, typeValueBuffer.length);
        // A value of 5 or more is the length of a data area that is read and discarded, clamped to
        // the bytes left. Smaller values mean no such area.
        long typeValue = BitConverter.toUInt32(typeValueBuffer, 0);
        if ((typeValue & 0xFFFFFFFFL) < 5 || (typeValue & 0xFFFFFFFFL) > 0xFFFFFFFFL) {
            // ignored data size (min size = 5; max size = 0xFFFFFFFF)
        } else {
            long remainingTypeBytes = Math.max(0L, ms.getLength() - ms.getPosition());
            byte[] typeValueDataBuffer = new byte[(int) Math.min(typeValue & 0xFFFFFFFFL, remainingTypeBytes)];
            ms.read(typeValueDataBuffer, 0, typeValueDataBuffer.length);
        }

        // skip 16 bytes
        byte[] guid = new byte[16];
        // Sixteen bytes are read and not used.
        ms.read(guid, 0, guid.length);

        byte[] int4 = new byte[4];
        ms.read(int4, 0, int4.length);
        // position and blockIndex come straight from the next two 32-bit values.
        position[0] = BitConverter.toInt32(int4, 0);

        ms.read(int4, 0, int4.length);
        blockIndex[0] = BitConverter.toInt32(int4, 0);

        // read block byteCount
        ms.read(int4, 0, int4.length);
        int byteCount = BitConverter.toInt32(int4, 0);
        // A negative count gives null, and a count beyond the stream end is clamped to what
        // remains.
        if (byteCount < 0) {
            return null;
        }
        long remainingBlockBytes = Math.max(0L, ms.getLength() - ms.getPosition());
        if (byteCount > remainingBlockBytes) {
            byteCount = (int) remainingBlockBytes;
        }
        byte[] bytes = new byte[byteCount];
        ms.read(bytes, 0, bytes.length);

        return bytes;

    }

    /**
     * Null or empty text never contains the token; other text is searched for a fixed substring.
     */
    static boolean containsToken(String value) {
        if (StringHelper.isEmpty(value)) {
            return false;
        }
        return StringHelper.containsText(value, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Decodes the bytes as ASCII and applies containsToken; null gives false.
     */
    static boolean containsTokenBytes(byte[] value) {
        if (value == null) {
            return false;
        }
        return MapiMessageHelper.containsToken(TextEncoding.getAscii().decode(value));
    }

    /**
     * Carriage return, line feed and tab are allowed. Any other character whose CharFormatter
     * category is 29, 14 or 15 makes the method return true. Empty text gives false.
     */
    static boolean hasControlCharacters(String text) {
        if (StringHelper.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\r' || c == '\n' || c == '\t') {
                continue;
            }
            if (CharFormatter.getCategory(c) == 29 ||
                    CharFormatter.getCategory(c) == 14 ||
                    CharFormatter.getCategory(c) == 15) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unpacks packed fields: day is bits 0-4, month bits 5-8 and year bits 9 and up; second is
     * bits 0-5, minute bits 6-11 and hour bits 12-16. Date 0x3E43 gives year 31, month 2, day 3,
     * and time 0x6143 gives 06:05:03.
     */
    static DateTime decodeDosDateTime(int dosDate, int dosTime) {
        // A date of 0 or less returns DateTime.MinValue at once.
        if (dosDate <= 0) {
            return DateTime.MinValue;
        }
        int second = 0;
        int minute = 0;
        int hour = 0;
        int day = (dosDate & 0x1F);
        int month = (dosDate >> 5) & 0xF;
        int year = (dosDate >> 9) & 0x3FFFFF;

        // A time of 0 or less leaves hour, minute and second at zero.
        if (dosTime > 0) {
            second = (dosTime & 0x3F);
            minute = (dosTime >> 6) & 0x3F;
            hour = (dosTime >> 12) & 0x1F;
        }
        return new DateTime(year, month, day, hour, minute, second, (long) 0x00000001L);
    }

    /**
     * Fixed list of code page numbers filled once when the class loads, in strictly ascending
     * order with no repeats. It is package-visible and mutable, so any caller in the package can
     * change it for all users.
     */
    static final List<Integer> codePages = new List<Integer>();

    static {
        codePages.addItem(37);
        codePages.addItem(437);
        codePages.addItem(500);
        codePages.addItem(708);
        codePages.addItem(720);
        codePages.addItem(737);
        codePages.addItem(775);
        codePages.addItem(850);
        codePages.addItem(852);
        codePages.addItem(855);
        codePages.addItem(857);
        codePages.addItem(858);
        codePages.addItem(860);
        codePages.addItem(861);
        codePages.addItem(862);
        codePages.addItem(863);
        codePages.addItem(864);
        codePages.addItem(865);
        codePages.addItem(866);
        codePages.addItem(869);
        codePages.addItem(870);
        codePages.addItem(874);
        codePages.addItem(875);
        codePages.addItem(932);
        codePages.addItem(936);
        codePages.addItem(949);
        codePages.addItem(950);
        codePages.addItem(1026);
        codePages.addItem(1047);
        codePages.addItem(1140);
        codePages.addItem(1141);
        codePages.addItem(1142);
        codePages.addItem(1143);
        codePages.addItem(1144);
        codePages.addItem(1145);
        codePages.addItem(1146);
        codePages.addItem(1147);
        codePages.addItem(1148);
        codePages.addItem(1149);
        codePages.addItem(1200);
        codePages.addItem(1201);
        codePages.addItem(1250);
        codePages.addItem(1251);
        codePages.addItem(1252);
        codePages.addItem(1253);
        codePages.addItem(1254);
        codePages.addItem(1255);
        codePages.addItem(1256);
        codePages.addItem(1257);
        codePages.addItem(1258);
        codePages.addItem(1361);
        codePages.addItem(10000);
        codePages.addItem(10001);
        codePages.addItem(10002);
        codePages.addItem(10003);
        codePages.addItem(10004);
        codePages.addItem(10005);
        codePages.addItem(10006);
        codePages.addItem(10007);
        codePages.addItem(10008);
        codePages.addItem(10010);
        codePages.addItem(10017);
        codePages.addItem(10021);
        codePages.addItem(10029);
        codePages.addItem(10079);
        codePages.addItem(10081);
        codePages.addItem(10082);
        codePages.addItem(12000);
        codePages.addItem(12001);
        codePages.addItem(20000);
        codePages.addItem(20001);
        codePages.addItem(20002);
        codePages.addItem(20003);
        codePages.addItem(20004);
        codePages.addItem(20005);
        codePages.addItem(20105);
        codePages.addItem(20106);
        codePages.addItem(20107);
        codePages.addItem(20108);
        codePages.addItem(20127);
        codePages.addItem(20261);
        codePages.addItem(20269);
        codePages.addItem(20273);
        codePages.addItem(20277);
        codePages.addItem(20278);
        codePages.addItem(20280);
        codePages.addItem(20284);
        codePages.addItem(20285);
        codePages.addItem(20290);
        codePages.addItem(20297);
        codePages.addItem(20420);
        codePages.addItem(20423);
        codePages.addItem(20424);
        codePages.addItem(20833);
        codePages.addItem(20838);
        codePages.addItem(20866);
        codePages.addItem(20871);
        codePages.addItem(20880);
        codePages.addItem(20905);
        codePages.addItem(20924);
        codePages.addItem(20932);
        codePages.addItem(20936);
        codePages.addItem(20949);
        codePages.addItem(21025);
        codePages.addItem(21866);
        codePages.addItem(28591);
        codePages.addItem(28592);
        codePages.addItem(28593);
        codePages.addItem(28594);
        codePages.addItem(28595);
        codePages.addItem(28596);
        codePages.addItem(28597);
        codePages.addItem(28598);
        codePages.addItem(28599);
        codePages.addItem(28603);
        codePages.addItem(28605);
        codePages.addItem(29001);
        codePages.addItem(38598);
        codePages.addItem(50220);
        codePages.addItem(50221);
        codePages.addItem(50222);
        codePages.addItem(50225);
        codePages.addItem(50227);
        codePages.addItem(51932);
        codePages.addItem(51936);
        codePages.addItem(51949);
        codePages.addItem(52936);
        codePages.addItem(54936);
        codePages.addItem(57002);
        codePages.addItem(57003);
        codePages.addItem(57004);
        codePages.addItem(57005);
        codePages.addItem(57006);
        codePages.addItem(57007);
        codePages.addItem(57008);
        codePages.addItem(57009);
        codePages.addItem(57010);
        codePages.addItem(57011);
        codePages.addItem(65000);
        codePages.addItem(65001);
    }

    /**
     * Shared lookup built from thirteen strings. detectFormatId uses its indices 0 to 3 and
     * getCharsetIndex its indices 4 to 12, so changing the order of arguments changes both
     * mappings.
     */
    private final static CaseMapper charsetLookup = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "", "",
            StringDecoder.decode(new byte[]{}),
            "", StringDecoder.decode(new byte[]{}),
            "", "", "", StringDecoder.decode(new byte[]{}));
}
