package com.aspose.email;

import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class Appender implements IAppender, IDisposable
{
	// variables
	/**
	 * is appender closed.
	 */
	private boolean closed;

	/**
	 * appender is initialized or not.
	 */
	private boolean initialized;

	/**
	 * the formatter
	 */
	private IFormatter formatter;

	/**
	 * Ctor.
	 */
	protected Appender()
	{
		this.closed = false;
		this.initialized = false;

		this.formatter = new SimpleFormatter();
	}

	/**
	 * Ctor.
	 *
	 * @param formatter The formatter
	 */
	protected Appender(IFormatter formatter)
	{
		if (null == formatter)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.closed = false;
		this.initialized = false;

		this.formatter = formatter;
	}

	/**
	 * Append header.
	 */
	@Override
	public void appendHeader()
	{
	}

	/**
	 * Append.
	 *
	 * @param entry The log entry
	 */
	@Override
	public abstract void append(LogEntry entry);

	/**
	 * Close appender resources.
	 */
	public void close()
	{
		closeResources();

		this.closed = true;
	}

	/**
	 * Get the initialized value.
	 */
	protected final boolean getInitialized()
	{
		return initialized;
	}

	/**
	 * Init appender resources.
	 */
	public void initialize()
	{
		initializeResources();

		this.initialized = true;
	}

	/**
	 * Get the closed value.
	 */
	protected final boolean getClosed()
	{
		return closed;
	}

	/** Close appender resources.
	 */
	void closeResources()
	{
	}

	/** Init appender resources.
	 */
	void initializeResources()
	{
	}

	/**
	 * Get the formatter value.
	 */
	@Override
	public final IFormatter getFormatter()
	{
		return this.formatter;
	}

	/**
	 * Sets the formatter value.
	 */
	@Override
	public final void setFormatter(IFormatter value)
	{
		this.formatter = value;
	}

	private boolean disposed;

	@Override
	public final void dispose()
	{
		dispose(true);

		ObjectDisposer.markDisposed(this);
	}

	protected void dispose(boolean disposing)
	{
		if (!this.disposed)
		{
			close();
			this.disposed = true;
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		dispose(false);
		super.finalize();
	}
}
