package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Decodes base64 content (RFC 2045 section 6.8), the transformer of transfer encoding 1 on reading.
 * White space and characters outside the base64 alphabet are skipped; decoding stops at the padding.
 */
class Base64Decoder extends ContentTransformer implements Cloneable
{
	private static final int[] VALUES = new int[256];

	static
	{
		java.util.Arrays.fill(VALUES, -1);
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		for (int i = 0; i < alphabet.length(); i++)
		{
			VALUES[alphabet.charAt(i)] = i;
		}
	}

	private int bits;
	private int bitCount;
	private boolean padded;

	Base64Decoder()
	{
	}

	/**
	 * Decodes the whole input stream to the output stream.
	 */
	final void decode(Stream input, Stream output)
	{
		transform(input, output);
	}

	@Override
	final void transform(byte[] in, int off, int count, byte[] out, int outOff, int outCount, boolean finalBlock, DecodeResult result)
	{
		ContentTransformer.checkArguments(in, off, count, out, outOff, outCount);
		int start = off;
		int outStart = outOff;
		int end = off + count;
		int outEnd = outOff + outCount;
		while (off < end && outOff < outEnd)
		{
			int b = in[off] & 0xFF;
			if (padded)
			{
				// what follows the padding is not data
				off++;
				continue;
			}

			if (b == '=')
			{
				padded = true;
				off++;
				continue;
			}

			int v = VALUES[b];
			off++;
			if (v < 0)
			{
				continue;
			}

			bits = bits << 6 | v;
			bitCount += 6;
			if (bitCount >= 8)
			{
				bitCount -= 8;
				out[outOff++] = (byte) (bits >> bitCount);
				bits &= (1 << bitCount) - 1;
			}
		}

		result.setBytesRead(off - start);
		result.setBytesWritten(outOff - outStart);
		result.setCompleted(off == end);
		if (finalBlock && off == end)
		{
			// bits left over from an incomplete group carry no whole byte
			bits = 0;
			bitCount = 0;
		}
	}

	@Override
	final void reset()
	{
		bits = 0;
		bitCount = 0;
		padded = false;
	}
}
