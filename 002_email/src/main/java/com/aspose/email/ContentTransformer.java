package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * The base of the content transfer codecs (base64, quoted-printable, uuencode ...): a transformer takes
 * bytes in blocks and writes the transformed bytes, keeping its state between the blocks.
 */
abstract class ContentTransformer
{
	/**
	 * Transforms a block of bytes.
	 *
	 * @param in The input bytes; may be null when count is 0.
	 * @param off The offset of the input.
	 * @param count The number of input bytes.
	 * @param out The output buffer.
	 * @param outOff The offset of the output.
	 * @param outCount The room in the output.
	 * @param finalBlock true when no input follows, so that the transformer writes what it holds.
	 * @param result Receives the numbers of bytes used and written and whether the transformer is done.
	 */
	abstract void transform(byte[] in, int off, int count, byte[] out, int outOff, int outCount, boolean finalBlock, DecodeResult result);

	/**
	 * Clears the state so that the transformer can start on new data.
	 */
	abstract void reset();

	/**
	 * Creates a transformer with the same state.
	 */
	ContentTransformer copy()
	{
		return cloneState();
	}

	ContentTransformer cloneState()
	{
		return (ContentTransformer) cloneObject();
	}

	protected Object cloneObject()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Releases what the transformer holds.
	 */
	void dispose()
	{
	}

	/**
	 * Transforms the whole input stream, from its position to its end, to the output stream.
	 */
	final void transform(Stream input, Stream output)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		if (output == null)
		{
			throw new ArgumentNullException("output");
		}

		byte[] inBuffer = new byte[4096];
		byte[] outBuffer = new byte[8192];
		DecodeResult result = new DecodeResult();
		int carry = 0;
		int read;
		while ((read = input.read(inBuffer, carry, inBuffer.length - carry)) > 0)
		{
			int total = carry + read;
			int offset = 0;
			carry = 0;
			while (offset < total)
			{
				transform(inBuffer, offset, total - offset, outBuffer, 0, outBuffer.length, false, result);
				output.write(outBuffer, 0, result.getOutputUsed());
				offset += result.getInputUsed();
				if (result.getInputUsed() == 0 && result.getOutputUsed() == 0)
				{
					// the transformer needs more input: keep the rest for the next block
					carry = total - offset;
					System.arraycopy(inBuffer, offset, inBuffer, 0, carry);
					if (carry == inBuffer.length)
					{
						inBuffer = java.util.Arrays.copyOf(inBuffer, inBuffer.length * 2);
					}
					break;
				}
			}
		}

		int offset = 0;
		do
		{
			transform(inBuffer, offset, carry - offset, outBuffer, 0, outBuffer.length, true, result);
			output.write(outBuffer, 0, result.getOutputUsed());
			offset += result.getInputUsed();
		}
		while (!result.isCompleted() && (result.getOutputUsed() > 0 || result.getInputUsed() > 0));

		output.flush();
	}

	/**
	 * Checks the arguments of {@link #transform(byte[], int, int, byte[], int, int, boolean, DecodeResult)}.
	 */
	static void checkArguments(byte[] in, int off, int count, byte[] out, int outOff, int outCount)
	{
		if (in == null && count != 0)
		{
			throw new ArgumentNullException("in");
		}

		if (out == null)
		{
			throw new ArgumentNullException("out");
		}

		if (off < 0 || count < 0 || (in != null && off + count > in.length))
		{
			throw new ArgumentOutOfRangeException("count");
		}

		if (outOff < 0 || outCount < 0 || outOff + outCount > out.length)
		{
			throw new ArgumentOutOfRangeException("outCount");
		}
	}

	/** The line break the encoders write (CR LF). */
	static final byte[] lineTerminator = new byte[] { 13, 10 };

	/** Whether the byte is a space, tab, CR or LF. */
	static boolean isWhitespace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n';
	}

	/** Whether the count bytes at buffer[offset] equal the first count bytes of pattern. */
	static boolean matchesAt(byte[] buffer, int offset, byte[] pattern, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (buffer[offset + i] != pattern[i])
			{
				return false;
			}
		}
		return true;
	}

	/** Whether the line of lineLength bytes at buffer[offset] starts with the whole pattern. */
	static boolean regionMatches(byte[] buffer, int offset, byte[] pattern, int lineLength)
	{
		return lineLength >= pattern.length && matchesAt(buffer, offset, pattern, pattern.length);
	}

	static void copyBytes(byte[] source, int sourceIndex, byte[] target, int targetIndex, int count)
	{
		System.arraycopy(source, sourceIndex, target, targetIndex, count);
	}
}
