/*
 * Pulls tokens from an RtfParser and copies the text of selected RTF destinations into a char
 * buffer, which a consumer reads through readMore, relocate and advance. Each opened group pushes
 * a level in RtfState. The leading control words of a group can mark the whole group as skipped or
 * switch its destination. Text, and the fixed strings for some control words, are written only
 * while the destination is 0 or 33 and no group is marked. When a token does not fit in the
 * buffer, it is kept in pendingToken and resumed on the next readMore; advance frees consumed
 * chars so that makeRoom can compact or grow the buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class HtmlInRtfExtractingInput extends ParserInput {
	/**
	 * Token source; only readMore pulls new tokens from it, while the handlers read its current
	 * token.
	 */
	private final RtfParser parser;
	/**
	 * Holds the extracted text; a zero sentinel is always written right after bufferEnd.
	 */
	private char[] buffer;
	/**
	 * Index one past the last written char, and the slot of the zero sentinel.
	 */
	private int bufferEnd;
	/**
	 * Index of the first char the consumer has not yet released through advance.
	 */
	private int bufferStart;
	private RtfState rtfState = new RtfState();
	/**
	 * True from a group's opening until its first control word that is not id 1 decides how the
	 * group is treated.
	 */
	private boolean inGroupSkip;
	/**
	 * Set when a group starts with control word id 1; an unrecognized following word then marks
	 * the whole group as skipped.
	 */
	private boolean skipText;
	private boolean suppressText; // While set, text in the default destination is not written.
	/**
	 * Token whose output did not fit in the buffer; readMore processes it again before pulling new
	 * tokens.
	 */
	private RtfToken pendingToken;

	public HtmlInRtfExtractingInput(RtfParser parser, int maxParseToken) {
		this.parser = parser;
		this.rtfState = new RtfState(16);
		this.maxParseToken = maxParseToken;
		// Starts at maxParseToken + 1 chars, capped at 4096; for example, maxParseToken 100 gives
		// 101 chars.
		this.buffer = new char[(int) MathHelper.min(maxParseToken + 1L, 4096L)];
	}

	private boolean makeRoom() {
		// Grows when compaction would leave fewer than six free chars, or when nothing has been
		// released yet and the buffer is still below maxParseToken + 1; otherwise it only
		// compacts.
		if (this.buffer.length - (this.bufferEnd - this.bufferStart) < 6
				|| (this.bufferStart < 1 && this.buffer.length < this.maxParseToken + 1L)) {
			// The buffer never grows past maxParseToken + 6 chars; at that size, false tells
			// readMore that no room can be made.
			if (this.buffer.length >= this.maxParseToken + 5L + 1L)
				return false;

			// Doubling is capped at the limit; for example, with maxParseToken 10000, sizes go
			// 4096, 8192, then 10006.
			long newBufferLength = this.buffer.length * 2;
			if (newBufferLength > this.maxParseToken + 5L + 1L) {
				newBufferLength = this.maxParseToken + 5L + 1L;
			}

			if (newBufferLength > Integer.MAX_VALUE) {
				newBufferLength = Integer.MAX_VALUE;
			}

			char[] newBuffer = new char[(int) newBufferLength];
			// Offsets and lengths are in two units per char; the +1 also moves the zero sentinel,
			// so unreleased data starts at index 0.
			ArrayCopier.blockCopy(Array.boxing(this.buffer), this.bufferStart * 2, Array.boxing(newBuffer), 0,
					(this.bufferEnd - this.bufferStart + 1) * 2);

			this.buffer = newBuffer;
			this.bufferEnd -= this.bufferStart;
			this.bufferStart = 0;
		} else {
			// Enough space is left after compaction, so the unreleased chars are shifted down in
			// place instead of being copied to a new array.
			ArrayCopier.blockCopy(Array.boxing(this.buffer), this.bufferStart * 2, Array.boxing(this.buffer), 0,
					(this.bufferEnd - this.bufferStart + 1) * 2);

			this.bufferEnd -= this.bufferStart;
			this.bufferStart = 0;
		}

		return true;
	}

	/**
	 * Callers must ensure source plus the sentinel fits; control words are only handled while at
	 * least six chars are free.
	 */
	private void appendText(String source) {
		StringHelper.copyTo(source, 0, this.buffer, this.bufferEnd, source.length());
		this.bufferEnd += source.length();
		this.buffer[this.bufferEnd] = 0;
	}

	/**
	 * Dispatches on the token kind returned by nextToken; kinds 0, 6 and any unlisted kind are
	 * ignored.
	 */
	private void handleToken(int token) {
		switch (token) {
		case 0:
		case 6:
			break;
		case 1:
			finish();
			break;
		case 2:
			openGroup();
			break;
		case 3:
			closeGroup();
			break;
		case 7:
			readText(this.parser.getCurrentToken());
			break;
		case 5:
			processControlWords(this.parser.getCurrentToken());
			break;
		case 4:
			consumeToken(this.parser.getCurrentToken());
			break;
		default:
			break;

		}

	}

	/**
	 * A new group restarts leading-word detection, but not inside a marked group, whose contents
	 * are all skipped.
	 */
	private void openGroup() {
		rtfState.pushGroup();
		if (!rtfState.hasMark()) {
			this.inGroupSkip = true;
			this.skipText = false;
		}
	}

    private void consumeToken(RtfToken token)
    {
    }

	private void closeGroup() {
		// Inside a marked group only nesting is tracked; the early return keeps nested closes from
		// touching inGroupSkip.
		if (rtfState.hasMark()) {
			rtfState.popGroup();
			if (rtfState.hasMark())
				return;
		}
		// When the mark clears, execution falls through and pops again, because mark() pushed one
		// extra level on top of the group's own level.
		this.inGroupSkip = false;
		if (rtfState.hasOpenGroups())
			rtfState.popGroup();
	}

	/**
	 * Closes every open group so the destination and mark state unwind before finished is set.
	 */
	private void finish() {
		while (rtfState.hasOpenGroups()) {
			closeGroup();
		}
		this.finished = true;
	}

	/**
	 * Ignores every control word while a group is marked. If fewer than six chars are free after
	 * any word, the token is parked in pendingToken and the method returns.
	 */
	private void processControlWords(RtfToken token) {
		if (!rtfState.hasMark()) {
			RtfToken.ControlWordIterator tw;
			RtfControlWord ctw;
			for (tw = token.getData().getControlWords().iterator(); tw.moveNext(); ) {
				ctw = tw.getCurrent().getControlWord();
				if (this.inGroupSkip) {
					// Id 1 keeps inGroupSkip set, so the next word is still treated as the group's
					// leading word.
					if (ctw.getId() == 1) {
						this.skipText = true;
						continue;
					}
					this.inGroupSkip = false;

					// Ids 49, 314, 245, 15 and 24 mark the group, and any remaining words in the
					// token are dropped. Destination changes are conditional: 174 gives 1 only
					// from 0, while 209 and 267 give 2 or 3 only from 1.
					switch (ctw.getId()) {
					case 49:
					case 314:
					case 245:
					case 15:
					case 24:
						rtfState.mark();
						return;
					case 251:
						if (rtfState.getDestination() == 0)
							rtfState.setDestination((byte) 4);
						continue;
					case 318:
						rtfState.setDestination((byte) 12);
						continue;
					case 176:
						rtfState.setDestination((byte) 33);
						continue;
					case 174:
						if (rtfState.getDestination() == 0)
							rtfState.setDestination((byte) 1);
						continue;
					case 209:
						if (rtfState.getDestination() == (byte) 1)
							rtfState.setDestination((byte) 2);
						continue;
					case 267:
						if (rtfState.getDestination() == 1)
							rtfState.setDestination((byte) 3);
						continue;
					default:
						if (this.skipText) {
							rtfState.mark();
							return;
						}
						break;
					}

				}

				// Tab and the fixed string for ids 40, 67 and 47 follow the same rule as plain
				// text: only in destination 0 or 33, and not while suppressed.
				switch (ctw.getId()) {
				case 118: // Write tab
				case 125: // Write tab
					if (!this.suppressText
							&& (rtfState.getDestination() == 0
									|| rtfState.getDestination() == (byte) 33)) {
						appendText("\t");
					}
					break;
				case 40:
				case 67:
				case 47:
					if (!this.suppressText
							&& (rtfState.getDestination() == 0 || rtfState
									.getDestination() == (byte) 33)) {
						appendText(StringDecoder.decode(new byte[] { -116, 23 }));
					}
					break;
				case 152:
					// A parameter of zero turns suppression off; any other value turns it on.
					this.suppressText = ctw.getParameter() != 0;
					break;
				default:
					break;
				}

				if (this.buffer.length - this.bufferEnd < 6) {
					this.pendingToken = token;
					return;
				}
			}
			this.pendingToken = null;
		}
	}

    /**
     * Text outside destinations 0 and 33 clears inGroupSkip, so later control words in that group
     * no longer act as leading words.
     */
    private void readText(RtfToken token)
    {
        if (!this.rtfState.hasMark())
        {
            switch (rtfState.getDestination()) {
			case 0:
			case 33:
				// Destination 33 is written even while suppressText is set; destination 0 is not.
				if (!this.suppressText || rtfState.getDestination() == 33) {
					token.setTextMode(true);
					// One slot is kept back for the zero sentinel.
					int n = token.getTextReader().read(this.buffer, this.bufferEnd, this.buffer.length - this.bufferEnd - 1);
					this.bufferEnd += n;
					this.buffer[this.bufferEnd] = 0;
					// A completely filled buffer means the token may still hold text, so it is
					// kept for the next call.
					if (this.bufferEnd == this.buffer.length - 1)
						this.pendingToken = token;
					else
						this.pendingToken = null;
				}
				break;
			default:
				this.inGroupSkip = false;
				break;
            }
        }
    }

	/**
	 * Returns true after new chars were added or while more may come, and returns finished when
	 * this call added nothing.
	 */
	@Override
	public boolean readMore(char[][] value, int[] startIndex, int[] valueLen, int[] valueOffset) {
		// Returns true without reading when the buffer is nearly full and already at its size
		// limit.
		if (this.buffer.length - this.bufferEnd < 6 && !makeRoom())
			return true;

		int startingPosition = this.bufferEnd;
		if (this.pendingToken != null) {
			if (this.pendingToken.getKind() == 5)
				processControlWords(this.pendingToken);
			else
				readText(this.pendingToken);
		}

		for (; !this.finished && this.buffer.length - this.bufferEnd >= 6;) {
			int token = this.parser.nextToken();
			if (token == 0)
				break;

			handleToken(token);
		}

		value[0] = this.buffer;
		// makeRoom may have shifted the data. valueLen is moved by the same amount as startIndex;
		// for example, startIndex 100 and valueLen 130 with bufferStart 0 become 0 and 30.
		if (startIndex[0] != this.bufferStart) {
			valueLen[0] = this.bufferStart + (valueLen[0] - startIndex[0]);
			startIndex[0] = this.bufferStart;
		}

		valueOffset[0] = this.bufferEnd;
		if (valueOffset[0] == startingPosition)
			return this.finished;

		return true;
	}

	/**
	 * Moves the data from sourceStartIndex up to the buffer end to destStartIndex.
	 * 
	 * @return the new end of the buffered data
	 */
	@Override
	public int relocate(int destStartIndex, int sourceStartIndex) {
		if (sourceStartIndex == this.bufferEnd) {
			// No interesting data to preserve.
			this.bufferEnd = destStartIndex;
			this.buffer[destStartIndex] = 0;
		} else {
			// Copies bufferEnd - sourceStartIndex chars; for example, dest 0, source 40 and end
			// 100 move 60 chars, and bufferEnd becomes 60.
			ArrayCopier.blockCopy(Array.boxing(this.buffer), sourceStartIndex * 2, Array.boxing(this.buffer), destStartIndex * 2, (this.bufferEnd - sourceStartIndex) * 2);
			this.bufferEnd = destStartIndex + (this.bufferEnd - sourceStartIndex);
			this.buffer[this.bufferEnd] = 0;
		}
		return this.bufferEnd;
	}

	@Override
	public void advance(int value) {
		// Only advances the released mark; the space is reclaimed on the next makeRoom.
		this.bufferStart += value;
	}

	/**
	 * Tracks group nesting with copy-on-write. One State covers levelsDeep nested levels and is
	 * copied onto savedStates only when its destination changes below the top of those levels.
	 */
	private static class RtfState extends Struct {
		public RtfState() {
		}

		public RtfState(int initialStackSize) {
			// depth starts at 1 for the outer level, so hasOpenGroups reports true only inside a
			// group.
			this.depth = 0;
			this.markDepth = 0;
			this.current = new State();
			this.savedStates = (State[]) Array.unboxing(Array.createInstance(TypeConverter.getType(State.class),
					initialStackSize));
			this.savedCount = 0;
			this.current.levelsDeep = 1;
			this.current.dest = 0;
		}

		public static class State extends Struct<State> {
			public byte dest;
			public short levelsDeep;

			static {
				// Lets TypeConverter create State instances for arrays made through
				// Array.createInstance.
				TypeConverter.registerFactory(State.class, new ObjectFactory() {
					public State createState() {
						return new State();
					}

					@Override
					public Object create() {
						return createState();
					}
				});
			}

			@Override
			public void CloneTo(State that) {
				that.dest = this.dest;
				that.levelsDeep = this.levelsDeep;
			}

			@Override
			public State Clone() {
				State that = new State();
				this.CloneTo(that);
				return that;
			}

			@Override
			public Object clone() {
				return this.Clone();
			}

			private boolean isEqualTo(State obj) {
				return obj.dest == this.dest && obj.levelsDeep == this.levelsDeep;
			}

			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result + this.dest;
				result = prime * result + this.levelsDeep;
				return result;
			}

			public static boolean equals(State obj1, State obj2) {
				return obj1.equals(obj2);
			}

			@Override
			public boolean equals(Object value) {
				assert value != null;
				if (ObjectHelper.referenceEquals(null, value))
					return false;
				if (ObjectHelper.referenceEquals(this, value))
					return true;
				if (!(value instanceof State))
					return false;
				return isEqualTo((State) value);
			}
		}

		private int depth;
		/**
		 * Depth recorded by mark(); zero means no group is marked.
		 */
		private int markDepth;
		private State current = new State();
		private State[] savedStates;
		private int savedCount;

		public final byte getDestination() {
			return this.current.dest;
		}

		/**
		 * Spills first, so the change affects only the innermost level. For example, {dest 0,
		 * levelsDeep 3} saves {0, 2}, and current becomes {new dest, 1}.
		 */
		public final void setDestination(byte value) {
			flushLevel();
			this.current.dest = value;
		}

		public final boolean hasMark() {
			return this.markDepth != 0;
		}

		public final boolean hasOpenGroups() {
			return this.depth > 1;
		}

		public final void pushGroup() {
			++this.depth;
			++this.current.levelsDeep;
			// Spilling resets levelsDeep to 1, which keeps the short counter from overflowing.
			if (this.current.levelsDeep == Short.MAX_VALUE)
                spillState();
		}

		public final void mark() {
			// Records the depth before pushing, so the mark clears when popGroup brings depth back
			// to that value.
			this.markDepth = this.depth;
			pushGroup();
		}

		public final void popGroup() {

			if (this.depth > 1) {
				this.current.levelsDeep = (short) (this.current.levelsDeep - 1);
				// Once every level of the current State is closed, the State saved for the
				// enclosing levels is restored.
				if (this.current.levelsDeep == 0 && this.savedCount != 0)
					this.savedStates[--this.savedCount].CloneTo(this.current);
				--this.depth;
				if (this.depth == this.markDepth) {
					this.markDepth = 0;
				}
			}
		}

		public final void flushLevel() {
			if (this.current.levelsDeep > 1) {
				spillState();
			}
		}

		private void spillState() {
			if (this.savedCount == this.savedStates.length) {
				State[] newStack = (State[]) Array.unboxing(Array.createInstance(TypeConverter.getType(State.class),
						this.savedCount * 2));

				Array.copy(Array.boxing(this.savedStates), 0, Array.boxing(newStack), 0, this.savedCount);
				this.savedStates = newStack;
			}
			this.current.CloneTo(this.savedStates[this.savedCount]);
			// The saved copy excludes the innermost level, which the fresh current State
			// (levelsDeep 1) now covers.
			this.savedStates[this.savedCount].levelsDeep--;
			++this.savedCount;
			this.current.levelsDeep = 1;
		}

		/**
		 * Overwrites the specified instance with a copy of this instance.
		 * 
		 * @param that
		 *            the instance to overwrite
		 */
		public void copyTo(RtfState that) {
            that.depth = depth;
            that.markDepth = markDepth;
            this.current.CloneTo(that.current);
            // The copy shares the same savedStates array object as this instance, rather than
            // getting its own array.
            that.savedStates = savedStates;
            that.savedCount = savedCount;
		}

		public RtfState copy() {
			RtfState rtfState = new RtfState();
			copyTo(rtfState);
			return rtfState;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(RtfState obj) {
			return obj.depth == this.depth && obj.markDepth == this.markDepth
                    && ObjectHelper.areEqual(obj.current, this.current)
					&& ObjectHelper.areEqual(obj.savedStates, this.savedStates)
                    && obj.savedCount == this.savedCount;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.current == null) ? 0 : this.current.hashCode());
			result = prime * result + this.depth;
			result = prime * result + this.markDepth;
			result = prime * result + Arrays.hashCode(this.savedStates);
			result = prime * result + this.savedCount;
			return result;
		}

		@Override
		public boolean equals(Object value) {
			assert value != null;
			if (ObjectHelper.referenceEquals(null, value))
				return false;
			if (ObjectHelper.referenceEquals(this, value))
				return true;
			if (!(value instanceof RtfState))
				return false;
			return isEqualTo((RtfState) value);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object that) {
			copyTo((RtfState) that);
		}
	}
}
