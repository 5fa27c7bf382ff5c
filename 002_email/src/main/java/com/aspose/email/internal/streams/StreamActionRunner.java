package com.aspose.email.internal.streams;

import java.io.IOException;
import java.io.OutputStream;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Runs a {@link StreamAction} against its output stream, then flushes it; the output stays open.
 */
public final class StreamActionRunner
{
	private StreamActionRunner()
	{
	}

	public static void run(StreamAction action)
	{
		if (action.getOutput() == null)
		{
			throw new ArgumentNullException("stream");
		}
		Stream stream = Stream.fromJava(action.getOutput());
		action.perform(stream);
		stream.flush();
	}

	public static void execute(StreamAction action)
	{
		run(action);
	}

	public static void Run(StreamAction action)
	{
		run(action);
	}

	/**
	 * Copies the whole of source (from its start when it can seek) to target.
	 */
	public static void copyTo(Stream source, OutputStream target)
	{
		if (source.canSeek())
		{
			source.setPosition(0);
		}
		copyTo(source, target, -1);
	}

	/**
	 * Copies count bytes (all that is left when count is negative) from source to target.
	 */
	public static void copyTo(Stream source, OutputStream target, long count)
	{
		byte[] buffer = new byte[81920];
		long left = count < 0 ? Long.MAX_VALUE : count;
		try
		{
			while (left > 0)
			{
				int n = source.read(buffer, 0, (int)Math.min(buffer.length, left));
				if (n <= 0)
				{
					break;
				}
				target.write(buffer, 0, n);
				left -= n;
			}
			target.flush();
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}
}
