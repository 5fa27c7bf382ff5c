/*
 * Keeps a document's content as a ring buffer of packed chars, alongside pooled tables of nodes
 * and property slots, and can write the whole structure out as an indented text dump. Content is
 * only appended at the end: appendRun adds or lengthens a header-only marker run whose low
 * thirteen bits count items, while appendChars adds a header char followed by the text itself, and
 * CharSpan reads one such entry back from an absolute offset. RunEntry nodes in runs form a tree
 * rooted at index 1 whose start and end offsets cover ranges of that content. Format, string and
 * list slots live in arrays with free lists, and tag values that point at string or list slots are
 * retained and released through retainTag, releaseTag and the release methods. dump walks the tree
 * from the root, printing each node's properties and the runs between its children.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class PieceTable
{
    /**
     * Optional character analyzer, null until enableTracking creates it; when present it receives
     * the characters of each text append except those of kind 57344, and textLength reads its
     * length.
     */
    private CharsetAnalyzer tracker;
    /**
     * Shared defaults for the list pool; the constructor copies the single entry into slot 0 of
     * each table, so fresh list slots are numbered from 1.
     */
    static final ListSlot[] defaultListSlots = new ListSlot[]{
        new ListSlot()
    };
    /**
     * Shared defaults for the string pool: slot 0 is a blank entry and slot 1 holds a fixed text
     * with weight Integer.MAX_VALUE, so fresh string slots are numbered from 2.
     */
    static final StringSlot[] defaultStringSlots = new StringSlot[]
    {
        new StringSlot(), new StringSlot(StringDecoder.decode(new byte[]{}))
    };
    /**
     * Twenty-eight predefined format slots, filled in the static block and copied into each table
     * so that indices 0 to 27 are fixed; fresh format slots are numbered from 28.
     */
    static final FormatSlot[] defaultFormatSlots;
    /**
     * Ring index of the header char of the run most recently opened by appendRun or
     * appendCharsWithTag; it means something only while currentTag is non-zero.
     */
    private int currentIndex;
    /**
     * Kind of the run that may still be lengthened in place, or 0 when none is open; no append
     * uses 0 as a kind, so 0 forces the next append to write a new header.
     */
    private int currentTag;
    ListSlot[] listSlots;
    /**
     * Head of the free list of released list slots, linked through ListSlot.nextFree; -1 means
     * empty, and allocation then takes listSlotCount.
     */
    private int freeListSlot;
    private int listSlotCount;
    /**
     * Node table addressed by index: index 0 is skipped and index 1 is the root, built by the
     * constructor and by reset. Fields of elements are written directly without creating them, so
     * every position of the array made here must already hold an instance.
     */
    RunEntry[] runs = (RunEntry[])Array.unboxing(Array.createInstance(
                                            TypeConverter.getType(RunEntry.class),
                                            16));
    /**
     * Head of the node free list, linked through RunEntry.next; -1 means there is none.
     */
    private int freeRun = -1;
    /**
     * Next fresh node index; it is 2 once the root is set up.
     */
    private int runCount;
    /**
     * Work array created lazily by scratchBuffer and handed to each caller as the same object.
     */
    private char[] scratch;
    StringSlot[] stringSlots;
    private int freeStringSlot;
    private int stringSlotCount;
    /**
     * Format pool with room for 44 entries, so the 28 defaults fit with space left before the
     * first doubling.
     */
    FormatSlot[] formatSlots = (FormatSlot[])Array.unboxing(Array.createInstance(
                                                TypeConverter.getType(FormatSlot.class),
                                                44));
    private int freeFormatSlot;
    private int formatSlotCount;
    /**
     * Ring index of the char at offset baseOffset; in the shown code only grow and reset change
     * it, both setting it to 0.
     */
    private int bufferStart;
    /**
     * Ring buffer of packed content. Each entry starts with a header char whose top three bits are
     * its kind and low thirteen bits its length; text kinds 40960 and 57344 follow the header with
     * that many characters, while the other kinds are the header alone and the length is a repeat
     * count.
     */
    private char[] buffer;
    /**
     * Chars in use counted from bufferStart, headers included; they wrap past the end of buffer
     * back to index 0.
     */
    private int usedLength;
    /**
     * Absolute offset of the char at bufferStart. Offsets are read as unsigned 32-bit values:
     * endOffset is baseOffset plus usedLength, and spanAtOffset maps an offset to bufferStart plus
     * its distance from baseOffset, modulo the buffer length.
     */
    private long baseOffset;

    /**
     * Builds the default format slots once per class load; every slot but slot 0 goes through the
     * three-argument constructor and so gets weight Integer.MAX_VALUE, while slot 0 is a blank
     * entry.
     */
    static
    {
        FormatSlot[] slots = (FormatSlot[])Array.unboxing(Array.createInstance(
                                                TypeConverter.getType(FormatSlot.class), 28));
        slots[0] = new FormatSlot();
        slots[1] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(0L), null);
        slots[2] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(0L), null);
        slots[3] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(16L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, 1))
        });
        slots[4] = new FormatSlot(new TwoBitFlags(12288L), new PropertyMask(0L), null);
        slots[5] = new FormatSlot(new TwoBitFlags(48L), new PropertyMask(0L), null);
        slots[6] = new FormatSlot(new TwoBitFlags(192L), new PropertyMask(0L), null);
        slots[7] = new FormatSlot(new TwoBitFlags(8L), new PropertyMask(16L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1))
        });
        slots[8] = new FormatSlot(new TwoBitFlags(768L), new PropertyMask(16L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1))
        });
        slots[9] = new FormatSlot(new TwoBitFlags(3072L), new PropertyMask(16L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1))
        });
        slots[10] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(48L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1)),
            new IntPairValue(22, new MeasureValue((byte) 3, 1))
        });
        slots[11] = new FormatSlot(new TwoBitFlags(50331648L), new PropertyMask(0L), null);
        slots[12] = new FormatSlot(new TwoBitFlags(192L), new PropertyMask(8L), new IntPairValue[]{
            new IntPairValue(20, new MeasureValue((byte) 6, 255))
        });
        slots[13] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(24576L), new IntPairValue[]{
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[14] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(64L), new IntPairValue[]{
            new IntPairValue(23, new MeasureValue((byte) 5, 1))
        });
        slots[15] = new FormatSlot(new TwoBitFlags(62914560L), new PropertyMask(24624L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1)),
            new IntPairValue(22, new MeasureValue((byte) 3, 1)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[16] = new FormatSlot(new TwoBitFlags(62914560L), new PropertyMask(24624L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -2)),
            new IntPairValue(22, new MeasureValue((byte) 3, 1)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[17] = new FormatSlot(new TwoBitFlags(62914560L), new PropertyMask(8240L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 16, -1)),
            new IntPairValue(22, new MeasureValue((byte) 3, 1)),
            new IntPairValue(30, new MeasureValue((byte) 10, 4160))
        });
        slots[18] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(30720L), new IntPairValue[]{
            new IntPairValue(28, new MeasureValue((byte) 10, 4800)),
            new IntPairValue(29, new MeasureValue((byte) 10, 4800)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[19] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 6)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[20] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 5)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[21] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 4)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[22] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 3)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[23] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 2)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[24] = new FormatSlot(new TwoBitFlags(12L), new PropertyMask(24592L), new IntPairValue[]{
            new IntPairValue(21, new MeasureValue((byte) 15, 1)),
            new IntPairValue(30, new MeasureValue((byte) 10, 2240)),
            new IntPairValue(31, new MeasureValue((byte) 10, 2240))
        });
        slots[25] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(100663296L), new IntPairValue[]{
            new IntPairValue(42, new MeasureValue((byte) 5, 2)),
            new IntPairValue(43, new MeasureValue((byte) 7, 1))
        });
        slots[26] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(33554432L), new IntPairValue[]{
            new IntPairValue(42, new MeasureValue((byte) 5, 1))
        });
        slots[27] = new FormatSlot(new TwoBitFlags(0L), new PropertyMask(24576L), new IntPairValue[]{
            new IntPairValue(30, new MeasureValue((byte) 10, 0)),
            new IntPairValue(31, new MeasureValue((byte) 10, 0))
        });
        defaultFormatSlots = slots;
    }

    /**
     * Sets up a table holding the default slots and an empty root node. The pools start with room
     * beyond their defaults (44 format, 18 string, 17 list and 16 node places). The content buffer
     * starts at one char, and its first growth takes it to a multiple of 4096.
     */
    PieceTable()
    {
        // Only the first 28 elements are filled from the defaults; formatSlotCount records this so
        // that fresh allocations start at index 28.
        Array.copy(Array.boxing(defaultFormatSlots), 0, Array.boxing(formatSlots), 0, 28);
        this.formatSlotCount = 28;
        this.freeFormatSlot = -1;
        this.stringSlots = (StringSlot[])Array.unboxing(Array.createInstance(
                                                 TypeConverter.getType(StringSlot.class), 18));
        Array.copy(Array.boxing(defaultStringSlots), 0, Array.boxing(stringSlots), 0, 2);
        this.stringSlotCount = 2;
        this.freeStringSlot = -1;
        this.listSlots = (ListSlot[])Array.unboxing(Array.createInstance(
                         TypeConverter.getType(ListSlot.class), 17));
        Array.copy(Array.boxing(defaultListSlots), 0, Array.boxing(listSlots), 0, 1);
        this.listSlotCount = 1;
        this.freeListSlot = -1;
        // Index 0 is skipped: runCount is set to 1, the root is written at index 1, and the
        // increment below leaves 2 as the next fresh node.
        runCount = 1;
        runs[1].kind = 1;
        runs[1].flag = 5;
        runs[1].attr = 0;
        runs[1].length = 0;
        runs[1].next = 1;
        runs[1].offset = 0;
        runs[1].start = 0L;
        // The root ends at 0xFFFFFFFF, the largest unsigned 32-bit offset, so its range stays
        // open; its next field points at itself, the same self-link allocNode gives new nodes.
        runs[1].end = 4294967295L;
        runs[1].props = new TwoBitFlags();
        runs[1].runProps = new PropertyMask();
        runs[1].tags = null;
        ++runCount;
        baseOffset = 0L;
        // A one-char buffer; grow replaces it as soon as an append needs more room.
        buffer = new char[1];
    }


    /**
     * Adds count items of kind 8192 as a marker run; in a dump, dumpRuns starts a new line after
     * each run of this kind.
     */
    final void insertType8192(int count)
    {
        appendRun(8192, count);
    }


    /**
     * Adds count items of kind 32768, merged into the open run when the kind matches and the total
     * fits.
     */
    final void insertType32768(int count)
    {
        appendRun(32768, count);
    }


    /**
     * Takes another reference on the slot a tag value points at. A value that isAuto names a
     * string slot by its int value, and one that isPercent names a list slot by its alternate int
     * value; any other value holds no slot and is ignored. releaseTag is its counterpart.
     */
    final void retainTag(MeasureValue value)
    {
        if(value.isAuto())
        {
            stringSlotFor(value.copy()).addRef();
        }
        else if(value.isPercent())
        {
            listSlotFor(value.copy()).addRef();
        }
    }


    /**
     * Adds a header-only run of the given kind or lengthens the open one. The open run grows only
     * while its kind matches and the total stays at most 8191, the largest number thirteen bits
     * hold. Example: kind 8192 with counts 5000 and then 3000 share one header of length 8000, and
     * a further 500 opens a new header.
     */
    private void appendRun(int tag, int count)
    {
        int length;
        // The assignment to length runs only when the kinds match, because && skips its right side
        // otherwise; the else branch does not read length.
        if(currentTag == tag && (length = runLength(buffer[currentIndex]))
           + count <= 8191)
        {
            buffer[currentIndex] = packTag(tag, length + count);
        }
        else
        {
            // A new header needs one char; ensureRoom grows the buffer first, and growing also
            // rebases currentIndex.
            ensureRoom();
            currentTag = tag;
            // The new header goes just past the last used char, wrapping to the front of the ring.
            currentIndex = (bufferStart + usedLength) % buffer.length;
            buffer[currentIndex] = packTag(tag, count);
            ++usedLength;
        }
    }


    /**
     * Adds count items of kind 24576 as a marker run.
     */
    final void insertType24576(int count)
    {
        appendRun(24576, count);
    }


    /**
     * Adds count items of kind 16384 as a marker run.
     */
    final void insertType16384(int count)
    {
        appendRun(16384, count);
    }


    /**
     * Appends count characters from chars starting at offset as text of kind 40960, lengthening
     * the open text run when it has room.
     */
    final void appendChars(char[] chars, int offset, int count)
    {
        appendCharsWithTag(40960, chars, offset, count);
    }


    /**
     * Writes count characters after the last used char, either by lengthening the open run of the
     * same kind or behind a new header. Room for a header is reserved even when none turns out to
     * be needed, and the buffer grows before the write position is computed. Example on a fresh
     * table: five chars grow the buffer to 4096, header 40960 plus 5 goes to index 0 and the chars
     * to indices 1 to 5, leaving usedLength at 6.
     */
    private void appendCharsWithTag(int tag, char[] chars, int offset, int count)
    {
        ensureCapacity(1 + count);
        int position = (bufferStart + usedLength) % buffer.length;
        // The open run is the last entry in the buffer, since every append replaces currentTag, so
        // when the run is lengthened position lies just after its last char and the new chars
        // follow on from it.
        usedLength += count;
        if(currentTag == tag && count + runLength(buffer[currentIndex]) <= 8191)
        {
            buffer[currentIndex] = packTag(tag,
                                           count + runLength(buffer[currentIndex]));
        }
        else
        {
            // A new run costs one extra char for its header, and its text starts right after it.
            ++usedLength;
            currentTag = tag;
            currentIndex = position;
            buffer[position++] = packTag(tag, count);
        }

        // A single char is stored directly; longer input goes through blockCopy, which counts
        // bytes, hence the factors of 2 for two-byte chars.
        if(count == 1)
        {
            char ch = chars[offset];
            // Text of kind 57344 is kept out of the analyzer; other text is reported to it before
            // being stored.
            if(tracker != null && tag != 57344)
            {
                tracker.appendChar(ch);
            }

            buffer[position] = ch;
        }
        else
        {
            if(tracker != null && tag != 57344)
            {
                tracker.appendChars(chars, offset, count);
            }

            // Byte-based copy that wraps around the end of the ring buffer.
            int firstPart = MathHelper.min(count, buffer.length - position);
            ArrayCopier.blockCopy(Array.boxing(chars), 2 * offset, Array.boxing(buffer), 2 * position,
                                  2 * firstPart);
            if(count != firstPart)
            {
                ArrayCopier.blockCopy(Array.boxing(chars), 2 * (offset + firstPart), Array.boxing(buffer),
                                      0, 2 * (count - firstPart));
            }
        }
    }


    /**
     * Hands out a list slot index and returns a reference to it. A released slot is reused first;
     * its free-list link is read before release runs, because release also clears nextFree along
     * with weight and tags. Otherwise the next fresh index is taken and the array doubles when
     * full. weight becomes Integer.MAX_VALUE for a weighted slot and 1 otherwise.
     */
    final ListSlotRef allocListSlot(boolean weighted)
    {
        int index = freeListSlot;
        if(index != -1)
        {
            freeListSlot = listSlots[index].getNext();
            listSlots[index].release();
        }
        else
        {
            if(listSlots != null)
            {
                if(listSlotCount == listSlots.length)
                {
                    ListSlot[] grown = (ListSlot[])Array.unboxing(Array
                                                                 .createInstance(TypeConverter.getType(ListSlot.class),
                                                                                 listSlots.length * 2));
                    Array.copy(Array.boxing(listSlots), 0, Array.boxing(grown), 0,
                               listSlots.length);
                    listSlots = grown;
                }
            }
            else
            {
                listSlots = (ListSlot[])Array.unboxing(Array.createInstance(TypeConverter.getType(ListSlot.class),
                                                     32));
            }

            index = listSlotCount++;
        }

        listSlots[index].weight = weighted ? Integer.MAX_VALUE : 1;
        return new ListSlotRef(this, index);
    }


    /**
     * Hands out a node of the given kind, taking the head of the node free list before fresh
     * indices and doubling runs when it is full. The node starts empty and linked to itself,
     * begins at the current end of content and ends at 0xFFFFFFFF, so content appended afterwards
     * lies within its range.
     */
    final RunEntryRef allocNode(byte kind)
    {
        int index = freeRun;
        if(index != -1)
        {
            // Unlike the slot pools, a reused node is not released first; each field is
            // overwritten below.
            freeRun = runs[index].getNext();
        }
        else
        {
            if(runCount == runs.length)
            {
                RunEntry[] grown = (RunEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(RunEntry.class),
                                             runs.length * 2));
                Array.copy(Array.boxing(runs), 0, Array.boxing(grown), 0, runs.length);
                runs = grown;
            }

            index = runCount++;
        }

        runs[index].kind = kind;
        runs[index].flag = 0;
        runs[index].attr = 0;
        runs[index].length = 0;
        runs[index].offset = 0;
        runs[index].next = index;
        runs[index].start = endOffset();
        runs[index].end = 4294967295L;
        // props and runProps are reset in place rather than replaced, so each node keeps its own
        // flag objects.
        runs[index].props.reset();
        runs[index].runProps.reset();
        runs[index].tags = null;
        return new RunEntryRef(this, index);
    }


    /**
     * Same scheme as allocListSlot for the string pool: reuse a released slot after reading its
     * link, otherwise take stringSlotCount and double the array when full, then set the weight and
     * return a handle to the index.
     */
    final PoolHandle allocStringSlot(boolean weighted)
    {
        int index = freeStringSlot;
        if(index != -1)
        {
            freeStringSlot = stringSlots[index].getNext();
            stringSlots[index].release();
        }
        else
        {
            if(stringSlots != null)
            {
                if(stringSlotCount == stringSlots.length)
                {
                    StringSlot[] grown = (StringSlot[])Array.unboxing(Array.createInstance(TypeConverter.getType(StringSlot.class),
                                                 stringSlots.length * 2));
                    Array.copy(Array.boxing(stringSlots), 0, Array.boxing(grown), 0,
                               stringSlots.length);
                    stringSlots = grown;
                }
            }
            else
            {
                stringSlots = (StringSlot[])Array.unboxing(Array.createInstance(TypeConverter.getType(StringSlot.class),
                                                 32));
            }

            index = stringSlotCount++;
        }

        stringSlots[index].weight = weighted ? Integer.MAX_VALUE : 1;
        return new PoolHandle(this, index);
    }


    /**
     * Allocates a string slot and stores text in it, writing through the pool array by the index
     * that the duplicated handle carries.
     */
    final PoolHandle allocNamedSlot(boolean weighted, String text)
    {
        PoolHandle handle = allocStringSlot(weighted).duplicate();
        stringSlots[handle.getSlot()].text = text;
        return handle;
    }


    /**
     * Same scheme for format slots, except that a released slot keeps its free-list link in its
     * flags, read by getSlotIndex, so the link must be read before release clears the flags.
     */
    final FormatSlotRef allocFormatSlot(boolean weighted)
    {
        int index = freeFormatSlot;
        if(index != -1)
        {
            freeFormatSlot = formatSlots[index].getSlotIndex();
            formatSlots[index].release();
        }
        else
        {
            if(formatSlots != null)
            {
                if(formatSlotCount == formatSlots.length)
                {
                    FormatSlot[] grown = (FormatSlot[])Array.unboxing(Array.createInstance(TypeConverter.getType(FormatSlot.class),
                                                 formatSlots.length * 2));
                    Array.copy(Array.boxing(formatSlots), 0, Array.boxing(grown), 0,
                               formatSlots.length);
                    formatSlots = grown;
                }
            }
            else
            {
                formatSlots = (FormatSlot[])Array.unboxing(Array.createInstance(TypeConverter.getType(FormatSlot.class),
                                                 32));
            }

            index = formatSlotCount++;
        }

        formatSlots[index].weight = weighted ? Integer.MAX_VALUE : 1;
        return new FormatSlotRef(this, index);
    }


    /**
     * Writes a text dump of the whole tree and its content to stream, starting at the root at
     * depth 0, then closes the writer. lastOffset is a one-element array so the recursive helpers
     * can share and move forward the offset up to which content has been printed.
     */
    final void dump(Stream stream)
    {
        StreamWriter writer = new StreamWriter(stream);
        long[] lastOffset = new long[]{0L};
        dumpNode(writer, rootNode().copy(), 0, false, lastOffset);
        long written = lastOffset[0];
        writer.close();
    }


    /**
     * Prints the content after node, up to the next included sibling or, failing that, the
     * parent's end, comparing offsets as unsigned 32-bit values. A range that ends before
     * lastOffset was already printed and writes nothing; one that starts before it writes a note
     * with both offsets and resumes at lastOffset. Example: end 100, next included sibling at 150
     * and lastOffset 120 give a note for 100 and 120, print 120 to 150 and set lastOffset to 150.
     */
    private void dumpRange(TextWriter writer, RunEntryRef node, int depth, long[] lastOffset)
    {
        long end = node.getEnd();
        RunEntryRef next = node.getNextSibling().copy();

        // Siblings that are not included are skipped; the loop moves next forward in place with
        // copyTo.
        for(; !next.isNull(); next.getNextSibling().copyTo(next))
        {
            if(next.isIncluded())
            {
                break;
            }
        }

        long limit = !next.isNull() ? next.getStart() : node.getParent().getEnd();
        if((end & 0xffffffffL) < (limit & 0xffffffffL))
        {
            if((limit & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                return;
            }

            if((end & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}),
                                 new Object[]{end, lastOffset[0]});
                writer.flush();
                end = lastOffset[0];
            }

            // An empty range prints nothing and leaves lastOffset unchanged.
            if(end != limit)
            {
                dumpRuns(end, limit, writer, depth);
                lastOffset[0] = limit;
            }
        }
        else if(end != limit)
        {
            // Here end lies past limit, so only a line with both offsets is written and no content
            // is printed.
            writeIndent(writer, depth + 1);
            writer.writeLine(StringDecoder.decode(new byte[]{}),
                             new Object[]{end, limit});
        }
    }


    /**
     * Writes depth indent units; from depth 20 on, the depth number is written after them as well.
     */
    private static void writeIndent(TextWriter writer, int depth)
    {
        int level;
        if(depth < 20)
        {
            for(level = 0; level < depth; ++level)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
        }
        else
        {
            for(level = 0; level < depth; ++level)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }

            writer.write(StringDecoder.decode(new byte[]{}), new Object[]{depth});
        }
    }


    /**
     * Prints one node and its subtree. The header line carries the node's type, index, start and
     * end, plus a marker for a node that is not included, and each property follows on its own
     * line. Content comes in offset order: an included inner node first prints the text before its
     * first included child, a leaf prints its whole range, children follow one level deeper, and
     * an included non-root node then prints the text after itself. Below a node that is not
     * included, suppressText is set, so leaves still print their runs but do not move lastOffset.
     */
    private void dumpNode(TextWriter writer, RunEntryRef node, int depth, boolean suppressText, long[] lastOffset)
    {
        writeIndent(writer, depth);
        writer.writeLine(StringDecoder.decode(new byte[]{}),
                         new Object[]{node.getType(), node.getIndex(), node.getStart(), node.getEnd(), node.isIncluded() ? "" : StringDecoder.decode(new byte[]{})});

        // Each property pair is printed; when its inner value points at a string slot, that slot's
        // name follows, and when it points at a list slot, every item is printed, with a name for
        // each item that points at a string slot.
        for(IntPairValue property : new ForwardRecordEnumerator(node.copy()))
        {
            writeIndent(writer, depth + 1);
            writer.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), property.toString()}));
            if(property.getInner().isAuto())
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), stringSlotFor(property.getInner().copy()).getName(), "\""}));
            }
            else if(property.getInner().isPercent())
            {
                ListSlotRef list = listSlotFor(property.getInner().copy()).duplicate();

                for(int item = 0; item < list.getCount(); ++item)
                {
                    writeIndent(writer, depth + 1);
                    writer.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), list.getItem(item).toString()}));
                    if(list.getItem(item).copy().isAuto())
                    {
                        writeIndent(writer, depth + 1);
                        writer.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), stringSlotFor(list.getItem(item).copy()).getName(), "\""}));
                    }
                }
            }
        }

        // The text before the first included child is printed here, ahead of the children, which
        // keeps the output in offset order.
        if(!suppressText && !node.isLeaf() && node.isIncluded())
        {
            dumpTail(writer, node.copy(), depth, lastOffset);
        }

        if(node.isLeaf())
        {
            dumpRuns(node.getStart(), node.getEnd(), writer, depth);
            if(!suppressText)
            {
                lastOffset[0] = node.getEnd();
            }
        }
        else
        {
            // Children are visited in sibling order, one level deeper; text is suppressed below a
            // node that is not included.
            for(RunEntryRef child = node.getFirstChild().copy(); !child.isNull();
                    child.getNextSibling().copyTo(child))
            {
                dumpNode(writer, child.copy(), depth + 1, suppressText || !node.isIncluded(), lastOffset);
            }
        }

        // The root is left out because dumpRange falls back on the parent's end as its limit.
        if(!suppressText && node.isIncluded() && !node.getParent().isNull())
        {
            dumpRange(writer, node.copy(), depth, lastOffset);
        }
    }


    /**
     * Prints the content from node's start up to its first included child, or its whole range when
     * no child is included, and records the stopping point in lastOffset. Children that are not
     * included are printed by their own dumpNode call with text suppressed.
     */
    private void dumpTail(TextWriter writer, RunEntryRef node, int depth, long[] lastOffset)
    {
        long start = node.getStart();

        RunEntryRef child;
        for(child = node.getFirstChild().copy(); !child.isNull();
                child.getNextSibling().copyTo(child))
        {
            if(child.isIncluded())
            {
                break;
            }
        }

        long limit;
        if(!child.isNull())
        {
            limit = child.getStart();
        }
        else
        {
            limit = node.getEnd();
        }

        if(start != limit)
        {
            dumpRuns(start, limit, writer, depth);
            lastOffset[0] = limit;
        }
    }


    /**
     * Prints the entries from offset up to end on one indented line, separated by commas. Each
     * step moves on by the entry's size, one char for a marker run and length plus one for text,
     * and the loop stops only when offset equals end, so end must fall on an entry boundary. Text
     * kinds are printed in quotes; the other kinds are printed with their count.
     */
    private void dumpRuns(long offset, long end, TextWriter writer, int depth)
    {
        writeIndent(writer, depth + 1);
        writer.write("| ");
        long first = offset;
        boolean lineBreak = false;
        CharSpan span;

        // The step adds the two values as unsigned 32-bit numbers, matching the masked offsets
        // used elsewhere.
        for(; offset != end;
                offset = (offset & 0xffffffffL) + (span.getSize() & 0xffffffffL))
        {
            span = spanAt(offset).copy();
            if(offset != first && !lineBreak)
            {
                writer.write(", ");
            }
            else if(lineBreak)
            {
                writer.writeLine();
                writeIndent(writer, depth + 1);
                writer.write(StringDecoder.decode(new byte[]{}));
                lineBreak = false;
            }

            switch(span.getKind())
            {
            // After a run of kind 8192, the next entry begins a new indented line instead of
            // following a comma.
            case 8192:
                writer.write(StringDecoder.decode(new byte[]{}),
                             new Object[]{span.getRunLength()});
                lineBreak = true;
                break;
            case 16384:
                writer.write(StringDecoder.decode(new byte[]{}),
                             new Object[]{span.getRunLength()});
                break;
            case 24576:
                writer.write(StringDecoder.decode(new byte[]{}),
                             new Object[]{span.getRunLength()});
                break;
            case 32768:
                writer.write(StringDecoder.decode(new byte[]{}),
                             new Object[]{span.getRunLength()});
                break;
            // Both text kinds print their characters, in quotes.
            case 40960:
            case 57344:
                {
                    int position = 0;
                    writer.write("\"");

                    // A text run may wrap round the ring, so it is printed as one or two
                    // contiguous segments returned by locate; the one-element arrays serve as out
                    // parameters.
                    while(position != span.getRunLength())
                    {
                        char[] segment = null;
                        int segmentStart = 0;
                        int segmentCount = 0;
                        char[][] segmentOut = new char[][]{segment};
                        int[] startOut = new int[]{segmentStart};
                        int[] countOut = new int[]{segmentCount};
                        span.locate(position, segmentOut, startOut, countOut);
                        segment = segmentOut[0];
                        segmentStart = startOut[0];
                        segmentCount = countOut[0];
                        writer.write(segment, segmentStart, segmentCount);
                        position += segmentCount;
                    }

                    writer.write("\"");
                    break;
                }
            default:
                break;
            }
        }

        writer.writeLine();
    }


    /**
     * Replaces the ring buffer with a larger one whose contents start at index 0. The new length
     * is the larger of twice the old length and the old length plus extra rounded up to a multiple
     * of 4096; for example 1 char with extra 6 gives 4096, and 4096 with extra 1 gives 8192. The
     * used chars are copied in two parts: from bufferStart to the end of the old array, then the
     * wrapped part from index 0.
     */
    private void grow(int extra)
    {
        // currentIndex is made relative to bufferStart, because the contents move so that
        // bufferStart becomes 0.
        currentIndex = (currentIndex - bufferStart) % buffer.length;
        char[] grown = new char[MathHelper.max(buffer.length * 2,
                                            buffer.length + extra + 4095 & -4096)];
        // blockCopy works in bytes, so each index and count is doubled.
        ArrayCopier.blockCopy(Array.boxing(buffer), 2 * bufferStart, Array.boxing(grown), 0,
                              2 * MathHelper.min(buffer.length - bufferStart, usedLength));
        if(buffer.length - bufferStart < usedLength)
        {
            ArrayCopier.blockCopy(Array.boxing(buffer), 0, Array.boxing(grown),
                                  2 * (buffer.length - bufferStart),
                                  2 * (usedLength - (buffer.length - bufferStart)));
        }

        buffer = grown;
        bufferStart = 0;
    }


    /**
     * Returns a list slot to the pool. Before it is linked into the free list, each item that
     * points at a string slot (isAuto) or another list slot (isPercent) has that slot released, so
     * the references the list holds go with it. Its other fields stay as they are until
     * allocListSlot reuses and clears the slot.
     */
    final void releaseListSlot(ListSlotRef slot)
    {
        if(listSlots[slot.getSlot()].tags != null)
        {
            for(int index = 0; index < listSlots[slot.getSlot()].tags.length; ++index)
            {
                if(listSlots[slot.getSlot()].tags[index].isAuto())
                {
                    stringSlotFor(listSlots[slot.getSlot()].tags[index].copy()).release();
                }
                else if(listSlots[slot.getSlot()].tags[index].isPercent())
                {
                    listSlotFor(listSlots[slot.getSlot()].tags[index].copy()).release();
                }
            }
        }

        // Pushes the slot onto the free list: it links to the old head and becomes the new head.
        listSlots[slot.getSlot()].setNext(freeListSlot);
        freeListSlot = slot.getSlot();
    }


    /**
     * Pushes a string slot onto its free list; string slots hold no tag values, so nothing else is
     * released.
     */
    final void releaseStringSlot(PoolHandle slot)
    {
        stringSlots[slot.getSlot()].setNext(freeStringSlot);
        freeStringSlot = slot.getSlot();
    }


    /**
     * Returns a format slot to the pool after releasing each string or list slot its tags point
     * at, read through each tag's inner value. The free-list link is then stored in the slot's
     * flags, overwriting them.
     */
    final void releaseFormatSlot(FormatSlotRef slot)
    {
        if(formatSlots[slot.getSlot()].tags != null)
        {
            for(int index = 0; index < formatSlots[slot.getSlot()].tags.length; ++index)
            {
                if(formatSlots[slot.getSlot()].tags[index].getInner().isAuto())
                {
                    stringSlotFor(formatSlots[slot.getSlot()].tags[index].getInner().copy()).release();
                }
                else if(formatSlots[slot.getSlot()].tags[index].getInner().isPercent())
                {
                    listSlotFor(formatSlots[slot.getSlot()].tags[index].getInner().copy()).release();
                }
            }
        }

        formatSlots[slot.getSlot()].setSlotIndex(freeFormatSlot);
        freeFormatSlot = slot.getSlot();
    }


    /**
     * Length held by the analyzer; enableTracking must run first, since tracker stays null until
     * then and this call would throw NullPointerException.
     */
    final int textLength()
    {
        return tracker.length();
    }


    /**
     * Wraps a tag value as a reference to the list slot indexed by its alternate int value; the
     * value's kind is not checked here.
     */
    final ListSlotRef listSlotFor(MeasureValue value)
    {
        return new ListSlotRef(this, value.getIntValueAlt());
    }


    /**
     * Returns one 4096-char work array, created on first use; every caller gets the same array, so
     * its contents last only until the next user writes to it.
     */
    final char[] scratchBuffer()
    {
        if(scratch == null)
        {
            scratch = new char[4096];
        }

        return scratch;
    }


    /**
     * Wraps a tag value as a handle to the string slot indexed by its int value; the value's kind
     * is not checked here.
     */
    final PoolHandle stringSlotFor(MeasureValue value)
    {
        return new PoolHandle(this, value.getIntValue());
    }


    /**
     * Wraps index as a format slot reference without checking it against formatSlotCount.
     */
    final FormatSlotRef formatSlotAt(int index)
    {
        return new FormatSlotRef(this, index);
    }


    /**
     * Returns the entry that starts at offset, or CharSpan.empty for an offset at or past the end
     * of content. The offset must be that of an entry's header, because a text character at that
     * position would be read as a header.
     */
    final CharSpan spanAt(long offset)
    {
        if((offset & 0xffffffffL) < (endOffset() & 0xffffffffL))
        {
            return spanAtOffset(offset);
        }

        return CharSpan.empty;
    }


    /**
     * Maps an absolute offset to a ring index: subtract baseOffset, add bufferStart and take the
     * remainder by the buffer length. With bufferStart 4090, baseOffset 0 and length 4096, offset
     * 10 maps to index 4.
     */
    final CharSpan spanAtOffset(long offset)
    {
        return new CharSpan(buffer,
                            (int)((bufferStart + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) % Array.boxing(buffer).getLength()));
    }


    /**
     * Empties the table for reuse without giving back memory: the ring buffer, node array and pool
     * arrays keep their capacity, the counts go back to the number of defaults, the free lists
     * become empty and the root is rebuilt as in the constructor. An existing analyzer is cleared
     * but kept.
     */
    void reset()
    {
        freeRun = -1;
        formatSlotCount = 0;
        formatSlotCount = 28;
        freeFormatSlot = -1;
        stringSlotCount = 0;
        stringSlotCount = 2;
        freeStringSlot = -1;
        listSlotCount = 0;
        listSlotCount = 1;
        freeListSlot = -1;
        bufferStart = 0;
        usedLength = 0;
        baseOffset = 0L;
        currentTag = 0;
        currentIndex = 0;
        if(tracker != null)
        {
            tracker.clear();
        }

        runCount = 1;
        runs[1].kind = 1;
        runs[1].flag = 5;
        runs[1].attr = 0;
        runs[1].length = 0;
        runs[1].next = 1;
        runs[1].offset = 0;
        runs[1].start = 0L;
        runs[1].end = 4294967295L;
        runs[1].props = new TwoBitFlags();
        runs[1].runProps = new PropertyMask();
        runs[1].tags = null;
        ++runCount;
    }


    /**
     * Creates the analyzer on the first call; later calls keep the existing one and its contents.
     * Characters appended before this call are not reported to it.
     */
    final void enableTracking()
    {
        if(tracker == null)
        {
            tracker = new CharsetAnalyzer();
        }
    }


    /**
     * Low thirteen bits of a header char: the run's item count or text length, from 0 to 8191.
     */
    private static int runLength(char packed)
    {
        return packed & 8191;
    }


    // The top three bits hold the run kind, the low thirteen bits its length.
    private static char packTag(int tag, int length)
    {
        return (char)(tag | length);
    }


    /**
     * Makes sure there is room for one more char, the size of a new header.
     */
    private void ensureRoom()
    {
        if(usedLength + 1 > buffer.length)
        {
            grow(1);
        }
    }


    /**
     * Makes sure there is room for extra more chars, growing by at least that many.
     */
    private void ensureCapacity(int extra)
    {
        if(usedLength + extra > buffer.length)
        {
            grow(extra);
        }
    }


    /**
     * Counterpart of retainTag: releases the string or list slot a tag value points at and ignores
     * any other value.
     */
    final void releaseTag(MeasureValue value)
    {
        if(value.isAuto())
        {
            stringSlotFor(value.copy()).release();
        }
        else if(value.isPercent())
        {
            listSlotFor(value.copy()).release();
        }
    }


    /**
     * Closes the open run, so the next append writes a new header even when its kind matches.
     */
    final void resetCurrentTag()
    {
        currentTag = 0;
    }


    /**
     * Top three bits of a header char, giving a multiple of 8192 from 0 to 57344.
     */
    private static int runTag(char packed)
    {
        return packed & '\uE000';
    }


    /**
     * Offset just past the last used char, with baseOffset read as unsigned; allocNode uses it as
     * the start of a new node.
     */
    final long endOffset()
    {
        return (baseOffset & 0xffffffffL) + (long)usedLength;
    }


    /**
     * Refers to index 1, where the constructor and reset build the root.
     */
    final RunEntryRef rootNode()
    {
        return new RunEntryRef(this, 1);
    }

    /**
     * Pool entry for a list of tag values; the static block registers a factory with TypeConverter
     * that creates instances of this type.
     */
    static class ListSlot extends Struct
    {
        /**
         * Integer.MAX_VALUE when allocated as weighted, 1 otherwise, and 0 after release.
         */
        int weight;
        /**
         * Index of the next free slot while this one sits on the free list.
         */
        private int nextFree;
        /**
         * The list's items; any item that points at a string or list slot has that slot released
         * together with this one.
         */
        MeasureValue[] tags;

        static
        {
            TypeConverter.register(ListSlot.class, new StructFactory() {
                public ListSlot create()
                {
                    return new ListSlot();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public ListSlot()
        {
        }


        final int getNext()
        {
            return nextFree;
        }


        final void setNext(int next)
        {
            nextFree = next;
        }


        /**
         * Resets every field by copying a fresh instance over this one, clearing weight, the
         * free-list link and tags.
         */
        final void release()
        {
            (new ListSlot()).copyTo(this);
        }

        /**
         * Shallow copy: target shares the tags array rather than getting a clone of it.
         */
        public void copyTo(ListSlot target)
        {
            target.weight = weight;
            target.nextFree = nextFree;
            target.tags = tags;
        }

        public ListSlot copy()
        {
            ListSlot result = new ListSlot();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(ListSlot other)
        {
            return other.weight == weight &&
                   other.nextFree == nextFree &&
                   ObjectHelper.areEqual(other.tags, tags);
        }

        /**
         * Combines the same three fields that equals compares.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + nextFree;
            result = 31 * result + weight;
            result = 31 * result + Arrays.hashCode(tags);
            return result;
        }

        /**
         * Returns false for null or another type, true for the same object, and otherwise compares
         * field by field; with assertions enabled, the assert trips on null first.
         */
        @Override
        public boolean equals(Object that)
        {
            assert that != null;
            if(ObjectHelper.referenceEquals(null, that))
            {
                return false;
            }
            if(ObjectHelper.referenceEquals(this, that))
            {
                return true;
            }
            if(!(that instanceof ListSlot))
            {
                return false;
            }
            return contentEquals((ListSlot)that);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((ListSlot)target);
        }
    }

    /**
     * Tree node stored by value in runs. next points at the node itself after allocation and links
     * free nodes, start and end bound the node's content offsets as unsigned 32-bit values, and
     * props, runProps and tags hold its properties.
     */
    static class RunEntry extends Struct
    {
        byte kind;
        byte flag;
        byte attr;
        int length;
        int offset;
        int next;
        long start;
        long end;
        TwoBitFlags props = new TwoBitFlags();
        PropertyMask runProps = new PropertyMask();
        IntPairValue[] tags;

        static
        {
            TypeConverter.register(RunEntry.class, new StructFactory() {
                public RunEntry create()
                {
                    return new RunEntry();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public RunEntry()
        {
        }


        final int getNext()
        {
            return next;
        }

        /**
         * props and runProps are copied into target's own objects, while the tags array is shared.
         */
        public void copyTo(RunEntry target)
        {
            target.kind = kind;
            target.flag = flag;
            target.attr = attr;
            target.length = length;
            target.offset = offset;
            target.next = next;
            target.start = start;
            target.end = end;
            props.copyInto(target.props);
            runProps.copyInto(target.runProps);
            target.tags = tags;
        }

        public RunEntry copy()
        {
            RunEntry result = new RunEntry();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(RunEntry other)
        {
            return other.kind == kind &&
                   other.flag == flag &&
                   other.attr == attr &&
                   other.length == length &&
                   other.offset == offset &&
                   other.next == next &&
                   other.start == start &&
                   other.end == end &&
                   ObjectHelper.areEqual(other.props, props) &&
                   ObjectHelper.areEqual(other.runProps, runProps) &&
                   ObjectHelper.areEqual(other.tags, tags);
        }

        /**
         * Mixes every field, folding the long offsets to 32 bits and counting null flag objects as
         * 0.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + (int)(start ^ (start >>> 32));
            result = 31 * result + (int)(end ^ (end >>> 32));
            result = 31 * result + ((props == null) ? 0 : props.hashCode());
            result = 31 * result + offset;
            result = 31 * result + next;
            result = 31 * result + flag;
            result = 31 * result + length;
            result = 31 * result + Arrays.hashCode(tags);
            result = 31 * result + ((runProps == null) ? 0 : runProps.hashCode());
            result = 31 * result + attr;
            result = 31 * result + kind;
            return result;
        }

        @Override
        public boolean equals(Object that)
        {
            assert that != null;
            if(ObjectHelper.referenceEquals(null, that))
            {
                return false;
            }
            if(ObjectHelper.referenceEquals(this, that))
            {
                return true;
            }
            if(!(that instanceof RunEntry))
            {
                return false;
            }
            return contentEquals((RunEntry)that);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((RunEntry)target);
        }
    }

    /**
     * Pool entry holding a text, its weight and a free-list link.
     */
    static class StringSlot extends Struct
    {
        int weight;
        private int nextFree;
        String text;

        static
        {
            TypeConverter.register(StringSlot.class, new StructFactory() {
                public StringSlot create()
                {
                    return new StringSlot();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public StringSlot()
        {
        }


        /**
         * Builds a predefined entry with weight Integer.MAX_VALUE and free-list link 0.
         */
        StringSlot(String text)
        {
            weight = Integer.MAX_VALUE;
            this.text = text;
            nextFree = 0;
        }


        final int getNext()
        {
            return nextFree;
        }


        final void setNext(int next)
        {
            nextFree = next;
        }


        /**
         * Clears weight, link and text by copying a fresh instance over this one.
         */
        final void release()
        {
            (new StringSlot()).copyTo(this);
        }

        public void copyTo(StringSlot target)
        {
            target.weight = weight;
            target.nextFree = nextFree;
            target.text = text;
        }

        public StringSlot copy()
        {
            StringSlot result = new StringSlot();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(StringSlot other)
        {
            return other.weight == weight &&
                   other.nextFree == nextFree &&
                   ObjectHelper.areEqual(other.text, text);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + nextFree;
            result = 31 * result + weight;
            result = 31 * result + ((text == null) ? 0 : text.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object that)
        {
            assert that != null;
            if(ObjectHelper.referenceEquals(null, that))
            {
                return false;
            }
            if(ObjectHelper.referenceEquals(this, that))
            {
                return true;
            }
            if(!(that instanceof StringSlot))
            {
                return false;
            }
            return contentEquals((StringSlot)that);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((StringSlot)target);
        }
    }

    /**
     * Pool entry holding flags, a property mask, tag pairs and a weight; it has no separate link
     * field, so the free list is kept in props through setSlotIndex and getSlotIndex.
     */
    static class FormatSlot extends Struct
    {
        TwoBitFlags props = new TwoBitFlags();
        PropertyMask runProps = new PropertyMask();
        IntPairValue[] tags;
        int weight;

        static
        {
            TypeConverter.register(FormatSlot.class, new StructFactory() {
                public FormatSlot create()
                {
                    return new FormatSlot();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public FormatSlot()
        {
        }


        /**
         * Builds a predefined slot with weight Integer.MAX_VALUE, copying flags and mask into its
         * own objects and keeping the tags array by reference.
         */
        FormatSlot(TwoBitFlags flags, PropertyMask mask, IntPairValue[] tags)
        {
            weight = Integer.MAX_VALUE;
            flags.copyInto(props);
            mask.copyInto(runProps);
            this.tags = tags;
        }


        // While the slot is free, its flags hold the index of the next free slot.
        final int getSlotIndex()
        {
            return props.toInt();
        }


        /**
         * Stores a free-list link in props, replacing the flags.
         */
        final void setSlotIndex(int index)
        {
            props.setValue(index);
        }


        /**
         * Clears flags, mask, tags and weight by copying a fresh instance over this one;
         * allocFormatSlot reads the link before calling this.
         */
        final void release()
        {
            (new FormatSlot()).copyTo(this);
        }

        /**
         * Flags and mask are copied into target's own objects; tags is shared.
         */
        public void copyTo(FormatSlot target)
        {
            props.copyInto(target.props);
            runProps.copyInto(target.runProps);
            target.tags = tags;
            target.weight = weight;
        }

        public FormatSlot copy()
        {
            FormatSlot result = new FormatSlot();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(FormatSlot other)
        {
            return ObjectHelper.areEqual(other.props, props) &&
                   ObjectHelper.areEqual(other.runProps, runProps) &&
                   ObjectHelper.areEqual(other.tags, tags) &&
                   other.weight == weight;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + ((props == null) ? 0 : props.hashCode());
            result = 31 * result + Arrays.hashCode(tags);
            result = 31 * result + weight;
            result = 31 * result + ((runProps == null) ? 0 : runProps.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object that)
        {
            assert that != null;
            if(ObjectHelper.referenceEquals(null, that))
            {
                return false;
            }
            if(ObjectHelper.referenceEquals(this, that))
            {
                return true;
            }
            if(!(that instanceof FormatSlot))
            {
                return false;
            }
            return contentEquals((FormatSlot)that);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((FormatSlot)target);
        }
    }

    /**
     * View of one entry in the ring buffer, made of the buffer array and the header's index. It
     * reads kind and length from the header and copies the text out, splitting at the array end.
     * It holds the array object itself, so a view made before grow still reads the old array.
     */
    static class CharSpan extends Struct
    {
        private char[] chars;
        private int index;
        /**
         * Shared view with no array, which spanAt returns past the end of content; calling any of
         * its readers would throw NullPointerException.
         */
        static CharSpan empty;


        static
        {
            empty = new CharSpan();
            empty = new CharSpan();
        }


        public CharSpan()
        {
        }


        CharSpan(char[] chars, int index)
        {
            this.chars = chars;
            this.index = index;
        }


        /**
         * Kind and length both come from the header char at index.
         */
        final int getKind()
        {
            return runTag(chars[index]);
        }


        final int getRunLength()
        {
            return runLength(chars[index]);
        }


        /**
         * Chars the entry takes in the buffer: 1 for a header-only run, or the length plus the
         * header for text, so a 5-char text run takes 6.
         */
        final int getSize()
        {
            return !isText() ? 1 : getRunLength() + 1;
        }


        /**
         * The two text kinds are 40960 and 57344, the latter written here as a char literal.
         */
        final boolean isText()
        {
            return getKind() == 40960 || getKind() == '\uE000';
        }


        /**
         * Returns through the one-element arrays the longest contiguous piece of the text from
         * position start onwards: the array, the index where it begins and its length. A wrapped
         * run needs two calls; with length 4096, header at 4093 and run length 5, start 0 gives
         * index 4094 and count 2, then start 2 gives index 0 and count 3.
         */
        final void locate(int start, char[][] segment, int[] segmentStart, int[] segmentCount)
        {
            segment[0] = chars;
            segmentStart[0] = (index + 1 + start) % chars.length;
            segmentCount[0] = getRunLength() - start;
            if(segmentStart[0] + segmentCount[0] > chars.length)
            {
                segmentCount[0] = chars.length - segmentStart[0];
            }
        }


        /**
         * Copies up to maxCount chars of the text, from position start, into target at
         * targetOffset, splitting the copy at the array end, and returns how many it copied;
         * blockCopy counts bytes, hence the doubling.
         */
        final int copyInto(int start, char[] target, int targetOffset, int maxCount)
        {
            int sourceIndex = (index + 1 + start) % chars.length;
            int count = MathHelper.min(getRunLength() - start, maxCount);
            int copied = count;
            if(sourceIndex + count > chars.length)
            {
                int firstPart = chars.length - sourceIndex;
                ArrayCopier.blockCopy(Array.boxing(chars), 2 * sourceIndex, Array.boxing(target), 2 * targetOffset,
                                      2 * firstPart);
                count -= firstPart;
                sourceIndex = 0;
                targetOffset += firstPart;
            }

            ArrayCopier.blockCopy(Array.boxing(chars), 2 * sourceIndex, Array.boxing(target), 2 * targetOffset,
                                  2 * count);
            return copied;
        }

        public void copyTo(CharSpan target)
        {
            target.chars = chars;
            target.index = index;
        }

        public CharSpan copy()
        {
            CharSpan result = new CharSpan();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        /**
         * Compares the array through ObjectHelper.areEqual and the header index.
         */
        private boolean contentEquals(CharSpan other)
        {
            return ObjectHelper.areEqual(other.chars, chars) &&
                   other.index == index;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + Arrays.hashCode(chars);
            result = 31 * result + index;
            return result;
        }

        @Override
        public boolean equals(Object that)
        {
            assert that != null;
            if(ObjectHelper.referenceEquals(null, that))
            {
                return false;
            }
            if(ObjectHelper.referenceEquals(this, that))
            {
                return true;
            }
            if(!(that instanceof CharSpan))
            {
                return false;
            }
            return contentEquals((CharSpan)that);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((CharSpan)target);
        }
    }
}
