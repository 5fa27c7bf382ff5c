/*
 * A streaming uudecoder. Input bytes collect in a line buffer until a newline, and parseHeader
 * then classifies the line as blank, header, data line, trailer or unrecognised. Data lines are
 * decoded four characters to three bytes straight into the caller's output. When output room ends
 * partway through a group, up to three decoded bytes wait in decodedBuffer and go out first on the
 * next call. state 0 means fresh, 1 waiting for the header, 2 inside data, and 3 after a
 * zero-length line or the trailer. With flush set, an unterminated last line is handled as if a
 * newline followed it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;

class UuDecoder extends ContentTransformer implements Cloneable {
    /**
     * Holds one decoded group that did not fit in the output; decodedPos is the next byte to emit
     * and decodedLength how many of the up to three bytes remain.
     */
    private byte[] decodedBuffer;
    private int decodedPos;
    private int decodedLength;
    /**
     * The current input line, at most 130 bytes. lineFill counts stored bytes. Once a data line is
     * accepted, lineOffset points at its next four-character group and lineLength counts decoded
     * bytes still to produce.
     */
    private byte[] lineBuffer;
    private int lineLength;
    private int lineOffset;
    private int lineFill;
    private static final byte[] trailerMarker;
    private byte[] fileName;
    /**
     * True while an accepted data line still has bytes to decode; input is not read again until
     * they have been emitted.
     */
    private boolean awaitingBody;
    private static final byte[] headerMarker;
    private int state;

    public UuDecoder() {
        this.decodedBuffer = new byte[3];
        this.lineBuffer = new byte[130];
    }

    @Override
    final ContentTransformer cloneState() {
        // The byte buffers are deep-cloned after the shallow clone so the copy and the original
        // can keep decoding without sharing line or group bytes.
        UuDecoder clone = (UuDecoder) this.cloneObject();
        clone.decodedBuffer = TypeConverter.cast(Array.boxing(this.decodedBuffer).deepClone(), byte[].class);
        clone.lineBuffer = TypeConverter.cast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
        if (this.fileName != null) {
            clone.fileName = TypeConverter.cast(Array.boxing(this.fileName).deepClone(), byte[].class);
        }

        return clone;
    }

    @Override
    final void transform(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount, boolean flush, DecodeResult result) {
        checkArguments(input, inOffset, inCount, output, outOffset, outCount);
        // The first call after construction, reset or a completed flush clears the line and group
        // counters and starts waiting for a header.
        if (this.state == 0) {
            this.awaitingBody = false;
            this.lineFill = 0;
            this.lineLength = 0;
            this.decodedLength = 0;
            this.state = 1;
        }

        int end = inOffset + inCount;
        // The result counts briefly hold the starting offsets; at the end the differences from the
        // final offsets become the numbers of bytes consumed and produced.
        result.setInputCount(inOffset);
        result.setOutputCount(outOffset);
        int copied;
        // Leftovers from the previous call go first. copied is at most 3, so testing bit 2 and
        // then bit 1 copies exactly copied bytes: 3 copies two and then one, 2 copies two, and 1
        // copies one.
        if (this.decodedLength != 0) {
            copied = MathHelper.min(outCount, this.decodedLength);
            if ((copied & 2) != 0) {
                output[outOffset++] = this.decodedBuffer[this.decodedPos++];
                output[outOffset++] = this.decodedBuffer[this.decodedPos++];
            }

            if ((copied & 1) != 0) {
                output[outOffset++] = this.decodedBuffer[this.decodedPos++];
            }

            outCount -= copied;
            this.decodedLength -= copied;
            if (this.decodedLength != 0) {
                // The output filled up again before the leftovers were cleared, so no input is
                // read and the call reports 0 bytes consumed and copied bytes produced.
                result.setInputCount(0);
                result.setOutputCount(copied);
                result.setCompleted(false);
                return;
            }

            this.decodedPos = 0;
        }

        byte[] quad = new byte[4];

        do {
            if (this.awaitingBody) {
                // Only whole groups that fit both the output and the line are decoded here. With
                // outCount 10 and lineLength 45, that is 3 groups, or 9 bytes, leaving 1 byte of
                // room.
                copied = MathHelper.min(outCount / 3, this.lineLength / 3);

                int count;
                for (count = 0; count < copied; ++count) {
                    quad[0] = decodeChar(this.lineBuffer[this.lineOffset]);
                    quad[1] = decodeChar(this.lineBuffer[this.lineOffset + 1]);
                    quad[2] = decodeChar(this.lineBuffer[this.lineOffset + 2]);
                    quad[3] = decodeChar(this.lineBuffer[this.lineOffset + 3]);
                    // Four 6-bit values are packed into three bytes: 6+2 bits, then 4+4 bits, then
                    // 2+6 bits.
                    output[outOffset] = (byte) ((quad[0] & 255) << 2 | (quad[1] & 255) >> 4);
                    output[outOffset + 1] = (byte) ((quad[1] & 255) << 4 | (quad[2] & 255) >> 2);
                    output[outOffset + 2] = (byte) ((quad[2] & 255) << 6 | quad[3] & 255);
                    this.lineOffset += 4;
                    outOffset += 3;
                }

                this.lineLength -= 3 * copied;
                outCount -= 3 * copied;
                this.decodedLength = 0;
                if (0 < outCount && 0 < this.lineLength) {
                    // Decode the next group into the buffer and emit what fits
                    quad[0] = decodeChar(this.lineBuffer[this.lineOffset]);
                    quad[1] = decodeChar(this.lineBuffer[this.lineOffset + 1]);
                    quad[2] = decodeChar(this.lineBuffer[this.lineOffset + 2]);
                    quad[3] = decodeChar(this.lineBuffer[this.lineOffset + 3]);
                    // Only min(lineLength, 3) of the three decoded bytes are real, so a line
                    // ending in a 2-byte group keeps 2. With outCount 1, one byte goes out and the
                    // other stays in decodedBuffer.
                    this.decodedLength = MathHelper.min(this.lineLength, 3);
                    this.decodedPos = 0;
                    this.decodedBuffer[0] = (byte) ((quad[0] & 255) << 2 | (quad[1] & 255) >> 4);
                    this.decodedBuffer[1] = (byte) ((quad[1] & 255) << 4 | (quad[2] & 255) >> 2);
                    this.decodedBuffer[2] = (byte) ((quad[2] & 255) << 6 | quad[3] & 255);
                    this.lineLength -= this.decodedLength;
                    this.lineOffset += 4;
                    count = MathHelper.min(outCount, this.decodedLength);
                    if ((count & 2) != 0) {
                        output[outOffset++] = this.decodedBuffer[this.decodedPos++];
                        output[outOffset++] = this.decodedBuffer[this.decodedPos++];
                    }

                    if ((count & 1) != 0) {
                        output[outOffset++] = this.decodedBuffer[this.decodedPos++];
                    }

                    outCount -= count;
                    this.decodedLength -= count;
                }

                // Once the line is fully decoded, the buffer is emptied and reading resumes; if
                // output ran out first, awaitingBody stays true and decoding continues on the next
                // call.
                if (0 == this.lineLength) {
                    this.lineOffset = 0;
                    this.lineFill = 0;
                    this.awaitingBody = false;
                }

                if (0 == outCount) {
                    break;
                }
            }

            // When flushing with no input left but a partial line buffered, current stays 10, so
            // that line is processed as though it ended with a newline.
            while (end != inOffset || flush && this.lineFill != 0) {
                byte current = 10;
                if (end != inOffset) {
                    current = input[inOffset++];
                }

                if (10 != current) {
                    // A line with more than 130 bytes before its newline is rejected rather than
                    // truncated.
                    if (this.lineFill == this.lineBuffer.length) {
                        throw new DecodeException(StringDecoder.decode(new byte[]{}));
                    }

                    this.lineBuffer[this.lineFill++] = current;
                } else {
                    if (!this.parseHeader() && 0 != this.lineLength) {
                        throw new DecodeException(StringDecoder.decode(new byte[]{}));
                    }

                    // Only a data line with a nonzero byte count switches to decoding. Blank,
                    // header, trailer and zero-length lines all leave lineLength at 0 and are
                    // discarded by clearing lineFill.
                    if (0 != this.lineLength) {
                        this.awaitingBody = true;
                        break;
                    }

                    this.lineFill = 0;
                }
            }
        } while (this.awaitingBody);

        result.setInputCount(inOffset - result.getInputCount());
        result.setOutputCount(outOffset - result.getOutputCount());
        // The call is complete when all input has been consumed and, if flushing, no decoded bytes
        // or undecoded line bytes remain. A completed flush returns to state 0, so the next call
        // starts a new stream.
        result.setCompleted(end == inOffset && (!flush || this.decodedLength == 0 && !this.awaitingBody));
        if (flush && result.isCompleted()) {
            this.state = 0;
        }

    }

    @Override
    final void reset() {
        // Only state and the file name are cleared; the counters are reinitialised by the next
        // transform because state is 0.
        this.state = 0;
        this.fileName = null;
    }

    /**
     * Subtracting 32 and keeping six bits maps a character to its 6-bit value, so 77 gives 45; 96
     * and 32 both give 0.
     */
    private static byte decodeChar(byte value) {
        byte result;
        if (value == 96) {
            result = 0;
        } else {
            result = (byte) ((value & 255) - 32 & 63);
        }

        return result;
    }

    /**
     * Trims trailing whitespace and sets lineLength to 0 before classifying the line. A blank line
     * returns true with nothing to decode. In state 1, a line matching headerMarker may record the
     * file name and never yields data. In state 3, every line is ignored. Otherwise a data line is
     * checked against the count in its first character. Returns false only when a line is neither
     * data nor a trailer.
     */
    private boolean parseHeader() {
        this.lineLength = 0;
        // Length before trimming, so a data line whose last encoded characters are spaces, each
        // decoding to 0, can still be accepted at its full length.
        int lineFillStart = this.lineFill;

        while (this.lineFill > 0 && isWhitespace(this.lineBuffer[this.lineFill - 1])) {
            --this.lineFill;
        }

        if (this.lineFill == 0) {
            return true;
        } else {
            if (1 == this.state) {
                if (regionMatches(this.lineBuffer, 0, headerMarker, this.lineFill)) {
                    // Skip the octal mode and keep the file name that follows it
                    int remaining = this.lineFill - 6;
                    int pos;
                    for (pos = 6; remaining != 0 && isWhitespace(this.lineBuffer[pos]); --remaining) {
                        ++pos;
                    }

                    if (remaining != 0 && (this.lineBuffer[pos] & 255) >= 48 && (this.lineBuffer[pos] & 255) <= 55) {
                        do {
                            ++pos;
                            --remaining;
                            if (remaining == 0) {
                                break;
                            }
                        } while ((this.lineBuffer[pos] & 255) >= 48 && (this.lineBuffer[pos] & 255) <= 55);

                        if (0 != remaining && isWhitespace(this.lineBuffer[pos])) {
                            do {
                                ++pos;
                                --remaining;
                                if (remaining == 0) {
                                    break;
                                }
                            } while (isWhitespace(this.lineBuffer[pos]));

                            // A name longer than 128 bytes is not stored, and any earlier fileName
                            // is kept.
                            if (remaining <= 128) {
                                this.fileName = new byte[remaining];
                                copyBytes(this.lineBuffer, pos, this.fileName, 0, remaining);
                            }

                            return true;
                        }

                        return true;
                    }

                    return true;
                }
            } else if (3 == this.state) {
                return true;
            }

            if (regionMatches(this.lineBuffer, 0, headerMarker, this.lineFill)) {
                return true;
            } else {
                // The first character gives the byte count. The expected length is 1 count
                // character, plus 4 per full triplet, plus tail+1 characters for a remainder, and
                // padding is what a full last group would add. Counts 45, 2 and 1 give expected
                // 61, 4 and 3, with padding 0, 1 and 2.
                int byteCount = decodeChar(this.lineBuffer[0]) & 255;
                int padding = 0;
                int tailChars = byteCount % 3;
                if (tailChars != 0) {
                    tailChars += 1;
                    padding = 4 - tailChars;
                }

                int expected = 4 * (byteCount / 3) + tailChars + 1;

                label109:
                {
                    // If only the untrimmed length reaches expected, lineFill is restored to
                    // expected, bringing back the trimmed spaces as encoded zeros.
                    if (this.lineFill >= expected || lineFillStart >= expected) {
                        if (this.lineFill < expected) {
                            this.lineFill = expected;
                        }

                        // Lengths of expected or expected+padding are accepted, and so is one
                        // extra trailing character after either, which is dropped; any other
                        // length falls through to the trailer test.
                        if (expected != this.lineFill && expected + padding != this.lineFill) {
                            if (expected + 1 != this.lineFill && expected + padding + 1 != this.lineFill) {
                                break label109;
                            }

                            --this.lineFill;
                        }

                        this.lineLength = byteCount;
                        if (0 != padding && expected == this.lineFill) {
                            // An unpadded short last group is filled out with spaces, which decode
                            // to 0, so the group decoder always reads four defined characters.
                            this.lineBuffer[expected] = 32;
                            if (padding > 1) {
                                this.lineBuffer[expected + 1] = 32;
                            }

                            this.lineFill += padding;
                        }

                        // The count character is excluded from lineFill and skipped by lineOffset
                        // 1; a zero count moves to state 3, ending the data.
                        --this.lineFill;
                        this.lineOffset = 1;
                        this.state = 0 == this.lineLength ? 3 : 2;
                        return true;
                    }
                }

                // A line that fails the length test counts as the trailer only if it matches
                // trailerMarker; from then on, state 3 ignores every later line.
                if (regionMatches(this.lineBuffer, 0, trailerMarker, this.lineFill)) {
                    this.state = 3;
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public final String getFileName() {
        // Returns an empty string until a header with a usable name has been parsed, and again
        // after reset.
        return this.fileName != null ? TextEncoding.getInstance().toText(this.fileName) : "";
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw this for a class implementing Cloneable; the checked
            // exception is still rethrown as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    static {
        // Both markers are converted to bytes once, so parseHeader can compare them directly
        // against the raw line buffer.
        trailerMarker = TextEncoding.getInstance().toBytes(StringDecoder.decode(new byte[]{}));
        headerMarker = TextEncoding.getInstance().toBytes(StringDecoder.decode(new byte[]{}));
    }
}
