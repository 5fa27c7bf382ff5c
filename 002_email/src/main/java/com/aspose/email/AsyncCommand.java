package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

import java.nio.charset.StandardCharsets;

/**
 A protocol command that an operation sends over its session: the session's dispatcher sends it
 ({@link #send()}), lets it go on ({@link #process()}), reads the server's answer for it and ends it
 ({@link #complete()}). The operation waits for it with {@link #run()}.
*/
abstract class AsyncCommand extends Message implements IAsyncResult
{
	/**
	 The line end of the mail protocols (CR LF).
	*/
	protected static final byte[] lineTerminator = new byte[] { 13, 10 };

	/**
	 The line end of the mail protocols (CR LF).
	*/
	protected static final byte[] lineBreak = lineTerminator;

	private final String name;

	private final ImapSession session;

	private final String argument;

	private volatile boolean sent;

	private volatile Object asyncState;

	protected AsyncCommand(String name, ImapSession session)
	{
		this(name, session, null);
	}

	protected AsyncCommand(String name, ImapSession session, String argument)
	{
		if (session == null)
		{
			throw new AsposeArgumentNullException("session");
		}

		this.name = name;
		this.session = session;
		this.argument = argument;
	}

	/**
	 Gets the name of the command (its keyword).
	*/
	public String getName()
	{
		return name;
	}

	/**
	 Gets the name of the command (its keyword).
	*/
	public String getCommandName()
	{
		return name;
	}

	/**
	 Gets the argument of the command, or null.
	*/
	public String getArgument()
	{
		return argument;
	}

	/**
	 Gets the text of the command line: the keyword and, if any, the argument.
	*/
	public String getCommandText()
	{
		return StringHelper.isNullOrEmpty(argument) ? name : name + " " + argument;
	}

	/**
	 Gets the operation that sends the command.
	*/
	public ImapSession getSession()
	{
		return session;
	}

	/**
	 Gets the request to report to the session when the command fails: the operation that sends it.
	*/
	public Message getRequest()
	{
		return session;
	}

	/**
	 Gets the session (connection) the command is sent over.
	*/
	public ClientSession getConnection()
	{
		return session.getBaseSession();
	}

	/**
	 Gets the time-out of the command in milliseconds (that of its operation).
	*/
	@Override
	public int getTimeout()
	{
		return session.getTimeout();
	}

	/**
	 Gets whether the command line has been sent.
	*/
	public final boolean isSent()
	{
		return sent;
	}

	/**
	 Sets whether the command line has been sent.
	*/
	public final void setSent(boolean value)
	{
		sent = value;
	}

	/**
	 Sets whether the command line has been sent.
	*/
	public final void markSent(boolean value)
	{
		setSent(value);
	}

	/**
	 Sets whether the command line has been sent.
	*/
	public final void setCommandSent(boolean value)
	{
		setSent(value);
	}

	/**
	 Sends the command line to the server.
	*/
	public void send()
	{
		byte[] text = getCommandText().getBytes(StandardCharsets.UTF_8);
		byte[] line = new byte[text.length + lineTerminator.length];
		System.arraycopy(text, 0, line, 0, text.length);
		System.arraycopy(lineTerminator, 0, line, text.length, lineTerminator.length);
		getConnection().writeLabeled(line, getCommandText());
		setSent(true);
	}

	/**
	 Goes on after the command line is sent; a command of one line and one answer has nothing to do.
	*/
	public void process()
	{
	}

	/**
	 Ends the command and wakes those who wait for it.
	*/
	public void complete()
	{
		setCompleted(true);
	}

	/**
	 Hands the command to the session's dispatcher and waits for its end; throws what it ended with.
	*/
	public void run()
	{
		getConnection().sendRequest(this);
		waitForCompletion();
		checkAborted();
	}

	/**
	 Runs the command and waits for it (see {@link #run()}).
	*/
	public void execute()
	{
		run();
	}

	/**
	 Hands the command to the session's dispatcher without waiting.
	*/
	public final IAsyncResult beginRun()
	{
		return beginRun(null, null);
	}

	/**
	 Hands the command to the session's dispatcher without waiting; the callback is called when it ends.
	*/
	public final IAsyncResult beginRun(final AsyncCallback callback, Object state)
	{
		this.asyncState = state;
		getConnection().sendRequest(this);
		if (callback != null)
		{
			final AsyncCommand command = this;
			ThreadPool.queueWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object arg)
				{
					getDoneEvent().waitOne();
					callback.invoke(command);
				}
			});
		}

		return this;
	}

	/**
	 Waits for the end of a command begun with {@link #beginRun()}; throws what it ended with.
	*/
	public final void endRun(IAsyncResult result)
	{
		AsyncCommand command = (AsyncCommand) result;
		command.waitForCompletion();
		command.checkAborted();
	}

	@Override
	public Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public WaitHandle getAsyncWaitHandle()
	{
		return getDoneEvent();
	}

	@Override
	public boolean getCompletedSynchronously()
	{
		return false;
	}
}
