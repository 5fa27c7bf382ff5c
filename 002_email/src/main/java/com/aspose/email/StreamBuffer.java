package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 The byte channel of a client session to its server (a socket): it connects, reads with a buffer that
 can take bytes back, writes, and can be upgraded to TLS.
*/
interface StreamBuffer
{
	/**
	 Connects to the server.

	 @param asyncResult The state of the caller.
	 @param completedSynchronously Whether the caller waits for the connection.
	 @param bufferSize The connection time-out in milliseconds.
	 @param delegate The callback to call when connected, or null.
	*/
	boolean connect(Object asyncResult, boolean completedSynchronously, int bufferSize, IVoid1 delegate);

	/**
	 Closes the channel.
	*/
	void close();

	/**
	 Gives bytes back so that the next read returns them first.
	*/
	void unread(byte[] buffer, int pos, int len);

	/**
	 Gets whether bytes are waiting in the buffer.
	*/
	boolean hasBufferedData();

	/**
	 Reads up to len bytes into the buffer; returns how many were read.
	*/
	int read(byte[] buffer, int pos, int len);

	/**
	 Writes len bytes of the buffer.
	*/
	void write(byte[] buffer, int pos, int len);

	/**
	 Drops what the channel holds for the current exchange.
	*/
	void clear();

	/**
	 Turns the connection into a TLS connection.
	*/
	void upgradeToSsl(Stream str);

	/**
	 Sets the read and write time-out in milliseconds.
	*/
	void setTimeout(int timeout);

	/**
	 Sets the size of the read buffer.
	*/
	void setBufferSize(int size);

	/**
	 Gets the channel as a stream.
	*/
	Stream getStream();
}
