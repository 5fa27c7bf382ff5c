/*
 * Guesses the text encoding of a byte array, first from a byte-order mark and then from statistics
 * over at most the first 65536 bytes. detectEncoding delegates to detectEncodingInternal, which
 * tries detectByBom and falls back to detectByContent only when no mark is recognized, recording
 * which path succeeded in a one-element boolean array. detectByContent counts zero bytes at even
 * and odd positions to spot UTF-16, and uses isPrintableAscii and utf8SequenceLength to count
 * printable ASCII bytes and whitelisted UTF-8 sequences to decide on UTF-8. A null result means no
 * encoding was identified.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector {
    /**
     * Discards the BOM flag by passing a throwaway one-element array, and returns null when
     * neither a byte-order mark nor the content statistics pick an encoding.
     */
    public static TextEncoding detectEncoding(byte[] sample) {
        return detectEncodingInternal(sample, new boolean[]{false});
    }

    /**
     * _hasBOM is an out-parameter: element 0 is set true when the result came from a byte-order
     * mark and false when it came from content analysis, so a caller can tell whether the mark
     * bytes lead the sample. A null sample throws ArgumentNullException before either detector
     * runs.
     */
    private static TextEncoding detectEncodingInternal(byte[] sample, boolean[] _hasBOM) {
        if (sample == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        TextEncoding contBuf = null;
        // try to detect by BOM
        if ((contBuf = detectByBom(sample)) != null) {
            _hasBOM[0] = true;
            return contBuf;
        }
        // Content analysis runs only when no byte-order mark matched, and it may itself return
        // null.
        contBuf = detectByContent(sample);
        _hasBOM[0] = false;
        return contBuf;
    }

    /**
     * Matches only the leading bytes. The checks are ordered by how many bytes they need, and each
     * length guard returns null before any index the sample lacks is read. Bytes are masked with
     * 0xFF because Java bytes are signed.
     */
    private static TextEncoding detectByBom(byte[] sample)		
	{
        if (sample == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        // Fewer than two bytes cannot hold any recognized mark, so an empty or one-byte sample
        // yields null. FF FE counts as little-endian UTF-16 unless bytes 2 and 3 are both zero,
        // which leaves FF FE 00 00 for the UTF-32 check further down; a two- or three-byte sample
        // starting FF FE is therefore UTF-16. FE FF gives big-endian UTF-16.
        if (sample.length < 2)
            return null;

        // Detect encoding
        // Try Unicode first.
        if ((sample[0] & 0xFF) == 0xFF && (sample[1] & 0xFF) == 0xFE
            && (sample.length < 4 || (sample[2] & 0xFF) != 0 || (sample[3] & 0xFF) != 0)
                )
            return TextEncoding.getUnicode();

        // try BigEndianUnicode
        if ((sample[0] & 0xFF) == 0xFE && (sample[1] & 0xFF) == 0xFF)
            return TextEncoding.getBigEndianUnicode();

        // The three-byte marks follow: EF BB BF for UTF-8 and 2B 2F 76 for UTF-7. A two-byte
        // sample that matched nothing above ends here with null.
        if (sample.length < 3)
            return null;

        if ((sample[0] & 0xFF) == 0xEF && (sample[1] & 0xFF) == 0xBB && (sample[2] & 0xFF) == 0xBF)
            return TextEncoding.getUtf8();

        if ((sample[0] & 0xFF) == 0x2B && (sample[1] & 0xFF) == 0x2F && (sample[2] & 0xFF) == 0x76)
            return TextEncoding.getUtf7();

        // Both four-byte marks need the full four bytes, so a three-byte sample that matched
        // nothing above returns null here.
        if (sample.length < 4)
            return null;

        // Reached for FF FE only when bytes 2 and 3 are zero, because the earlier UTF-16 test
        // excludes exactly that case.
        if ((sample[0] & 0xFF) == 0xFF && (sample[1] & 0xFF) == 0xFE && (sample[2] & 0xFF) == 0 && (sample[3] & 0xFF) == 0)
            return TextEncoding.getUtf32();

        // The big-endian four-byte mark is resolved by looking up code page 12001 instead of
        // through a TextEncoding getter.
        if ((sample[0] & 0xFF) == 0 && (sample[1] & 0xFF) == 0 && (sample[2] & 0xFF) == 0xFE && (sample[3] & 0xFF) == 0xFF)
            return CodePageUtils.getEncodingByCodePage(12001); // UTF-32BE

        return null;
    }

    /**
     * Returns true for LF, CR, TAB and every byte from 0x20 through 0x7E, because the chained
     * ranges are contiguous. Control bytes, DEL and every byte at 0x80 or above count as
     * non-ASCII. Masking keeps high bytes from comparing as negative.
     */
    private static boolean isPrintableAscii(byte data)		{
        return (data & 0xFF) == 0x0A || 
						(data & 0xFF) == 0x0D || 
						(data & 0xFF) == 0x09 || 
						(data & 0xFF) >= 0x20 && (data & 0xFF) <= 0x2F ||
                        (data & 0xFF) >= 0x30 && (data & 0xFF) <= 0x39 || 
						(data & 0xFF) >= 0x3A && (data & 0xFF) <= 0x40 ||
                        (data & 0xFF) >= 0x41 && (data & 0xFF) <= 0x5A ||
                        (data & 0xFF) >= 0x5B && (data & 0xFF) <= 0x60 ||
                        (data & 0xFF) >= 0x61 && (data & 0xFF) <= 0x7A ||
                        (data & 0xFF) >= 0x7B && (data & 0xFF) <= 0x7E;
    }

    /**
     * A single pass over the sample feeds three tests in order: little-endian UTF-16, big-endian
     * UTF-16, then UTF-8. The zero-byte and ASCII counts cover every byte, while UTF-8 sequences
     * are searched only at positions not already taken by an earlier sequence. Plain ASCII with no
     * recognized multi-byte sequence returns null rather than UTF-8.
     */
    private static TextEncoding detectByContent(byte[] data)		{
        long evenZeroesCount = 0;
        long oddZeroesCount = 0;
        long utfCharacterCount = 0;
        long utfByteCount = 0;
        long asciiCount = 0;
        int utfCharToSkipCount = 0;
        // Caps the scan at _sampleSize bytes. For an empty array sampleCount is 0, so the ratios
        // below are NaN, every comparison with them is false, and the method returns null.
        long sampleCount = MathHelper.min(_sampleSize, data.length);
        for (long i = 0; i < sampleCount; i++) {
            // zeroes for utf-16
            if ((data[(int) i] & 0xFF) == 0) {
                // Position parity matters: in UTF-16 text made of ASCII characters, the zero high
                // byte sits at odd indexes for little-endian and at even indexes for big-endian.
                if (i % 2 == 0)
                    evenZeroesCount++;
                else
                    oddZeroesCount++;
            }
            // count ascii chars
            if (isPrintableAscii(data[(int) i])) {
                asciiCount++;
            }

            // utfCharToSkipCount holds how many continuation bytes of the last matched sequence
            // remain. Those bytes are not tried as sequence starts, though they still count toward
            // the zero and ASCII tallies above.
            if (utfCharToSkipCount == 0) { // search utf-8 chars
                int utfCharLen = utf8SequenceLength(data, i);
                if (utfCharLen > 0) {
                    utfCharacterCount++;
                    utfByteCount += utfCharLen;
                    // For example, a three-byte match at index 10 sets the counter to 2, so
                    // indexes 11 and 12 are skipped and the next search starts at 13.
                    utfCharToSkipCount = utfCharLen - 1;
                }
            } else {
                utfCharToSkipCount--;
            }
        }

        // utf-16
        if (((double) evenZeroesCount * 2 / sampleCount) < 0.2 && ((double) oddZeroesCount * 2 / sampleCount) > 0.6) {
            // A count times two over sampleCount is roughly the share of that parity's positions
            // holding zero. Example: 41 00 42 00 gives sampleCount 4, oddZeroesCount 2 and
            // evenZeroesCount 0. That yields 2*2/4 = 1.0, which is above 0.6, and 0, which is
            // below 0.2, so little-endian UTF-16 is picked.
            return TextEncoding.getUnicode();
        }

        // Mirror test with the parities swapped, so 00 41 00 42 yields big-endian UTF-16.
        if (((double) oddZeroesCount * 2 / sampleCount) < 0.2 && ((double) evenZeroesCount * 2 / sampleCount) > 0.6) {
            return TextEncoding.getBigEndianUnicode();
        }

        // TODO: think about other encodings.
        // utf-8 + ascii.
        // text/html page can contain charset by <meta> tag.

        TextEncoding result = null;
        // The sample is turned into a string with the default encoding only so the pattern below
        // can be tested on it. The counts gathered above come from the raw bytes.
        String strSample = TextEncoding.getDefault().getString(data, 0, (int) sampleCount);

        String encodingName = StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{})
                + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
        String pattern = encodingName;
        // UTF-8 is considered only when strSample matches the pattern held by this StringCipher;
        // otherwise result stays null.
        StringCipher regex = new StringCipher(pattern);
        boolean isMatching = regex.isMatch(strSample);
        if (isMatching) {
            // Requires at least one UTF-8 sequence per 500000 sampled bytes. Since sampleCount
            // never exceeds 65536, a single recognized sequence already gives at least
            // 500000/65536 ≈ 7.6 and passes.
            if (((double) utfCharacterCount * 500000 / sampleCount) >= 1) {
                // At least 80% of the bytes outside recognized sequences must be printable ASCII.
                // The equality test covers a sample made entirely of sequences, where the divisor
                // would be zero. Example: 10 bytes holding one two-byte sequence and 8 ASCII bytes
                // give 8/(10-2) = 1.0, so UTF-8 is chosen.
                if ((sampleCount - utfByteCount == 0) || ((double) asciiCount * 1 / (sampleCount - utfByteCount) >= 0.8)) // 80% of other chars are ascii
                {
                    result = TextEncoding.getUtf8();
                }
            }
        }

        return result;
    }

    /**
     * @return length in bytes of the valid utf8 sequence starting at the given position, or 0 if no valid sequence exists.
     */
    private static int utf8SequenceLength(byte[] data, long current)		{
        // Only a whitelist of two- and three-byte sequences is recognized, keyed on the lead byte.
        // Any other lead byte, including every ASCII byte, returns 0. Each branch checks
        // data.length first so the continuation bytes it reads exist, and the switches use (byte)
        // casts because the array holds signed values.
        int length = 0;

        // check the 1st byte value
        // C2-DF: bytes only allowed as the first byte of a 2 bytes UTF8 sequence (n+1 total bytes).
        if (data.length > current + 1 && (data[(int) current] & 0xFF) == 0xC2) {
            // After C2 the listed second bytes 81, 8D, 8F, 90 and 9D are accepted one by one, and
            // the default branch adds the range A0–BF.
            switch (data[(int) (current + 1)]) {
                case (byte) 0x81:
                case (byte) 0x8D:
                case (byte) 0x8F:
                case (byte) 0x90:
                case (byte) 0x9D:
                    length = 2;
                    break;
                default:
                    // For the 2nd byte, A0-BF complete a 2 bytes UTF8 sequence (n+1 total bytes).
                    if ((data[(int) (current + 1)] & 0xFF) >= 0xA0 && (data[(int) (current + 1)] & 0xFF) <= 0xBF) {
                        length = 2;
                    }
                    break;
            }
        } else if (data.length > current + 1 && (data[(int) current] & 0xFF) == 0xC3) {
            // For the 2nd byte, 80-BF: bytes only allowed as the second byte of a 2 bytes UTF8 sequence (n+1 total bytes).
            if ((data[(int) (current + 1)] & 0xFF) >= 0x80 && (data[(int) (current + 1)] & 0xFF) <= 0xBF) {
                length = 2;
            }
        } else if (data.length > current + 1 && (data[(int) current] & 0xFF) == 0xC5) {
            // C5, C6 and CB accept only the listed second bytes; any other second byte leaves
            // length at 0.
            switch (data[(int) (current + 1)]) {
                case (byte) 0x92:
                case (byte) 0x93:
                case (byte) 0xA0:
                case (byte) 0xA1:
                case (byte) 0xB8:
                case (byte) 0xBD:
                case (byte) 0xBE:
                    length = 2;
                    break;
            }
        } else if (data.length > current + 1 && (data[(int) current] & 0xFF) == 0xC6) {
            switch (data[(int) (current + 1)]) {
                case (byte) 0x92:
                    length = 2;
                    break;
            }
        } else if (data.length > current + 1 && (data[(int) current] & 0xFF) == 0xCB) {
            switch (data[(int) (current + 1)]) {
                case (byte) 0x86:
                case (byte) 0x9C:
                    length = 2;
                    break;
            }
        } else if (data.length > current + 2 && (data[(int) current] & 0xFF) == 0xE2) {
            // For the 2nd byte, 80-BF: bytes only allowed as the second byte of a 3 bytes UTF8 sequence (n+2 total bytes).
            if ((data[(int) (current + 1)] & 0xFF) == 0x80) {
                //For the 3rd byte, certain limited sequences are valid, E2 80 93-94, E2 80 98-9A, E2 80 9C-9E, E2 80 A0-A2, E2 80 A6, E2 80 B0, E2 80 B9-BA
                switch (data[(int) (current + 2)]) {
                    case (byte) 0x93:
                    case (byte) 0x94:
                    case (byte) 0x98:
                    case (byte) 0x99:
                    case (byte) 0x9A:
                    case (byte) 0x9C:
                    case (byte) 0x9D:
                    case (byte) 0x9E:
                    case (byte) 0xA0:
                    case (byte) 0xA1:
                    case (byte) 0xA2:
                    case (byte) 0xA6:
                    case (byte) 0xB0:
                    case (byte) 0xB9:
                    case (byte) 0xBA:
                        length = 3;
                        break;
                }
            } else if ((data[(int) (current + 1)] & 0xFF) == 0x82 && (data[(int) (current + 2)] & 0xFF) == 0xAC) {
                // euro
                length = 3;
            } else if ((data[(int) (current + 1)] & 0xFF) == 0x84 && (data[(int) (current + 2)] & 0xFF) == 0xA2) {
                // trademark
                length = 3;
            }
        }

        // TODO: higher level sequences too.

        return length;
    }


    /**
     * Upper bound on how many leading bytes detectByContent inspects, so longer inputs are judged
     * by their first 65536 bytes only.
     */
    private static final long _sampleSize = 65536L;
}
