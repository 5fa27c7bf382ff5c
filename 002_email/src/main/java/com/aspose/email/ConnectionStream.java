/*
 * Exposes a StreamBuffer through the Stream interface by forwarding read and write directly to the
 * connection. The stream cannot seek, so it reports zero for length, position and seek, and it
 * ignores position changes, length changes and flush. TcpConnection.write already flushes on every
 * call.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class ConnectionStream extends Stream
{
	private StreamBuffer connection;

	ConnectionStream(StreamBuffer connection)
	{
		this.connection = connection;
	}

	public boolean canRead()
	{
		return true;
	}

	public boolean canSeek()
	{
		return false;
	}

	public boolean canWrite()
	{
		return true;
	}

	public long getLength()
	{
		return 0;
	}

	public long getPosition()
	{
		return 0;
	}

	public void setPosition( long value)
	{
	}

	public void flush()
	{
	}

	public int read(byte[] buffer, int offset, int count)
	{
		return connection.read(buffer, offset, count);
	}

	public long seek(long offset, int origin)
	{
		return 0;
	}

	public void setLength( long value)
	{
	}

	public void write(byte[] buffer, int offset, int count)
	{
		connection.write(buffer, offset, count);
	}
}
