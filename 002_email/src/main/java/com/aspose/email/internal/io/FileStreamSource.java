/*
 * Exposes an opened file stream as a seekable source: bytes come from the stream, while position
 * and length go through its channel, which shares the stream's file position, so each seek moves
 * where the next read starts.
 */
package com.aspose.email.internal.io;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileStreamSource implements SeekableSource, Closeable
{
	private final FileInputStream stream;

	private final FileChannel channel;

	public FileStreamSource(FileInputStream stream)
	{
		this.stream = stream;
		channel = stream.getChannel();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException
	{
		return stream.read(buffer, offset, count);
	}

	// origin: 0 = from the start, 1 = from the current position, 2 = from the end
	@Override
	public long seek(long offset, int origin) throws IOException
	{
		switch (origin)
		{
			case 0:
				channel.position(offset);
				break;
			case 1:
				channel.position(channel.position() + offset);
				break;
			case 2:
				// A negative offset counts back from the end; for a 100-byte file, offset -10
				// gives position 90.
				channel.position(getLength() + offset);
				break;
			// Any other origin leaves the position unchanged, and the current position is still
			// returned.
			default:
				break;
		}

		return channel.position();
	}

	@Override
	public void setPosition(long position) throws IOException
	{
		channel.position(position);
	}

	@Override
	public long getPosition() throws IOException
	{
		return channel.position();
	}

	@Override
	public long getLength() throws IOException
	{
		return channel.size();
	}

	@Override
	public void close() throws IOException
	{
		channel.close();
		stream.close();
	}
}
