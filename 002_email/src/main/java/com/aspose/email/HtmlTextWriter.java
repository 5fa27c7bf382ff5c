/*
 * Writes HTML or XML markup and text through a DeferredTextWriter while tracking line length,
 * column position and a small tag-state machine. writeTag opens a tag and leaves it open in
 * tagState 1, 2 or 4. The attribute methods then advance tagState through 5 (attribute list), 6
 * (attribute name) and 7 (inside a quoted value). endTag writes the closing delimiter and resets
 * tagState to 0, and most text writers call it first through closeOpenTag. Line breaks are
 * inserted around tags from per-tag rules once a line passes 80 characters, and in place of
 * pending spaces past 255. The writer is also its own ContentEncoder: decode turns characters the
 * output cannot take into entities or hex escapes, and exit resets the formatting state for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Acts as a ContentEncoder through decode and transform, forwards the Mode calls to the output
 * when the output supports them, and as a TextSink counts every written character into both
 * lineLength and columnPosition.
 */
class HtmlTextWriter implements ContentEncoder, Mode, TextSink {
    /**
     * Every piece of markup and text goes through this writer; the constructor hands this instance
     * to it along with the sink.
     */
    private DeferredTextWriter output;
    /**
     * Encoder that the TextSink write methods pass to the output: beginValue and beginTextBlock
     * set it to this writer, while beginAttributes, beginContent and clearEncoder set it to null.
     */
    private ContentEncoder encoder;
    /**
     * Column used by writeTab to find tab stops; line breaks do not reset it, only tags whose info
     * has resetsColumn set or whose kind is 0x17.
     */
    private int columnPosition;
    /**
     * A deferred space, written before the next content either as a space or, on a long line, as a
     * line break.
     */
    private boolean pendingSpace;
    /**
     * Set by writeTag from the block rules; on a line longer than 80 characters it forces a break,
     * and any written text clears it.
     */
    private boolean pendingBreak;
    /**
     * Characters since the last CRLF, checked against 0xff (255) for text wrapping and against
     * 0x50 (80) for wrapping around tags.
     */
    private int lineLength;
    /**
     * Longest line seen so far, updated just before each CRLF is written.
     */
    private int maxLineLength;
    /**
     * Number of open elements whose depthDelta is 1; while it is nonzero, wrapping is skipped and
     * writeIndent writes plain spaces.
     */
    private int blockDepth;
    private final boolean wrapEnabled;
    private final boolean xmlMode;
    /**
     * Set when the start tag of an element with op flag bit 0 is closed; while it is set, writeTag
     * only accepts the end tag of currentTag.
     */
    private boolean inRawText;
    /**
     * Chooses which branch of decode runs; it comes from op flag bit 1 of the raw-text element.
     */
    private boolean encodeNonAscii;
    /**
     * Set only for elements of kind 0x61; decode then writes backslash hex escapes instead of
     * replacing with '?' or the character itself.
     */
    private boolean hexEntities;
    /**
     * Type of the tag most recently opened; endTag uses it to choose the closing delimiter.
     */
    private short currentTag;
    /**
     * Holds currentTag while special markup (a type below 6) is open, and endTag restores it.
     */
    private short savedTag;
    /**
     * True when the tag being written is an end tag, meaning a '/' follows the '<'.
     */
    private boolean selfClosing;
    /**
     * Passed by closeTagOpen to endTag as keepOpen; it is true for special markup and for elements
     * whose contentType is 0.
     */
    private boolean inComment;
    /**
     * While set, finish and the public write methods throw InvalidOperationException.
     */
    private boolean noText;
    /**
     * 0 means no tag is open, 1 means a type-6 tag is open without a name, 2 means special markup,
     * 3 is set by beginContent, 4 means after the name, 5 means the attribute list is started, 6
     * means an attribute name is written, and 7 means inside a quoted value; any state above 4
     * leaves a quote to close.
     */
    private int tagState;


    /**
     * outputMayBeFull is passed straight to the DeferredTextWriter.
     */
    HtmlTextWriter(TextSink3 textSink, boolean xmlMode, boolean wrapEnabled, boolean outputMayBeFull) {
        this.output = new DeferredTextWriter(textSink, this, outputMayBeFull);
        this.xmlMode = xmlMode;
        this.wrapEnabled = wrapEnabled;
    }


    /**
     * The output is created with outputMayBeFull set to true.
     */
    HtmlTextWriter(TextSink3 textSink, boolean xmlMode, boolean wrapEnabled) {
        this(textSink, xmlMode, wrapEnabled, true);

    }

    // ---- Helper Methods ----

    final void newlineIfPending() {
        // Writes only the pending space, or a CRLF when the line is over 255 characters; the '\n'
        // is just the character that writeCharWithWrap classifies.
        if (pendingSpace)
            writeCharWithWrap('\n');
    }

    /**
     * Any tag still open is closed before flushing, so a trailing '>' or '-->' is not lost.
     */
    public final void finish() {
        if (noText)
            throw new InvalidOperationException();
        if (tagState != 0)
            closeTagOpen();
        output.flush();
    }

    // Writes c as a hex escape or as is inside raw text, otherwise as a named or numeric entity.
    @Override
    public final boolean decode(char c, char[] buffer, int[] bufferPos, int bufferEnd) {
        // bufferPos[0] is an in/out cursor; each branch returns false before writing anything if
        // the space up to bufferEnd is too small, so the caller can retry with a larger buffer.
        if (encodeNonAscii) {
            if (hexEntities) {
                // For example, c = 0xE9 needs 2 digits and 4 slots: the digits are filled from the
                // right ('9', then 'E'), giving "\E9 ", where the trailing space ends the escape.
                long val = c;
                int digits;
                if (val < 16)
                    digits = 1;
                else if (val < 256)
                    digits = 2;
                else if (val < 4096)
                    digits = 3;
                else
                    digits = 4;
                if (bufferEnd - bufferPos[0] < 2 + digits)
                    return false;
                buffer[bufferPos[0]++] = '\\';
                int pos = bufferPos[0] + digits;
                while (val != 0) {
                    long hexDigit = val & 0xF;
                    buffer[--pos] = (char) (hexDigit + ((hexDigit < 10) ? '0' : ('A' - 10)));
                    val >>= 4;
                }
                bufferPos[0] += digits;
                buffer[bufferPos[0]++] = ' ';
            } else {
                if (bufferEnd - bufferPos[0] < 1)
                    return false;
                // In XML mode the character is replaced by '?'; otherwise it is passed through
                // unchanged.
                buffer[bufferPos[0]++] = xmlMode ? '?' : c;
            }
        } else {
            int entityIndex = 0;
            // At or below '>', only '>', '<', '&' and '"' have named entities; every other
            // character falls through to a numeric reference.
            if (c <= '>') {
                if (c == '>') entityIndex = Latin1Tables.indexOf(c);
                else if (c == '<') entityIndex = Latin1Tables.indexOf(c);
                else if (c == '&') entityIndex = Latin1Tables.indexOf(c);
                else if (c == '"') entityIndex = Latin1Tables.indexOf(c);
            } else if ('\u00a0' <= c && c <= '\u00ff') {
                // Characters U+00A0 to U+00FF look up a table index, and 0 there means the
                // character has no named entity.
                entityIndex = Latin1Tables.entityIndex[c - '\u00a0'];
            }
            if (entityIndex != 0) {
                String entity = CharacterTables.charMappings[entityIndex].name;
                // Needs room for '&', the name and ';'.
                if (bufferEnd - bufferPos[0] < 2 + entity.length())
                    return false;
                buffer[bufferPos[0]++] = '&';
                StringHelper.copyTo(entity, 0, buffer, bufferPos[0], entity.length());
                bufferPos[0] += entity.length();
                buffer[bufferPos[0]++] = ';';
            } else {
                // For example, c = 8212 needs 4 digits and 7 slots, written right to left as
                // "&#8212;"; a char never exceeds 65535, so 5 digits is the maximum.
                long val = c;
                int digits;
                if (val < 10) digits = 1;
                else if (val < 100) digits = 2;
                else if (val < 1000) digits = 3;
                else if (val < 10000) digits = 4;
                else digits = 5;
                if (bufferEnd - bufferPos[0] < 3 + digits)
                    return false;
                buffer[bufferPos[0]++] = '&';
                buffer[bufferPos[0]++] = '#';
                int pos = bufferPos[0] + digits;
                while (val != 0) {
                    long digit = val % 10;
                    buffer[--pos] = (char) ('0' + digit);
                    val /= 10;
                }
                bufferPos[0] += digits;
                buffer[bufferPos[0]++] = ';';
            }
        }
        return true;
    }

    @Override
    public final byte[] transform(byte[] c) {
        // c[0] is an out flag, 0 when no replacement bytes apply and 1 when
        // Latin1Tables.replacement is returned.
        if (encodeNonAscii) {
            c[0] = 0;
            return null;
        } else {
            c[0] = 1;
            return Latin1Tables.replacement;
        }
    }

    @Override
    public final boolean isFinished() {
        return xmlMode;
    }

    @Override
    public final boolean accepts(char c) {
        // In XML mode this is true when either byte of c equals '<', for example '<' (0x3C) in the
        // low byte or U+3C00 in the high byte.
        return xmlMode && ((c & 0xFF) == '<' || ((c >> 8) & 0xFF) == '<');
    }

    @Override
    public final boolean isActive() {
        // When the output does not implement Mode, it counts as inactive and enter and exit only
        // affect this writer.
        var mode = TypeConverter.tryCast(output, Mode.class);
        return mode != null && mode.isActive();
    }

    @Override
    public final void enter() {
        var mode = TypeConverter.tryCast(output, Mode.class);
        if (mode != null)
            mode.enter();
    }

    @Override
    public final void exit() {
        var mode = TypeConverter.tryCast(output, Mode.class);
        if (mode != null)
            mode.exit();
        // Resets the tag and formatting state so the writer can start a new document;
        // columnPosition and encoder keep their values.
        pendingBreak = false;
        pendingSpace = false;
        lineLength = 0;
        maxLineLength = 0;
        blockDepth = 0;
        inRawText = false;
        encodeNonAscii = false;
        hexEntities = false;
        currentTag = 0;
        savedTag = 0;
        selfClosing = false;
        inComment = false;
        noText = false;
        tagState = 0;
    }

    @Override
    public final void writeCodePoint(int c) {
        lineLength++;
        columnPosition++;
        output.writeInt(c, encoder);
    }

    @Override
    public final void writeChars(char[] buffer, int start, int count) {
        lineLength += count;
        columnPosition += count;
        output.writeChars(buffer, start, count, encoder);
    }

    @Override
    public final void writeText(String text) {
        lineLength += text.length();
        columnPosition += text.length();
        output.writeString(text, encoder);
    }

    /**
     * If no value was started (state below 7), it writes '="' first, so the attribute ends as
     * name="".
     */
    private void closeAttributeValue() {
        if (tagState < 7) {
            output.writeMarkup("=\"");
            lineLength += 2;
        }
        output.writeChar('"');
        lineLength++;
    }

    /**
     * Leaves tagState at 6 so a later value or closeAttributeValue knows a name is waiting for
     * '="'.
     */
    private void beginAttribute(String labelIndex) {
        output.writeChar(' ');
        output.writeMarkup(labelIndex);
        lineLength += 1 + labelIndex.length();
        tagState = 6;
    }

    /**
     * The value is encoded through this writer, but lineLength grows by the source length and not
     * by the length of any entity written.
     */
    private void writeAttributeValue(String value) {
        if (tagState < 7) {
            output.writeMarkup("=\"");
            lineLength += 2;
        }
        output.writeString(value, this);
        lineLength += value.length();
        tagState = 7;
    }

    private void writeValueChars(char[] buffer, int start, int count) {
        writeEncodedChars(buffer, start, count, false);
    }

    /**
     * encode is passed on to writeCharsCopy; tagState 7 marks the quote as open so endTag will
     * close it.
     */
    private void writeEncodedChars(char[] buffer, int start, int count, boolean encode) {
        if (tagState < 7) {
            output.writeMarkup("=\"");
            lineLength += 2;
        }
        output.writeCharsCopy(buffer, start, count, this, encode);
        lineLength += count;
        tagState = 7;
    }

    // Emits the pending space, or a line break once the line has grown too long.
    private void writeCharWithWrap(char c) {
        // Once past 255 characters with wrapping on, the pending space becomes a CRLF, and a space
        // is re-added after it only when c is a breaking character; for example, lineLength 300
        // gives CRLF and lineLength 0 or 1.
        if (lineLength > 0xff && wrapEnabled) {
            if (lineLength > maxLineLength)
                maxLineLength = lineLength;
            output.writeMarkup("\r\n");
            lineLength = 0;
            if (CharClassifier.isBreaking(c)) {
                output.writeChar(' ');
                lineLength++;
            }
        } else {
            output.writeChar(' ');
            lineLength++;
        }
        columnPosition++;
        pendingSpace = false;
    }

    // ---- Properties ----

    final void setNoText(boolean value) {
        // Once set, writeAttributeText, writeAttributeChars, writeText2 and finish throw.
        noText = value;
    }

    /**
     * Unlike closeOpenTag, it also drops any pending space without writing it.
     */
    final void endTagIfOpen() {
        if (tagState != 0)
            closeTagOpen();
        pendingSpace = false;
    }

    /**
     * Closes an open value, then writes the attribute named by encodingEntries[tagType] and, when
     * name is given, its quoted value; setting state 4 makes the next attribute start with a fresh
     * space.
     */
    final void beginStartTag(short tagType, String name) {
        if (tagState > 4)
            closeAttributeValue();
        beginAttribute(CharacterTables.encodingEntries[tagType].name);
        if (name != null) {
            writeAttributeValue(name);
            closeAttributeValue();
        }
        tagState = 4;
    }

    /**
     * Writes the separating space only when not already in state 5, so repeated calls add one
     * space.
     */
    final ContentEncoder beginAttributes() {
        if (tagState != 5) {
            if (tagState > 4)
                closeAttributeValue();
            output.writeChar(' ');
            lineLength++;
        }
        tagState = 5;
        encoder = null;
        return this;
    }

    /**
     * Writes only the attribute name (state 6); the '="' is deferred to the first value write or
     * to closeAttributeValue.
     */
    final void beginTagName(short labelIndex) {
        if (tagState > 4)
            closeAttributeValue();
        beginAttribute(CharacterTables.encodingEntries[labelIndex].name);
    }

    /**
     * Setting encoder to this writer makes the TextSink writes that follow entity-encode the
     * value.
     */
    final ContentEncoder beginValue() {
        if (tagState != 7) {
            output.writeMarkup("=\"");
            lineLength += 2;
        }
        tagState = 7;
        encoder = this;
        return this;
    }

    public final void writeAttributeText(String value) {
        if (value == null)
            throw new ArgumentNullException("value");
        // A tag must be open (state at least 1) and must have reached the attribute stage (state
        // at least 5).
        if (tagState < 1)
            throw new InvalidOperationException();
        if (tagState < 5)
            throw new InvalidOperationException();
        if (noText)
            throw new InvalidOperationException();
        writeAttributeValue(value);
    }

    public final void writeAttributeChars(char[] buffer, int start, int count, boolean encode) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        // start may equal buffer.length only when count is 0.
        if (start < 0 || start > buffer.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > buffer.length - start)
            throw new ArgumentOutOfRangeException("count");
        if (tagState < 1)
            throw new InvalidOperationException();
        if (tagState < 5)
            throw new InvalidOperationException();
        if (noText)
            throw new InvalidOperationException();
        writeEncodedChars(buffer, start, count, encode);
    }

    final void appendAttrValue(String value) {
        writeAttributeValue(value);
    }

    final void writeChars2(char[] buffer, int start, int count) {
        writeValueChars(buffer, start, count);
    }

    final void endAttributeValue() {
        // Closes any open tag and always writes a CRLF, whatever wrapEnabled is.
        writeNewline(false);
    }

    final void writeLineBreak(boolean suppressIfAtStart) {
        closeOpenTag();
        // With suppressIfAtStart, it breaks only on a non-empty line outside blocks; when wrapping
        // is off it writes nothing at all.
        if (wrapEnabled && (!suppressIfAtStart || lineLength != 0 && blockDepth == 0)) {
            if (lineLength > maxLineLength)
                maxLineLength = lineLength;
            output.writeMarkup("\r\n");
            lineLength = 0;
            pendingBreak = pendingSpace = false;
        }
    }

    final void setPendingSpace() {
        closeOpenTag();
        pendingSpace = true;
        pendingBreak = false;
    }

    /**
     * Writes an end tag such as "</name>" and closes it at once.
     */
    final void writeEmptyTag(short tagType) {
        writeTag(tagType, null, true);
        closeTagOpen();
    }

    public final void writeText2(String value) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (noText)
            throw new InvalidOperationException();
        closeOpenTag();
        // value must not be empty while a space is pending, because its first character is read;
        // the text is written with a null encoder, and columnPosition is not advanced.
        if (pendingSpace)
            writeCharWithWrap(value.charAt(0));
        output.writeString(value, null);
        lineLength += value.length();
        pendingBreak = false;
    }

    final void writeNonBreakingSpaces(int count) {
        // Writes count U+00A0 characters through this writer's encoding, and count 0 writes none;
        // an open tag is not closed first.
        if (pendingSpace)
            writeCharWithWrap('\u00A0');
        lineLength += count;
        columnPosition += count;
        while (count-- != 0)
            output.writeInt(0xa0, this);
        pendingBreak = false;
    }

    final void writeNewline(boolean suppressIfAtStart) {
        closeOpenTag();
        // suppressIfAtStart skips the break on an empty line or inside a block; otherwise a CRLF
        // is written even when wrapping is off.
        if (suppressIfAtStart && (lineLength == 0 || blockDepth != 0))
            return;
        if (lineLength > maxLineLength)
            maxLineLength = lineLength;
        output.writeMarkup("\r\n");
        lineLength = 0;
        pendingBreak = pendingSpace = false;
    }

    private void closeOpenTag() {
        if (tagState != 0)
            closeTagOpen();
    }

    // Inside preformatted blocks plain spaces are written, elsewhere non-breaking spaces.
    final void writeIndent(int count) {
        if (blockDepth != 0) {
            lineLength += count;
            columnPosition += count;
            while (count-- != 0)
                output.writeChar(' ');
            pendingSpace = false;
            pendingBreak = false;
        } else if (lineLength == 0 && count == 1) {
            output.writeInt(0xa0, this);
        } else {
            // A pending space becomes U+00A0, then count-1 U+00A0 characters follow, and the last
            // position is kept as pendingSpace so it can still become a break; for example, count
            // 3 writes 2 characters and sets pendingSpace.
            if (pendingSpace) {
                lineLength++;
                output.writeInt(0xA0, this);
            }
            lineLength += count - 1;
            columnPosition += count - 1;
            while (--count != 0)
                output.writeInt(0xA0, this);
            pendingSpace = true;
            pendingBreak = false;
        }
    }

    /**
     * The start tag is left open in state 4 for attributes until endTag closes it.
     */
    final void beginTag(short tagType) {
        writeTag(tagType, null, false);
    }

    // Values above 100 are written as a tab marker, others pad up to the next multiple of 8 columns.
    final void writeTab(int numberOfSpaces) {
        if (numberOfSpaces > 100) {
            // For example, 103 writes the markup "#tab3" without touching lineLength or
            // columnPosition.
            var tabString = StringHelper.concat(new String[]{"#tab", IntFormatter.format(numberOfSpaces - 100)});
            output.writeMarkup(tabString);
            return;
        }
        // For example, columnPosition 13 with numberOfSpaces 1 gives 8+8-13 = 3, reaching column
        // 16, while numberOfSpaces 2 gives 11, reaching column 24.
        writeIndent(columnPosition / 8 * 8 + 8 * numberOfSpaces - columnPosition);
    }

    /**
     * Writes '<', then '/' for an end tag, then a name; types below 6 write special markup
     * openers, type 6 uses the given name, and higher types take their name from CharacterTables.
     */
    final void writeTag(short tagType, String name, boolean selfClosing) {
        closeOpenTag();
        // Inside raw text, the only tag of type 6 or above allowed is the end tag of currentTag,
        // and anything else throws.
        if (inRawText && tagType >= 6)
            if (!selfClosing || tagType != this.currentTag)
                throw new InvalidOperationException();

        var info = CharacterTables.encodingEntries[tagType].copy();
        var flags = info.kind;
        var opInfo = OpInfo.table[flags & 0xFF];
        if (tagType > 6) {
            // For end tags of elements whose contentType is 0, rawType 0x78 turns the tag into a
            // start tag; otherwise the name and "> -->" are written as markup and the method
            // returns without changing tagState or currentTag.
            inComment = opInfo.contentType == 0;
            if (selfClosing && inComment) {
                if (opInfo.rawType == 0x78) {
                    selfClosing = false;
                } else {
                    output.writeMarkup("");
                    lineLength += 7;
                    if (tagType > 6) {
                        output.writeMarkup(info.name);
                        lineLength += info.name.length();
                    } else {
                        output.writeMarkup(name != null ? name : "???");
                        lineLength += name != null ? name.length() : 3;
                    }
                    output.writeMarkup("> -->");
                    lineLength += 5;
                    return;
                }
            }
        }
        // A break comes before the tag when the wrap rules demand it, or when the line is past 80
        // characters and a space or break is pending or the block rule is 2; flag keeps
        // pendingSpace from before that break.
        if (wrapEnabled && blockDepth == 0) {
            var flag = pendingSpace;
            var openCloseRules = opInfo.openRules.resolve();
            if (lineLength != 0) {
                var wrapRules = opInfo.wrapRules.resolve();
                if ((!selfClosing && wrapRules.openWrapBefore() == 1 || selfClosing && wrapRules.closeWrapBefore() == 1) ||
                        (lineLength > 0x50 && (pendingSpace || pendingBreak || (!selfClosing && openCloseRules.openBlockBefore() == 2
                                || selfClosing && openCloseRules.closeBlockBefore() == 2)))) {
                    if (lineLength > maxLineLength)
                        maxLineLength = lineLength;
                    output.writeMarkup("\r\n");
                    lineLength = 0;
                    pendingSpace = false;
                }
            }

            // The break after the tag is asked for when the block rule is 2, or when it is 0 and a
            // space was pending, but never after the end tag of type 185.
            pendingBreak = ((!selfClosing && openCloseRules.openBlockAfter() == 2)
                    || (selfClosing && openCloseRules.closeBlockAfter() == 2)
                    || (flag && (!selfClosing && openCloseRules.openBlockAfter() == 0
                    || selfClosing && openCloseRules.closeBlockAfter() == 0))) &&
                    (tagType != 185 || !selfClosing);
        }

        // A pending space not used up by a break goes in before '<'.
        if (pendingSpace) {
            output.writeChar(' ');
            lineLength++;
            pendingSpace = false;
        }
        if (opInfo.resetsColumn || flags == 0x17)
            columnPosition = 0;
        output.writeChar('<');
        lineLength++;
        if (tagType >= 6) {
            // An end tag of a raw-text element leaves raw mode, and one with depthDelta 1 undoes
            // the blockDepth increment that endTag made for its start tag.
            if (selfClosing) {
                if ((byte) (opInfo.flags & 1) != 0) {
                    inRawText = false;
                    encodeNonAscii = false;
                    hexEntities = false;
                }
                if (opInfo.depthDelta == 1)
                    blockDepth--;
                output.writeChar('/');
                lineLength++;
            }
            if (tagType != 6) {
                output.writeMarkup(info.name);
                lineLength += info.name.length();
                tagState = 4;
            } else {
                if (name != null) {
                    output.writeMarkup(name);
                    lineLength += name.length();
                    tagState = 4;
                } else {
                    // A type-6 tag without a name is left in state 1, with nothing written after
                    // '<'.
                    tagState = 1;
                }
                inComment = false;
            }
        } else {
            // Special markup saves the enclosing currentTag, which endTag restores once the markup
            // is closed.
            savedTag = currentTag;
            switch (tagType) {
                case 1:
                    output.writeMarkup("!--");
                    lineLength += 3;
                    break;
                case 2:
                    output.writeMarkup("!--[");
                    lineLength += 4;
                    break;
                case 4:
                    output.writeChar('%');
                    lineLength++;
                    break;
                case 5:
                    output.writeChar('?');
                    lineLength++;
                    break;
                default:
                    output.writeChar('!');
                    lineLength++;
                    break;
            }
            tagState = 2;
            inComment = true;
        }
        currentTag = tagType;
        this.selfClosing = selfClosing;

    }

    final void closeTagOpen() {
        // keepOpen is inComment, so type 6 closes with " />" when inComment is set.
        endTag(inComment);
    }

    final void endTag(boolean keepOpen) {
        var flags = CharacterTables.encodingEntries[currentTag].kind;
        // An unfinished attribute gets its quotes closed before the delimiter.
        if (tagState > 4)
            closeAttributeValue();
        if (currentTag > 6) {
            output.writeChar('>');
            lineLength++;
        } else {
            if (currentTag == 1) {
                output.writeMarkup("-->");
                lineLength += 3;
            } else if (currentTag == 4) {
                output.writeMarkup("%>");
                lineLength += 2;
            } else if (currentTag == 2) {
                output.writeMarkup("]-->");
                lineLength += 4;
            } else if (currentTag == 6 && keepOpen) {
                output.writeMarkup(" />");
                lineLength += 3;
            } else {
                output.writeChar('>');
                lineLength++;
            }
            currentTag = savedTag;
        }
        // End tags of kinds 0x41, 0x20 and 0x26 reset lineLength to 0 without writing a break.
        if (selfClosing && (flags == 0x41 || flags == 0x20 || flags == 0x26))
            lineLength = 0;
        if (wrapEnabled && blockDepth == 0) {
            var wrapCloseRules = OpInfo.table[flags & 0xFF].wrapRules.resolve();
            var openCloseRules = OpInfo.table[flags & 0xFF].openRules.resolve();
            // The rules are read crosswise, with closeWrapAfter used for start tags and
            // openWrapAfter for end tags; past 80 characters, a pending break or block rule 2 also
            // forces a CRLF.
            if ((!selfClosing && wrapCloseRules.closeWrapAfter() == 1)
                    || (selfClosing && wrapCloseRules.openWrapAfter() == 1)
                    || (lineLength > 80 && (pendingBreak
                    || (!selfClosing && openCloseRules.openBlockAfter() == 2)
                    || (selfClosing && openCloseRules.closeBlockAfter() == 2)))) {
                if (lineLength > maxLineLength)
                    maxLineLength = lineLength;
                output.writeMarkup("\r\n");
                lineLength = 0;
            }
        }
        // Only a start tag that is not kept open enters raw mode (op bit 0, with bit 1 choosing
        // encodeNonAscii and kind 0x61 hex escapes) or increases blockDepth.
        if (!selfClosing && !keepOpen) {
            var opInfo = OpInfo.table[flags & 0xFF].flags;
            if ((byte) (opInfo & 1) != 0) {
                inRawText = true;
                encodeNonAscii = 0 != (byte) (opInfo & 2);
                hexEntities = flags == 0x61;
            }
            if (OpInfo.table[flags & 0xFF].depthDelta == 1)
                blockDepth++;
        }
        tagState = 0;
    }

    final ContentEncoder beginContent() {
        // State 3 is set without writing anything, and the null encoder means the TextSink writes
        // that follow are not entity-encoded.
        tagState = 3;
        encoder = null;
        return this;
    }

    final ContentEncoder beginTextBlock() {
        // The pending space is classified with U+3000, and encoder is set to this writer so the
        // text that follows is encoded.
        closeOpenTag();
        pendingBreak = false;
        if (pendingSpace)
            writeCharWithWrap('\u3000');
        encoder = this;
        return this;
    }

    final void writeChar(char c) {
        closeOpenTag();
        if (pendingSpace)
            writeCharWithWrap(c);
        // Each character goes through this writer's encoding, so '<' or '&' comes out as an
        // entity.
        output.writeInt(c, this);
        lineLength++;
        columnPosition++;
        pendingBreak = false;
    }

    final void writeCharArray(char[] chars, int start, int length) {
        writeCharArrayEncoded(chars, start, length, false);
    }

    final void writeCharArrayEncoded(char[] chars, int start, int length, boolean encode) {
        // A zero length returns before the pending space is used; an open tag is not closed here.
        if (length == 0)
            return;
        if (pendingSpace)
            writeCharWithWrap(chars[start]);
        output.writeCharsCopy(chars, start, length, this, encode);
        lineLength += length;
        columnPosition += length;
        pendingBreak = false;
    }

    final ContentEncoder clearEncoder() {
        encoder = null;
        return this;
    }

    final boolean isOutputAvailable() {
        // These members forward to the output, which holds the encoding and sink state.
        return output.canWrite();
    }

    final boolean isClosed2() {
        return output.isContentSink();
    }

    final TextEncoding getEncoding() {
        return output.getContentBuffer();
    }

    final void setEncoding(TextEncoding value) {
        output.setContentBuffer(value);
    }

    final boolean isEncodingPending() {
        return output.hasContentBuffer();
    }

    final boolean isInTag() {
        return tagState != 0;
    }

    final int getBlockDepth() {
        return blockDepth;
    }

    public final boolean isClosed() {
        // Always false.
        return false;
    }
}
