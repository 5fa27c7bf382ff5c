/*
 * Drives output from a pull-style token stream: processNext and isDone fetch one opcode at a time
 * from the TokenSource, and dispatchOpcode routes it to handlers for element starts
 * (handleElement), element ends (handleTag), marks, breaks, spaces, depth shifts and end of input,
 * all of which write to the OutputSink. For each element start, collectTokens classifies the
 * token's nodes into the tokens table, backed by the literals table and literalBuffer. writeToken,
 * writeTail and writeSelectorAt then emit those entries, and the state byte carries an unfinished
 * entry over to the next token. Rule text gathered in byteBuffer is replayed through bitWriter by
 * writeAll, writeAllTokens and writeSelectors. The fields depth, breakDepth and the loops stack
 * decide which nested content is skipped, and close resets most of this per-run state.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class StreamWriter2 extends BaseWriter implements WriterListener {
	/**
	 * Low four bits of the last kind classified for a node that has a code. collectTokens reuses
	 * it for following nodes without a code, and writeRaw and the default branch reset it to 1.
	 */
	private short symbolType;

	/**
	 * Characters that collectTokens and writeGroup scan word by word. It is cleared when a pending
	 * break ends.
	 */
	private CharBuffer pendingChars = new CharBuffer();

	/**
	 * In table mode (hasTokens) this is the number of used entries in tokens. Otherwise scanTokens
	 * sets it to the node count, so positions map straight onto nodes.
	 */
	private int tokenCount;

	/**
	 * Set by collectTokens in formatted mode and cleared by scanTokens. While false, kindAt always
	 * reports kind 0 and nodeAt indexes the nodes directly.
	 */
	private boolean hasTokens;

	// offset holds the entry kind, length the node or literal index
	private ValueEntry[] tokens;

	/**
	 * Set when a coded node falls into the default branch. While set, following nodes that have no
	 * body and do not end are recorded as kind 5 entries instead of being measured.
	 */
	private boolean pendingBreak;

	/**
	 * Added to every position in kindAt, nodeAt and indexAt. It becomes 1 once entry 0 has been
	 * written to finish a carried-over state, so flushPending's positions 0..tokenCount-1 then
	 * cover the rest.
	 */
	private int tokenOffset;

	/**
	 * Marks that inBlock was switched on during classification, so emitFlags must emit the flush
	 * buffer even for a non-element token; emitFlags clears it.
	 */
	private boolean pendingFlag;

	/**
	 * Number of used entries in literals. collectTokens resets it to 0 for each formatted element.
	 */
	private int literalCount;

	/**
	 * Each entry holds a node position (kind) and a start and length (start, end) into
	 * literalBuffer. A length of 0 makes the writers emit empty text.
	 */
	private StateEntry[] literals;

	/**
	 * Holds the text of every literal of the current element back to back. It is cleared per
	 * element, and BufferedSink also appends to it.
	 */
	private CharBuffer literalBuffer = new CharBuffer();

	/**
	 * Optional callback. When set, nodes whose class carries bit 0x40 switch the element into
	 * inBlock mode, and output then goes through flushBuffer and this handler.
	 */
	private final FlushHandler flushHandler;

	private FlushBuffer flushBuffer;

	private final boolean nested;

	/**
	 * Tells the next element start how the previous token left the output: 1 means emitBlock must
	 * finish a prefix, 3 means a marker is still open, 4 comes from writeToken, 5 from writeTail,
	 * 6 from writeSelectorAt, and 0 means nothing is pending.
	 */
	private byte state;

	/**
	 * Reads instructions back out of byteBuffer. begin(0) starts the pass used by writeAll and
	 * writeAllTokens, begin(1) the pass used by writeSelectors, and instruction 1 ends either
	 * pass.
	 */
	private BitWriter bitWriter;

	private ByteBuffer byteBuffer;

	/**
	 * Moves by two per open element: once on the element token (handleElement or handleTag) and
	 * once when its start completes (advance). This is why handleOpen and handleClose shift it by
	 * twice the argument.
	 */
	private int depth;

	private int pendingDepth;

	/**
	 * Elements whose depth is at or above this value are skipped. Integer.MAX_VALUE means no
	 * limit, and clearBreak2 restores that once depth drops below the limit again.
	 */
	private int breakDepth = Integer.MAX_VALUE;

	private boolean finished;

	/**
	 * Stack of saved skip and inBlock values keyed by depth. advance pushes an entry when a
	 * skipped or marker-carrying element opens, and handleTag pops or compacts it when the
	 * matching end arrives.
	 */
	private LoopEntry[] loops;

	private int loopCount;

	/**
	 * Set by emitFlags when the flush buffer reports a marker. advance stores it as closeFlag so
	 * the value comes back at the element's end.
	 */
	private boolean hasEnd;

	/**
	 * True for qualifying or nested writers. It selects the alternate class-table columns
	 * (flagsAlt, kindAlt) and makes tryEmitPrefix mark ready without emitting anything.
	 */
	private final boolean buffered;

	private final boolean formatted;

	/**
	 * Set by handleSpace after it emits code 54. The matching emitAlt(54) comes from handleBreak,
	 * handleEnd, or handleEndTag for opcode 22.
	 */
	private boolean pendingSpace;

	/**
	 * Bit 0x20 of the current element's class. While set, nodes with bit 0x40 do not switch the
	 * element into inBlock mode.
	 */
	private boolean inlineFlag;

	/**
	 * Set when checkBlock rewrites opcode 22 to 36. handleEnd emits its own closing code 54 only
	 * while this is still false.
	 */
	private boolean endSeen;

	/**
	 * Set by markGroup when an opcode-97 element opens while canStart holds. While set in
	 * formatted mode, spans and marks are buffered by writeSpan, and handleEndTag writes the
	 * selectors when opcode 97 ends.
	 */
	private boolean startPending;

	/**
	 * Records that an opcode-52 element ended before the prefix was emitted. tryEmitPrefix uses it
	 * together with seen54 to pick how emitStart is wrapped.
	 */
	private boolean seen52;

	private boolean seen54;

	/**
	 * Set by emitFlags when flush-handler output ends a still-open element. advance uses it to
	 * tell that case apart when deciding whether to push a loop entry.
	 */
	private boolean suppressed;

	/**
	 * Guards the one-time build of the shared keywords table.
	 */
	private static final Object lock = new Object();

	/**
	 * Becomes true once tryEmitPrefix has let a token through. Until then, each token first calls
	 * tryEmitPrefix.
	 */
	private boolean ready;

	private final boolean isTokenSource;

	/**
	 * When set, checkBlock and handleEndTag rewrite opcode 22 to 36, writeSelector writes parts as
	 * text, and collectTokens keeps kinds 7 and 8 instead of folding them to 4.
	 */
	private final boolean qualifyNames;

	private final TokenSource tokenSource;

	private final boolean preserveEnds;

	/**
	 * While set, writeRules never lowers table flag 3 to 1.
	 */
	private final boolean strictMode;

	/**
	 * Only the keys matter; every value stored is null.
	 */
	private static Dictionary<String, String> keywords;

	/**
	 * A value of -1 disables the limit. Otherwise, a rule buffer larger than this makes
	 * writeSelectors filter the selectors it writes.
	 */
	private final int maxLength;

	/**
	 * Cleared by checkBlock for an opcode-97 element whose node 20 body lacks a given text.
	 * markGroup starts a group only while this is true.
	 */
	private boolean canStart;

	private boolean inBlock;

	private boolean skip;

	/**
	 * Set after the first coded node of kind 6 or 9, so later ones are preceded by ";". It also
	 * makes collectTokens append a kind 2 entry that replays the buffer.
	 */
	private boolean hasSeparator;

	/**
	 * Opcode of the current element. It can be rewritten here: 22 becomes 36 when qualifying, and
	 * 57 becomes 58 when formatted.
	 */
	private byte opcode;

	private static boolean keywordsReady;

	/**
	 * Set when an element with tag 90 starts and cleared when its end arrives. If a tag-185 end
	 * arrives first, handleTag emits emitAlt(90) before it; openRight does the same for tags 93
	 * and 180.
	 */
	private boolean openLeft;

	private boolean openRight;

	private final boolean allowBreak;

	/**
	 * Created on first use with no length limit, and writes into literalBuffer so flushLiteral can
	 * measure what was replayed.
	 */
	private BufferedSink textSink;

	/**
	 * Current token, replaced by dispatchOpcode on every opcode.
	 */
	Token context;

	OutputSink sink;

	/**
	 * buffered follows qualifyNames or nested, and formatted also follows buffered, so any nested
	 * or qualifying writer formats. Only a non-nested writer registers itself as the token
	 * source's listener.
	 */
	StreamWriter2(TokenSource tokenSource, OutputSink sink, boolean nested, boolean qualifyNames,
			boolean formatAlways, FlushHandler flushHandler, boolean allowBreak, boolean preserveEnds, int maxLength,
			boolean strictMode) {
		this.sink = sink;
		this.isTokenSource = tokenSource instanceof TokenSourceImpl;
		this.nested = nested;
		this.qualifyNames = qualifyNames;
		this.buffered = (qualifyNames || nested);
		this.formatted = (formatAlways || this.buffered);
		this.flushHandler = flushHandler;
		this.tokenSource = tokenSource;
		if (!nested) {
			this.tokenSource.attach(this);
		}
		this.allowBreak = allowBreak;
		this.preserveEnds = preserveEnds;
		this.maxLength = maxLength;
		this.strictMode = strictMode;
	}

	/**
	 * Starts with 4 entries and doubles when full; for example, allocating a fifth literal copies
	 * 4 entries into an 8-entry table. The return value is the index that a kind 3 or kind 4 token
	 * entry stores.
	 */
	private int allocateLiteral(int kind, int start, int limit) {
		// the table doubles in size when it is full
		if (literals == null) {
			literals = (StateEntry[]) (StateEntry[]) Array
					.unboxing(Array.createInstance(TypeConverter.typeOf(StateEntry.class), 4));
		} else if (literals.length == literalCount) {
			StateEntry[] newBuf = (StateEntry[]) (StateEntry[]) Array
					.unboxing(Array.createInstance(TypeConverter.typeOf(StateEntry.class), literals.length * 2));
			Array.copy(Array.boxing(literals), 0, Array.boxing(newBuf), 0, literalCount);
			literals = newBuf;
		}
		int idx = literalCount++;
		literals[idx].kind = (short) kind;
		literals[idx].start = start;
		literals[idx].end = limit;
		literals[idx].flags = 0;
		return idx;
	}

	/**
	 * byteBuffer and bitWriter are created together on first use by this method, writeNode or
	 * writeSpan. writeSelectors relies on byteBuffer being null when none of these ran.
	 */
	private void writeString(String text) {
		if (byteBuffer == null) {
			byteBuffer = new ByteBuffer(32768);
			bitWriter = new BitWriter(byteBuffer, 4096);
		}
		byteBuffer.append(text);
	}

	private void writeNode(Node node) {
		if (byteBuffer == null) {
			byteBuffer = new ByteBuffer(32768);
			bitWriter = new BitWriter(byteBuffer, 4096);
		}
		node.body().clear();
		node.body().write(byteBuffer);
	}

	/**
	 * Copies the current token's buffer into the rule buffer. On first creation here, the initial
	 * capacity is 524288 instead of 32768.
	 */
	private void writeSpan() {
		if (byteBuffer == null) {
			byteBuffer = new ByteBuffer(524288);
			bitWriter = new BitWriter(byteBuffer, 4096);
		}
		context.buffer().write(byteBuffer);
	}

	// returns 3 for a leading '#', else 2 or 1 by the first ':', '/', '\\', '#', ';' or '?', else 0
	private static int scanLeadingToken(char[] chars, int length, boolean hasBody) {
		if (length > 0 && chars[0] == '#') {
			return 3;
		}
		int i = 0;
		while (i < length) {
			switch (chars[i]) {
			case '?':
			case '#':
			case ';':
				return 2;
			case ':':
				if (!isKeyword(chars, i) && (!hasBody || i != 1
						|| !CharUtil.isLetter(CharUtil.category(chars[0]))
						|| chars[i + 1] != '/' && chars[i + 1] != '\\')) {
					return 1;
				}
				return 2;
			case '/':
			case '\\':
				if (i == 0 && i + 1 < length) {
					if ((chars[i + 1] == '/' || chars[i + 1] == '\\') && !hasBody) {
						return 1;
					}
					return 2;
				}
				return 2;
			default:
				break;
			}
			i++;
		}
		return 0;
	}

	/**
	 * Checked again under the lock, and keywordsReady is set only after every key is stored, so
	 * isKeyword never reads a half-built table through this flag.
	 */
	private static void initKeywords() {
		synchronized (lock) {
			if (!keywordsReady) {
				keywords = new Dictionary<String, String>(StringComparers.keyComparer());
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item("", null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywordsReady = true;
			}
		}
	}

	/**
	 * Writes one entry in full. Kind 2 replays the whole rule buffer, either directly or, inside a
	 * block, as a literal that then follows the kind 4 path. Other entries emit the node's code
	 * (code 6 writes its arg), then the value for their kind. Kind 5, or a node that does not end,
	 * leaves state 4.
	 */
	private void writeToken(int pos) {
		int kind = kindAt(pos);
		if (kind == 2) {
			if (!inBlock) {
				sink.emit((short) 192);
				if (!byteBuffer.isEmpty()) {
					writeAll(sink);
				} else {
					sink.emitText(StringHelper.EMPTY);
				}
				return;
			}
			flushLiteral(pos);
			kind = 4;
		}
		boolean newState = true;
		if (kind == 4) {
			sink.emit((short) 192);
			int idx = indexAt(pos);
			if (literals[idx].end != 0) {
				sink.emitWide(literalBuffer.chars(), literals[idx].start, literals[idx].end);
			} else {
				sink.emitText(StringHelper.EMPTY);
			}
		} else {
			Node node = nodeAt(pos).node();
			if (node.hasCode() && node.code() != 6) {
				sink.emit(node.code());
			}
			if (node.code() == 6 && (node.hasArg() || node.hasCode())) {
				node.arg().emit(sink.position());
			}
			switch (kind) {
			case 3:
				int idx = indexAt(pos);
				if (literals[idx].end != 0) {
					sink.emitWide(literalBuffer.chars(), literals[idx].start, literals[idx].end);
				} else {
					sink.emitText(StringHelper.EMPTY);
				}
				break;
			case 1:
				sink.emitText(StringHelper.EMPTY);
				break;
			case 5:
				newState = false;
				break;
			default:
				if (node.hasBody()) {
					node.body().emit(sink.textSink());
				}
				newState = node.isEnd();
				break;
			}
		}
		state = newState ? (byte) 0 : (byte) 4;
	}

	/**
	 * Emits only the leading part of an entry: code 192 for kinds 2 and 4, otherwise the node's
	 * code or arg. An incomplete node leaves state 5 so handleElement can continue it.
	 */
	private void writeTail(int pos) {
		switch (kindAt(pos)) {
		case 4:
		case 2:
			sink.emit((short) 192);
			break;
		default:
			Node node = nodeAt(pos).node();
			if (node.hasCode() && node.code() != 6) {
				sink.emit(node.code());
			}
			if (node.code() == 6 && (node.hasArg() || node.hasCode())) {
				node.arg().emit(sink.position());
			}
			state = (node.isComplete() ? (byte) 0 : (byte) 5);
			break;
		}
	}

	/**
	 * Emits only the value part of an entry, with no code. Kind 5 leaves state 6, and a node that
	 * does not end also leaves state 6.
	 */
	private void writeSelectorAt(int pos) {
		int kind = kindAt(pos);
		boolean newState = true;
		if (kind != 0) {
			if (kind == 2) {
				if (!inBlock) {
					if (!byteBuffer.isEmpty()) {
						writeAll(sink);
					} else {
						sink.emitText(StringHelper.EMPTY);
					}
					return;
				}
				flushLiteral(pos);
				kind = 4;
			}
			if (kind == 3 || kind == 4) {
				int idx = indexAt(pos);
				if (literals[idx].end != 0) {
					sink.emitWide(literalBuffer.chars(), literals[idx].start, literals[idx].end);
				} else {
					sink.emitText(StringHelper.EMPTY);
				}
			} else {
				switch (kind) {
				case 1:
					sink.emitText(StringHelper.EMPTY);
					break;
				case 5:
					state = 6;
					return;
				default:
					break;
				}
			}
		} else {
			Node node = nodeAt(pos).node();
			if (node.hasBody()) {
				node.body().emit(sink.textSink());
			}
			newState = node.isEnd();
		}
		state = newState ? (byte) 0 : (byte) 6;
	}

	/**
	 * The first[0] flag is shared across calls so only the very first rule of a run has no
	 * separator before it. Table flag 3 becomes 1 (dropped) only for name code 2 whose value
	 * contains a given text when not strict; otherwise it becomes 2, and only flag 2 rules are
	 * written.
	 */
	private void writeRules(boolean singleInstruction, ProgramReader.ElementCursor elemCursor, TextSink out,
			boolean[] first) {
		elemCursor.reset();
		ProgramReader.ElementCursor iter = elemCursor.list().cursor();
		while (iter.hasNext()) {
			ElementNode el = iter.current().element();
			if (el.isNamed() && !el.isSkipped()) {
				byte flag = OpcodeNames.instance.entries()[el.nameCode() & 0xFFFF].flags;
				if (3 == flag) {
					if (el.nameCode() == 2 && el.hasValue()
							&& el.value().contains(StringDecoder.decode(new byte[] {})) && !strictMode) {
						flag = 1;
					} else {
						flag = 2;
					}
				}
				if (2 == flag) {
					if (first[0]) {
						first[0] = false;
					} else {
						out.writeString(singleInstruction
								? StringDecoder.decode(new byte[] {})
								: "; ");
					}
					writeElement(el.child(), out);
				}
			}
		}
	}

	/**
	 * A nonzero name code is written from the OpcodeNames table, while code 0 uses the element's
	 * own name. The value follows a ':' when the element has a pseudo part.
	 */
	private static void writeElement(ElementNode el, TextSink out) {
		if (el.isNamed() && el.nameCode() != 0) {
			out.writeString(OpcodeNames.instance.names()[el.nameCode() & 0xFFFF].text);
		}
		if (el.nameCode() == 0 && el.hasName()) {
			el.name().writeTo(out);
		}
		if (el.hasPseudo()) {
			out.writeString(":");
		}
		if (el.hasValue()) {
			el.value().writeTo(out);
		}
	}

	/**
	 * Returns false without writing when buffered and the part is missing or is not kind 0 or 2.
	 * With shouldSkip, only kind-0 parts whose text matches a given string within 256 characters
	 * pass. Part kinds 0, 2 and 1 get the prefixes '.', '#' and ':'.
	 */
	private boolean writeSelector(SelectorNode node, TextSink out, boolean shouldSkip) {
		if (buffered && (!node.hasPart() || (node.partKind() != 0 && node.partKind() != 2))) {
			return false;
		}
		if (shouldSkip) {
			if (!node.hasPart() || node.partKind() != 0) {
				return false;
			}
			if (!StringHelper.equalsWith(node.part().text(256), StringDecoder.decode(new byte[] {}), (short) 4)) {
				return false;
			}
		}
		if (node.kindCode() != 6 && node.kindCode() != 0) {
			out.writeString(CharClassTable.combinators[node.kindCode()].text);
		} else if (node.hasSub()) {
			node.sub().writeTo(out);
		}
		if (node.hasPart()) {
			if (node.partKind() == 0) {
				out.writeString(".");
			} else if (node.partKind() == 2) {
				out.writeString("#");
			} else if (node.partKind() == 1) {
				out.writeString(":");
			}
			if (qualifyNames) {
				out.writeString("");
				out.writeString(node.part().text(256));
			} else {
				node.part().writeTo(out);
			}
		}
		return true;
	}

	/**
	 * A separator is written before a selector only when the previous selector was written. The
	 * result tells writeSelectors whether to follow the list with rules.
	 */
	private boolean writeSelectorList(ProgramReader.SelectorCursor listCursor, TextSink out, boolean shouldSkip) {
		boolean anyWritten = false;
		boolean written = false;
		listCursor.reset();
		ProgramReader.SelectorCursor iter = listCursor.list().cursor();
		while (iter.hasNext()) {
			SelectorNode sn = iter.current().selector();
			if (!sn.isSkipped()) {
				if (written) {
					if (sn.separatorKind() == 0) {
						out.writeString(", ");
					} else if (sn.separatorKind() == 1) {
						out.writeChar(32);
					} else if (sn.separatorKind() == 2) {
						out.writeString(StringDecoder.decode(new byte[] {}));
					} else {
						out.writeString(StringDecoder.decode(new byte[] {}));
					}
				}
				written = writeSelector(sn.selector(), out, shouldSkip);
				anyWritten = (anyWritten || written);
			}
		}
		return anyWritten;
	}

	/**
	 * Opcodes below 7 emit only the prefix and leave state 1 unless the token ends. Opcode 7 with
	 * attributes emits the marker and may leave state 3. Otherwise, pending entries are flushed
	 * only when canEmitEarlyExit is set.
	 */
	private void emitBlock(boolean canEmitEarlyExit) {
		if (context.isElement()) {
			sink.emitSpan((OpcodeTable.entries[opcode & 0xFF]).opcode, null, context.isRoot());
		}

		if ((opcode & 0xFF) <= 7) {
			if ((opcode & 0xFF) < 7) {
				context.prefix().emit(sink.prefixSink());
				state = (context.isEnd() ? (byte) 0 : (byte) 1);

				return;
			}

			if (context.hasAttr()) {
				context.sinkMarker().emit(sink.markerSink());
				if (!context.isClosing() && !canEmitEarlyExit) {
					state = 3;
					return;
				}
			}
		}
		if (!canEmitEarlyExit) {
			state = 0;
		} else {
			if (tokenCount != 0) {
				flushPending();
			}
			state = (context.isEnd() ? (byte) 0 : (byte) 1);
		}
	}

	/**
	 * Positions are relative to tokenOffset, so entries already consumed from a carried-over state
	 * are not written again.
	 */
	private void flushPending() {
		for (int i = 0; i < tokenCount; i++) {
			writeToken(i);
		}
	}

	@Override
	public boolean isDone() {
		if (!finished) {
			processNext();
		}
		return finished;
	}

	/**
	 * Replays pass 0 of the rule buffer, writing the rules of each instruction 5 into the sink's
	 * text sink. The buffer is cleared afterwards so the next element starts empty.
	 */
	private void writeAll(OutputSink sink) {
		bitWriter.begin(0);
		TextSink output = sink.textSink();

		boolean firstRules = true;

		byte instruction;
		do {
			instruction = bitWriter.next();

			if (5 == instruction && bitWriter.current().elements().count() != 0) {
				boolean[] rulesFlag = new boolean[] { firstRules };

				writeRules(false, bitWriter.current().elements().cursor(), output, rulesFlag);
				firstRules = rulesFlag[0];
			}
		} while (1 != instruction);
		byteBuffer.clear();
		bitWriter.finish();
	}

	/**
	 * Same replay as writeAll, but into textSink, so the text lands in literalBuffer where
	 * flushLiteral can measure it.
	 */
	private void writeAllTokens() {
		bitWriter.begin(0);
		if (textSink == null) {
			textSink = new BufferedSink(this, Integer.MAX_VALUE);
		}

		boolean firstRules = true;

		byte instruction;
		do {
			instruction = bitWriter.next();

			if (5 == instruction && bitWriter.current().elements().count() != 0) {
				boolean[] rulesFlag = new boolean[] { firstRules };
				writeRules(false, bitWriter.current().elements().cursor(), textSink, rulesFlag);
				firstRules = rulesFlag[0];
			}
		} while (1 != instruction);
		byteBuffer.clear();
		bitWriter.finish();
	}

	/**
	 * Pass 1 writes, for each instruction 6 or 4 that has both selectors and elements, the
	 * selector list followed by its rules as one run. firstRules resets after a close so the next
	 * block starts without a separator.
	 */
	private void writeSelectors() {
		if (byteBuffer == null) {
			return;
		}
		boolean skipPartial = this.maxLength != -1 && byteBuffer.size() > this.maxLength;
		bitWriter.begin(1);
		boolean firstRules = true;
		TextSink out = sink.styleSink();
		byte opcode;
		do {
			opcode = bitWriter.next();
			if ((6 == opcode || 4 == opcode)
					&& bitWriter.current().selectors().count() != 0 && bitWriter.current().elements().count() != 0) {
				boolean written = writeSelectorList(bitWriter.current().selectors().cursor(), out, skipPartial);
				if (written) {
					if (bitWriter.current().isOpen()) {
						out.writeString(StringDecoder.decode(new byte[] {}));
					}
					boolean[] rulesFlag = new boolean[] { firstRules };
					writeRules(true, bitWriter.current().elements().cursor(), out, rulesFlag);
					firstRules = rulesFlag[0];
					if (bitWriter.current().isClose()) {
						out.writeString(StringDecoder.decode(new byte[] {}));
						firstRules = true;
					}
				}
			}
		} while (1 != opcode);
		byteBuffer.clear();
		bitWriter.finish();
	}

	/**
	 * Without a table, positions index nodes directly. A literal entry (kind 3) reaches its node
	 * through the literal's kind field; other entries store the node index in length.
	 */
	private Node nodeAt(int pos) {
		if (!hasTokens) {
			return context.nodes().at(pos + tokenOffset);
		} else if (tokens[pos + tokenOffset].offset != 3) {
			return context.nodes().at((int) tokens[pos + tokenOffset].length);
		} else {
			return context.nodes().at((int) literals[tokens[pos + tokenOffset].length].kind);
		}
	}

	private int kindAt(int pos) {
		if (!hasTokens) {
			return 0;
		}
		return tokens[pos + tokenOffset].offset;
	}

	private int indexAt(int pos) {
		return tokens[pos + tokenOffset].length;
	}

	/**
	 * Returns false only for a kind-2 token with an empty term, leaving ready false so the next
	 * token tries again. For kind 4, elements with opcode 52 or 54 are only recorded. The first
	 * element with an opcode above 6 emits the prefix, wrapped in code 85 when 54 but not 52 was
	 * seen.
	 */
	private boolean tryEmitPrefix() {
		if (buffered || !sink.isUnicode()) {
			ready = true;
		} else if (context.kind() != 5 && context.kind() != 3) {
			if (sink.encoding().codePage() == 65000) {
				emitStart();
				ready = true;
			} else if (context.kind() == 4) {
				if (!seen54 && context.opcode() == 54) {
					if (context.isEnd()) {
						seen54 = true;
					}
				} else if (!seen52 && context.opcode() == 52) {
					if (context.isEnd()) {
						seen52 = true;
					}
				} else if ((context.opcode() & 0xFF) > 6) {
					if (seen54 && !seen52) {
						sink.setFlag(true);
						sink.emitCode((short) 85);
						sink.setFlag(true);
						emitStart();
						sink.emitAlt((short) 85);
						sink.setFlag(true);
					} else {
						if (seen52) {
							sink.setFlag(true);
						}
						emitStart();
					}
					ready = true;
				}
			} else if (context.kind() == 2) {
				if (context.isEmptyTerm()) {
					return false;
				}
				context.buffer().flush();
				if (seen54 && !seen52) {
					sink.setFlag(true);
					sink.emitCode((short) 85);
					sink.setFlag(true);
					emitStart();
					sink.emitAlt((short) 85);
					sink.setFlag(true);
				} else {
					if (seen52) {
						sink.setFlag(true);
					}
					emitStart();
				}
				ready = true;
			}
		}
		return true;
	}

	@Override
	public final boolean isOpen() {
		return (sink != null && sink.isOpen());
	}

	@Override
	public final void flush() {
		if (sink != null) {
			sink.flush();
		}
	}

	/**
	 * The sink is closed only when not nested. Flags, depth counters and the loop stack are reset
	 * so the writer can be driven again from a fresh start.
	 */
	@Override
	public final void close() {
		if (sink != null && !nested) {
			sink.close();
		}
		finished = false;
		context = null;
		canStart = true;
		startPending = false;
		pendingSpace = false;
		skip = false;
		suppressed = false;
		inBlock = false;
		hasEnd = false;
		inlineFlag = false;
		symbolType = 0;
		depth = 0;
		pendingDepth = 0;
		breakDepth = Integer.MAX_VALUE;
		loopCount = 0;
		state = 0;
		ready = false;
		seen54 = false;
		seen52 = false;
		endSeen = false;
	}

	// counts the characters before the first whitespace
	private static int countIdentChars(char[] chars, int off, int len) {
		int count = 0;
		while (len != 0 && !CharUtil.isWhitespace(chars[off++])) {
			len--;
			count++;
		}
		return count;
	}

	/**
	 * With code page 65000 the sink is switched to the fallback encoding while the start sequence
	 * is emitted, then switched back, so the character set name is written in the fallback
	 * encoding.
	 */
	private void emitStart() {
		TextEncoding encoding = sink.encoding();
		if (encoding.codePage() == 65000) {
			sink.emitEncoding(TextEncoding.fallback());
		}
		sink.emitCode((short) 170);
		sink.emitAttribute((short) 168, StringDecoder.decode(new byte[] {}));
		sink.emit((short) 157);
		sink.emitText(StringDecoder.decode(new byte[] {}));
		sink.emitText(CharsetMapper.forCodePage(encoding.codePage()).name());
		if (encoding.codePage() == 65000) {
			sink.emitEncoding(encoding);
		}
	}

	/**
	 * Opens a selector group only for opcode 97 while checkBlock left canStart set.
	 */
	private void markGroup() {
		if (opcode == 97 && canStart) {
			startPending = true;
		}
	}

	/**
	 * Applies the per-opcode rules for an element end. Opcodes above 7 whose table flag has bit
	 * 0x2 close a pending group, writing its selectors when formatted. Opcodes 83 and 115 are
	 * skipped when formatting, and opcode 83 from a TokenSourceImpl also clears the break limit
	 * and loop stack.
	 */
	private void handleEndTag() {
		if ((opcode & 0xFF) > 7) {
			if ((OpcodeTable.entries[opcode & 0xFF].flags & 0x2) != 0) {
				if (opcode == 97 && startPending && formatted) {
					writeSelectors();
				}
				startPending = false;
				canStart = true;
			}

			if (opcode == 83 || opcode == 115) {
				if (formatted || (preserveEnds && opcode == 83)) {
					skip = true;
					sink.emitAlt((short) 132);
					sink.emitAlt((short) 190);
				} else if (opcode == 83 && isTokenSource) {
					skip = true;
					breakDepth = 0;
					loopCount = 0;
				}
			} else if (opcode == 22) {
				if (pendingSpace && breakDepth != 0) {
					sink.emitAlt((short) 54);
					sink.emitFlag(true);
					pendingSpace = false;
				}
				if (qualifyNames) {
					opcode = 36;
				}
			} else if (opcode == 102) {
				skip = true;
			} else if (opcode == 57 && formatted) {
				opcode = 58;
			}
		} else if (opcode == 7 && formatted) {
			skip = true;
		}
	}

	/**
	 * Start-of-element counterpart of handleEndTag: it may rewrite the opcode, mark the element
	 * skipped, or emit the codes for opcodes 83 and 115. For opcode 71 when not formatted, it
	 * scans the nodes and skips on code 105 or on a code-168 body containing either of two texts.
	 */
	private void checkBlock() {
		if ((opcode & 0xFF) <= 7) {
			return;
		}
		switch (opcode) {
		case 22:
			if (qualifyNames) {
				endSeen = true;
				opcode = 36;
			}
			break;
		case 83:
		case 115:
			if (formatted || (preserveEnds && opcode == 83)) {
				skip = true;
				sink.emitFlag(true);
				sink.emitCode((short) 190);
				sink.emitCode((short) 132);
				sink.endGroup();
			}
			break;
		case 71: {
			if (formatted) {
				break;
			}
			context.nodes().reset();
			Token.Cursor nodesCursor = context.nodes().list().cursor();
			while (nodesCursor.hasNext()) {
				Node val = nodesCursor.current().node();
				if (val.code() == 168) {
					if (val.body().contains(StringDecoder.decode(new byte[] {}))
							|| val.body().contains(StringDecoder.decode(new byte[] {}))) {
						skip = true;
						break;
					}
				}
				if (val.code() == 105) {
					skip = true;
					break;
				}
			}
			break;
		}
		case 97:
			canStart = true;
			if (context.nodes().has((short) 20) && !context.nodes().current().body()
					.contains(StringDecoder.decode(new byte[] {}))) {
				canStart = false;
			}
			break;
		case 57:
			if (formatted) {
				opcode = 58;
			}
			break;
		case 102:
			skip = true;
			break;
		}
	}

	/**
	 * The token is fetched before the prefix check, so a token refused by tryEmitPrefix is
	 * consumed without output. Opcode 4 goes to handleTag for root tokens and to handleElement
	 * otherwise.
	 */
	private void dispatchOpcode(byte op) {
		context = (tokenSource.nextToken());
		if (!ready && !tryEmitPrefix()) {
			return;
		}
		switch (op) {
		case 1:
			handleEnd();
			break;
		case 4:
			if (context.isRoot()) {
				handleTag();
				return;
			}
			handleElement();
			return;
		case 2:
			handleMark();
			return;
		case 3:
			if (sink.isUnicode() && sink.hasPending()) {
				int s = context.arg();
				sink.emitEncoding(CharsetMapper.fromIndex(s));
			}
			return;
		case 5:
			return;
		case 6:
			handleOpen();
			return;
		case 7:
			handleClose();
			return;
		case 8:
			handleBreak();
			return;
		case 9:
			handleSpace();
			return;
		}
	}

	/**
	 * Handles an element end. When the loop stack's top lies at or above depth, the entry at
	 * exactly depth restores skip and inBlock. Deeper entries drop by 2 and the stack is
	 * compacted; for example, positions [3,5] at depth 3 become [3] after restoring from the first
	 * entry.
	 */
	private void handleTag() {
		if (context.tag() == 90) {
			openLeft = false;
		} else if (context.tag() == 93) {
			openRight = false;
		}
		if (context.tag() == 185 && openLeft) {
			sink.emitAlt((short) 90);
		} else if (context.tag() == 180 && openRight) {
			sink.emitAlt((short) 93);
		}
		boolean canEmitEarlyExit = false;
		if (context.isElement()) {
			if (depth > 0) {
				depth--;
			}
			opcode = context.opcode();
			skip = false;
			inBlock = false;
			hasSeparator = false;
			canEmitEarlyExit = true;
			handleEndTag();
			if (depth >= breakDepth) {
				skip = true;
			} else {
				if (loopCount != 0 && (opcode & 0xFF) > 7 && loops[loopCount - 1].position >= depth) {
					if (loops[loopCount - 1].position == depth) {
						loopCount--;
						this.skip = (loops[loopCount]).openFlag;
						inBlock = loops[loopCount].closeFlag;
					} else {
						int j = loopCount;
						while (j > 0 && loops[j - 1].position > depth) {
							j--;
						}
						for (int k = j; k < loopCount; k++) {
							loops[k].position -= 2;
						}
						if (j > 0 && loops[j - 1].position == depth) {
							this.skip = (loops[j - 1]).openFlag;
							inBlock = loops[j - 1].closeFlag;
							while (j < loopCount) {
								(loops[j]).copyTo(loops[j - 1]);
								j++;
							}
							loopCount--;
						}
					}
				}
				if (context.arg() == 1 && opcode == 7) {
					skip = true;
				}
			}
		}

		// Bit 0x4 is removed when an open marker from state 3 is finished here, so the marker is
		// not written twice.
		if (!skip) {
			short k = (short) (context.flags() & 0x47);
			byte j = adjustFlags(canEmitEarlyExit ? (byte) 1 : 0);
			if (context.hasAttr()) {
				j = (byte) (j | 0x4);
			}
			if (state == 3) {
				context.sinkMarker().emit(sink.markerSink());
				if (context.isClosing()) {
					state = 0;
				}
				context.sinkMarker().flush();
				j = (byte) (j & 0xFFFFFFFB);
				k = (short) (k & 0xFFFFFFF8);
			}
			if (j != 0) {
				if (inBlock) {
					sink.setMode(false);
					emitFlush(true, false);
					flushBuffer.begin();
					flushHandler.flush(flushBuffer, sink);
					flushBuffer.end();
				} else if (context.isElement()) {
					emitBlock(false);
				}
			}
		} else if (inBlock) {
			short k = (short) (context.flags() & 0x47);
			sink.setMode(false);
			emitFlush(true, true);
			flushBuffer.begin();
			flushHandler.flush(flushBuffer, sink);
			flushBuffer.end();
		}
		// An ending token undoes the depth increase; opcodes of 7 or below move depth the other
		// way.
		if (context.isEnd()) {
			clearBreak();
			if ((opcode & 0xFF) > 7) {
				if (depth > 0) {
					depth--;
				}
				clearBreak2();
			} else if (depth > 0) {
				depth++;
			}
		}
	}

	private void emitFlush(boolean canEmitEarlyExit, boolean merge) {
		if (context.isElement()) {
			flushBuffer.emit(canEmitEarlyExit);
		}
	}

	/**
	 * Emits any pending space close and, when qualifying without a rewritten opcode 22, a closing
	 * code 54. finished stops processNext from fetching more opcodes.
	 */
	private void handleEnd() {
		sink.setMode(false);
		if (pendingSpace && breakDepth != 0) {
			sink.emitAlt((short) 54);
			sink.emitFlag(true);
			pendingSpace = false;
		}
		if (qualifyNames && !endSeen) {
			sink.emitCode((short) 54);
			sink.emitAlt((short) 54);
			sink.emitFlag(true);
		}
		if (!nested) {
			sink.finish();
		}
		finished = true;
	}

	private void handleBreak() {
		if (context.arg() == 0 && pendingSpace) {
			sink.emitAlt((short) 54);
			sink.emitFlag(true);
			pendingSpace = false;
		}
	}

	private void handleSpace() {
		if (context.arg() != 0) {
			sink.emitFlag(true);
			sink.emitCode((short) 54);
			pendingSpace = true;
		}
	}

	/**
	 * Lowers depth by twice the argument, e.g. 2 for argument 1; handleClose adds it back.
	 */
	private void handleOpen() {
		pendingDepth = context.arg() * 2;
		depth -= pendingDepth;
	}

	private void handleClose() {
		depth += context.arg() * 2;
		pendingDepth = 0;
	}

	/**
	 * Handles an element start. The low four bits of the tag's class choose the break: 3 keeps the
	 * element but skips deeper content, 1 skips the element and everything inside, and 2 skips
	 * only the element. Flag bits in j are 0x1 start, 0x2 end, 0x4 marker, 0x8 pending entries and
	 * 0x10 prefix-only opcode.
	 */
	private void handleElement() {
		if (context.tag() == 90) {
			openLeft = true;
		} else if (context.tag() == 93) {
			openRight = true;
		}
		boolean canEmitEarlyExit = false;
		if (startPending && context.opcode() == 2 && formatted) {
			writeSpan();
			return;
		}
		if (context.isElement()) {
			depth++;
			opcode = context.opcode();
			skip = false;
			suppressed = false;
			hasEnd = false;
			checkBlock();
			if (depth >= breakDepth) {
				skip = true;
			} else {
				inBlock = false;
				inlineFlag = false;
				if (formatted || flushHandler != null) {
					short s = buffered ? CharClassTable.entries[context.tag()].flagsAlt
							: CharClassTable.entries[context.tag()].flags;
					if (flushHandler != null && (s & 0x40) != 0) {
						inBlock = true;
					} else if (formatted) {
						inlineFlag = (0 != (s & 0x20));
						short type = (short) (s & 0xF);
						switch (type) {
						case 3:
							breakDepth = depth + 1;
							break;
						case 1:
							skip = true;
							breakDepth = depth;
							break;
						case 2:
							skip = true;
							break;
						}
					}
				}
				if (!skip) {
					pendingFlag = false;
					hasSeparator = false;
					canEmitEarlyExit = true;
				}
			}
		}
		if (skip) {
			advance();
			return;
		}
		byte j = adjustFlags(canEmitEarlyExit ? (byte) 1 : 0);
		if ((opcode & 0xFF) < 7) {
			j = (byte) (j | 0x10);
			tokenCount = 0;
		} else {
			if (context.hasAttr() || context.isClosing()) {
				j = (byte) (j | 0x4);
			}
			collectTokens();
			if (tokenCount != 0) {
				j = (byte) (j | 0x8);
			}
		}
		if (j == 0) {
			advance();
			return;
		}
		// Finishes whatever the previous token left open. States 4 and 6 write entry 0 and shift
		// tokenOffset. State 5 writes the tail and either flushes the first node's arg or consumes
		// it. If no entries remain, bit 0x8 is dropped.
		switch (state) {
		case 0:
			break;
		case 1:
			emitBlock(true);
			if (inBlock && (byte) (j & 0x2) != 0) {
				tokenCount = 0;
				context.sinkMarker().flush();
				j = (byte) (j & 0xFD);
			} else {
				j = 0;
			}
			break;
		case 4:
			writeToken(0);
			this.tokenOffset = 1;
			tokenCount--;
			if (tokenCount == 0) {
				j = (byte) (j & 0xF7);
			}
			break;
		case 5:
			writeTail(0);
			if (1 != tokenCount) {
				context.nodes().at(0).node().arg().flush();
				context.nodes().at(0).node()
						.setFlags((short) (context.nodes().at(0).node().flags() & 0xF8));
			} else if ((context.nodes().at(0).node().flags() & 0x10) != 0) {
				context.nodes().at(0).node().arg().flush();
				context.nodes().at(0).node()
						.setFlags((short) (context.nodes().at(0).node().flags() & 0xF8));
			} else {
				this.tokenOffset = 1;
				tokenCount--;
				j = (byte) (j & 0xF7);
			}
			break;
		case 3:
			context.sinkMarker().emit(sink.markerSink());
			if (context.isClosing()) {
				state = 0;
			}
			context.sinkMarker().flush();
			j = (byte) (j & 0xFFFFFFFB);
			break;
		case 6:
			writeSelectorAt(0);
			this.tokenOffset = 1;
			tokenCount--;
			if (tokenCount == 0) {
				j = (byte) (j & 0xF7);
			}
			break;
		default:
			break;
		}
		emitFlags(j);
		advance();
	}

	private byte adjustFlags(byte f) {
		if (context.isEnd()) {
			f = (byte) (f | 0x2);
		}
		return f;
	}

	/**
	 * In block mode output goes through the flush handler. Afterwards, a non-ending element
	 * without allowBreak returns early; otherwise the buffer's marker, break and block-end results
	 * update hasEnd, breakDepth and skip. Outside a block, pending entries are written directly.
	 */
	private void emitFlags(byte f) {
		if (f == 0) {
			return;
		}
		if (inBlock) {
			if (flushBuffer == null) {
				flushBuffer = new FlushBuffer();
			}
			sink.setMode(false);
			if (context.isElement() || pendingFlag) {
				emitFlush(false, false);
				pendingFlag = false;
			}
			flushBuffer.begin();
			flushHandler.flush(flushBuffer, sink);
			flushBuffer.end();
			if (!context.isEnd() && !allowBreak) {
				return;
			}
			if (flushBuffer.hasMarker()) {
				hasEnd = true;
			}
			if (flushBuffer.hasBreak()) {
				breakDepth = depth + 1;
			}
			if (context.isElement() && flushBuffer.isBlockEnd()) {
				skip = true;
			}
			if (!skip && !context.isEnd()) {
				skip = true;
				suppressed = true;
				state = 0;
			}
		} else {
			if (context.isElement()) {
				emitBlock(false);
			}
			if (tokenCount != 0) {
				flushPending();
			}
			if (context.isEnd() && opcode == 7) {
				sink.emitInt(context.isSelfClosing());
			}
		}
	}

	private void clearBreak() {
		if (sink.hasBreak()) {
			sink.flushBreak();
		}
	}

	/**
	 * Runs only when the start is complete. Non-self-closing opcodes above 7 add the second depth
	 * step and may push a loop entry, while others give back the step added in handleElement.
	 */
	private void advance() {
		if (!context.isEnd()) {
			return;
		}
		clearBreak();
		if (!context.isSelfClosing() && (opcode & 0xFF) > 7) {
			if (isTokenSource && depth < breakDepth
					&& ((skip && !suppressed) || hasEnd && !suppressed || hasEnd && suppressed)) {
				if (loops == null) {
					loops = (LoopEntry[]) (LoopEntry[]) Array
							.unboxing(Array.createInstance(TypeConverter.typeOf(LoopEntry.class), 4));
				} else if (loops.length == loopCount) {
					LoopEntry[] temp = (LoopEntry[]) (LoopEntry[]) Array
							.unboxing(Array.createInstance(TypeConverter.typeOf(LoopEntry.class), loops.length * 2));
					Array.copy(Array.boxing(loops), 0, Array.boxing(temp), 0, loopCount);
					loops = temp;
				}
				loops[loopCount].position = depth;
				loops[loopCount].openFlag = (skip && !suppressed);
				loops[loopCount].closeFlag = hasEnd;
				loopCount++;
			}
			depth++;
			markGroup();
		} else {
			depth--;
			clearBreak2();
		}
	}

	/**
	 * Lifts the break limit once depth has fallen below it; a depth still at or above the limit
	 * keeps it.
	 */
	private void clearBreak2() {
		if (breakDepth == Integer.MAX_VALUE || depth >= breakDepth) {
			return;
		}
		breakDepth = Integer.MAX_VALUE;
	}

	/**
	 * Kinds 4, 3, 5, 7 and 8 become token entries. Kinds 6 and 9 go to the rule buffer after an
	 * optional ';' separator, and kind 1 writes nothing. The table grows to at least the node
	 * count plus one, e.g. 40 nodes with 32 slots gives max(64, 41) = 64 slots.
	 */
	private void collectTokens() {
		this.tokenOffset = 0;
		Token.Cursor iterator = context.nodes().cursor();
		if (formatted) {
			this.tokenCount = 0;
			hasTokens = true;
			literalCount = 0;
			literalBuffer.clear();
			if (this.tokens == null) {
				this.tokens = (ValueEntry[]) (ValueEntry[]) Array.unboxing(Array.createInstance(
						TypeConverter.typeOf(ValueEntry.class), MathHelper.max(iterator.count() + 1, 32)));
			} else if (this.tokens.length <= iterator.count()) {
				this.tokens = (ValueEntry[]) (ValueEntry[]) Array.unboxing(
						Array.createInstance(TypeConverter.typeOf(ValueEntry.class),
								MathHelper.max(this.tokens.length * 2, iterator.count() + 1)));
			}
			for (int i = 0; i < iterator.count(); i++) {
				Node node = iterator.at(i).node();
				short s;
				if (node.hasCode()) {
					short type = buffered ? CharClassTable.entries[node.code()].kindAlt
							: CharClassTable.entries[node.code()].kind;
					short[] aRef = new short[] { type };

					mapSelectorKind(node.node(), aRef, buffered);
					type = aRef[0];
					if (!qualifyNames && (type == 7 || type == 8)) {
						type = 4;
					}
					if (flushHandler != null && !inlineFlag && (type & 0x40) != 0) {
						if (!context.isElement() && allowBreak) {
							type = 3;
						} else {
							pendingFlag = (pendingFlag || !inBlock);
							inBlock = true;
						}
					}
					s = (short) (type & 0xF);
					if (!node.isEnd()) {
						symbolType = s;
					}
				} else {
					s = symbolType;
				}
				switch (s) {
				case 1:
					break;
				case 3:
					writeRaw(i);
					break;
				case 4:
					addEntry((short) i, 0);
					break;
				case 6:
					if (node.hasCode()) {
						if (hasSeparator) {
							writeString(";");
						}
						hasSeparator = true;
					}
					writeNode(node.node());
					break;
				case 9:
					if (node.hasCode()) {
						if (hasSeparator) {
							writeString(";");
						}
						hasSeparator = true;
					}
					writeString(StringDecoder.decode(new byte[] {}));
					writeNode(node.node());
					break;
				default: {
					if (node.hasCode()) {
						pendingBreak = true;
					}
					if (pendingBreak) {
						node.body().normalize();
						if (!node.hasBody() && !node.isEnd()) {
							if (!node.hasCode() && !node.hasArg()) {
								break;
							}
							addEntry((short) i, 5);
							break;
						}
						pendingBreak = false;
						pendingChars.clear();
					}
					int len = (node.hasBody() && !node.body().isEmpty()
							&& !pendingChars.containsNode(node.node(), 4096)) ? 1 : 0;
					if (!node.isEnd() && len == 0) {
						if (!node.hasCode() && !node.hasArg()) {
							break;
						}
						addEntry((short) i, 5);
						break;
					}
					symbolType = 1;
					switch (s) {
					case 5:
						writeGroup(i);
						continue;
					case 7: {
						int start = literalBuffer.length();
						int total = 0;
						int run = countIdentChars(pendingChars.chars(), 0, pendingChars.length());
						if (run != 0) {
							total += measureRun(0, run);
						}
						writeLiteral(i, start, total);
						continue;
					}
					// Joins whitespace-separated words with single spaces. Example: "a  b"
					// measures "a", skips two spaces, appends ' ', then measures "b", so total is
					// 3.
					case 8: {
						int start = literalBuffer.length();
						int total = 0;
						int pos = 0;
						int run = countIdentChars(pendingChars.chars(), pos, pendingChars.length() - pos);
						while (run != 0) {
							total += measureRun(pos, run);
							int end = pos + run;
							pos = end + countWordChars(pendingChars.chars(), end, pendingChars.length() - end);
							run = countIdentChars(pendingChars.chars(), pos, pendingChars.length() - pos);
							if (run != 0) {
								total += literalBuffer.appendChar(' ', Integer.MAX_VALUE);
							}
						}
						writeLiteral(i, start, total);
						continue;
					}
					default:
						writeRaw(i);
						continue;
					}
				}
				}
			}
			// The trailing kind 2 entry uses position -1; writeToken replays the rule buffer for
			// it instead of reading a node.
			if (hasSeparator && (context.isEnd() || (inBlock && allowBreak))) {
				addEntry((short) -1, 2);
			}
		} else {
			scanTokens(iterator.cursor());
		}
	}

	/**
	 * With qualifyNames, a body starting with '#' followed by a word becomes a literal "#word".
	 * Every other case, including an empty word, is written as a raw entry.
	 */
	private void writeGroup(int pos) {
		switch (scanLeadingToken(pendingChars.chars(), pendingChars.length(), inBlock)) {
		case 3:
			if (!qualifyNames) {
				break;
			}
			int off = 1;
			int len = countIdentChars(pendingChars.chars(), 1, pendingChars.length() - 1);
			if (len == 0) {
				break;
			}
			int start = literalBuffer.length();
			int offset = 0;
			offset += literalBuffer.appendChar('#', Integer.MAX_VALUE);
			offset += measureRun(off, len);
			writeLiteral(pos, start, offset);
			return;
		}

		writeRaw(pos);
	}

	/**
	 * Used when not formatted, so positions map straight onto nodes. It only checks whether a
	 * coded node's class switches the element into block mode, and stops at the first such node.
	 */
	private void scanTokens(Token.Cursor nodes) {
		this.tokenCount = nodes.count();
		this.hasTokens = false;
		if (flushHandler != null && !inBlock && !inlineFlag) {
			for (int i = 0; i < nodes.count(); i++) {
				Node node = nodes.at(i).node();
				if (node.hasCode()) {
					short kind = CharClassTable.entries[node.code()].kind;
					short[] temp = new short[] { kind };

					mapSelectorKind(node.node(), temp, false);
					kind = temp[0];
					if ((kind & 0x40) != 0 && (context.isElement() || !allowBreak)) {
						this.pendingFlag = (this.pendingFlag || !this.inBlock);
						this.inBlock = true;
						break;
					}
				}
			}
		}
	}

	private void writeLiteral(int offset, int start, int limit) {
		addEntry((short) allocateLiteral(offset, start, limit), 3);
	}

	/**
	 * Returns the number of characters appended to literalBuffer, which callers add up into the
	 * literal's length.
	 */
	private int measureRun(int start, int length) {
		int offset = 0;
		offset += literalBuffer.appendString("", Integer.MAX_VALUE);
		offset += literalBuffer.appendChars(pendingChars.chars(), start, length, Integer.MAX_VALUE);
		return offset;
	}

	private void writeRaw(int pos) {
		symbolType = 1;
		addEntry((short) pos, 1);
	}

	/**
	 * There is no growth here: collectTokens sizes the table to at least the node count plus one,
	 * and each node adds at most one entry plus the single trailing separator.
	 */
	private void addEntry(short pos, int offset) {
		this.tokens[tokenCount].length = pos;
		this.tokens[tokenCount].offset = offset;
		tokenCount++;
	}

	/**
	 * Applies only when both the kind and the current tag's class have bit 0x80. The first rule
	 * matching tag and node code replaces the kind, with ifTrue or ifFalse chosen by lookup;
	 * without a match the kind is unchanged.
	 */
	private void mapSelectorKind(Node node, short[] kind, boolean lookup) {
		if ((kind[0] & 0x80) != 0) {
			if ((CharClassTable.entries[this.context.tag()].flags & 0x80) != 0) {
				for (CharClassTable.RuleEntry entry : CharClassTable.rules) {
					if (entry.source == context.tag() && entry.target == node.code()) {
						kind[0] = lookup ? entry.ifTrue : entry.ifFalse;
						break;
					}
				}
			}
		}
	}

	/**
	 * Ignored inside a break. While a group is pending it is buffered; otherwise argument 1
	 * flushes the sink's literal, or a set term emits the token buffer to the style sink.
	 */
	private void handleMark() {
		if (depth >= breakDepth) {
			return;
		}
		if (startPending && formatted) {
			writeSpan();
		} else if (context.arg() == 1) {
			sink.flushLiteral();
		} else if (context.term().isSet()) {
			context.buffer().emit(sink.styleSink());
		}
	}

	@Override
	public void processNext() {
		if (finished) {
			return;
		}
		byte op = tokenSource.nextOpcode();
		if (op != 0) {
			dispatchOpcode(op);
		}
	}

	/**
	 * Compares the first len characters. Lengths outside 2 to 20 return false without building the
	 * table.
	 */
	private static boolean isKeyword(char[] chars, int len) {
		if (len >= 2 && len <= 20) {
			if (!keywordsReady) {
				initKeywords();
			}
			return keywords.containsKey(StringHelper.newString(chars, 0, len));
		}
		return false;
	}

	/**
	 * Turns a kind 2 entry into a kind 4 literal that spans exactly the text the replay appended.
	 * The entry's old length becomes the literal's kind field.
	 */
	private void flushLiteral(int pos) {
		int startLen = literalBuffer.length();
		writeAllTokens();
		int keywordLen = literalBuffer.length() - startLen;
		int idx = allocateLiteral(tokens[pos + tokenOffset].length, startLen, keywordLen);
		tokens[pos + tokenOffset].length = (short) idx;
		tokens[pos + tokenOffset].offset = 4;
	}

	// counts the leading whitespace characters
	private static int countWordChars(char[] chars, int off, int len) {
		int count = 0;
		while (len != 0 && CharUtil.isWhitespace(chars[off++])) {
			len--;
			count++;
		}
		return count;
	}

	/**
	 * Value record for the tokens table, copied field by field through copyTo and CloneTo. The
	 * static block registers a factory with TypeConverter for creating instances.
	 */
	private static class ValueEntry extends Struct {
		int offset;

		short length;

		static {
			TypeConverter.register(ValueEntry.class, new StructFactory() {
				public ValueEntry newEntry() {
					return new ValueEntry();
				}

				@Override
				public Object create() {
					return this.newEntry();
				}
			});
		}

		public ValueEntry() {

		}

		public void copyTo(ValueEntry obj) {
			obj.offset = offset;
			obj.length = length;
		}

		public ValueEntry copy() {
			ValueEntry tempVar = new ValueEntry();
			copyTo(tempVar);
			return tempVar;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(ValueEntry obj) {
			return obj.offset == offset && obj.length == length;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + length;
			result = prime * result + offset;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (!(obj instanceof ValueEntry)) {
				return false;
			}
			ValueEntry typedObj = (ValueEntry) obj;
			return sameAs(typedObj);
		}

		@Override
	    public Object Clone()
	    {
	        return this.copy();
	    }

	    @Override
	    public void CloneTo(Object obj)
	    {
	        this.copyTo((ValueEntry)obj);
	    }
	}

	/**
	 * Value record for the literals table: kind holds a node position, start and end an offset and
	 * length in literalBuffer, and allocateLiteral always sets flags to 0.
	 */
	private static class StateEntry extends Struct {
		short kind;

		int start;

		int end;

		int flags;

		static {
			TypeConverter.register(StateEntry.class, new StructFactory() {
				public StateEntry newEntry() {
					return new StateEntry();
				}

				@Override
				public Object create() {
					return this.newEntry();
				}
			});
		}

		public StateEntry() {

		}

		public void copyTo(StateEntry obj) {
			obj.kind = kind;
			obj.start = start;
			obj.end = end;
			obj.flags = flags;
		}

		public StateEntry copy() {
			StateEntry tempVar = new StateEntry();
			copyTo(tempVar);
			return tempVar;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(StateEntry obj) {
			return obj.kind == kind && obj.start == start && obj.end == end && obj.flags == flags;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + kind;
			result = prime * result + end;
			result = prime * result + start;
			result = prime * result + flags;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof StateEntry))
				return false;
			StateEntry typedObj = (StateEntry) obj;
			return sameAs(typedObj);
		}

		@Override
	    public Object Clone()
	    {
	        return this.copy();
	    }

	    @Override
	    public void CloneTo(Object obj)
	    {
	        this.copyTo((StateEntry)obj);
	    }
	}

	/**
	 * Loop stack record: position is the depth where the entry applies, and openFlag and closeFlag
	 * are the skip and inBlock values restored when that depth closes.
	 */
	private static class LoopEntry extends Struct {
		int position;

		boolean openFlag;

		boolean closeFlag;

		static {
			TypeConverter.register(LoopEntry.class, new StructFactory() {
				public LoopEntry newEntry() {
					return new LoopEntry();
				}

				@Override
				public Object create() {
					return this.newEntry();
				}
			});
		}

		public LoopEntry() {

		}

		public void copyTo(LoopEntry obj) {
			obj.position = position;
			obj.openFlag = openFlag;
			obj.closeFlag = closeFlag;
		}

		public LoopEntry copy() {
			LoopEntry tempVar = new LoopEntry();
			copyTo(tempVar);
			return tempVar;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(LoopEntry obj) {
			return obj.position == position && obj.openFlag == openFlag && obj.closeFlag == closeFlag;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (closeFlag ? 1231 : 1237);
			result = prime * result + (openFlag ? 1231 : 1237);
			result = prime * result + position;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (!(obj instanceof LoopEntry)) {
				return false;
			}
			LoopEntry typedObj = (LoopEntry) obj;
			return sameAs(typedObj);
		}

		@Override
	    public Object Clone()
	    {
	        return this.copy();
	    }

	    @Override
	    public void CloneTo(Object obj)
	    {
	        this.copyTo((LoopEntry)obj);
	    }
	}

	/**
	 * Text sink that appends everything to its owner's literalBuffer, stopping at limit.
	 */
	private static class BufferedSink implements TextSink {
		private final StreamWriter2 owner;

		private final int limit;

		BufferedSink(StreamWriter2 owner, int limit) {
			this.owner = owner;
			this.limit = limit;
		}

		/**
		 * When CharSurrogate.classify reports 1, the value is appended as one char. Otherwise it
		 * is split into a high and a low half, and the low half is dropped if the high half filled
		 * the buffer.
		 */
		@Override
		public final void writeChar(int ch) {
			if (CharSurrogate.classify(ch) == 1) {
				owner.literalBuffer.appendChar((char) ch, limit);
			} else {
				owner.literalBuffer.appendChar(CharSurrogate.high(ch), limit);
				if (!isFull())
					owner.literalBuffer.appendChar(CharSurrogate.low(ch), limit);
			}
		}

		@Override
		public final void writeString(String s) {
			owner.literalBuffer.appendString(s, limit);
		}

		@Override
		public final void writeChars(char[] chars, int off, int len) {
			owner.literalBuffer.appendChars(chars, off, len, limit);
		}

		@Override
		public final boolean isFull() {
			return owner.literalBuffer.length() >= limit;
		}
	}
}
