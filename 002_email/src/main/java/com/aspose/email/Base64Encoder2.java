/*
 * Turns bytes into Base64 across repeated transform calls, carrying unfinished work from one call
 * to the next so that input and output buffers of any size can be fed in. Input bytes short of a
 * three-byte group wait in bits and bitCount. Encoded symbols that did not fit the output wait in
 * tail, and the next call writes them out before anything else. With line breaking on, lineCount
 * counts four-symbol groups on the current line, and finished records a CRLF still owed because
 * the output had no room for it.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Encodes a stream of bytes to Base64, optionally breaking lines with CRLF.
 */
class Base64Encoder2 extends ContentTransformer implements Cloneable {
	/**
	 * Up to four encoded symbols, padding included, still to be written; tailPos is the next one
	 * to copy and tailLen how many remain.
	 */
	private byte[] tail = new byte[4];
	private int tailPos;
	private int tailLen;
	/**
	 * Input bytes gathered in bits toward the next group, 0 to 3; flushTail counts it down past
	 * zero, leaving -1.
	 */
	private int bitCount;
	private long bits;
	/**
	 * Groups of four symbols allowed per line, so 76 symbols become 19 groups; 0 means no line
	 * breaks.
	 */
	private int lineLength;
	private int lineCount;
	private boolean finished;

    public Base64Encoder2() {
    	this(76);
    }

    public Base64Encoder2(int lineLength) {
    	setLineLength(lineLength);
    }

    /**
     * Only 0 or 76 is accepted and anything else throws; 76 / 4 stores 19.
     */
    public final void setLineLength(int lineLength) {
    	if (lineLength != 0 && lineLength != 76)
    		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

    	this.lineLength = lineLength / 4;
    }
    
    @Override
    final ContentTransformer copy() {
    	// tail is replaced with the result of deepClone rather than kept as the reference that
    	// clone copied, so the two encoders do not fill the same buffer.
    	Base64Encoder2 obj = (Base64Encoder2)this.cloneObject();
    	obj.tail = TypeConverter.cast(Array.boxing(this.tail).deepClone(), byte[].class);
    	obj.bits = this.bits;
    	obj.bitCount = this.bitCount;
    	obj.tailPos = this.tailPos;
    	obj.tailLen = this.tailLen;
    	return obj;
    }

    @Override
    final void transform(byte[] in, int off, int count, byte[] out, int outOff, int outCount, boolean finalBlock, DecodeResult result) {
    	// Result offsets first hold the start positions, and each exit turns them into counts by
    	// subtracting those starts from the current positions.
    	ContentTransformer.checkArguments(in, off, count, out, outOff, outCount);
    	result.setBytesRead(off);
    	result.setBytesWritten(outOff);
    	
    	int bytesRead;
    	int bytesToRead;
    	// Symbols pending from an earlier call go out first to keep the output in order; once all
    	// are written, the group they belong to is counted on the line.
    	if (this.tailLen > 0) {
    		int bytesBuffered = MathHelper.min(this.tailLen, outCount);

    		for (bytesRead = 0; bytesRead < bytesBuffered; bytesRead++)
    			out[outOff++] = this.tail[this.tailPos++];

    		outCount -= bytesBuffered;
    		this.tailLen -= bytesBuffered;

    		if (this.tailLen > 0) {
    			result.setBytesRead(0);
    			result.setBytesWritten(bytesBuffered);
    			result.setCompleted(false);
    			return;
    		}

    		this.lineCount++;
    	} else if (this.bitCount > 0) {
    		// Tops up a partial group from the new input, for example bitCount 1 with 5 bytes
    		// available reads 2 and leaves 3.
    		while (this.bitCount < 3 && count > 0) {
    			this.bits = this.bits << 8 | in[off++] & 255L;
    			this.bitCount++;
    			--count;
    		}

    		// Still short and more input is coming, so only the bytes consumed are reported.
    		if (this.bitCount < 3 && !finalBlock) {
    			result.setBytesRead(off - result.getBytesRead());
    			result.setBytesWritten(0);
    			result.setCompleted(false);
    			return;
    		}

    		this.flushTail();
    		this.tailPos = 0;

    		while (outCount > 0 && this.tailLen > 0) {
    			out[outOff++] = this.tail[this.tailPos++];
    			--this.tailLen;
    			--outCount;
    		}

    		if (this.tailLen > 0) {
    			result.setBytesRead(off - result.getBytesRead());
    			result.setBytesWritten(outOff - result.getBytesWritten());
    			result.setCompleted(false);
    			return;
    		}

    		this.lineCount++;
    	}

    	// Writes a CRLF that is owed or due because the line is full; doFinal is true when fewer
    	// than two output bytes remain, and the call then stops incomplete.
    	if (this.finished || this.lineLength > 0 && this.lineCount >= this.lineLength) {
    		final int[] tempOutOff = new int[]{outOff};
    		final int [] tempOutCount = new int[]{outCount};
    		
    		boolean doFinal = !this.writeLineBreak(out, tempOutOff, tempOutCount);
    		
    		outOff = tempOutOff[0];
    		outCount = tempOutCount[0];

    		if (doFinal) {
    			result.setBytesRead(off - result.getBytesRead());
    			result.setBytesWritten(outOff - result.getBytesWritten());
    			result.setCompleted(false);
    			return;
    		}
    	}

    	while (true) {
			// Groups to encode are limited by whole input triples, whole output quads and groups
			// left on the line: 10 bytes, 20 output bytes and 17 of 19 groups used gives min(3, 5)
			// = 3, then min(3, 2) = 2.
			int tempInCount = count / 3;
			int tempOutCount = outCount / 4;
			bytesToRead = MathHelper.min(tempInCount, tempOutCount);
			// Do not encode past the end of the current line.
			if (this.lineLength > 0) {
				bytesToRead = MathHelper.min(bytesToRead, this.lineLength - this.lineCount);
			}

			if (bytesToRead < 1) {
				break;
			}

			for (int i = 0; i < bytesToRead; ++i) {
				// Three bytes form a 24-bit value that is cut into four 6-bit symbol indices.
				this.bits = (in[off++] & 255) << 16;
				this.bits |= (in[off++] & 255) << 8;
				this.bits |= in[off++] & 255;
				out[outOff++] = (byte) Base64Alphabet.SYMBOLS[(int) (this.bits >> 18)];
				out[outOff++] = (byte) Base64Alphabet.SYMBOLS[(int) (this.bits >> 12) & 0x3f];
				out[outOff++] = (byte) Base64Alphabet.SYMBOLS[(int) (this.bits >> 6) & 0x3f];
				out[outOff++] = (byte) Base64Alphabet.SYMBOLS[(int) this.bits & 0x3f];
			}

			count -= bytesToRead * 3;
			outCount -= bytesToRead * 4;

			if (this.lineLength > 0) {
				this.lineCount += bytesToRead;
				if (this.lineCount >= this.lineLength) {
					// A CRLF needs two bytes; if they are not there, finished makes the next call
					// write it first.
					if (outCount > 1) {
						out[outOff++] = 13;
						out[outOff++] = 10;
						outCount -= 2;
						this.lineCount = 0;
					} else {
						this.finished = true;
						result.setBytesRead(off - result.getBytesRead());
						result.setBytesWritten(outOff - result.getBytesWritten());
						result.setCompleted(false);
						return;
					}
				}
			}
		}

	    // Leftover bytes are gathered into bits; a full group, or any partial group on the final
	    // block, is encoded into tail and written as far as the output allows, otherwise it waits
	    // in bits.
	    if (outCount > 0 && count > 0) {
			this.bits = 0L;
			this.bitCount = 0;
	
			while (this.bitCount < 3 && count > 0) {
				this.bits = this.bits << 8 | in[off++] & 255L;
				this.bitCount++;
				--count;
			}
	
			if (this.bitCount == 3 || finalBlock) {
				this.flushTail();
				this.tailPos = 0;
	
				while (outCount > 0 && this.tailLen > 0) {
					out[outOff++] = this.tail[this.tailPos++];
					--this.tailLen;
					--outCount;
				}
			}
    	}

    	// The final block ends with a CRLF when the current line has groups, or always when
    	// breaking is off.
    	if (finalBlock && (lineCount > 0 || lineLength == 0)) {
    		final int[] tempOutOff = new int[]{outOff};
    		final int [] tempOutCount = new int[]{outCount};
    		
			this.writeLineBreak(out, tempOutOff, tempOutCount);
			
    		outOff = tempOutOff[0];
    		int x = tempOutCount[0];
		}

		result.setBytesWritten(outOff - result.getBytesWritten());
		result.setBytesRead(off - result.getBytesRead());
		// Done only when all input is used and no symbols, partial group or line break remain
		// pending.
		result.setCompleted(count == 0 && this.tailLen == 0 && this.bitCount <= 0 && !this.finished);
    }

    @Override
    final void reset() {
    	// finished and the line length are left as they are.
    	this.tailPos = this.tailLen = this.lineCount = this.bitCount = 0;
    	this.bits = 0L;
    }

    /**
     * Pads a partial group with zero bits to 24, writes bitCount + 1 symbols, then '=' up to four;
     * one byte 0x4D gives 0x4D0000, indices 19 and 16, then two '='.
     */
    private void flushTail() {
		if (this.bitCount < 3) {
	        this.bits <<= 8 * (3 - this.bitCount);
		}
		
		for (this.tailLen = 0; this.bitCount >= 0; this.bitCount--) {
	        this.tail[this.tailLen] = (byte) Base64Alphabet.SYMBOLS[(int) (this.bits >> 6 * (3 - this.tailLen) & 0x3f)];
	        this.tailLen++;
		}

		while (this.tailLen < 4) {
        	this.tail[this.tailLen++] = '=';
		}
	}
	
	/**
	 * Offset and count come in one-element arrays so the caller sees them change; returns false
	 * and sets finished when fewer than two bytes are free.
	 */
	private boolean writeLineBreak(byte[] out, int[] outOffRef, int[] outCountRef) {
		if (outCountRef[0] > 1) {
			out[outOffRef[0]++] = 13;
			out[outOffRef[0]++] = 10;
			this.lineCount = 0;
			outCountRef[0] -= 2;
			this.finished = false;
			return true;
		}

		this.finished = true;
		return false;
	}
	
	/**
	 * The checked exception from clone is rethrown unchecked so copy need not declare it.
	 */
	protected Object cloneObject()
	{
		try 
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }		
	}
}
