package com.aspose.email;

/**
 * Holds the state that the readers of one source share across the messages they parse
 * (the marker line stored for the source, if any).
 */
class ParserState
{
	/**
	 * The stored marker, or null when none has been stored.
	 */
	private byte[] storedMarker;

	ParserState()
	{
	}

	/**
	 * Reads the stored marker of the state.
	 *
	 * @param state The parser state; may be null.
	 * @param marker Element 0 receives the stored marker, or null when none is stored.
	 * @return The length of the stored marker, 0 when none is stored.
	 */
	static int readStoredMarker(ParserState state, byte[][] marker)
	{
		marker[0] = state == null ? null : state.storedMarker;
		return marker[0] == null ? 0 : marker[0].length;
	}
}
