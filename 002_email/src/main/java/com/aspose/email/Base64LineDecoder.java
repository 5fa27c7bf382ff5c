/*
 * Decodes a line-oriented text encoding of 6 bits per character into bytes, using a state machine
 * that can resume across calls. processLine gathers input into lineBuffer one line at a time.
 * transform consumes that line one character at a time, packs each four characters into three
 * bytes and expands run-length escapes. writeOutput sends the resulting bytes to the caller's
 * buffer in states 6 and 8, and into blockBuffer for header and CRC fields in the other states.
 * advanceState steps from header to first fork, CRC, optional second fork, CRC and done (state 10)
 * each time the current field's count reaches zero.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class Base64LineDecoder extends ContentTransformer implements Cloneable
{
	/**
	 * Bytes of the current line held in lineBuffer: processLine counts it up while filling the
	 * line, and transform counts it down as it consumes characters.
	 */
	private int lineLength;
	/**
	 * True while lineBuffer holds a trimmed, non-empty line that transform has not finished; no
	 * new line is read until it clears.
	 */
	private boolean pendingLine;
	private int lineIndex;
	/**
	 * Holds one input line; a line of more than 128 bytes makes processLine throw DecodeException.
	 */
	private byte[] lineBuffer = new byte[128];

	/**
	 * Collects the fields that are not fork data: the name-length byte and header in states 3 and
	 * 4, which is at most 1 + 63 + 21 = 85 bytes, and the two CRC bytes in states 7 and 9.
	 */
	private byte[] blockBuffer = new byte[128];

	/**
	 * Copies of lastByte still owed: 1 for an ordinary byte, more after a run-length escape; a new
	 * character is decoded only when this is zero.
	 */
	private int blockRemaining;
	private int blockLength;
	private int blockOffset;

	/**
	 * Bytes queued for the caller ahead of decoded data, which are the header image when not plain
	 * and the zero padding after each fork; pendingOutput counts what is left from outputOffset.
	 */
	private byte[] outputBuffer = new byte[128];
	private int outputOffset;
	private int pendingOutput;

	/**
	 * When true, only the first fork is emitted and decoding ends after its CRC; when false, the
	 * header bytes, padding and second fork are emitted too.
	 */
	private boolean plain;

	private BlockHeader2 header;

	private boolean inEscape;
	private byte lastByte;
	/**
	 * 0 waits for the marker line, 1 for ':', 3 reads the name length, 4 the rest of the header, 6
	 * and 8 the two forks, 7 and 9 their CRCs, and 10 means finished.
	 */
	private int state;
	private int bitCount;
	private int accumulator;

	/**
	 * Bytes left in the field of the current state; advanceState runs when this reaches zero.
	 */
	private int remaining;
	private int checksum;

	/**
	 * Finished CRC that state 7 or 9 compares with the two bytes just read into blockBuffer.
	 */
	private int crc;

	private static final byte[] trailer = TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{}));

	public Base64LineDecoder()
	{
		plain = true;
	}

	public Base64LineDecoder(boolean isPlain)
	{
		setPlain(isPlain);
	}

	@Override
	final ContentTransformer copy()
	{
		// After the shallow clone, each buffer and the header are replaced, so the copy shares no
		// mutable state with this decoder.
		Base64LineDecoder result = (Base64LineDecoder) cloneInstance();
		result.lineBuffer = TypeConverter.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
		result.blockBuffer = TypeConverter.cast(Array.boxing(blockBuffer).deepClone(), byte[].class);
		result.outputBuffer = TypeConverter.cast(Array.boxing(outputBuffer).deepClone(), byte[].class);
		result.header = header != null ? header.copy() : null;

		return result;
	}

	@Override
	final void transform(byte[] input, int inputOffset, int inputCount, byte[] output, int outputIndex, int outputCount, boolean flush, DecodeResult progress)
	{
		checkArguments(input, inputOffset, inputCount, output, outputIndex, outputCount);
		// The starting offsets are stored here first; at the end they are turned into counts of
		// bytes used.
		progress.setInputUsed(inputOffset);
		progress.setOutputUsed(outputIndex);
		for (;;)
		{
			// Leaving this block falls through to reading the next input line.
			pending:
			{
				// Queued header or padding bytes go out before any more decoding; if the caller's
				// buffer fills first, the rest waits at outputOffset for the next call.
				if (pendingOutput != 0)
				{
					int n = MathHelper.min(pendingOutput, outputCount);
					ArrayCopier.copy(Array.boxing(outputBuffer), outputOffset, Array.boxing(output), outputIndex, n);
					outputCount -= n;
					outputIndex += n;
					pendingOutput -= n;
					if (pendingOutput != 0)
					{
						outputOffset += n;
						break pending;
					}
					outputOffset = 0;
				}
				if (blockRemaining == 0)
				{
					if (pendingLine)
					{
						// Each pass decodes at most one character, so all copies of a byte are
						// written before the next character is read.
						byte ch = lineBuffer[lineIndex++];
						lineLength--;
						if (lineLength == 0)
						{
							pendingLine = false;
						}
						if (isWhitespace(ch))
						{
							continue;
						}
						// The first non-whitespace character after the marker line must be ':',
						// and it opens the name-length field.
						if (state == 1)
						{
							if (58 != ch)
							{
								throw new DecodeException(StringDecoder.decode(new byte[]{}));
							}
							else
							{
								state = 3;
								remaining = 1;
								blockLength = blockBuffer.length;
								blockOffset = 0;
								checksum = 0;
							}
						}
						else
						{
							byte[] ba = decodeTable;
							// Characters are shifted down by 32 before lookup; a code past the end
							// of the table, or one mapped to 0x7F, is invalid.
							ch = (byte)((ch & 255) - 32);

							byte toByte = ((ch & 0xFF) >= ba.length) ? (byte)0x7F : ba[ch & 255];
							if (toByte == (byte)0x7F)
							{
								throw new DecodeException(StringDecoder.decode(new byte[]{}));
							}
							// After the 2nd, 3rd and 4th character the accumulator holds 12, 18
							// and 24 bits, and bitShifts values 4, 2 and 0 select its next 8 bits;
							// bitCount then wraps to 0, so four characters give three bytes.
							if (bitCount == 0)
							{
								accumulator = (toByte & 255);
								bitCount++;
							}
							else
							{
								accumulator = (accumulator << 6) | (toByte & 255);
								byte[] newBlock = new byte[1];
								newBlock[0] = (byte)((accumulator >> bitShifts[bitCount]) & 255);
								bitCount++;
								bitCount %= 4;
								// The byte after 144 is a repeat count: lastByte is repeated count
								// - 1 more times, so 'A', 144, 4 gives four 'A's, and a count of 0
								// stands for a literal 144.
								if (inEscape)
								{
									inEscape = false;
									if (newBlock[0] == 0)
									{
										lastByte = (byte)144;
										blockRemaining = 1;
									}
									else
									{
										blockRemaining = ((newBlock[0] & 255) - 1);
									}
								}
								else if (144 == (newBlock[0] & 255))
								{
									inEscape = true;
									continue;
								}
								else
								{
									lastByte = newBlock[0];
									blockRemaining = 1;
								}
							}
						}
						continue;
					}
				}
				else
				{
					BufferSegment bufferedInput = new BufferSegment();
					switch (state)
					{
						case 6:
						case 8:
							bufferedInput.setOffset(outputIndex);
							bufferedInput.setCount(outputCount);
							byte[] processoutput = output;
							writeOutput(processoutput, bufferedInput);
							outputIndex = bufferedInput.getOffset();
							outputCount = bufferedInput.getCount();
							break;
						default:
							bufferedInput.setOffset(blockOffset);
							bufferedInput.setCount(blockLength);
							writeOutput(blockBuffer, bufferedInput);
							blockOffset = bufferedInput.getOffset();
							blockLength = bufferedInput.getCount();
							break;
					}
					if (remaining == 0)
					{
						advanceState();
					}
					// With output space left, decoding continues; otherwise control falls through,
					// and the loop stops if a line is still pending.
					if (outputCount != 0)
					{
						continue;
					}
				}
			}
			if (pendingLine)
			{
				break;
			}
			BufferSegment bufferedInput = new BufferSegment();
			bufferedInput.setOffset(inputOffset);
			bufferedInput.setCount(inputCount);
			// Reads input until a usable line is buffered; if input runs out first, the loop ends.
			pendingLine = processLine(input, bufferedInput, flush);
			inputOffset = bufferedInput.getOffset();
			inputCount = bufferedInput.getCount();
			if (pendingLine)
			{
				continue;
			}
			break;
		}
		progress.setOutputUsed(outputIndex - progress.getOutputUsed());
		progress.setInputUsed(inputOffset - progress.getInputUsed());
		// Done only when all input is consumed and no line, run or queued byte is left.
		progress.setCompleted(inputCount == 0 && pendingOutput == 0 && blockRemaining == 0 && !pendingLine);
		if (flush && progress.isCompleted())
		{
			// A flushing call that finishes before state 10 means the input was truncated.
			boolean doneState = state == 10;
			if (!doneState)
			{
				throw new DecodeException(StringDecoder.decode(new byte[]{}));
			}
			reset();
		}
	}

	private void writeOutput(byte[] output, BufferSegment instate)
	{
		// Writes as many copies of lastByte as the field, the run and the segment's space allow;
		// remaining 5, blockRemaining 3 and count 2 give 2. The checksum and counters advance even
		// when output is null.
		int n = MathHelper.min(remaining, blockRemaining);
		int n2 = MathHelper.min(instate.getCount(), n);
		if (output != null)
		{
			for (int i = 0; i < n2; i++)
			{
				output[takeIndex(instate)] = lastByte;
			}
			instate.setCount(instate.getCount() - n2);
		}
		checksum = Crc16.crcUpdateByteRun(lastByte, n2, checksum);
		remaining -= n2;
		blockRemaining -= n2;
	}

	private int takeIndex(BufferSegment segment)
	{
		int n = segment.getOffset();
		segment.setOffset(n + 1);
		return n;
	}

	/**
	 * Collects bytes up to '\n'. On flush, a final partial line is ended as if a '\n' followed it.
	 * Returns true with lineIndex reset once a trimmed, non-empty line is ready.
	 */
	private boolean processLine(byte[] input, BufferSegment segment, boolean flush)
	{
		// Once decoding is complete, further input is consumed and ignored.
		if (state == 10)
		{
			segment.setOffset(segment.getOffset() + segment.getCount());
			segment.setCount(0);
			return false;
		}
		while (segment.getCount() != 0 || (flush && lineLength != 0))
		{
			byte b = (byte)'\n';
			if (segment.getCount() != 0)
			{
				segment.setCount(segment.getCount() - 1);
				b = input[takeIndex(segment)];
			}
			if (b != '\n')
			{
				if (lineLength >= lineBuffer.length)
				{
					throw new DecodeException(StringDecoder.decode(new byte[]{}));
				}
				lineBuffer[lineLength++] = b;
				continue;
			}
			// Before the marker, blank lines are skipped and the first non-blank line must begin
			// with the trailer bytes or decoding fails; the rest of that line is ignored.
			if (state == 0)
			{
				long pos = 0;
				for (; (pos & 0xFFFFFFFFL) < lineLength; pos++)
				{
					if (isWhitespace(lineBuffer[(int)pos]))
					{
						continue;
					}
					if (lineLength - (pos & 0xFFFFFFFFL) < trailer.length)
					{
						throw new DecodeException(StringDecoder.decode(new byte[]{}));
					}
					if (!matchesAt(lineBuffer, (int)(pos & 0xFFFFFFFFL), trailer, trailer.length))
					{
						throw new DecodeException(StringDecoder.decode(new byte[]{}));
					}
					state = 1;
					inEscape = false;
					bitCount = 0;
					accumulator = 0;
					header = null;
					break;
				}
				lineLength = 0;
			}
			else
			{
				// Trailing CR, space and tab are dropped, so lines that are empty after trimming
				// are skipped.
				while (lineLength != 0 && (lineBuffer[lineLength - 1] == '\r' || lineBuffer[lineLength - 1] == ' ' ||
							lineBuffer[lineLength - 1] == '\t'))
				{
					lineLength--;
				}
				if (lineLength != 0)
				{

					lineIndex = 0;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	final void reset()
	{
		// plain keeps its value; the decoding fields not cleared here are set again when the next
		// marker line is found.
		state = 0;
		pendingLine = false;
		lineLength = 0;
		blockRemaining = 0;
		outputOffset = 0;
		pendingOutput = 0;
	}

	private void advanceState()
	{
		switch (state)
		{
			case 3:
				// The name length may be at most 63. The header then needs that many bytes plus 21
				// more: a length of 10 asks for 31 bytes, filling blockBuffer from offset 1.
				if ((blockBuffer[0] & 255) > 63)
				{
					throw new DecodeException(StringDecoder.decode(new byte[]{}));
				}
				state = 4;
				remaining = ((blockBuffer[0] & 255) + 21);
				break;
			case 4:
				// A nonzero block id gives the first fork's length; when it is zero, the header's
				// own checksum goes straight to the CRC check.
				header = new BlockHeader2(blockBuffer);
				if (!plain)
				{
					byte[] data = header.toBytes();
					ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(outputBuffer), 0, Array.boxing(data).getLength());
					outputOffset = 0;
					pendingOutput = data.length;
				}
				if (0L != header.getBlockId())
				{
					state = 6;
					remaining = (int)header.getBlockId();
					checksum = 0;
					break;
				}
				crc = checksum;
				crc = Crc16.crcOfZeroBytes(crc);
				state = 7;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 6:
				crc = checksum;
				crc = Crc16.crcOfZeroBytes(crc);
				state = 7;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 7:
				if (((crc & 0xFFFFL &0xFF00L) >> 8) != (long)(blockBuffer[0] & 255) || ((crc & 0xFFFFL & 0xFFL) != (long)(blockBuffer[1] & 255)))
				{
					throw new DecodeException(StringDecoder.decode(new byte[]{}));
				}
				if (plain)
				{
					state = 10;
					blockRemaining = 0;
					lineLength = 0;
					pendingLine = false;
					break;
				}
				int n = 0;
				// Pads the first fork with zeros to a multiple of 128; 300 bytes gives 300 % 128 =
				// 44, so 84 zeros.
				if (header.getBlockId() % 128 != 0)
				{
					n = (int)(128 - (header.getBlockId() % 128));
				}
				if (n != 0)
				{
					Array.clear(Array.boxing(outputBuffer), 0, n);
					pendingOutput = n;
				}
				// The header size gives the second fork's length; zero skips to checking the CRC
				// of no data.
				if (header.getSize() > 0)
				{
					state = 8;
					remaining = (int)header.getSize();
					checksum = 0;
					break;
				}
				crc = 0;
				crc = Crc16.crcOfZeroBytes(crc);
				state = 9;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 8:
				crc = checksum;
				crc = Crc16.crcOfZeroBytes(crc);
				state = 9;
				remaining = 2;
				blockLength = blockBuffer.length;
				blockOffset = 0;
				break;
			case 9:
				if (((crc & 0xFFFFL & 0xFF00L) >> 8) != (long)(blockBuffer[0] & 255) || ((crc & 0xFFFFL & 0xFFL) != (long)(blockBuffer[1] & 255)))
				{
					throw new DecodeException(StringDecoder.decode(new byte[]{}));
				}
				n = 0;
				// Pads the second fork the same way as the first.
				if (header.getSize() % 128 != 0)
				{
					n = (int)(128 - (header.getSize() % 128));
				}
				if (n != 0)
				{
					Array.clear(Array.boxing(outputBuffer), 0, n);
					pendingOutput = n;
				}
				state = 10;
				blockRemaining = 0;
				lineLength = 0;
				pendingLine = false;
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	public final void setPlain(boolean value)
	{
		plain = value;
	}

	private static final byte[] decodeTable = new byte[]{};

	private static final int[] bitShifts =
	{
		0, 4, 2, 0
	};

	protected Object cloneInstance()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Cannot happen because the class implements Cloneable, so the checked exception is
			// only wrapped.
			throw new IllegalStateException(ex);
		}
	}
}
