package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Decodes quoted-printable content (RFC 2045 section 6.7), the transformer of transfer encoding 0 on reading:
 * "=XX" escapes give their byte, soft line breaks ("=" at the end of a line) are removed, and white space at
 * the end of a line is dropped. An "=" that starts no escape is kept as it is.
 */
class QuotedPrintableEncoder extends ContentTransformer implements Cloneable
{
	/** Bytes of an escape or of trailing white space that wait for what follows them. */
	private byte[] pending = new byte[16];
	private int pendingLength;

	QuotedPrintableEncoder()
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
	ContentTransformer cloneState()
	{
		QuotedPrintableEncoder clone = (QuotedPrintableEncoder) cloneObject();
		clone.pending = pending.clone();
		return clone;
	}

	@Override
	final void transform(byte[] in, int off, int count, byte[] out, int outOff, int outCount, boolean finalBlock, DecodeResult result)
	{
		ContentTransformer.checkArguments(in, off, count, out, outOff, outCount);
		int start = off;
		int outStart = outOff;
		int end = off + count;
		int outEnd = outOff + outCount;

		while (outOff < outEnd)
		{
			if (pendingLength > 0)
			{
				int state = resolvePending(finalBlock && off == end);
				if (state == 0)
				{
					// more input is needed
					if (off == end)
					{
						break;
					}
					addPending(in[off++]);
					continue;
				}

				if (state == 2)
				{
					// an escape: one byte
					out[outOff++] = (byte) ((Character.digit(pending[1], 16) << 4) | Character.digit(pending[2], 16));
					pendingLength = 0;
				}
				else if (state == 4)
				{
					// a soft line break was dropped; what is left is looked at again
				}
				else if (state == 3)
				{
					// a soft line break or white space before a line break: nothing
					pendingLength = 0;
				}
				else
				{
					// plain bytes: the first one is written, the rest is looked at again
					out[outOff++] = pending[0];
					System.arraycopy(pending, 1, pending, 0, --pendingLength);
				}
				continue;
			}

			if (off == end)
			{
				break;
			}

			byte b = in[off];
			if (b == '=' || b == ' ' || b == '\t')
			{
				addPending(b);
				off++;
				continue;
			}

			out[outOff++] = b;
			off++;
		}

		result.setBytesRead(off - start);
		result.setBytesWritten(outOff - outStart);
		result.setCompleted(off == end && pendingLength == 0);
	}

	private void addPending(byte b)
	{
		if (pendingLength == pending.length)
		{
			pending = java.util.Arrays.copyOf(pending, pending.length * 2);
		}
		pending[pendingLength++] = b;
	}

	/**
	 * Looks at the pending bytes.
	 *
	 * @return 0 when more input is needed, 1 when the first byte is plain, 2 for an escape, 3 for bytes that
	 * give nothing (a soft line break, white space before a line break).
	 */
	private int resolvePending(boolean atEnd)
	{
		if (pending[0] == '=')
		{
			if (pendingLength == 1)
			{
				return atEnd ? 1 : 0;
			}

			byte c1 = pending[1];
			if (c1 == '\n')
			{
				return 3;
			}

			if (c1 == '\r')
			{
				if (pendingLength == 2)
				{
					return atEnd ? 3 : 0;
				}
				if (pending[2] == '\n')
				{
					return 3;
				}
				// "=\r" without "\n": drop the soft break, keep the next byte
				pending[1] = pending[2];
				pendingLength = 2;
				return 3;
			}

			if (c1 == ' ' || c1 == '\t')
			{
				// "=" followed by padding: a soft line break if a line break follows
				return whiteBeforeBreak(1, atEnd);
			}

			if (pendingLength == 2)
			{
				return atEnd ? 1 : (Character.digit(c1, 16) >= 0 ? 0 : 1);
			}

			return Character.digit(c1, 16) >= 0 && Character.digit(pending[2], 16) >= 0 ? 2 : 1;
		}

		// white space: dropped when only white space follows it to the end of the line
		return whiteBeforeBreak(0, atEnd);
	}

	private int whiteBeforeBreak(int from, boolean atEnd)
	{
		for (int i = from; i < pendingLength; i++)
		{
			byte b = pending[i];
			if (b == ' ' || b == '\t')
			{
				continue;
			}

			if (b == '\r' || b == '\n')
			{
				if (from == 0)
				{
					// drop the white space, keep the line break
					pending[0] = b;
					pendingLength = 1;
					return 1;
				}

				// a soft line break: drop it with its line break
				if (b == '\r' && i + 1 == pendingLength && !atEnd)
				{
					return 0;
				}

				int next = b == '\r' && i + 1 < pendingLength && pending[i + 1] == '\n' ? i + 2 : i + 1;
				pendingLength -= next;
				System.arraycopy(pending, next, pending, 0, pendingLength);
				return 4;
			}

			return 1;
		}

		return atEnd ? 3 : 0;
	}

	@Override
	final void reset()
	{
		pendingLength = 0;
	}
}
