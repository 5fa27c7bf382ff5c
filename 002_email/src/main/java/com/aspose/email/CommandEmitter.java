/*
 * Writes fixed-shape entries into a shared TokenStore. Each emit call fills the slot at
 * writer.offset and moves lastPos. None of them checks the array bound, so ensureCapacity or
 * ensureAdvance must reserve room first. init, setOp, setOpWithLength and finish set lastOp and
 * pending, which hasOp and isPending report, and reset clears the store only after one of them has
 * run.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;

class CommandEmitter
{
	protected int limit;
	protected byte lastOp;
	protected int lastPos;
	protected TokenStore state;
	protected boolean pending;

	public CommandEmitter(TokenStore state, char[] buf, int limit)
	{
		int capacity = 64;
		this.limit = limit;
		this.state = state;
		state.text = buf;
		// The entry array starts with 64 slots and afterwards grows only through growCommands.
		state.entries = (TokenStore.Entry[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(TokenStore.Entry.class), capacity));
	}

	final void advanceTo(int pos)
	{
		// Gap entry holding only the distance from lastPos: with lastPos 10 and pos 14 it stores
		// 4.
		state.entries[state.writer.offset++].set(0L, 0L, 0L, pos - lastPos, 0);
		lastPos = pos;
	}

	public final void emitWithFlag(long value, int distance, int length, int flag)
	{
		emitRaw(0xc0000000L, value, 0x01000000L, distance, length, flag);
	}

	final void emitRaw(long op, long x, long y, int from, int pos, int len)
	{
		state.entries[state.writer.offset++].set(op, x, y, pos - from, len);
		lastPos = pos;
	}

	public void emitCopy(long value, int distance, int length)
	{
		// Measured from lastPos: with lastPos 20 and distance 26 the entry stores 6 and lastPos
		// becomes 26.
		emitRaw(0x40000000L, 0L, value, lastPos, distance, length);
	}

	public final void emitLiteral(long value, int distance, int length)
	{
		emitRaw(0x80000000L, value, 0x01000000L, distance, length, 0);
	}

	public final void setBuffer(char[] buffer, int offset)
	{
		if (!(buffer == state.text && offset == state.writer.position))
		{
			state.text = buffer;

			if (offset != state.writer.position)
			{
				// A negative difference moves the writer, the reader and lastPos back together.
				advance(offset - state.writer.position);
			}
		}
	}

	public final void finish()
	{
		lastOp = 5;
		pending = true;
		state.reader.copyTo(state.writer.snapshot());
	}

	// Doubles the entry array while it is at most half the limit, otherwise grows it to the limit.
	private boolean growCommands(int needed)
	{
		int capacity;

		if (state.entries.length <= limit / 2)
		{
			capacity = MathHelper.max(state.entries.length * 2, state.writer.offset + needed);
		}
		else
		{
			capacity = limit;
		}

		// Example: limit 1000, 64 slots, offset 60 and needed 10 give max(128, 70) = 128. Once the
		// array is past limit/2 the target is limit itself, and false means even that leaves too
		// few free slots.
		if (capacity - state.writer.offset < needed)
		{
			return false;
		}

		TokenStore.Entry[] grown = (TokenStore.Entry[]) Array.unboxing(Array.createInstance(TypeConverter.typeOf(TokenStore.Entry.class), capacity));

		// Only the used prefix of the old array is copied.
		Array.copy(Array.boxing(state.entries), 0, Array.boxing(grown), 0, state.writer.offset);

		state.entries = grown;

		return true;
	}

	public byte setOp(byte op)
	{
		state.mode = op;
		lastOp = 5;
		pending = true;

		return op;
	}

	public final byte setOpWithLength(byte op, int length)
	{
		state.mode = op;
		state.length = length;
		lastOp = 5;
		pending = true;

		return op;
	}

	public final boolean ensureCapacity(int count)
	{
		if (state.writer.offset + count > state.entries.length)
		{
			return growCommands(count);
		}

		return true;
	}

	public final boolean ensureAdvance(int count, int pos)
	{
		if (pos != lastPos)
		{
			// Reserves one more slot for the gap entry that advanceTo writes before the caller's
			// entries.
			count++;
		}

		// When this returns false nothing has been written and lastPos is unchanged.
		if (state.writer.offset + count > state.entries.length && !growCommands(count))
		{
			return false;
		}

		if (pos != lastPos)
		{
			advanceTo(pos);
		}

		return true;
	}

	protected void advance(int count)
	{
		state.writer.position += count;
		state.reader.offset += count;
		lastPos += count;
	}

	public void reset()
	{
		// Reads lastOp as unsigned, so an emitter that is fresh or already reset leaves the store
		// untouched.
		if ((lastOp & 0xff) > 0)
		{
			state.clear();
			lastPos = 0;
			pending = false;
			lastOp = 0;
		}
	}

	public final void init(int start)
	{
		state.mode = 2;
		lastOp = 10;
		state.writer.position = start;
		lastPos = start;
	}

	public final boolean hasOp()
	{
		return lastOp != 0;
	}

	public final TokenStore getState()
	{
		return state;
	}

	public final boolean isPending()
	{
		return pending;
	}
}
