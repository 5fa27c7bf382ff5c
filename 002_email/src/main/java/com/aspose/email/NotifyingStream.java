package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/**
 * The content stream a MIME writer hands out: writes go to the target stream, and closing it ends the
 * content (the target is flushed, which ends its encoding, but stays open) and tells the writer.
 */
class NotifyingStream extends Stream
{
	private Stream target;
	private final EventHandler closedHandler;
	private long position;

	NotifyingStream(Stream target, EventHandler closedHandler)
	{
		if (target == null)
		{
			throw new ArgumentNullException("target");
		}

		this.target = target;
		this.closedHandler = closedHandler;
	}

	private Stream checkOpen()
	{
		if (target == null)
		{
			throw new ObjectDisposedException("NotifyingStream");
		}

		return target;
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
		return target != null && target.canWrite();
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
		checkOpen().write(buffer, offset, count);
		position += count;
	}

	@Override
	public void flush()
	{
		if (target != null)
		{
			target.flush();
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && target != null)
		{
			target.flush();
			if (closedHandler != null)
			{
				closedHandler.invoke(this, EventArgs.Empty);
			}
		}

		target = null;
		super.dispose(disposing);
	}
}
