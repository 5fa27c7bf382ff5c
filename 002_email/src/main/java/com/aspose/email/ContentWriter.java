package com.aspose.email;
import com.aspose.email.internal.streams.StreamActionRunner;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Implements Mode so that, outside fragment mode, the constructor registers the instance with its
 * source through setMode; isComplete and updateState pull events, while enter and exit bracket a
 * run on the writer.
 */
class ContentWriter extends TransformTask implements Mode {
    /**
     * Last layout code taken from a non-inline tagged node in buildSegments; untagged nodes that
     * follow reuse it, and emitPlain or a node that yields a text value resets it to 1.
     */
    private short shortCode;
    /**
     * Scratch copy of the current node's text, filled by tryAppend with a 4096 cap and read by the
     * word-splitting cases and emitHash; it is reset when a break region ends.
     */
    private CharBuffer textBuffer;
    private int itemCount;
    private boolean hasSegments;
    /**
     * Per-event item list built in pretty-print mode: position holds the emission kind (0 node, 1
     * plain, 2 collected stream, 3 text range, 4 measured range, 5 node without value) and operand
     * holds a node index, an entries index, or -1 for kind 2.
     */
    private Segment[] segments;
    /**
     * Set by a tagged node in the default layout case; while set, attribute-less non-inline nodes
     * are queued as kind 5 instead of being rewritten.
     */
    private boolean pendingBreak;
    /**
     * Number of leading segments already written by the resume switch in processTagOpen; getNode,
     * getKind and getSegmentValue add it to every index so emitPending can still count from 0.
     */
    private int offset;
    /**
     * Set when buffer mode is switched on during classification; emitSegments2 then restarts the
     * line state once even for an untagged event.
     */
    private boolean deferred;
    private int tableCount;
    /**
     * Growable table of ranges into outputBuffer: opcode is the source node index (or the old
     * segment operand for measured entries), first the start position and second the length;
     * tableCount is the used size.
     */
    private Entry[] entries;
    /**
     * Rewritten text for the current event; kind 3 and 4 segments write slices of it, and
     * BufferSink appends to it when collected stream content is measured.
     */
    private CharBuffer outputBuffer;
    private final StreamActionRunner lineBreaker;
    private ReplayState lineState;
    private final boolean fragmentMode;
    /**
     * Records which partial emission the next tag-open event must resume: 1 updateState(true), 3
     * pending trailer, 4 emitEntry(0), 5 emitTail(0), 6 emitSegments(0); 0 means nothing is
     * pending.
     */
    private byte nextState;
    private StreamEncoder2 encoder;
    /**
     * Holds serialized attributes and state collected across nodes; it is created lazily with a
     * 32768 or 524288 byte capacity, depending on which method first needs it, together with the
     * encoder that replays it.
     */
    private ByteStream stream;
    /**
     * Nesting counter in half-steps: an element that stays open adds one on its tag event and one
     * more in pushCheckpoint, and processOp removes both, which is why rewindDepth and
     * advanceDepth scale the event value by two.
     */
    private int depth;
    private int prevDepth;
    /**
     * Depth at or beyond which output is suppressed by setting emitEnd; Integer.MAX_VALUE means no
     * limit, and clearLimit restores that value once depth falls below the limit.
     */
    private int limit;
    private boolean finished;
    /**
     * Stack, ordered by position, of emit state saved for open elements whose output was
     * suppressed or had a pending flush; checkpointCount is its size, and processOp removes the
     * entry matching the closing depth.
     */
    private Checkpoint[] checkpoints;
    private int checkpointCount;
    /**
     * Set when the line state reports a skipped run; it is saved in checkpoints and restored into
     * bufferMode when the element closes.
     */
    private boolean flushPending;
    private final boolean compact;
    private boolean prettyPrint;
    private boolean noBreak;
    private boolean pendingEnd;
    private boolean inlineFlag;
    private boolean hasEnd;
    /**
     * Marks an open op-97 region in pretty-print mode in which op-2 content and deferred state are
     * serialized into the stream instead of written.
     */
    private boolean pendingClose;
    private boolean sawTag52;
    private boolean sawTag54;
    private boolean skipFlag;
    private static final Object lock = new Object();
    private boolean initialized;
    private final boolean isTransformer;
    private final boolean isXml;
    private final CipherBase source;
    private final boolean strict;
    /**
     * Lazily built lookup of decoded keywords consulted by isEntity; only the keys matter, since
     * every value is null.
     */
    private static Dictionary<String, String> keywordSet;
    private final int maxLength;
    private boolean atLineStart;
    /**
     * When set, output for the element goes through the line breaker and lineState instead of
     * being written item by item.
     */
    private boolean bufferMode;
    /**
     * Suppression flag for the current element; while set, processTagOpen writes nothing and
     * processOp writes only through the line breaker in buffer mode.
     */
    private boolean emitEnd;
    private boolean wroteSep;
    /**
     * Op of the current tag event, possibly rewritten by checkOperator or updateOperand; ops 7 and
     * below take the content branches rather than the element branches.
     */
    private byte currentOp;
    private static boolean tablesReady;
    /**
     * Event data fetched from the source at the start of every dispatchOp; exit sets it to null.
     */
    ParseContext context;
    private boolean pendingQuote;
    private boolean pendingBracket;
    private final boolean keepSeparators;
    private BufferSink transformSink;
    HtmlTextWriter writer;

    /**
     * compact is set for XML or fragment output and forces prettyPrint on. An XmlSource cipher
     * makes isTransformer true, which enables checkpoint saving and the op-83 cut-off in
     * updateOperand.
     */
    ContentWriter(CipherBase cipher, HtmlTextWriter writer, boolean fragmentMode, boolean isXml, boolean prettyPrint, StreamActionRunner lineBreaker, boolean keepSeparators, boolean noBreak, int maxLength, boolean strict) {
        this.textBuffer = new CharBuffer();
        this.outputBuffer = new CharBuffer();
        this.limit = Integer.MAX_VALUE;
        this.writer = writer;
        this.isTransformer = cipher instanceof XmlSource;
        this.fragmentMode = fragmentMode;
        this.isXml = isXml;
        this.compact = (isXml || fragmentMode);
        this.prettyPrint = (prettyPrint || this.compact);
        this.lineBreaker = lineBreaker;
        this.source = cipher;
        // Fragment writers do not register with the source, and exit and finish skip the writer's
        // own exit and finish in that mode.
        if (!fragmentMode) {
            this.source.setMode(this);
        }
        this.keepSeparators = keepSeparators;
        this.noBreak = noBreak;
        this.maxLength = maxLength;
        this.strict = strict;
    }

    /**
     * Appends a range record and returns its index. Capacity starts at 4 and doubles when full, so
     * the fifth call copies the four used slots into an array of 8 before writing slot 4.
     */
    private int addEntry(int opcode, int first, int second) {
        if (this.entries == null) {
            this.entries = (Entry[]) (Entry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Entry.class), 4));
        } else if (this.entries.length == this.tableCount) {
            Entry[] grown = (Entry[]) (Entry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Entry.class), this.entries.length * 2));
            Array.copy(Array.boxing(this.entries), 0, Array.boxing(grown), 0, this.tableCount);
            this.entries = grown;
        }
        int index = this.tableCount++;
        this.entries[index].opcode = (short) opcode;
        this.entries[index].first = first;
        this.entries[index].second = second;
        this.entries[index].third = 0;
        return index;
    }

    /**
     * Appends raw text to the collected stream, creating a 32768 byte stream and its 4096 byte
     * encoder on first use.
     */
    private void writeText(String text) {
        if (this.stream == null) {
            this.stream = new ByteStream(32768);
            this.encoder = new StreamEncoder2(this.stream, 4096);
        }
        this.stream.write(text);
    }

    /**
     * Resets the node's attributes object, then serializes it into the collected stream, creating
     * the stream on first use.
     */
    private void writeNode(Element node) {
        if (this.stream == null) {
            this.stream = new ByteStream(32768);
            this.encoder = new StreamEncoder2(this.stream, 4096);
        }
        node.getAttributes().reset();
        node.getAttributes().serialize(this.stream);
    }

    /**
     * Serializes the context's state into the stream; when the stream does not exist yet, it is
     * created with a 524288 byte capacity instead of the 32768 used by writeText and writeNode.
     */
    private void beginStream() {
        if (this.stream == null) {
            this.stream = new ByteStream(524288);
            this.encoder = new StreamEncoder2(this.stream, 4096);
        }
        this.context.getState().serialize(this.stream);
    }

    /**
     * Returns 3 when the text starts with '#'; otherwise the first of / \ : # ? ; decides: 1 for a
     * leading pair of slashes or backslashes when the flag is off, 2 for other slashes and for # ?
     * ;, and 0 when none occurs. Example: "x#y" gives 2 at index 1, and "ab" gives 0.
     */
    private static int detectLineKind(char[] chars, int length, boolean isXml) {
        if (length > 0 && chars[0] == '#') {
            return 3;
        }
        for (int i = 0; i < length; i++) {
            switch (chars[i]) {
                case '/':
                case '\\':
                    if (i == 0 && i + 1 < length && (chars[i + 1] == '/' || chars[i + 1] == '\\') && !isXml) {
                        return 1;
                    }
                    return 2;
                case ':':
                    // A colon gives 2 when the text before it is a keyword of length 2 to 20, or,
                    // with the flag set, when it follows a single letter at index 0 and is itself
                    // followed by a slash or backslash, as in "c:/"; any other colon gives 1, so
                    // "x:y" gives 1.
                    if (isEntity(chars, i) || (isXml && i == 1 && CharClass.isAlpha(CharClass.normalize(chars[0])) && (chars[i + 1] == '/' || chars[i + 1] == '\\'))) {
                        return 2;
                    }
                    return 1;
                case '#':
                case '?':
                case ';':
                    return 2;
                default:
                    continue;
            }
        }
        return 0;
    }

    /**
     * Fills keywordSet at most once: tablesReady is checked again inside the lock, so a caller
     * that enters after the first has finished does nothing, and the flag is set only after every
     * key has been added.
     */
    private static void initEntities() {
        synchronized (ContentWriter.lock) {
            if (!ContentWriter.tablesReady) {
                ContentWriter.keywordSet = new Dictionary<String, String>(com.aspose.email.internal.helpers.StringComparers.createMap());
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item("", null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.keywordSet.set_Item(StringDecoder.decode(new byte[]{}), null);
                ContentWriter.tablesReady = true;
            }
        }
    }

    /**
     * Writes one queued item according to its segment kind, then sets nextState to 4 when the item
     * was a kind-5 node or a non-inline kind-0 node, so the next tag event resumes with
     * emitEntry(0); kinds 1, 3 and 4 clear nextState.
     */
    private void emitEntry(int i) {
        int kind = this.getKind(i);
        // Kind 2 stands for the collected stream. Without buffer mode it is written directly
        // through flushTo, or as an empty value when nothing was collected, and these early
        // returns leave nextState unchanged.
        if (kind == 2) {
            if (!this.bufferMode) {
                this.writer.beginTagName((short) 192);
                if (!this.stream.isEmpty()) {
                    this.flushTo(this.writer);
                    return;
                }
                this.writer.appendAttrValue(StringHelper.EMPTY);
                return;
            } else {
                // In buffer mode the stream is first rendered into outputBuffer and the segment is
                // rewritten to kind 4, so it is then emitted like any measured range.
                this.emitMeasured(i);
                kind = 4;
            }
        }
        boolean flag = true;
        if (kind == 4) {
            this.writer.beginTagName((short) 192);
            int slot = this.getSegmentValue(i);
            if (this.entries[slot].second != 0) {
                this.writer.writeChars2(this.outputBuffer.getChars(), this.entries[slot].first, this.entries[slot].second);
            } else {
                this.writer.appendAttrValue(StringHelper.EMPTY);
            }
        } else {
            // Node kinds write their tag name unless the tag is 6; a tag-6 node with text or a tag
            // writes its content to the attribute sink instead.
            Element node = this.getNode(i).target();
            if (node.isTagged() && node.tag() != 6) {
                this.writer.beginTagName(node.tag());
            }
            if (node.tag() == 6 && (node.hasText() || node.isTagged())) {
                node.getContent().write(this.writer.beginAttributes());
            }
            switch (kind) {
                case 5: {
                    flag = false;
                    break;
                }
                case 1: {
                    this.writer.appendAttrValue(StringHelper.EMPTY);
                    break;
                }
                case 3: {
                    int slot = this.getSegmentValue(i);
                    if (this.entries[slot].second != 0) {
                        this.writer.writeChars2(this.outputBuffer.getChars(), this.entries[slot].first, this.entries[slot].second);
                    } else {
                        this.writer.appendAttrValue(StringHelper.EMPTY);
                    }
                    break;
                }
                default: {
                    if (node.hasAttributes()) {
                        node.getAttributes().write(this.writer.beginValue());
                    }
                    flag = node.isInline();
                    break;
                }
            }
        }
        this.nextState = (flag ? ((byte) 0) : ((byte) 4));
    }

    /**
     * Writes only the opening part of an item (a tag name, or the content for tag 6) and leaves
     * its value for later. A node that is not closed sets nextState 5, so processTagOpen finishes
     * it on the next tag event.
     */
    private void emitTail(final int i) {
        switch (this.getKind(i)) {
            case 2:
            case 4: {
                this.writer.beginTagName((short) 192);
                return;
            }
            default: {
                final Element node = this.getNode(i).target();
                if (node.isTagged() && node.tag() != 6) {
                    this.writer.beginTagName(node.tag());
                }
                if (node.tag() == 6 && (node.hasText() || node.isTagged())) {
                    node.getContent().write(this.writer.beginAttributes());
                }
                this.nextState = (node.isClosed() ? ((byte) 0) : ((byte) 5));
            }
        }
    }

    /**
     * Value-only variant of emitEntry: no tag names are written, kind-0 nodes write their
     * attributes, and a kind-5 node or a non-inline kind-0 node sets nextState 6 instead of 4.
     */
    private void emitSegments(final int i) {
        int kind = this.getKind(i);
        boolean flag = true;
        if (kind != 0) {
            if (kind == 2) {
                if (!this.bufferMode) {
                    if (!this.stream.isEmpty()) {
                        this.flushTo(this.writer);
                        return;
                    }
                    this.writer.appendAttrValue(StringHelper.EMPTY);
                    return;
                }
                this.emitMeasured(i);
                kind = 4;
            }
            if (kind != 3 && kind != 4) {
                switch (kind) {
                    case 1: {
                        this.writer.appendAttrValue(StringHelper.EMPTY);
                        break;
                    }
                    case 5: {
                        this.nextState = 6;
                        return;
                    }
                    default: {
                        break;
                    }
                }
            } else {
                final int slot = this.getSegmentValue(i);
                if (this.entries[slot].second != 0) {
                    this.writer.writeChars2(this.outputBuffer.getChars(), this.entries[slot].first, this.entries[slot].second);
                } else {
                    this.writer.appendAttrValue(StringHelper.EMPTY);
                }
            }
        } else {
            final Element node = this.getNode(i).target();
            if (node.hasAttributes()) {
                node.getAttributes().write(this.writer.beginValue());
            }
            flag = node.isInline();
        }
        this.nextState = (flag ? ((byte) 0) : ((byte) 6));
    }

    /**
     * Writes, for each branch whose simple selector has a non-universal type, the items whose
     * table kind resolves to 2, separated by a decoded string inside blocks or by "; " otherwise.
     * array[0] is a shared first-item flag: the first written item clears it and gets no
     * separator, and the caller carries it across calls.
     */
    private void writeSequence(final boolean inBlock, final SelectorTree.Branch branches, final TextSink textSink, final boolean[] array) {
        branches.rewind();
        final SelectorTree.Branch branch = branches.children().cursor();
        while (branch.hasNext()) {
            final SimpleSelector simple = branch.current().simple();
            if (simple.hasType() && !simple.isUniversal()) {
                byte kind = LookupTables.INSTANCE.getEntries()[simple.typeCode() & 0xffff].kind;
                // Table kind 3 becomes 1, which is not written, only for type code 2 with a
                // matching pseudo entry when not strict; in every other case it becomes 2 and is
                // written.
                if (3 == kind) {
                    if (simple.typeCode() == 2 && simple.hasPseudo() && simple.pseudo().lookup(StringDecoder.decode(new byte[]{})) && !this.strict) {
                        kind = 1;
                    }
                    else {
                        kind = 2;
                    }
                }
                if (2 == kind) {
                    if (array[0]) {
                        array[0] = false;
                    }
                    else {
                        textSink.writeText(inBlock ? StringDecoder.decode(new byte[]{}) : "; ");
                    }
                    writeItem(simple.value(), textSink);
                }
            }
        }
    }

    /**
     * Writes the table text for a non-zero type code, the namespace when the type code is 0, then
     * an optional colon and the pseudo part.
     */
    private static void writeItem(final SimpleSelector simpleSelector, final TextSink textSink) {
        if (simpleSelector.hasType() && simpleSelector.typeCode() != 0) {
            textSink.writeText(LookupTables.INSTANCE.getTables()[simpleSelector.typeCode() & 0xffff].text);
        }
        if (simpleSelector.typeCode() == 0 && simpleSelector.hasNamespace()) {
            simpleSelector.namespace().write(textSink);
        }
        if (simpleSelector.hasColon()) {
            textSink.writeText(":");
        }
        if (simpleSelector.hasPseudo()) {
            simpleSelector.pseudo().write(textSink);
        }
    }

    /**
     * Writes one selector and returns whether anything was written. Compact mode accepts only
     * named selectors with op 0 or 2.
     */
    private boolean writeSelector(final Selector selector, final TextSink textSink, final boolean overLimit) {
        if (this.compact && (!selector.hasName() || (selector.getOp() != 0 && selector.getOp() != 2))) {
            return false;
        }
        // With overLimit set, only op-0 names that pass regionMatch against a decoded string are
        // kept, which shortens the rule output once the stream exceeds maxLength.
        if (overLimit) {
            if (!selector.hasName() || selector.getOp() != 0) {
                return false;
            }
            if (!StringHelper.regionMatch(selector.name().getText(256), StringDecoder.decode(new byte[]{}), (short) 4)) {
                return false;
            }
        }
        // A combinator code other than 0 or 6 is written from the encoding table in place of the
        // simple selector.
        if (selector.combinatorCode() != 6 && selector.combinatorCode() != 0) {
            textSink.writeText(CharacterTables.encodingEntries[selector.combinatorCode()].text);
        }
        else if (selector.hasSimple()) {
            selector.simple().write(textSink);
        }
        // The name is preceded by '.', '#' or ':' for ops 0, 2 and 1. In XML mode its text, read
        // with a 256 limit, is written directly instead of through the name's own writer.
        if (selector.hasName()) {
            if (selector.getOp() == 0) {
                textSink.writeText(".");
            }
            else if (selector.getOp() == 2) {
                textSink.writeText("#");
            }
            else if (selector.getOp() == 1) {
                textSink.writeText(":");
            }
            if (this.isXml) {
                textSink.writeText("");
                textSink.writeText(selector.name().getText(256));
            }
            else {
                selector.name().write(textSink);
            }
        }
        return true;
    }

    /**
     * Joins the selectors of a group. Returns true when at least one selector was written, which
     * flushFinal uses to decide whether to write that node's items.
     */
    private boolean writeSelectorList(final SelectorTree.Group groups, final TextSink textSink, final boolean overLimit) {
        boolean b2 = false;
        boolean b3 = false;
        groups.rewind();
        final SelectorTree.Group group = groups.children().cursor();
        while (group.hasNext()) {
            final Selector selector = group.current().selector();
            if (!selector.isEmpty()) {
                // A separator chosen by joinKind (0 ", ", 1 a space, others decoded strings) is
                // written before a selector only when the previous non-empty selector produced
                // output.
                if (b3) {
                    if (selector.joinKind() == 0) {
                        textSink.writeText(", ");
                    }
                    else if (selector.joinKind() == 1) {
                        textSink.writeByte(32);
                    }
                    else if (selector.joinKind() == 2) {
                        textSink.writeText(StringDecoder.decode(new byte[]{}));
                    }
                    else {
                        textSink.writeText(StringDecoder.decode(new byte[]{}));
                    }
                }
                b3 = this.writeSelector(selector.inner(), textSink, overLimit);
                b2 = (b2 || b3);
            }
        }
        return b2;
    }

    /**
     * Finishes the pending part of a tag event by writing the tag name when tagged. Ops below 7
     * then write the output through the cleared encoder and set nextState to 1 unless this is the
     * last token.
     */
    private void updateState(final boolean b) {
        if (this.context.isTagged()) {
            this.writer.writeTag(OpInfo.opTable[this.currentOp & 0xFF].name, null, this.context.isClose());
        }
        if ((this.currentOp & 0xFF) <= 7) {
            if ((this.currentOp & 0xFF) < 7) {
                this.context.getOutput().write(this.writer.clearEncoder());
                this.nextState = (this.context.isLast() ? ((byte) 0) : ((byte) 1));
                return;
            }
            // For op 7 with attributes the trailer is written, and nextState 3 is kept when the
            // line is not ended and b is false.
            if (this.context.hasAttr()) {
                this.context.getTrailer().write(this.writer.endContent());
                if (!this.context.isEndOfLine() && !b) {
                    this.nextState = 3;
                    return;
                }
            }
        }
        // Otherwise b decides: false clears nextState, while true first emits the queued items and
        // sets nextState 1 unless this is the last token.
        if (!b) {
            this.nextState = 0;
        }
        else {
            if (this.itemCount != 0) {
                this.emitPending();
            }
            this.nextState = (this.context.isLast() ? ((byte) 0) : ((byte) 1));
        }
    }

    private void emitPending() {
        for (int i = 0; i < this.itemCount; ++i) {
            this.emitEntry(i);
        }
    }

    /**
     * Advances by at most one event per call and reports whether finish has run.
     */
    @Override
    public boolean isComplete() {
        if (!this.finished) {
            this.updateState();
        }
        return this.finished;
    }

    /**
     * Replays the collected stream from position 0 through the encoder and writes each code-5
     * node's selector items into the writer's value sink. One first-item flag is shared across
     * nodes, so separators appear only between items; the loop ends when the encoder returns 1,
     * then the stream is flushed and the encoder finished.
     */
    private void flushTo(final HtmlTextWriter htmlTextWriter) {
        this.encoder.start(0);
        TextSink textSink = htmlTextWriter.beginValue();
        boolean b = true;
        byte next;
        do {
            next = this.encoder.next();
            if (5 == next && this.encoder.current().selectors().size() != 0) {
                final boolean[] array = { b };
                this.writeSequence(false, this.encoder.current().selectors().cursor(), textSink, array);
                b = array[0];
            }
        } while (1 != next);
        this.stream.flush();
        this.encoder.finish();
    }

    /**
     * Same replay as flushTo, but into a BufferSink created once with no practical limit, so the
     * text lands in outputBuffer where emitMeasured can measure it.
     */
    private void flushToSink() {
        this.encoder.start(0);
        if (this.transformSink == null) {
            this.transformSink = new BufferSink(this, Integer.MAX_VALUE);
        }
        boolean b = true;
        byte next;
        do {
            next = this.encoder.next();
            if (5 == next && this.encoder.current().selectors().size() != 0) {
                final boolean[] array = { b };
                this.writeSequence(false, this.encoder.current().selectors().cursor(), this.transformSink, array);
                b = array[0];
            }
        } while (1 != next);
        this.stream.flush();
        this.encoder.finish();
    }

    /**
     * Renders collected content as blocks into the writer's text block. For each code-6 or code-4
     * node with both declarations and selectors, and only when writeSelectorList wrote something,
     * the selector items follow in block form, with decoded text before and after when the node
     * has leading or trailing marks. Does nothing if no stream was ever created.
     */
    private void flushFinal() {
        if (this.stream == null) {
            return;
        }
        // When maxLength is not -1 and the stream is longer than maxLength, writeSelector keeps
        // only selectors that pass the overLimit filter.
        final boolean overLimit = this.maxLength != -1 && this.stream.length() > this.maxLength;
        this.encoder.start(1);
        boolean b2 = true;
        TextSink textSink = this.writer.beginTextBlock();
        byte next;
        do {
            next = this.encoder.next();
            if ((6 == next || 4 == next) && this.encoder.current().declarations().size() != 0
                    && this.encoder.current().selectors().size() != 0
                    && this.writeSelectorList(this.encoder.current().declarations().cursor(), textSink, overLimit)) {
                if (this.encoder.current().hasLeading()) {
                    textSink.writeText(StringDecoder.decode(new byte[]{}));
                }
                final boolean[] array = { b2 };
                this.writeSequence(true, this.encoder.current().selectors().cursor(), textSink, array);
                b2 = array[0];
                // A trailing mark sets the first-item flag again, so the next block starts without
                // a separator.
                if (this.encoder.current().hasTrailing()) {
                    textSink.writeText(StringDecoder.decode(new byte[]{}));
                    b2 = true;
                }
            }
        } while (1 != next);
        this.stream.flush();
        this.encoder.finish();
    }

    /**
     * Maps an item index to its node. Without segments it indexes the event's nodes directly; for
     * kind 3 the segment points at an entry whose opcode holds the node index, and for other kinds
     * the operand is the node index.
     */
    private Element getNode(final int n) {
        if (!this.hasSegments) {
            return this.context.getNodes().get(n + this.offset);
        }
        if (this.segments[n + this.offset].position != 3) {
            return this.context.getNodes().get((int) this.segments[n + this.offset].operand);
        }
        return this.context.getNodes().get((int) this.entries[this.segments[n + this.offset].operand].opcode);
    }

    /**
     * Without segments every item is kind 0, which emitEntry and emitSegments treat as a plain
     * node.
     */
    private int getKind(final int n) {
        if (!this.hasSegments) {
            return 0;
        }
        return this.segments[n + this.offset].position;
    }

    private int getSegmentValue(final int n) {
        return this.segments[n + this.offset].operand;
    }

    /**
     * Runs before each event until initialized is set. It acts only when not compact and the
     * writer still has an encoding pending; otherwise it marks initialization done at once.
     * Context kinds 5 and 3 pass through and leave it uninitialized, and it returns false only for
     * a blocked kind-2 event, which makes dispatchOp drop that event.
     */
    private boolean handleSpecial() {
        if (!this.compact && this.writer.isEncodingPending()) {
            if (this.context.kind() != 5 && this.context.kind() != 3) {
                // With code page 65000 the code block is written immediately.
                if (this.writer.getEncoding().codePage() == 65000) {
                    this.emitCodeBlock();
                    this.initialized = true;
                }
                else if (this.context.kind() == 4) {
                    if (!this.sawTag54 && this.context.currentOp() == 54) {
                        if (this.context.isLast()) {
                            this.sawTag54 = true;
                        }
                    }
                    else if (!this.sawTag52 && this.context.currentOp() == 52) {
                        if (this.context.isLast()) {
                            this.sawTag52 = true;
                        }
                    }
                    else if ((this.context.currentOp() & 0xFF) > 6) {
                        if (this.sawTag54 && !this.sawTag52) {
                            this.writer.writeNewline(true);
                            this.writer.beginTag((short) 85);
                            this.writer.writeNewline(true);
                            this.emitCodeBlock();
                            this.writer.writeEmptyTag((short) 85);
                            this.writer.writeNewline(true);
                        }
                        else {
                            if (this.sawTag52) {
                                this.writer.writeNewline(true);
                            }
                            this.emitCodeBlock();
                        }
                        this.initialized = true;
                    }
                }
                else if (this.context.kind() == 2) {
                    if (this.context.isBlocked()) {
                        return false;
                    }
                    this.context.getState().close();
                    if (this.sawTag54 && !this.sawTag52) {
                        this.writer.writeNewline(true);
                        this.writer.beginTag((short) 85);
                        this.writer.writeNewline(true);
                        this.emitCodeBlock();
                        this.writer.writeEmptyTag((short) 85);
                        this.writer.writeNewline(true);
                    }
                    else {
                        if (this.sawTag52) {
                            this.writer.writeNewline(true);
                        }
                        this.emitCodeBlock();
                    }
                    this.initialized = true;
                }
            }
        }
        else {
            this.initialized = true;
        }
        return true;
    }

    @Override
    public final boolean isActive() {
        return this.writer != null && this.writer.isActive();
    }

    @Override
    public final void enter() {
        if (this.writer != null) {
            this.writer.enter();
        }
    }

    /**
     * Resets the per-run flags, depth, limit, checkpoint count and nextState, so a new run starts
     * from no nesting and no limit; buffers, tables and the collected stream are kept for reuse.
     */
    @Override
    public final void exit() {
        if (this.writer != null && !this.fragmentMode) {
            this.writer.exit();
        }
        this.finished = false;
        this.context = null;
        this.atLineStart = true;
        this.pendingClose = false;
        this.pendingEnd = false;
        this.emitEnd = false;
        this.skipFlag = false;
        this.bufferMode = false;
        this.flushPending = false;
        this.inlineFlag = false;
        this.shortCode = 0;
        this.depth = 0;
        this.prevDepth = 0;
        this.limit = Integer.MAX_VALUE;
        this.checkpointCount = 0;
        this.nextState = 0;
        this.initialized = false;
        this.sawTag54 = false;
        this.sawTag52 = false;
        this.hasEnd = false;
    }

    /**
     * Counts the characters from index n, examining at most n2, up to the first white space.
     * Example: "ab cd" from 0 with 5 gives 2, and a text starting with a space gives 0.
     */
    private static int countUntilSpace(final char[] array, int n, int n2) {
        int n3 = 0;
        while (n2 != 0) {
            if (CharClass.isSpace(array[n++])) {
                return n3;
            }
            ++n3;
            --n2;
        }
        return n3;
    }

    /**
     * Writes tag 170, then a tag-168 start tag with a decoded attribute, then tag name 157 whose
     * values are a decoded string and the name of the writer's encoding, looked up by code page.
     */
    private void emitCodeBlock() {
        final TextEncoding encoding = this.writer.getEncoding();
        // Code page 65000 is swapped for the default encoding while the block is written.
        if (encoding.codePage() == 65000) {
            // The default encoding is used only while these tags are written and the saved one is
            // restored afterwards; the name written is still that of the saved encoding.
            this.writer.setEncoding(TextEncoding.defaultBuffer());
        }
        this.writer.beginTag((short) 170);
        this.writer.beginStartTag((short) 168, StringDecoder.decode(new byte[]{}));
        this.writer.beginTagName((short) 157);
        this.writer.appendAttrValue(StringDecoder.decode(new byte[]{}));
        this.writer.appendAttrValue(EncodingTable.byCodePage(encoding.codePage()).getName());
        if (encoding.codePage() == 65000) {
            this.writer.setEncoding(encoding);
        }
    }

    /**
     * Called once an op-97 element stays open; while atLineStart is set, this opens a region in
     * which op-2 content is collected by beginStream and written by flushFinal when the op-97
     * element closes in pretty-print mode.
     */
    private void markPendingClose() {
        if (this.currentOp == 97 && this.atLineStart) {
            this.pendingClose = true;
        }
    }

    /**
     * Applies close-tag side effects for the current op; for ops 7 and below it only sets emitEnd
     * for op 7 in pretty-print mode.
     */
    private void updateOperand() {
        if ((this.currentOp & 0xFF) > 7) {
            if ((OpInfo.opTable[this.currentOp & 0xFF].flags & 0x2) != 0x0) {
                // An op whose table flags have bit 0x2 ends a pending-close region: op 97 with
                // pendingClose in pretty-print writes the collected blocks through flushFinal,
                // then the region flags are reset.
                if (this.currentOp == 97 && this.pendingClose && this.prettyPrint) {
                    this.flushFinal();
                }
                this.pendingClose = false;
                this.atLineStart = true;
            }
            if (this.currentOp != 83 && this.currentOp != 115) {
                if (this.currentOp != 22) {
                    if (this.currentOp == 102) {
                        this.emitEnd = true;
                    }
                    else if (this.currentOp == 57 && this.prettyPrint) {
                        this.currentOp = 58;
                    }
                }
                else {
                    // Op 22 first closes an open tag 54 unless output is fully cut off (limit 0),
                    // and in XML mode it is rewritten to op 36.
                    if (this.pendingEnd && this.limit != 0) {
                        this.writer.writeEmptyTag((short) 54);
                        this.writer.writeLineBreak(true);
                        this.pendingEnd = false;
                    }
                    if (this.isXml) {
                        this.currentOp = 36;
                    }
                }
            }
            else if (!this.prettyPrint && (!this.noBreak || this.currentOp != 83)) {
                if (this.currentOp == 83 && this.isTransformer) {
                    this.emitEnd = true;
                    this.limit = 0;
                    this.checkpointCount = 0;
                }
            }
            else {
                this.emitEnd = true;
                this.writer.writeEmptyTag((short) 132);
                this.writer.writeEmptyTag((short) 190);
            }
        }
        else if (this.currentOp == 7 && this.prettyPrint) {
            this.emitEnd = true;
        }
    }

    /**
     * Applies open-tag side effects for ops above 7, possibly rewriting currentOp (22 to 36 in
     * XML, 57 to 58 in pretty-print) or setting emitEnd to suppress the element.
     */
    private void checkOperator() {
        if ((this.currentOp & 0xFF) <= 7) {
            return;
        }
        switch (this.currentOp) {
            case 22: {
                if (this.isXml) {
                    this.hasEnd = true;
                    this.currentOp = 36;
                }
                break;
            }
            case 57: {
                if (this.prettyPrint) {
                    this.currentOp = 58;
                }
                break;
            }
            // Outside pretty-print, op 71 is suppressed when one of its nodes is tag 105, or tag
            // 168 carrying either of two decoded attributes; the first such node ends the scan.
            case 71: {
                if (this.prettyPrint) {
                    break;
                }
                this.context.getNodes().reset();
                ParseContext.Sequence cursor = this.context.getNodes().children().cursor();
                while (cursor.hasNext()) {
                    final Element target = cursor.current().target();
                    if (target.tag() == 168) {
                        if (!target.getAttributes().contains(StringDecoder.decode(new byte[]{}))
                                && !target.getAttributes().contains(StringDecoder.decode(new byte[]{}))) {
                            continue;
                        }
                        this.emitEnd = true;
                        return;
                    }
                    if (target.tag() == 105) {
                        this.emitEnd = true;
                        return;
                    }
                }
                break;
            }
            // In pretty-print mode, or for op 83 with noBreak, the element is suppressed and
            // replaced by a line break, then tags 190 and 132 are opened; updateOperand closes
            // them at the end tag.
            case 83:
            case 115: {
                if (!this.prettyPrint && (!this.noBreak || this.currentOp != 83)) {
                    break;
                }
                this.emitEnd = true;
                this.writer.writeLineBreak(true);
                this.writer.beginTag((short) 190);
                this.writer.beginTag((short) 132);
                this.writer.endBlock();
                break;
            }
            // atLineStart stays true unless a tag-20 node is present whose current attributes lack
            // a decoded key; markPendingClose reads it when the element stays open.
            case 97: {
                this.atLineStart = true;
                if (this.context.getNodes().has((short) 20) && !this.context.getNodes().current().getAttributes().contains(StringDecoder.decode(new byte[]{}))) {
                    this.atLineStart = false;
                }
                break;
            }
            case 102: {
                this.emitEnd = true;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Routes one event code from the source. The context is fetched anew for every event, and
     * events are ignored until handleSpecial has succeeded once.
     */
    private void dispatchOp(final byte b) {
        this.context = this.source.createEncryptor();
        if (!this.initialized && !this.handleSpecial()) {
            return;
        }
        switch (b) {
            case 5: {
                break;
            }
            case 6: {
                this.rewindDepth();
                break;
            }
            case 7: {
                this.advanceDepth();
                break;
            }
            case 8: {
                this.closePending();
                break;
            }
            case 9: {
                this.openPending();
                break;
            }
            case 2: {
                this.handleDefer();
                break;
            }
            case 3: {
                // Switches the writer to the encoding for the context value, but only while an
                // encoding is pending and the writer reports closed.
                if (this.writer.isEncodingPending() && this.writer.isClosed2()) {
                    final int value = this.context.value();
                    this.writer.setEncoding(EncodingTable.bufferFor(value));
                }
                break;
            }
            case 4: {
                if (this.context.isClose()) {
                    this.processOp();
                    break;
                }
                this.processTagOpen();
                break;
            }
            case 1: {
                this.finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Handles the end or a continuation token of a tag. Tokens 90 and 93 clear the quote and
     * bracket flags set by processTagOpen, and tokens 185 and 180 write the matching empty tag 90
     * or 93 while the flag is still set.
     */
    private void processOp() {
        if (this.context.currentToken() == 90) {
            this.pendingQuote = false;
        }
        else if (this.context.currentToken() == 93) {
            this.pendingBracket = false;
        }
        if (this.context.currentToken() == 185 && this.pendingQuote) {
            this.writer.writeEmptyTag((short) 90);
        }
        else if (this.context.currentToken() == 180 && this.pendingBracket) {
            this.writer.writeEmptyTag((short) 93);
        }
        boolean b = false;
        // A tagged end event undoes the open-tag depth step, resets the per-element flags and
        // applies updateOperand before suppression is decided.
        if (this.context.isTagged()) {
            if (this.depth > 0) {
                --this.depth;
            }
            this.currentOp = this.context.currentOp();
            this.emitEnd = false;
            this.bufferMode = false;
            this.wroteSep = false;
            b = true;
            this.updateOperand();
            // Inside a suppressed range only emitEnd is set, and no checkpoint is touched.
            if (this.depth >= this.limit) {
                this.emitEnd = true;
            }
            else {
                // Restore the state saved for this depth when its start tag was written.
                if (this.checkpointCount != 0 && (this.currentOp & 0xFF) > 7 && this.checkpoints[this.checkpointCount - 1].position >= this.depth) {
                    if (this.checkpoints[this.checkpointCount - 1].position == this.depth) {
                        --this.checkpointCount;
                        this.emitEnd = this.checkpoints[this.checkpointCount].flag;
                        this.bufferMode = this.checkpoints[this.checkpointCount].keep;
                    }
                    else {
                        // When the top checkpoint lies deeper than this depth, the deeper entries
                        // lose two steps, and an entry exactly at this depth, if any, is restored
                        // and removed. Example: positions [5, 9] at depth 5: y stops at 1, 9
                        // becomes 7, entry 0 is restored, and [7] remains.
                        int y;
                        for (y = this.checkpointCount; y > 0 && this.checkpoints[y - 1].position > this.depth; --y) {}
                        for (int x = y; x < this.checkpointCount; ++x) {
                            this.checkpoints[x].position -= 2;
                        }
                        if (y > 0 && this.checkpoints[y - 1].position == this.depth) {
                            this.emitEnd = this.checkpoints[y - 1].flag;
                            this.bufferMode = this.checkpoints[y - 1].keep;
                            while (y < this.checkpointCount) {
                                this.checkpoints[y].copyTo(this.checkpoints[y - 1]);
                                ++y;
                            }
                            --this.checkpointCount;
                        }
                    }
                }
                // An op-7 event with value 1 is suppressed even when no limit applies.
                if (this.context.value() == 1 && this.currentOp == 7) {
                    this.emitEnd = true;
                }
            }
        }
        // When not suppressed, b2 collects flags: 0x1 tagged, 0x2 last token, 0x4 attributes
        // present. A pending trailer (nextState 3) is written first and clears 0x4.
        if (!this.emitEnd) {
            final short n = (short) (this.context.getFlags() & 0x47);
            byte b2 = this.withFlag((byte) (b ? 1 : 0));
            if (this.context.hasAttr()) {
                b2 |= 0x4;
            }
            if (this.nextState == 3) {
                this.context.getTrailer().write(this.writer.endContent());
                if (this.context.isEndOfLine()) {
                    this.nextState = 0;
                }
                this.context.getTrailer().close();
                b2 &= 0xFFFFFFFB;
                short n3 = (short) (n & 0xFFFFFFF8);
            }
            // In buffer mode the line breaker is run over the writer; otherwise a tagged event
            // completes through updateState(false).
            if (b2 != 0) {
                if (this.bufferMode) {
                    this.writer.setNoText(false);
                    this.flushOutput(true, false);
                    this.lineState.advance();
                    this.lineBreaker.invoke(this.lineState, this.writer);
                    this.lineState.touch();
                }
                else if (this.context.isTagged()) {
                    this.updateState(false);
                }
            }
        }
        else if (this.bufferMode) {
            final short n4 = (short) (this.context.getFlags() & 0x47);
            this.writer.setNoText(false);
            this.flushOutput(true, true);
            this.lineState.advance();
            this.lineBreaker.invoke(this.lineState, this.writer);
            this.lineState.touch();
        }
        // On the last token the open tag is closed. For ops above 7 the second depth step is
        // removed and the limit may be lifted, while smaller ops add a step when depth is
        // positive.
        if (this.context.isLast()) {
            this.closeOpenTag();
            if ((this.currentOp & 0xFF) > 7) {
                if (this.depth > 0) {
                    --this.depth;
                }
                this.clearLimit();
            }
            else if (this.depth > 0) {
                ++this.depth;
            }
        }
    }

    /**
     * Restarts the line state with b, but only for tagged events.
     */
    private void flushOutput(final boolean b, final boolean b2) {
        if (this.context.isTagged()) {
            this.lineState.restart(b);
        }
    }

    /**
     * Ends the output: closes an open tag 54 unless limit is 0, writes a tag-54 pair in XML mode
     * when no op-22 start tag set hasEnd, finishes the writer outside fragment mode and marks the
     * run finished, so isComplete returns true.
     */
    private void finish() {
        this.writer.setNoText(false);
        if (this.pendingEnd && this.limit != 0) {
            this.writer.writeEmptyTag((short) 54);
            this.writer.writeLineBreak(true);
            this.pendingEnd = false;
        }
        if (this.isXml && !this.hasEnd) {
            this.writer.beginTag((short) 54);
            this.writer.writeEmptyTag((short) 54);
            this.writer.writeLineBreak(true);
        }
        if (!this.fragmentMode) {
            this.writer.finish();
        }
        this.finished = true;
    }

    /**
     * Closes the tag 54 opened by openPending when the event value is 0.
     */
    private void closePending() {
        if (this.context.value() == 0 && this.pendingEnd) {
            this.writer.writeEmptyTag((short) 54);
            this.writer.writeLineBreak(true);
            this.pendingEnd = false;
        }
    }

    /**
     * A non-zero value opens tag 54 after a line break and records it in pendingEnd, so
     * closePending, op 22 or finish can close it.
     */
    private void openPending() {
        if (this.context.value() != 0) {
            this.writer.writeLineBreak(true);
            this.writer.beginTag((short) 54);
            this.pendingEnd = true;
        }
    }

    /**
     * Moves depth back two steps per unit of value and remembers the amount in prevDepth; for
     * value 3, depth drops by 6.
     */
    private void rewindDepth() {
        this.prevDepth = this.context.value() * 2;
        this.depth -= this.prevDepth;
    }

    /**
     * Moves depth forward two steps per unit, so value 2 adds 4, and clears prevDepth.
     */
    private void advanceDepth() {
        this.depth += this.context.value() * 2;
        this.prevDepth = 0;
    }

    private void processTagOpen() {
        if (this.context.currentToken() == 90) {
            this.pendingQuote = true;
        }
        else if (this.context.currentToken() == 93) {
            this.pendingBracket = true;
        }
        boolean b = false;
        // Inside a pending-close region in pretty-print mode, op-2 content is only serialized into
        // the stream and nothing is written.
        if (this.pendingClose && this.context.currentOp() == 2 && this.prettyPrint) {
            this.beginStream();
            return;
        }
        if (this.context.isTagged()) {
            // First depth step of the element; pushCheckpoint adds the second when the last token
            // arrives and the element stays open.
            ++this.depth;
            this.currentOp = this.context.currentOp();
            this.emitEnd = false;
            this.skipFlag = false;
            this.flushPending = false;
            this.checkOperator();
            if (this.depth >= this.limit) {
                this.emitEnd = true;
            }
            else {
                this.bufferMode = false;
                this.inlineFlag = false;
                // Per-token flags come from the XML or normal column of codeRanges. Bit 0x40 with
                // a line breaker selects buffer mode; otherwise in pretty-print bit 0x20 marks
                // inline.
                if (this.prettyPrint || this.lineBreaker != null) {
                    final short n = this.compact ? CharacterTables.codeRanges[this.context.currentToken()].xmlFlags : CharacterTables.codeRanges[this.context.currentToken()].normalFlags;
                    if (this.lineBreaker != null && (n & 0x40) != 0x0) {
                        this.bufferMode = true;
                    }
                    else if (this.prettyPrint) {
                        this.inlineFlag = (0 != (n & 0x20));
                        // The low four bits choose: 1 suppresses this element and everything under
                        // it (limit = depth), 2 suppresses only this element, and 3 lets it
                        // through but suppresses its children, since their depth reaches depth +
                        // 1.
                        switch ((short) (n & 0xF)) {
                            case 1: {
                                this.emitEnd = true;
                                this.limit = this.depth;
                                break;
                            }
                            case 2: {
                                this.emitEnd = true;
                                break;
                            }
                            case 3: {
                                this.limit = this.depth + 1;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                if (!this.emitEnd) {
                    this.deferred = false;
                    this.wroteSep = false;
                    b = true;
                }
            }
        }
        // A suppressed element writes nothing but may still save a checkpoint.
        if (this.emitEnd) {
            this.pushCheckpoint();
            return;
        }
        // b2 flags: 0x1 newly opened, 0x2 last token, 0x4 attributes or end of line, 0x8 queued
        // items, and 0x10 for ops below 7, which never queue items.
        byte b2 = this.withFlag((byte) (b ? 1 : 0));
        if ((this.currentOp & 0xFF) < 7) {
            b2 |= 0x10;
            this.itemCount = 0;
        }
        else {
            if (this.context.hasAttr() || this.context.isEndOfLine()) {
                b2 |= 0x4;
            }
            this.buildSegments();
            if (this.itemCount != 0) {
                b2 |= 0x8;
            }
        }
        // With no flags there is nothing to write, and only the checkpoint bookkeeping runs.
        if (b2 == 0) {
            this.pushCheckpoint();
            return;
        }
        // Resumes the partial emission recorded by the previous event before writing new items.
        // Case 1 completes through updateState(true) and then writes nothing more, except in
        // buffer mode on the last token, where queued items and the trailer are dropped and 0x2 is
        // cleared. Cases 4 and 6 emit the first queued item, set offset to 1 so later loops skip
        // it, and clear 0x8 when no items remain.
        switch (this.nextState) {
            case 1: {
                this.updateState(true);
                if (this.bufferMode && (byte) (b2 & 0x2) != 0) {
                    this.itemCount = 0;
                    this.context.getTrailer().close();
                    b2 &= 0xFFFFFFFD;
                    break;
                }
                b2 = 0;
                break;
            }
            case 3: {
                this.context.getTrailer().write(this.writer.endContent());
                if (this.context.isEndOfLine()) {
                    this.nextState = 0;
                }
                this.context.getTrailer().close();
                b2 &= 0xFFFFFFFB;
                break;
            }
            case 4: {
                this.emitEntry(0);
                this.offset = 1;
                --this.itemCount;
                if (this.itemCount == 0) {
                    b2 &= 0xFFFFFFF7;
                }
                break;
            }
            // Case 5 finishes a node begun by emitTail. When several items are queued, or the
            // node's 0x10 flag is set, the node's content is closed and its low three flag bits
            // cleared; only a single unflagged item is consumed and skipped through offset.
            case 5: {
                this.emitTail(0);
                if (1 != this.itemCount) {
                    this.context.getNodes().get(0).target().getContent().close();
                    this.context.getNodes().get(0).target().setFlags((short) (this.context.getNodes().get(0).target().getFlags() & 0xFFFFFFF8));
                    break;
                }
                if ((this.context.getNodes().get(0).target().getFlags() & 0x10) != 0x0) {
                    this.context.getNodes().get(0).target().getContent().close();
                    this.context.getNodes().get(0).target().setFlags((short) (this.context.getNodes().get(0).target().getFlags() & 0xFFFFFFF8));
                    break;
                }
                this.offset = 1;
                --this.itemCount;
                b2 &= 0xFFFFFFF7;
                break;
            }
            case 6: {
                this.emitSegments(0);
                this.offset = 1;
                --this.itemCount;
                if (this.itemCount == 0) {
                    b2 &= 0xFFFFFFF7;
                }
                break;
            }
            default: {
                break;
            }
        }
        // emitSegments2 writes what remains, and pushCheckpoint does the depth bookkeeping on the
        // last token.
        this.emitSegments2(b2);
        this.pushCheckpoint();
    }

    /**
     * Adds the last-token flag 0x2 to b.
     */
    private byte withFlag(final byte b) {
        if (this.context.isLast()) {
            return (byte) (b | 0x2);
        }
        return b;
    }

    /**
     * Writes the current event according to flags b, and does nothing when b is 0. In buffer mode
     * the writer is passed to the line breaker, and its outcome can set flushPending, cap limit at
     * depth + 1 or suppress the element. Otherwise the tag is completed, queued items are emitted,
     * and op 7 gets its end tag on the last token.
     */
    private void emitSegments2(final byte b) {
        if (b == 0) {
            return;
        }
        if (this.bufferMode) {
            if (this.lineState == null) {
                this.lineState = new ReplayState();
            }
            this.writer.setNoText(false);
            if (this.context.isTagged() || this.deferred) {
                this.flushOutput(false, false);
                this.deferred = false;
            }
            this.lineState.advance();
            this.lineBreaker.invoke(this.lineState, this.writer);
            this.lineState.touch();
            // Before the last token, and without keepSeparators, the line-state checks are
            // postponed.
            if (!this.context.isLast() && !this.keepSeparators) {
                return;
            }
            if (this.lineState.isSkipped()) {
                this.flushPending = true;
            }
            if (this.lineState.isPending()) {
                this.limit = this.depth + 1;
            }
            if (this.context.isTagged() && this.lineState.isActive()) {
                this.emitEnd = true;
            }
            // An unsuppressed event that is not the last is suppressed here with skipFlag set,
            // which keeps a later pushCheckpoint for this element from saving emitEnd as true;
            // nextState is reset too.
            if (!this.emitEnd && !this.context.isLast()) {
                this.emitEnd = true;
                this.skipFlag = true;
                this.nextState = 0;
            }
        }
        else {
            if (this.context.isTagged()) {
                this.updateState(false);
            }
            if (this.itemCount != 0) {
                this.emitPending();
            }
            if (this.context.isLast() && this.currentOp == 7) {
                this.writer.endTag(this.context.hasValue());
            }
        }
    }

    private void closeOpenTag() {
        if (this.writer.hasOpenTag()) {
            this.writer.closeTag();
        }
    }

    /**
     * Runs only on an element's last token, and first closes any open start tag. An element that
     * stays open (no value, op above 7) gets its second depth step; otherwise the first step from
     * processTagOpen is undone and the limit may be lifted.
     */
    private void pushCheckpoint() {
        if (!this.context.isLast()) {
            return;
        }
        this.closeOpenTag();
        if (!this.context.hasValue() && (this.currentOp & 0xFF) > 7) {
            // Remember the emit state for this depth so the matching end tag can restore it.
            if (this.isTransformer && this.depth < this.limit && ((this.emitEnd && !this.skipFlag) || this.flushPending)) {
                // A checkpoint is saved only for a transformer source below the limit when the
                // element was suppressed without skipFlag or has flushPending; the array starts at
                // 4 and doubles when full.
                if (this.checkpoints == null) {
                    this.checkpoints = (Checkpoint[]) (Checkpoint[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Checkpoint.class), 4));
                }
                else if (this.checkpoints.length == this.checkpointCount) {
                    final Checkpoint[] array = (Checkpoint[]) (Checkpoint[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Checkpoint.class), this.checkpoints.length * 2));
                    Array.copy(Array.boxing(this.checkpoints), 0, Array.boxing(array), 0, this.checkpointCount);
                    this.checkpoints = array;
                }
                this.checkpoints[this.checkpointCount].position = this.depth;
                this.checkpoints[this.checkpointCount].flag = (this.emitEnd && !this.skipFlag);
                this.checkpoints[this.checkpointCount].keep = this.flushPending;
                ++this.checkpointCount;
            }
            ++this.depth;
            this.markPendingClose();
            return;
        }
        --this.depth;
        this.clearLimit();
    }

    /**
     * Lifts a limit once depth falls below it. Example: case 1 in processTagOpen at depth 4 sets
     * limit 4, and when the element's last end token brings depth to 3, limit returns to
     * Integer.MAX_VALUE.
     */
    private void clearLimit() {
        final int n = Integer.MAX_VALUE;
        if (n != this.limit && this.depth < this.limit) {
            this.limit = Integer.MAX_VALUE;
        }
    }

    /**
     * Classifies the current event's nodes into segments. In pretty-print mode each node's layout
     * code decides whether it is skipped, queued as a node, copied or rewritten into outputBuffer,
     * or serialized into the stream; otherwise initSegments queues every node unchanged.
     */
    private void buildSegments() {
        this.offset = 0;
        final ParseContext.Sequence cursor = this.context.getNodes().cursor();
        if (this.prettyPrint) {
            this.itemCount = 0;
            this.hasSegments = true;
            this.tableCount = 0;
            this.outputBuffer.reset();
            // Segments are sized to at least the node count plus one, which leaves room for the
            // trailing kind-2 segment; the array is reused across events and grows by doubling.
            if (this.segments == null) {
                this.segments = (Segment[]) (Segment[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Segment.class), MathHelper.max(cursor.count() + 1, 32)));
            }
            else if (this.segments.length <= cursor.count()) {
                this.segments = (Segment[]) (Segment[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ContentWriter.Segment.class), MathHelper.max(this.segments.length * 2, cursor.count() + 1)));
            }
            for (int i = 0; i < cursor.count(); ++i) {
                final Element target = cursor.get(i).target();
                short code;
                if (target.isTagged()) {
                    // Tagged nodes take their code from codeRanges, possibly replaced by
                    // resolveAlias; outside XML, codes 7 and 8 fall back to 4.
                    final short baseCode = this.compact ? CharacterTables.codeRanges[target.tag()].xmlCode : CharacterTables.codeRanges[target.tag()].normalCode;
                    final short[] codes = { baseCode };
                    this.resolveAlias(target.target(), codes, this.compact);
                    short resolved = codes[0];
                    if (!this.isXml && (resolved == 7 || resolved == 8)) {
                        resolved = 4;
                    }
                    // Bit 0x40 with a line breaker, when not inline: an untagged event with
                    // keepSeparators forces plain copying (3); otherwise buffer mode is switched
                    // on, and deferred records that it was off before.
                    if (this.lineBreaker != null && !this.inlineFlag && (resolved & 0x40) != 0) {
                        if (!this.context.isTagged() && this.keepSeparators) {
                            resolved = 3;
                        }
                        else {
                            this.deferred = (this.deferred || !this.bufferMode);
                            this.bufferMode = true;
                        }
                    }
                    // Only the low four bits select the case below, and a non-inline node makes
                    // this code the default for the untagged nodes that follow.
                    code = (short) (resolved & 0xF);
                    if (!target.isInline()) {
                        this.shortCode = code;
                    }
                }
                else {
                    code = this.shortCode;
                }
                switch (code) {
                    case 1: {
                        break;
                    }
                    case 3: {
                        this.emitPlain(i);
                        break;
                    }
                    case 4: {
                        this.addSegment((short) i, 0);
                        break;
                    }
                    // Codes 6 and 9 serialize the node into the stream, with ';' between
                    // consecutive tagged nodes; wroteSep later adds a kind-2 segment that emits
                    // the collected stream.
                    case 6: {
                        if (target.isTagged()) {
                            if (this.wroteSep) {
                                this.writeText(";");
                            }
                            this.wroteSep = true;
                        }
                        this.writeNode(target.target());
                        break;
                    }
                    case 9: {
                        if (target.isTagged()) {
                            if (this.wroteSep) {
                                this.writeText(";");
                            }
                            this.wroteSep = true;
                        }
                        this.writeText(StringDecoder.decode(new byte[]{}));
                        this.writeNode(target.target());
                        break;
                    }
                    // Remaining codes such as 2, 5, 7 and 8: a tagged node opens a break region,
                    // and while it lasts, non-inline nodes without attributes become kind-5
                    // segments, or are dropped when untagged and without text. The first node with
                    // attributes, or an inline one, ends the region and clears textBuffer.
                    default: {
                        if (target.isTagged()) {
                            this.pendingBreak = true;
                        }
                        if (this.pendingBreak) {
                            target.getAttributes().normalize();
                            if (!target.hasAttributes() && !target.isInline()) {
                                if (!target.isTagged() && !target.hasText()) {
                                    break;
                                }
                                this.addSegment((short) i, 5);
                                break;
                            }
                            this.pendingBreak = false;
                            this.textBuffer.reset();
                        }
                        // hasValue is true when the node has non-empty attributes and tryAppend
                        // into textBuffer, capped at 4096, returns false; a non-inline node
                        // without such a value becomes kind 5 or is dropped.
                        final boolean hasValue = target.hasAttributes() && !target.getAttributes().isEmpty() && !this.textBuffer.tryAppend(target.target(), 4096);
                        if (!target.isInline() && !hasValue) {
                            if (!target.isTagged() && !target.hasText()) {
                                break;
                            }
                            this.addSegment((short) i, 5);
                            break;
                        }
                        this.shortCode = 1;
                        // The inner cases end with continue, which moves straight to the next node
                        // of the outer loop.
                        switch (code) {
                            case 5: {
                                this.emitHash(i);
                                continue;
                            }
                            // Code 7 keeps only the first word of textBuffer. Example: "foo bar"
                            // copies "foo" into outputBuffer and records that range, while a
                            // leading space yields an empty range.
                            case 7: {
                                final int position = this.outputBuffer.getPosition();
                                int length = 0;
                                final int count = countUntilSpace(this.textBuffer.getChars(), 0, this.textBuffer.getPosition());
                                if (count != 0) {
                                    length += this.measureRange(0, count);
                                }
                                this.emitRange(i, position, length);
                                continue;
                            }
                            // Code 8 copies every word with single blanks between them. Example:
                            // "a  bc d" becomes "a bc d", and the loop ends when no word follows
                            // the skipped white space.
                            case 8: {
                                final int position = this.outputBuffer.getPosition();
                                int length = 0;
                                int start = 0;
                                int count = countUntilSpace(this.textBuffer.getChars(), start, this.textBuffer.getPosition() - start);
                                // Collapses each run of white space between words to a single blank.
                                while (count != 0) {
                                    length += this.measureRange(start, count);
                                    final int end = start + count;
                                    start = end + countWhileSpace(this.textBuffer.getChars(), end, this.textBuffer.getPosition() - end);
                                    count = countUntilSpace(this.textBuffer.getChars(), start, this.textBuffer.getPosition() - start);
                                    if (count != 0) {
                                        length += this.outputBuffer.appendChar(' ', Integer.MAX_VALUE);
                                    }
                                }
                                this.emitRange(i, position, length);
                                continue;
                            }
                            default: {
                                this.emitPlain(i);
                                continue;
                            }
                        }
                    }
                }
            }
            // After the loop, a kind-2 segment with operand -1 is added when something was
            // serialized, but only on the last token or in buffer mode with keepSeparators.
            if (this.wroteSep && (this.context.isLast() || (this.bufferMode && this.keepSeparators))) {
                this.addSegment((short) (-1), 2);
            }
        }
        else {
            // Outside pretty-print no text is rewritten, and only buffer-mode detection runs.
            this.initSegments(cursor.cursor());
        }
    }

    /**
     * Handles code-5 text: in XML mode a text starting with '#' and followed by a word is
     * rewritten as '#' plus that word, so "#foo bar" yields "#foo"; any other text is queued for
     * plain copying. The classification flag passed is bufferMode.
     */
    private void emitHash(final int n) {
        switch (detectLineKind(this.textBuffer.getChars(), this.textBuffer.getPosition(), this.bufferMode)) {
            case 3: {
                if (!this.isXml) {
                    break;
                }
                final int count = countUntilSpace(this.textBuffer.getChars(), 1, this.textBuffer.getPosition() - 1);
                if (count == 0) {
                    break;
                }
                this.emitRange(n, this.outputBuffer.getPosition(), 0 + this.outputBuffer.appendChar('#', Integer.MAX_VALUE) + this.measureRange(1, count));
                return;
            }
            default: {
                break;
            }
        }
        this.emitPlain(n);
    }

    /**
     * Queues every node as is. With a line breaker, outside buffer mode and not inline, the first
     * tagged node whose code has bit 0x40 switches on buffer mode, unless the event is untagged
     * and keepSeparators is set.
     */
    private void initSegments(final ParseContext.Sequence sequence) {
        this.itemCount = sequence.count();
        this.hasSegments = false;
        if (this.lineBreaker != null && !this.bufferMode && !this.inlineFlag) {
            for (int i = 0; i < sequence.count(); ++i) {
                final Element target = sequence.get(i).target();
                if (target.isTagged()) {
                    final short n = CharacterTables.codeRanges[target.tag()].normalCode;
                    final short[] array = { n };
                    this.resolveAlias(target.target(), array, false);
                    if ((array[0] & 0x40) != 0x0 && (this.context.isTagged() || !this.keepSeparators)) {
                        this.deferred = (this.deferred || !this.bufferMode);
                        this.bufferMode = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Records the range in entries, keyed by node index n, and queues a kind-3 segment pointing at
     * that entry.
     */
    private void emitRange(final int n, final int n2, final int n3) {
        this.addSegment((short) this.addEntry(n, n2, n3), 3);
    }

    /**
     * Appends characters n to n + n2 of textBuffer to outputBuffer and returns the sum of the
     * lengths reported by the appends.
     */
    private int measureRange(final int n, final int n2) {
        return this.outputBuffer.appendString("", Integer.MAX_VALUE) + this.outputBuffer.appendChars(this.textBuffer.getChars(), n, n2, Integer.MAX_VALUE);
    }

    /**
     * Queues node n for plain copying and resets shortCode to 1.
     */
    private void emitPlain(final int n) {
        this.shortCode = 1;
        this.addSegment((short) n, 1);
    }

    /**
     * Writes into the slot at itemCount; buildSegments sizes segments beforehand so that every
     * node plus the trailing kind-2 segment fits.
     */
    private void addSegment(final short operand, final int position) {
        this.segments[this.itemCount].operand = operand;
        this.segments[this.itemCount].position = position;
        ++this.itemCount;
    }

    /**
     * When both the node's code and the current token's normal flags have bit 0x80, the first
     * glyphMappings entry that pairs the current token with the element's tag replaces the code
     * with lenB for compact output or lenA otherwise; without a match the code is kept.
     */
    private void resolveAlias(final Element element, final short[] array, final boolean b) {
        if ((array[0] & 0x80) != 0 && (CharacterTables.codeRanges[this.context.currentToken()].normalFlags & 0x80) != 0) {
            for (final CharacterTables.GlyphMapping glyphMapping : CharacterTables.glyphMappings) {
                if (glyphMapping.sourceCode == this.context.currentToken() && glyphMapping.targetCode == element.tag()) {
                    array[0] = (b ? glyphMapping.lenB : glyphMapping.lenA);
                    break;
                }
            }
        }
    }

    /**
     * Deferred-content event, ignored while suppressed: inside a pending-close region in
     * pretty-print the state is collected into the stream, value 1 ends the writer's attribute
     * value, and otherwise state with references is written to a text block.
     */
    private void handleDefer() {
        if (this.depth >= this.limit) {
            return;
        }
        if (this.pendingClose && this.prettyPrint) {
            this.beginStream();
        }
        else if (this.context.value() == 1) {
            this.writer.endAttributeValue();
        }
        else if (this.context.getRefs().hasRefs()) {
            this.context.getState().write(this.writer.beginTextBlock());
        }
    }

    /**
     * Pulls one event code from the source; 0 means no event, and nothing happens.
     */
    @Override
    public void updateState() {
        if (this.finished) {
            return;
        }
        final byte blockSize = this.source.getBlockSize();
        if (blockSize != 0) {
            this.dispatchOp(blockSize);
        }
    }

    /**
     * True when the first n characters form a keyword; lengths outside 2 to 20 are rejected before
     * the table is built.
     */
    private static boolean isEntity(final char[] array, final int n) {
        if (n < 2 || n > 20) {
            return false;
        }
        if (!ContentWriter.tablesReady) {
            initEntities();
        }
        return ContentWriter.keywordSet.containsKey(StringHelper.newString(array, 0, n));
    }

    /**
     * Renders the collected stream into outputBuffer and converts segment n to kind 4, whose entry
     * covers exactly the appended text; the entry's opcode takes the segment's old operand.
     */
    private void emitMeasured(final int n) {
        final int position = this.outputBuffer.getPosition();
        this.flushToSink();
        final int n2 = this.outputBuffer.getPosition() - position;
        final int index = this.addEntry(this.segments[n + this.offset].operand, position, n2);
        this.segments[n + this.offset].operand = (short) index;
        this.segments[n + this.offset].position = 4;
    }

    /**
     * Counts white-space characters from n, examining at most n2, and stops at the first other
     * character; buildSegments uses it to skip the gaps between words.
     */
    private static int countWhileSpace(final char[] array, int n, int n2) {
        int n3 = 0;
        while (n2 != 0) {
            if (!CharClass.isSpace(array[n++])) {
                return n3;
            }
            ++n3;
            --n2;
        }
        return n3;
    }

    /**
     * Value-style record for one queued item: equals and hashCode compare both fields, and copyTo,
     * duplicate and both clone forms copy them.
     */
    private static class Segment extends Struct
    {
        int position;
        short operand;

        static {
            // Registers a factory with TypeConverter so that this type can be created through
            // Array.createInstance.
            TypeConverter.register(ContentWriter.Segment.class, new StructFactory() {
                public Segment create() {
                    return new Segment();
                }

                @Override
                public Object newInstance() {
                    return this.create();
                }
            });
        }

        public Segment() {
        }

        public void copyTo(final Segment segment) {
            segment.position = this.position;
            segment.operand = this.operand;
        }

        public Segment duplicate() {
            final Segment segment = new Segment();
            this.copyTo(segment);
            return segment;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(final Segment segment) {
            return segment.position == this.position && segment.operand == this.operand;
        }

        @Override
        public int hashCode() {
            int n = 1;
            n = 31 * n + this.operand;
            n = 31 * n + this.position;
            return n;
        }

        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Segment)) {
                return false;
            }
            return this.sameAs((Segment) o);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(final Object o) {
            this.copyTo((Segment) o);
        }
    }

    /**
     * Range record for outputBuffer; addEntry sets third to 0 and no code here changes it, but it
     * still takes part in equals and hashCode.
     */
    private static class Entry extends Struct
    {
        short opcode;
        int first;
        int second;
        int third;

        static {
            TypeConverter.register(ContentWriter.Entry.class, new StructFactory() {
                public Entry create() {
                    return new Entry();
                }

                @Override
                public Object newInstance() {
                    return this.create();
                }
            });
        }

        public Entry() {
        }

        public void copyTo(final Entry entry) {
            entry.opcode = this.opcode;
            entry.first = this.first;
            entry.second = this.second;
            entry.third = this.third;
        }

        public Entry duplicate() {
            final Entry entry = new Entry();
            this.copyTo(entry);
            return entry;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(final Entry entry) {
            return entry.opcode == this.opcode && entry.first == this.first && entry.second == this.second && entry.third == this.third;
        }

        @Override
        public int hashCode() {
            int n = 1;
            n = 31 * n + this.opcode;
            n = 31 * n + this.second;
            n = 31 * n + this.first;
            n = 31 * n + this.third;
            return n;
        }

        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Entry)) {
                return false;
            }
            return this.sameAs((Entry) o);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(final Object o) {
            this.copyTo((Entry) o);
        }
    }

    /**
     * Saved emit state for one open element: position is its depth, flag is the saved emitEnd, and
     * keep is the saved flushPending, which processOp restores into bufferMode.
     */
    private static class Checkpoint extends Struct
    {
        int position;
        boolean flag;
        boolean keep;

        static {
            TypeConverter.register(ContentWriter.Checkpoint.class, new StructFactory() {
                public Checkpoint create() {
                    return new Checkpoint();
                }

                @Override
                public Object newInstance() {
                    return this.create();
                }
            });
        }

        public Checkpoint() {
        }

        public void copyTo(final Checkpoint checkpoint) {
            checkpoint.position = this.position;
            checkpoint.flag = this.flag;
            checkpoint.keep = this.keep;
        }

        public Checkpoint duplicate() {
            final Checkpoint checkpoint = new Checkpoint();
            this.copyTo(checkpoint);
            return checkpoint;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(final Checkpoint checkpoint) {
            return checkpoint.position == this.position && checkpoint.flag == this.flag && checkpoint.keep == this.keep;
        }

        @Override
        public int hashCode() {
            int n = 1;
            // Booleans hash as 1231 or 1237, the same values Boolean.hashCode uses.
            n = 31 * n + (this.keep ? 1231 : 1237);
            n = 31 * n + (this.flag ? 1231 : 1237);
            n = 31 * n + this.position;
            return n;
        }

        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Checkpoint)) {
                return false;
            }
            return this.sameAs((Checkpoint) o);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(final Object o) {
            this.copyTo((Checkpoint) o);
        }
    }

    /**
     * TextSink that appends to the owner's outputBuffer with a character limit; ContentWriter
     * creates it with Integer.MAX_VALUE.
     */
    private static class BufferSink implements TextSink
    {
        private final ContentWriter owner;
        private final int limit;

        BufferSink(final ContentWriter owner, final int limit) {
            this.owner = owner;
            this.limit = limit;
        }

        /**
         * Code points that need two UTF-16 units are written as a surrogate pair, and the low unit
         * is skipped if the high unit reached the limit.
         */
        @Override
        public final void writeByte(final int n) {
            if (Surrogates.unitCount(n) == 1) {
                this.owner.outputBuffer.appendChar((char) n, this.limit);
            }
            else {
                this.owner.outputBuffer.appendChar(Surrogates.high(n), this.limit);
                if (!this.isClosed()) {
                    this.owner.outputBuffer.appendChar(Surrogates.low(n), this.limit);
                }
            }
        }

        @Override
        public final void writeText(final String s) {
            this.owner.outputBuffer.appendString(s, this.limit);
        }

        @Override
        public final void writeChars(final char[] array, final int n, final int n2) {
            this.owner.outputBuffer.appendChars(array, n, n2, this.limit);
        }

        /**
         * Reports full once outputBuffer's position reaches the limit.
         */
        @Override
        public final boolean isClosed() {
            return this.owner.outputBuffer.getPosition() >= this.limit;
        }
    }
}
