/*
 * A streaming uuencoder. When fileName is set, it first emits a header line. It then emits data
 * lines, each with a count character, up to 60 encoded characters for 45 input bytes, and CR LF.
 * Each line is staged in lineBuffer and copied out as output space allows, so a call can stop
 * partway through a line and resume on the next call. On flush, the last partial line is written,
 * then a zero-count line, and, with a file name, a trailer line. state 0 means fresh; any other
 * value means encoding is in progress.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;

class UuEncoder extends ContentTransformer implements Cloneable {
    /**
     * 63 bytes: the count character, 60 encoded characters, CR and LF; it also stages the header
     * and trailer lines.
     */
    private byte[] lineBuffer;
    /**
     * Next staged byte to copy out. After a line is fully written, it equals that line's length,
     * which the code tests to recognise the 3-byte zero-count line and the 5-byte trailer.
     */
    private int readPos;
    private int lineLength;
    /**
     * Collects up to three input bytes across calls, until a whole group can be encoded or a flush
     * forces a partial one.
     */
    private byte[] tripletBuffer;
    private int tripletLength;
    private static final byte[] trailerLine;
    private byte[] fileName;
    private int state;
    private boolean pendingOutput;
    private static final byte[] headerLine;
    /**
     * Number of real input bytes encoded into the current line, written as its count character
     * when the line closes.
     */
    private int lineByteCount;

    public UuEncoder() {
        this.lineBuffer = new byte[63];
        this.tripletBuffer = new byte[3];
    }

    @Override
    final ContentTransformer cloneState() {
        UuEncoder clone = (UuEncoder) this.cloneObject();
        clone.lineBuffer = TypeConverter.cast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
        clone.tripletBuffer = TypeConverter.cast(Array.boxing(this.tripletBuffer).deepClone(), byte[].class);
        if (this.fileName != null) {
            clone.fileName = TypeConverter.cast(Array.boxing(this.fileName).deepClone(), byte[].class);
        }

        return clone;
    }

    @Override
    final void transform(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount, boolean flush, DecodeResult result) {
        checkArguments(input, inOffset, inCount, output, outOffset, outCount);
        // On a fresh stream the group buffer is cleared; when fileName is set, the header, the
        // name and lineTerminator are staged together as the first line.
        if (this.state == 0) {
            this.pendingOutput = false;
            this.lineLength = 0;
            Array.clear(Array.boxing(this.tripletBuffer), 0, this.tripletBuffer.length);
            this.tripletLength = 0;
            if (this.fileName != null) {
                copyBytes(headerLine, 0, this.lineBuffer, 0, headerLine.length);
                this.lineLength = headerLine.length;
                copyBytes(this.fileName, 0, this.lineBuffer, this.lineLength, this.fileName.length);
                this.lineLength += this.fileName.length;
                copyBytes(lineTerminator, 0, this.lineBuffer, this.lineLength, lineTerminator.length);
                this.lineLength += lineTerminator.length;
                this.readPos = 0;
                this.pendingOutput = true;
                ++this.state;
            }
        }

        // The result counts briefly hold the starting offsets and are later replaced by consumed
        // and produced byte counts.
        result.setInputCount(inOffset);
        result.setOutputCount(outOffset);
        int copied;
        int taken;
        while (true) {
            if (this.pendingOutput) {
                copied = MathHelper.min(this.lineLength, outCount);
                copyBytes(this.lineBuffer, this.readPos, output, outOffset, copied);
                outCount -= copied;
                outOffset += copied;
                this.lineLength -= copied;
                this.readPos += copied;
                // The output filled before the staged line was fully written. Because lineLength
                // is nonzero, a flushing call reports itself incomplete, and the caller must call
                // again with more output room.
                if (this.lineLength != 0) {
                    result.setInputCount(inOffset - result.getInputCount());
                    result.setOutputCount(outOffset - result.getOutputCount());
                    result.setCompleted(0 == inCount && (!flush || 0 == this.lineLength));
                    if (flush && result.isCompleted()) {
                        this.state = 0;
                    }

                    return;
                }

                this.pendingOutput = false;
                // A 3-byte line means the zero-count line was just written. With no file name, the
                // stream ends here; with one, the trailer is staged next.
                if (3 == this.readPos) {
                    if (this.fileName == null) {
                        result.setInputCount(inOffset - result.getInputCount());
                        result.setOutputCount(outOffset - result.getOutputCount());
                        result.setCompleted(0 == inCount && (!flush || 0 == this.lineLength));
                        if (flush && result.isCompleted()) {
                            this.state = 0;
                        }

                        return;
                    }

                    copyBytes(trailerLine, 0, this.lineBuffer, 0, trailerLine.length);
                    this.lineLength = trailerLine.length;
                    this.readPos = 0;
                    this.pendingOutput = true;
                    continue;
                }

                // After a 5-byte line starting with byte 101 has been written and a file name is
                // set, no further line is started and the call finishes.
                if (5 == this.readPos && this.fileName != null && this.lineBuffer[0] == 101) {
                    result.setInputCount(inOffset - result.getInputCount());
                    result.setOutputCount(outOffset - result.getOutputCount());
                    result.setCompleted(0 == inCount && (!flush || 0 == this.lineLength));
                    if (flush && result.isCompleted()) {
                        this.state = 0;
                    }

                    return;
                }

                this.readPos = 0;
            }

            if (0 == this.lineLength) {
                // Reserve the length character, written once the line is complete
                this.lineBuffer[this.lineLength++] = 0;
                this.readPos = 0;
                this.lineByteCount = 0;
                ++this.state;
            }

            while (0 != inCount || flush) {
                if (0 != inCount) {
                    // Copies 1 to 3 bytes into the group buffer, with the same bit-2 and bit-1
                    // trick the decoder uses for leftovers.
                    copied = MathHelper.min(3 - this.tripletLength, inCount);
                    if ((copied & 2) != 0) {
                        this.tripletBuffer[this.tripletLength++] = input[inOffset++];
                        this.tripletBuffer[this.tripletLength++] = input[inOffset++];
                    }

                    if ((copied & 1) != 0) {
                        this.tripletBuffer[this.tripletLength++] = input[inOffset++];
                    }

                    inCount -= copied;
                    // An incomplete group waits for more input. Once input runs out, the loop ends
                    // unless flushing, and the flushing case encodes the partial group.
                    if (this.tripletLength != 3) {
                        continue;
                    }
                }

                if (0 != this.tripletLength) {
                    if (3 != this.tripletLength) {
                        // Missing bytes are zeroed, so a 2-byte tail still yields four characters
                        // while lineByteCount grows by only 2, telling the decoder how many bytes
                        // are real.
                        Array.clear(Array.boxing(this.tripletBuffer), this.tripletLength, 3 - this.tripletLength);
                    }

                    this.lineBuffer[this.lineLength++] = encodeChar((this.tripletBuffer[0] & 255) >> 2);
                    this.lineBuffer[this.lineLength++] = encodeChar((this.tripletBuffer[0] & 255) << 4 | (this.tripletBuffer[1] & 255) >> 4);
                    this.lineBuffer[this.lineLength++] = encodeChar((this.tripletBuffer[1] & 255) << 2 | (this.tripletBuffer[2] & 255) >> 6);
                    this.lineBuffer[this.lineLength++] = encodeChar(this.tripletBuffer[2] & 255);
                    this.lineByteCount += this.tripletLength;
                    this.tripletLength = 0;
                }

                // A line closes at 61 bytes, the count character plus 15 groups, or on flush once
                // input is exhausted. This is why a flush after data produces a further line with
                // a zero count.
                if (61 == this.lineLength || flush && 0 == inCount) {
                    this.lineBuffer[0] = encodeChar(this.lineByteCount);
                    taken = this.lineLength;
                    ++this.lineLength;
                    this.lineBuffer[taken] = 13;
                    taken = this.lineLength;
                    ++this.lineLength;
                    this.lineBuffer[taken] = 10;
                    this.pendingOutput = true;
                    break;
                }
            }

            // Input ran out without a flush, so the partial line and any partial group stay
            // buffered for the next call.
            if (!this.pendingOutput) {
                result.setInputCount(inOffset - result.getInputCount());
                result.setOutputCount(outOffset - result.getOutputCount());
                result.setCompleted(0 == inCount && (!flush || 0 == this.lineLength));
                if (flush && result.isCompleted()) {
                    this.state = 0;
                }

                return;
            }
        }
    }

    @Override
    final void reset() {
        this.state = 0;
        this.readPos = 0;
        this.lineLength = 0;
        this.lineByteCount = 0;
        this.tripletLength = 0;
    }

    private static byte encodeChar(int value) {
        // Adds 32 to the low six bits, so 45 gives 77; a zero value becomes 96 instead of a space.
        return (byte) (0 != (value & 63) ? (value & 63) + 32 : 96);
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    static {
        // Both lines are converted to bytes once, so transform can copy them straight into
        // lineBuffer.
        trailerLine = TextEncoding.getInstance().toBytes(StringDecoder.decode(new byte[]{}));
        headerLine = TextEncoding.getInstance().toBytes(StringDecoder.decode(new byte[]{}));
    }
}
