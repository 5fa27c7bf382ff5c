/*
 * Records match entries and literal entries over a source buffer into two growable arrays held in
 * EncoderState, steered by a lastOp state code inherited from EncoderBase. Callers open an entry
 * with growMatchArray or growLiteralArray, close its head or tail span at the current cursor,
 * resolve a code from lookup tables by comparing source text, and then commit it. finishToken and
 * finishSegment close whatever is still open. beginBlock or beginWithMode set the start position,
 * and the mode field moves through fixed transitions as match entries are opened and committed.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.CharFormatter;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;

class LzEncoder extends EncoderBase {
	protected EncoderState state = (EncoderState) super.getBaseState();
	protected int maxLength;
	protected int windowSize;

	/**
	 * lookbackWindow becomes the cap on match entries (maxLength) and codeCapacity the cap on
	 * literal entries (windowSize); both arrays start with 16 slots and grow on demand.
	 */
	LzEncoder(char[] sourceSymbols, int lookbackWindow, int codeCapacity,
			int historySize) {
		super(new EncoderState(), sourceSymbols, historySize);
		this.maxLength = lookbackWindow;
		this.windowSize = codeCapacity;
		int t1 = 16;
		int t2 = 16;
		state.entries = (EncoderState.MatchEntry[]) Array.unboxing(Array.createInstance(
				TypeConverter.typeOf(EncoderState.MatchEntry.class), t1));
		state.literals = (EncoderState.LiteralEntry[]) Array.unboxing(Array.createInstance(
				TypeConverter.typeOf(EncoderState.LiteralEntry.class), t2));
	}

	final boolean hasPendingOutput() {
		// Codes above 10 cover the literal states 23 to 27 and the match states 43 to 47, while 6,
		// set by finishSegment, counts as nothing pending.
		return (lastOp & 0xFF) > 10;
	}

	@Override
	public void reset() {
		if ((lastOp & 0xFF) >= 6) {
			state.clear();
		}

		super.reset();
	}

	final EncoderState getState() {
		return state;
	}

	final void start() {
		growLiteralArray();
		startLengthCode(0, (short) 0);
	}

	final boolean hasRoomInBlock() {
		return state.entryCount - state.blockStart < maxLength;
	}

	final boolean hasRoomInWindow() {
		return state.literalCount - state.literalStart < windowSize;
	}

	/**
	 * Closes the open match entry. An open head (44) or an open tail (46) gets its limit at the
	 * cursor and is closed through startMatch or startLongMatch, and a closed entry (45 or 47) is
	 * then committed. From any other state only the flags and the pending marker change.
	 */
	final void finishToken() {

		if (lastOp != 20) {
			if (lastOp == 44) {
				state.entries[state.entryCount].head.limit = state.cursor.index;
			}

			else if (lastOp == 46) {
				state.entries[state.entryCount].tail.limit = state.cursor.index;
			}
		}

		if (lastOp == 44) {
			startMatch(0, (short) 0);
		} else if (lastOp == 46) {
			startLongMatch();
		}

		if (lastOp == 45 || lastOp == 47) {
			commitMatch();
		}

		lastOp = 43;
		state.flags |= 6;
		pending = true;
	}

	/**
	 * Mode moves from 24 to 128 (the first entry of a block, as set by growMatchArray) and from 16
	 * to 48; any other mode just gains bit 0x80. The next slot is reset only if it exists, which
	 * leaves a full array for growMatchArray to extend.
	 */
	final void commitMatch() {
		state.entries[state.entryCount].flags |= 6;
		state.entryCount++;
		if (state.entryCount < state.entries.length) {
			state.entries[state.entryCount].flags = 0;
			state.entries[state.entryCount].matchFlags = 0;
		}

		if (state.mode == 24) {
			state.mode = 128;
		} else if (state.mode == 16) {
			state.mode = 48;
		} else {
			state.mode |= 0x80;
		}

		lastOp = 43;
	}

	final void startMatch(int len, short ptr) {
		state.entries[state.entryCount].head.limit = state.cursor.index;
		state.entries[state.entryCount].matchFlags |= 6;
		if (state.entries[state.entryCount].needsCode())
			state.entries[state.entryCount].code = findLiteralCode(len, ptr,
					state.entries[state.entryCount].head.toSpan());
		lastOp = 45;
	}

	final void startLongMatch() {
		state.entries[state.entryCount].tail.limit = state.cursor.index;
		state.entries[state.entryCount].matchFlags |= 0x30;
		lastOp = 47;
	}

	final void finishSegment() {
		if ((lastOp & 0xFF) >= 43) {
			finishToken();
		}

		pending = true;
		lastOp = 6;
		source.marks.add(source.cursor.snapshot());
	}

	final void startRepDistance() {
		state.literals[state.literalCount].tail.limit = state.cursor.index;
		lastOp = 27;
	}

	final void startLengthCode(int len, short ptr) {
		state.literals[state.literalCount].head.limit = state.cursor.index;
		state.literals[state.literalCount].code = findLengthCode(len, ptr,
				state.literals[state.literalCount].head.toSpan());

		lastOp = 25;
	}

	final void advanceLiteral() {
		state.literalCount++;
	}

	/**
	 * Scans the source levels downward from the cursor and stops at the first frame with nonzero
	 * flags. Only if that frame's id equals targetId are its flags zeroed, with start, id, end and
	 * data kept.
	 */
	final void removeMatchingPath(long targetId) {
		int j = source.cursor.index;

		do {
			j--;
			SourceBuffer.Frame frame = source.levels[j].top();
			if (frame.getFlags() != 0L) {
				if (targetId == frame.getId()) {
					source.levels[j].set(0L, frame.getStart(), frame.getId(), frame.getEnd(), frame.getData());
				}

				return;
			}
		} while (j > 0);
	}

	/**
	 * Walks the tables of group ptr, starting at the index map's entry and continuing while the
	 * next table's group is still ptr. It returns the first table whose name has exactly len
	 * characters and matches the source at ref.offset. It returns 0 when len exceeds 26, when the
	 * group has no start index, or when nothing matches.
	 */
	final int findLiteralCode(int len, short ptr, SourceBuffer.Span ref) {
		if (len <= 26) {
			int j = (int) (LookupTables.INSTANCE.getIndexMap()[ptr] & 0xFFFF);
			if (j > 0) {
				do {
					String str = LookupTables.INSTANCE.getTables()[j].name;
					if (str.length() == len && source.matchesAt(ref.offset, str, 0)) {
						return j;
					}
				} while (LookupTables.INSTANCE.getTables()[++j].group == ptr);
			}
		}

		return 0;
	}

	/**
	 * Uses the same group walk over the encoding entries, limited to len 14. A one-character span
	 * is compared after normalizing the source character; a longer span goes through matchesSpan.
	 * The fallback 6 equals the code growLiteralArray gives a new literal, so a failed lookup
	 * keeps that default.
	 */
	final short findLengthCode(int len, short ptr, SourceBuffer.Span ref) {
		if (len <= 14) {
			int j = CharacterTables.shortIndex[ptr];
			if (j > 0) {
				do {
					String str = CharacterTables.encodingEntries[j].name;
					if (str.length() == len) {
						// span of a single character
						if (ref.end == ref.start + 1) {
							if ((str.charAt(0) == CharFormatter
									.normalize(source.chars[ref.offset]) && (len == 1 || source
									.matchesAt(ref.offset + 1, str, 1)))) {
								return (short) j;
							}
						} else {
							SourceBuffer.Span[] carry1 = new SourceBuffer.Span[] { ref };
							boolean carry2 = source.matchesSpan(carry1, str);
							carry1[0].assign(ref);
							if (carry2) {
								return (short) j;
							}
						}
					}
				} while (CharacterTables.encodingEntries[++j].group == ptr);
			}
		}

		return 6;
	}

	@Override
	public final byte setOp(byte value) {
		return super.setOp((byte) (value & 0xFF));
	}

	final void markEnd() {
		state.entries[state.entryCount].setFinal(true);
	}

	/**
	 * When newLen equals len nothing is emitted and the result is true; otherwise false means the
	 * base could not reserve room. A dist of 0 gives a first flag of 0, and any other dist gives
	 * 0x80000000.
	 */
	final boolean tryAddMatch(long dist, int len, int newLen) {
		if (newLen != len) {
			if (!super.ensureCapacity(1)) {
				return false;
			}

			super.emitRaw(dist == 0 ? 0 : 0x80000000L, dist == 0x8000000 ? 0x8000000
					: 0x30000000L, dist, len, newLen, 0);
		}
		return true;
	}

	/**
	 * With carry set, the flag goes to the literal just before literalCount, which is the one
	 * advanceLiteral last moved past.
	 */
	final void setLiteralFlag(byte value, boolean carry) {
		int tempIndex = state.literalCount;
		if (carry) {
			tempIndex--;
		}

		state.literals[tempIndex].flag = value;
	}

	final void beginBlock(int position) {
		lastOp = 43;
		if (state.type == 0) {
			state.type = 5;
		}

		state.flags = 3;
		state.mode = 0;
		state.cursor.position = position;
		lastPosition = position;
	}

	/**
	 * Capacity doubles while half of maxLength exceeds the current length, then jumps to
	 * maxLength; with maxLength 100 the sizes go 16, 32, 64, 100.
	 */
	final void growMatchArray() {
		if (state.entryCount == state.entries.length) {
			int tempLength = (maxLength / 2 > state.entries.length) ? state
					.entries.length * 2 : maxLength;
			EncoderState.MatchEntry[] tempEntries = (EncoderState.MatchEntry[]) Array.unboxing(
					Array.createInstance(TypeConverter.typeOf(EncoderState.MatchEntry.class), tempLength));
			Array.copy(Array.boxing(state.entries), 0, Array.boxing(tempEntries), 0,
					state.entryCount);
			state.entries = tempEntries;
		}

		if (state.mode == 0) {
			state.mode = 24;
		}

		state.entries[state.entryCount].code = 0;
		state.entries[state.entryCount].flags = 3;
		state.entries[state.entryCount].matchFlags = 3;
		state.entries[state.entryCount].value = 0;
		state.entries[state.entryCount].head.begin(state.cursor.index, lastPosition);
		state.entries[state.entryCount].tail.clear();
		lastOp = 44;
	}

	final void startDistanceSeq() {
		state.entries[state.entryCount].tail.begin(state.cursor.index, lastPosition);
		state.entries[state.entryCount].matchFlags |= 0x18;
		lastOp = 46;
	}

	final void beginWithMode(int position, byte type) {
		lastOp = 23;
		state.type = (byte) (type & 0xFF);
		state.cursor.position = position;
		lastPosition = position;
	}

	final void startLiteralEntry(byte value) {
		state.literals[state.literalCount].tail.begin(state.cursor.index, lastPosition);
		state.literals[state.literalCount].kind = value;
		lastOp = 26;
	}

	final void growLiteralArray() {
		if (state.literalCount == state.literals.length) {
			int tempLength = (windowSize / 2 > state.literals.length) ? state
					.literals.length * 2 : windowSize;
			EncoderState.LiteralEntry[] tempLiterals = (EncoderState.LiteralEntry[]) Array.unboxing(
					Array.createInstance(TypeConverter.typeOf(EncoderState.LiteralEntry.class), tempLength));
			Array.copy(Array.boxing(state.literals), 0, Array.boxing(tempLiterals), 0,
					state.literalCount);
			state.literals = tempLiterals;
		}

		state.literals[state.literalCount].code = 6;
		state.literals[state.literalCount].head.begin(state.cursor.index, lastPosition);
		state.literals[state.literalCount].tail.clear();
		lastOp = 24;
	}
}
