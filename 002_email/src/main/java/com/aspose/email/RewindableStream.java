package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Wraps a read-only source stream and lets callers step back a short distance. Bytes are read
 * through an internal buffer. The tail of each chunk copied out is kept at the end of a history
 * array. setPosition moves backwards only within that history, and following reads replay it
 * before resuming from the buffer.
 */
class RewindableStream extends Stream
{
	private final Stream source;
	private final byte[] buffer;
	private int bufferPos;
	private int bufferLen;
	private final int bufferSize;
	private long position;
	private final int historySize;
	private final byte[] history;
	private int historyCount;
	private boolean replaying;

	public RewindableStream(Stream source, int bufferSize)
	{
		this(source, bufferSize, 100);
	}

	/**
	 * historySize bounds how far back setPosition may move; the two-argument constructor uses 100.
	 */
	public RewindableStream(Stream source, int bufferSize, int historySize) 
	{
		this.source = source;

		this.bufferSize = bufferSize;
		this.buffer = new byte[this.bufferSize];
		this.bufferPos = 0;
		this.bufferLen = 0;

		this.position = 0;

		this.historySize = historySize;
		this.history = new byte[this.historySize];
		this.historyCount = 0;

		this.replaying = false;
	}

	private void fillBuffer()
	{
		// The number of bytes returned by the source becomes bufferLen; 0 is treated as end of
		// data in read.
		this.bufferLen = this.source.read(this.buffer, 0, this.bufferSize);
		this.bufferPos = 0;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		int n = 0;

		while (n < count)
		{
			if (this.replaying)
			{
				// replay bytes kept at the end of the history
				int l = MathHelper.min(this.historyCount, count - n);
				// Replay starts at historySize minus historyCount and moves forward as the count
				// drops. For example, with a count of 4 and 2 requested, bytes 96 and 97 of a
				// 100-byte history are copied, then 98 and 99 on the next pass.
				Array.copy(Array.boxing(this.history), this.historySize - this.historyCount, Array.boxing(buffer), offset + n, l);
				this.historyCount -= l;
				n += l;
				if (this.historyCount == 0)
					this.replaying = false;
			}
			else
			{
				if (this.bufferPos >= this.bufferLen)
				{
					fillBuffer();
					if (this.bufferLen == 0)
						break;
				}

				int l = MathHelper.min(this.bufferLen - this.bufferPos, count - n);
				Array.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(buffer), offset + n, l);
				int kept = MathHelper.min(l, this.historySize);
				// historyCount is set to this chunk's kept length only, not added to. Reading 10
				// bytes with a history of 100 stores them in slots 90 to 99 with a count of 10.
				Array.copy(Array.boxing(this.buffer), this.bufferPos + l - kept, Array.boxing(this.history), this.historySize - kept, kept);
				this.historyCount = kept;

				this.bufferPos += l;
				n += l;
			}
		}

		// position is advanced only by bytes actually delivered, including replayed ones.
		this.position += n;

		return n;
	}

	@Override
	public boolean canRead()
	{
		return this.source.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return this.source.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return this.source.getLength();
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		// only moving back within the history is supported
		long seek = value - this.position;
		// For example, at position 50 with history 100, setPosition(46) sets a count of 4 and
		// replays the last 4 delivered bytes; any forward move throws.
		if (seek < 0 && -seek <= this.historySize)
		{
			this.historyCount = (int) -seek;
			this.replaying = true;
			this.position = value;

		}
		else
			throw new NotSupportedException(StringDecoder.decode(new byte[] { }));
	}

	@Override
	public void flush()
	{
		this.source.flush();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] { }));
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] { }));
	}

	@Override
	public void write(byte[] array, int offset, int count)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] { }));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			this.source.dispose();
		}

		super.dispose(disposing);
	}
}
