package com.aspose.email.internal.text;

/**
 * Holds the replacement characters for one unencodable character (the .NET EncoderFallbackBuffer).
 */
public abstract class FallbackBufferBase
{
	/** Prepares the replacement for charUnknown at index; false when there is none. */
	public abstract boolean fallback(char charUnknown, int index);

	/** Prepares the replacement for a surrogate pair at index; false when there is none. */
	public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

	/** The next replacement character, or '\0' when none is left. */
	public abstract char getNextChar();

	public abstract boolean movePrevious();

	public abstract int getRemaining();

	public void reset()
	{
		while (getNextChar() != '\0')
		{
			// drain
		}
	}
}
