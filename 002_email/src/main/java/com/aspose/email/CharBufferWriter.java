/*
 * Thin delta encoder over a char array whose methods forward to the base class, narrowing int
 * arguments to byte.
 */
package com.aspose.email;

class CharBufferWriter extends DeltaEncoder
{
	public CharBufferWriter(char[] output, int outputLength)
	{
		this(new SearchState(), output, outputLength);
	}

	public CharBufferWriter(SearchState state, char[] output, int outputLength)
	{
		super(state, output, outputLength);
	}

	@Override
	public final void emitCopy(long start, int data, int size)
	{
		super.emitRaw(1073741824L, 0L, start, this.lastPos, data, size);
	}

	public final int growCommands(int newCapacity)
	{
		// The cast keeps only the low eight bits, so 300 becomes 44.
		return super.setOp((byte)newCapacity);
	}

	public final int findByteFrom(int pos, int length)
	{
		return super.setOpWithLength((byte)pos, length);
	}

	public final SearchState getState2()
	{
		// The first constructor always supplies a SearchState, so the cast holds for objects built
		// through it.
		return (SearchState)super.getState();
	}
}
