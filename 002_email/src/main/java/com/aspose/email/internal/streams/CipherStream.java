/*
 * Wraps java.util.zip Inflater and Deflater in nowrap mode, so no zlib header or checksum is read
 * or written. Reading pulls 8192-byte chunks from the inner stream whenever the inflater asks for
 * input. Writing pushes data through the deflater and drains its output to the inner stream.
 * Dispose ends the compressed data before any closing; length and position are unsupported.
 */
package com.aspose.email.internal.streams;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * A raw deflate (RFC 1951) stream over another stream (the .NET DeflateStream). Mode 0 compresses what is
 * written; mode 1 decompresses what is read. The inner stream is closed with this one unless leaveOpen.
 */
public class CipherStream extends Stream
{
	private final Stream inner;
	private final int mode;
	private final boolean leaveOpen;
	private final Inflater inflater;
	private final Deflater deflater;
	private final byte[] input = new byte[8192];
	private boolean finished;

	public CipherStream(Stream inner, int mode)
	{
		this(inner, mode, false);
	}

	public CipherStream(Stream inner, int mode, boolean leaveOpen)
	{
		this.inner = inner;
		this.mode = mode;
		this.leaveOpen = leaveOpen;
		// Only the object for this stream's mode is made, and the other stays null; true selects
		// raw deflate without the zlib wrapper.
		this.inflater = mode == 1 ? new Inflater(true) : null;
		this.deflater = mode == 0 ? new Deflater(Deflater.DEFAULT_COMPRESSION, true) : null;
	}

	public boolean canRead() { return mode == 1; }
	public boolean canSeek() { return false; }
	public boolean canWrite() { return mode == 0; }
	public long getLength() { throw new NotSupportedException("This operation is not supported."); }
	public long getPosition() { throw new NotSupportedException("This operation is not supported."); }
	public void setPosition(long value) { throw new NotSupportedException("This operation is not supported."); }
	public long seek(long offset, int origin) { throw new NotSupportedException("This operation is not supported."); }
	public void setLength(long value) { throw new NotSupportedException("This operation is not supported."); }

	/**
	 * Decompresses up to count bytes into buffer; gives how many (0 at the end of the data).
	 */
	public int read(byte[] buffer, int offset, int count)
	{
		if (mode != 1)
		{
			throw new NotSupportedException("The stream does not support reading.");
		}
		int total = 0;
		try
		{
			// Stops once count bytes are filled or the data has ended; finished makes later reads
			// return 0 without touching the inflater.
			while (total < count && !finished)
			{
				int n = inflater.inflate(buffer, offset + total, count - total);
				total += n;
				if (inflater.finished())
				{
					finished = true;
					break;
				}
				// An n of 0 means the inflater has nothing to give: refill it from inner, where a
				// read of 0 or less ends the data, or stop when it wants a preset dictionary.
				if (n == 0)
				{
					if (inflater.needsInput())
					{
						int r = inner.read(input, 0, input.length);
						if (r <= 0)
						{
							finished = true;
							break;
						}
						inflater.setInput(input, 0, r);
					}
					else if (inflater.needsDictionary())
					{
						throw new InvalidDataException("The deflate data needs a preset dictionary.");
					}
				}
			}
		}
		catch (DataFormatException e)
		{
			throw new InvalidDataException("The deflate data is not valid: " + e.getMessage());
		}
		return total;
	}

	public void write(byte[] buffer, int offset, int count)
	{
		if (mode != 0)
		{
			throw new NotSupportedException("The stream does not support writing.");
		}
		deflater.setInput(buffer, offset, count);
		drain(Deflater.NO_FLUSH);
	}

	private void drain(int flush)
	{
		byte[] out = new byte[8192];
		int n;
		// deflate returns 0 once nothing more is pending for this flush mode, so the loop empties
		// all output for the input given.
		while ((n = deflater.deflate(out, 0, out.length, flush)) > 0)
		{
			inner.write(out, 0, n);
		}
	}

	public void flush()
	{
		if (mode == 0)
		{
			// SYNC_FLUSH emits everything written so far on a byte boundary without ending the
			// data, so a reader can already inflate it.
			drain(Deflater.SYNC_FLUSH);
		}
		inner.flush();
	}

	@Override
	public void close()
	{
		dispose();
	}

	@Override
	public void dispose()
	{
		// Writes the final block; without it the output lacks its end marker and a reader cannot
		// tell where the data stops.
		if (deflater != null && !deflater.finished())
		{
			deflater.finish();
			byte[] out = new byte[8192];
			while (!deflater.finished())
			{
				int n = deflater.deflate(out);
				inner.write(out, 0, n);
			}
			deflater.end();
		}
		if (inflater != null)
		{
			inflater.end();
		}
		if (!leaveOpen)
		{
			inner.dispose();
		}
	}
}
