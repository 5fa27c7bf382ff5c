/*
 * Encodes bytes as quoted-printable in steps. transform first hands out bytes already queued, then
 * encodes at most 64 input bytes into a growable queue, and on the final block flushes any held CR
 * and white space. encodeByte holds back a space or tab, and a CR, until the next byte shows
 * whether a line break follows. softBreak and linePosition keep lines within the limit. reset
 * clears all of this state.
 */
package com.aspose.email;

/**
 * Encodes content as quoted-printable (RFC 2045 section 6.7), the transformer of transfer encoding 0 on
 * writing: line breaks (CRLF) stay, other bytes outside printable ASCII and "=" are escaped, white space
 * before a line break is escaped, and lines longer than 76 characters are broken with soft line breaks.
 */
class QuotedPrintableStreamEncoder extends ContentTransformer implements Cloneable
{
	private static final byte[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	private static final int LINE_LENGTH = 76;

	/** Encoded bytes not yet handed out. */
	private byte[] queue = new byte[256];
	private int queueOffset;
	private int queueLength;

	private int linePosition;
	/**
	 * -1 when no white space is held; otherwise the held space or tab byte.
	 */
	private int pendingWhite = -1;
	/**
	 * A CR already read but not yet written, waiting to see whether LF follows.
	 */
	private boolean pendingCr;
	private boolean finished;

	QuotedPrintableStreamEncoder()
	{
	}

	@Override
	ContentTransformer cloneState()
	{
		QuotedPrintableStreamEncoder clone = (QuotedPrintableStreamEncoder) cloneObject();
		clone.queue = queue.clone();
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

		while (true)
		{
			// hand out what is encoded
			int n = Math.min(queueLength, outEnd - outOff);
			System.arraycopy(queue, queueOffset, out, outOff, n);
			queueOffset += n;
			queueLength -= n;
			outOff += n;
			// The output is full, so the rest stays queued for the next call and no more input is
			// read in this call.
			if (queueLength > 0)
			{
				break;
			}

			queueOffset = 0;
			if (off < end)
			{
				// encode a part of the input that fits the queue
				int stop = Math.min(end, off + 64);
				while (off < stop)
				{
					encodeByte(in[off++] & 0xFF);
				}
				continue;
			}

			// At the end of the content, a lone CR becomes "=0D" and held white space is escaped,
			// because it ends the last line.
			if (finalBlock && !finished)
			{
				finished = true;
				if (pendingCr)
				{
					pendingCr = false;
					writePendingWhite(false);
					writeEncoded('\r');
				}
				writePendingWhite(true);
				continue;
			}

			break;
		}

		result.setBytesRead(off - start);
		result.setBytesWritten(outOff - outStart);
		result.setCompleted(off == end && queueLength == 0 && (!finalBlock || finished));
	}

	private void encodeByte(int b)
	{
		if (pendingCr)
		{
			pendingCr = false;
			if (b == '\n')
			{
				writePendingWhite(true);
				put('\r');
				put('\n');
				linePosition = 0;
				return;
			}

			// A CR without a following LF is escaped as "=0D".
			writePendingWhite(false);
			writeEncoded('\r');
		}

		if (b == '\r')
		{
			pendingCr = true;
			return;
		}

		writePendingWhite(false);
		if (b == ' ' || b == '\t')
		{
			pendingWhite = b;
		}
		else if (b >= 33 && b <= 126 && b != '=')
		{
			softBreak(1);
			put(b);
			linePosition++;
		}
		else
		{
			writeEncoded(b);
		}
	}

	private void writePendingWhite(boolean beforeBreak)
	{
		if (pendingWhite < 0)
		{
			return;
		}

		int white = pendingWhite;
		pendingWhite = -1;
		if (beforeBreak)
		{
			writeEncoded(white);
		}
		else
		{
			softBreak(1);
			put(white);
			linePosition++;
		}
	}

	private void writeEncoded(int b)
	{
		softBreak(3);
		put('=');
		put(HEX[(b >> 4) & 0x0F]);
		put(HEX[b & 0x0F]);
		linePosition += 3;
	}

	private void softBreak(int needed)
	{
		// The break comes when the line would pass 75 characters, leaving room for the "=". For
		// example, at 73 an escape needs 3 (76 > 75), so it starts a new line; at 72 it fits and
		// ends at 75.
		if (linePosition + needed > LINE_LENGTH - 1)
		{
			put('=');
			put('\r');
			put('\n');
			linePosition = 0;
		}
	}

	private void put(int b)
	{
		if (queueOffset + queueLength == queue.length)
		{
			queue = java.util.Arrays.copyOf(queue, queue.length * 2);
		}
		queue[queueOffset + queueLength++] = (byte) b;
	}

	@Override
	final void reset()
	{
		queueOffset = 0;
		queueLength = 0;
		linePosition = 0;
		pendingWhite = -1;
		pendingCr = false;
		finished = false;
	}
}
