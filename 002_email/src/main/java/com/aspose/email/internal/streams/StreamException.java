/*
 * Makes stream failures a kind of the library's IOException, so code catching that type also
 * catches these, with or without a cause.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.IOException;

/**
 * A failure of a stream operation.
 */
public class StreamException extends IOException
{
	public StreamException(String message)
	{
		super(message);
	}

	public StreamException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
