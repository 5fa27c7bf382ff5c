package com.aspose.email;

/**
 * Receives the outcome of one {@link ContentTransformer#transform} call: the input bytes used, the output
 * bytes written and whether the transformer holds nothing more.
 * While a call runs, the counts hold the start offsets; on return they hold the numbers of bytes.
 */
class DecodeResult
{
	private int inputUsed;
	private int outputUsed;
	private boolean completed;

	DecodeResult()
	{
	}

	final int getInputUsed()
	{
		return inputUsed;
	}

	final int getOutputUsed()
	{
		return outputUsed;
	}

	final void setInputUsed(int value)
	{
		inputUsed = value;
	}

	final void setOutputUsed(int value)
	{
		outputUsed = value;
	}

	final boolean isCompleted()
	{
		return completed;
	}

	final void setCompleted(boolean value)
	{
		completed = value;
	}

	final int getBytesRead()
	{
		return inputUsed;
	}

	final void setBytesRead(int value)
	{
		inputUsed = value;
	}

	final int getBytesWritten()
	{
		return outputUsed;
	}

	final void setBytesWritten(int value)
	{
		outputUsed = value;
	}

	final int getInputCount()
	{
		return inputUsed;
	}

	final void setInputCount(int value)
	{
		inputUsed = value;
	}

	final int getOutputCount()
	{
		return outputUsed;
	}

	final void setOutputCount(int value)
	{
		outputUsed = value;
	}
}
