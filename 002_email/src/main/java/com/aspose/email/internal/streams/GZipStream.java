/*
 * Adapts java.util.zip GZIPInputStream and GZIPOutputStream to the library Stream. Each is made
 * lazily on the first read or write, so a stream used in one mode never builds the other. Java
 * IOExceptions become the library's InvalidDataException when reading and its IOException when
 * writing; length and position are unsupported.
 */
package com.aspose.email.internal.streams;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * A gzip (RFC 1952) stream over another stream (the .NET GZipStream). Mode 0 compresses what is written;
 * mode 1 decompresses what is read. Closing it closes the inner stream.
 */
public class GZipStream extends Stream
{
	private final Stream inner;
	private final int mode;
	private GZIPInputStream in;
	private GZIPOutputStream out;

	public GZipStream(Stream inner, int mode)
	{
		this.inner = inner;
		this.mode = mode;
	}

	private GZIPInputStream input()
	{
		if (in == null)
		{
			// The GZIPInputStream constructor reads the gzip header at once, so a bad or missing
			// header fails here, on the first read.
			try
			{
				in = new GZIPInputStream(Stream.toJava(inner, true));
			}
			catch (IOException e)
			{
				throw new InvalidDataException("The magic number in GZip header is not correct.");
			}
		}
		return in;
	}

	private GZIPOutputStream output()
	{
		if (out == null)
		{
			final Stream target = inner;
			try
			{
				// An anonymous OutputStream forwards bytes to inner: single bytes through
				// writeByte, spans in one write call.
				out = new GZIPOutputStream(new OutputStream()
				{
					@Override
					public void write(int b)
					{
						target.writeByte((byte)b);
					}

					@Override
					public void write(byte[] b, int off, int len)
					{
						target.write(b, off, len);
					}
				});
			}
			catch (IOException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
		}
		return out;
	}

	public boolean canRead() { return mode == 1; }
	public boolean canSeek() { return false; }
	public boolean canWrite() { return mode == 0; }
	public long getLength() { throw new NotSupportedException("This operation is not supported."); }
	public long getPosition() { throw new NotSupportedException("This operation is not supported."); }
	public void setPosition(long value) { throw new NotSupportedException("This operation is not supported."); }
	public long seek(long offset, int origin) { throw new NotSupportedException("This operation is not supported."); }
	public void setLength(long value) { throw new NotSupportedException("This operation is not supported."); }

	public int read(byte[] buffer, int offset, int count)
	{
		if (mode != 1)
		{
			throw new NotSupportedException("The stream does not support reading.");
		}
		try
		{
			int n = input().read(buffer, offset, count);
			// Java's -1 at the end of the data becomes 0, the library's end-of-stream value.
			return n < 0 ? 0 : n;
		}
		catch (IOException e)
		{
			throw new InvalidDataException(e.getMessage());
		}
	}

	public void write(byte[] buffer, int offset, int count)
	{
		if (mode != 0)
		{
			throw new NotSupportedException("The stream does not support writing.");
		}
		try
		{
			output().write(buffer, offset, count);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	public void flush()
	{
		// Only the inner stream is flushed; bytes still held in the GZIPOutputStream are written
		// at dispose.
		inner.flush();
	}

	@Override
	public void dispose()
	{
		try
		{
			if (out != null)
			{
				// finish writes the remaining compressed data and the gzip trailer without closing
				// anything; with no write ever made, out is null and no gzip data is written.
				out.finish();
			}
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
		inner.dispose();
	}
}
