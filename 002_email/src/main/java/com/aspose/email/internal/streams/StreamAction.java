package com.aspose.email.internal.streams;

import java.io.OutputStream;

import com.aspose.email.system.io.Stream;

/**
 * Work that writes to a java.io.OutputStream through a library {@link Stream}; run it with
 * {@link StreamActionRunner}. A subclass overrides one of the hooks execute, invoke, run, Run, process or
 * write; the runner calls each hook once, and the ones not overridden do nothing.
 */
public abstract class StreamAction
{
	private final OutputStream output;

	protected StreamAction(OutputStream output)
	{
		this.output = output;
	}

	public OutputStream getOutput()
	{
		return output;
	}

	public void execute(Stream stream)
	{
	}

	public void invoke(Stream stream)
	{
	}

	public void run(Stream stream)
	{
	}

	public void Run(Stream stream)
	{
	}

	public void process(Stream stream)
	{
	}

	public void write(Stream stream)
	{
	}

	/**
	 * Calls every hook with stream (only the overridden one does something).
	 */
	void perform(Stream stream)
	{
		execute(stream);
		invoke(stream);
		run(stream);
		Run(stream);
		process(stream);
		write(stream);
	}
}
