package com.aspose.email;

/**
 * Reads the runs of a {@link TextDecoder}, from the run where the decoder stands.
 */
class RunReader
{
	private final TextDecoder decoder;

	RunReader(TextDecoder decoder)
	{
		this.decoder = decoder;
	}

	/**
	 * Gets the decoder whose runs are read.
	 */
	final TextDecoder getDecoder()
	{
		return decoder;
	}
}
