package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * The 7bit transfer encoding (RFC 2045 section 2.7) of the MIME writers, transfer encoding 2: the content is
 * written as it is, with its line breaks made CRLF.
 */
class PassThroughStream extends Stream
{
	/** The most characters of a 7bit line, without its CRLF (RFC 5322 section 2.1.1). */
	private static final int MAX_LINE_LENGTH = 998;

	private Stream baseStream;
	private boolean pendingCr;
	private long position;

	PassThroughStream(Stream baseStream)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException("baseStream");
		}

		this.baseStream = baseStream;
	}

	/**
	 * Checks whether content can be sent as 7bit: only ASCII without NUL, CR only in CRLF, and no line longer
	 * than 998 characters. The stream position is kept.
	 */
	static boolean isEncodable(Stream content)
	{
		if (content == null)
		{
			return true;
		}

		if (!content.canSeek())
		{
			return false;
		}

		long start = content.getPosition();
		try
		{
			byte[] chunk = new byte[4096];
			int lineLength = 0;
			boolean cr = false;
			int read;
			while ((read = content.read(chunk, 0, chunk.length)) > 0)
			{
				for (int i = 0; i < read; i++)
				{
					int b = chunk[i] & 0xFF;
					if (cr && b != '\n')
					{
						return false;
					}

					if (b == '\r')
					{
						cr = true;
						continue;
					}

					if (b == '\n')
					{
						cr = false;
						lineLength = 0;
						continue;
					}

					if (b == 0 || b > 127 || ++lineLength > MAX_LINE_LENGTH)
					{
						return false;
					}
				}
			}

			return !cr;
		}
		finally
		{
			content.setPosition(start);
		}
	}

	@Override
	public boolean canRead()
	{
		return false;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return baseStream != null;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException();
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException();
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (baseStream == null)
		{
			throw new NotSupportedException();
		}

		byte[] out = new byte[count * 2 + 2];
		int o = 0;
		for (int i = offset; i < offset + count; i++)
		{
			byte b = buffer[i];
			if (pendingCr)
			{
				pendingCr = false;
				out[o++] = '\r';
				out[o++] = '\n';
				if (b == '\n')
				{
					continue;
				}
			}

			if (b == '\r')
			{
				pendingCr = true;
			}
			else if (b == '\n')
			{
				out[o++] = '\r';
				out[o++] = '\n';
			}
			else
			{
				out[o++] = b;
			}
		}

		position += count;
		baseStream.write(out, 0, o);
	}

	/**
	 * Writes a carriage return that waits for its line feed and flushes the base stream.
	 */
	@Override
	public void flush()
	{
		if (baseStream == null)
		{
			return;
		}

		if (pendingCr)
		{
			pendingCr = false;
			baseStream.write(new byte[] { '\r', '\n' }, 0, 2);
		}

		baseStream.flush();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && baseStream != null)
		{
			flush();
			baseStream.close();
		}

		baseStream = null;
		super.dispose(disposing);
	}
}
