package com.aspose.email.internal.io;

import java.io.IOException;

/**
 * A source of bytes that can be read and positioned.
 */
public interface SeekableSource
{
	int read(byte[] buffer, int offset, int count) throws IOException;

	/** origin: 0 from the start, 1 from the current position, 2 from the end; gives the new position. */
	long seek(long offset, int origin) throws IOException;

	void setPosition(long position) throws IOException;

	long getPosition() throws IOException;

	long getLength() throws IOException;
}
