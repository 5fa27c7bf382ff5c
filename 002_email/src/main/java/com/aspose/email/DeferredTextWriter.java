/*
 * Holds writes aimed at a TextSink3 target as DeferredEntry records while buffering is on, and
 * passes them straight to the target when it is off. In non-strict mode, writeMarkup watches for
 * decoded marker strings: one kind sets tagOpen, and another switches buffering on or off,
 * replaying the stored entries when it turns off. flushEntries does the replay: when tagOpen is
 * set it first reorders entries with rearrangeEntries, then sends each entry to the target method
 * for its kind code, then empties the list. The content-buffer accessors cast the target to
 * ContentTextSink, so isContentSink should be true before they are called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class DeferredTextWriter {

    /**
     * One recorded write, with kind codes 0 for int, 1 for a char array range, 2 for string, 3 for
     * markup and 4 for single char, as dispatched in flushEntries; start and length are set only
     * for kind 1.
     */
    static class DeferredEntry {
        private final Object value;
        private final short kind;
        private int start;
        private int length;

        DeferredEntry(Object value, short kind) {
            this.value = value;
            this.kind = kind;
        }

        final Object getValue() {
            return value;
        }

        final short getKind() {
            return kind;
        }

        final int getStart() {
            return start;
        }

        final void setStart(int value) {
            start = value;
        }

        final int getLength() {
            return length;
        }

        final void setLength(int value) {
            length = value;
        }

        @Override
        public String toString() {
            // Character data reads as empty text, so the helpers that compare toString text never
            // take a char array entry for "<", "/" or a marker.
            if (getKind() == 1) {
                return "";
            } else {
                return getValue().toString();
            }
        }
    }

    /**
     * When strict, writeMarkup skips all marker handling, so buffering keeps its initial false
     * value and every write goes straight to the target.
     */
    private boolean strict = true;
    private boolean buffering = false;
    /**
     * Set by a markup value starting with the first marker and cleared when buffering toggles;
     * while set, the next flushEntries reorders entries before replaying them.
     */
    private boolean tagOpen = false;
    private final List<DeferredEntry> buffer = new List<DeferredEntry>();
    private final TextSink3 target;
    private final ContentEncoder context;

    DeferredTextWriter(TextSink3 target, ContentEncoder context, boolean strict) {
        this.target = target;
        this.context = context;
        this.strict = strict;
    }

    final boolean canWrite() {
        return target.canWrite();
    }

    final boolean hasContentBuffer() {
        // The cast throws ClassCastException unless the target is a ContentTextSink; isContentSink
        // tells which case applies.
        return ((ContentTextSink)target).hasContentBuffer();
    }

    final TextEncoding getContentBuffer() {
        return ((ContentTextSink)target).getContentBuffer();
    }

    final void setContentBuffer(TextEncoding value) {
        ((ContentTextSink)target).setContentBuffer(value);
    }

    final boolean isContentSink() {
        return target instanceof ContentTextSink;
    }

    final void flush() {
        // Buffered entries reach the target before it is flushed, so they keep their order
        // relative to earlier direct writes.
        flushEntries(buffer);
        target.flush();
    }

    /**
     * The first pass tracks tag depth and, for each entry starting with the marker, records its
     * level, its index, the index of the next char array or open tag, and its parsed size. The
     * second pass removes each such entry, adds a markup entry at end - 1 and a size-carrying
     * markup entry at the insert position. Each item adds one entry overall, so later indices
     * shift by entriesCount: after an item at 5 ending at 8, the next item recorded at 10 is
     * removed at 11.
     */
    private void rearrangeEntries(List<DeferredEntry> entries) {
        int closeTags = 0; // The count of open tag of recent entry
        List<Integer> startPositions = new List<Integer>(); // List of start positions of tag
        List<int[]> itemLevels = new List<int[]>(); // List of entry that need to rearranged, each item contains list: level, start position, end position, width

        // Iterate over each entry to find entries that need to rearranged
        for (int i = 0; i < entries.size(); i++) {
            if (isOpenTag(i)) {
                closeTags += 1;
                // The list grows only when depth passes its length, so it keeps the first index
                // reached at each new depth; get_Item(level) later picks from it.
                if (startPositions.size() < closeTags) {
                    startPositions.addItem(i);
                }
            } else if (isCloseTag(i)) {
                closeTags -= 1;
            } else if (isCharArray(i) && startPositions.size() <= closeTags) {
                startPositions.addItem(i);
            }

            // Check if the set down entry needs to rearrange
            if (startsWithMarker(i)) {
                int level = closeTags;
                boolean next = false;

                // Iterate over next entries until character array or open tag found
                for (int j = i + 1; j < entries.size(); j++) {
                    if (!isCharArray(j) && !isOpenTag(j)) {
                        if (isCloseTag(j)) {
                            level -= 1;
                        }
                    } else {
                        next = true;
                        itemLevels.addItem(new int[] { level, i, j, parseNumber(i) });
                        break;
                    }
                }

                // Check if the set down entry is the only entry
                if (!next) {
                    // Level -1 marks an entry with no content after it; the second pass then
                    // inserts at the entry's own index.
                    itemLevels.addItem(new int[] { -1, i, i + 1, parseNumber(i) });
                }
            }
        }

        int insertPosition = 0;
        int entriesCount = 0;
        // Rearrange each entry
        for (int[] item : itemLevels) {
            // Only the first item takes its insertion point from startPositions; later items
            // continue from the previous item's end.
            if (entriesCount == 0 && startPositions.size() > 0) {
                if (item[0] >= 0) {
                    insertPosition = startPositions.get_Item(item[0]);
                } else {
                    insertPosition = item[1];
                }
            }

            // Check if there is no interval between the start position and the entry
            if (insertPosition == item[1] + 1) {
                insertPosition = item[1];
            }

            // These indices come from the first pass, before any removal; adding entriesCount maps
            // them onto the grown list.
            int start = item[1];
            int end = item[2];
            int size = item[3];

            // Remove set down entry from the current position
            entries.removeAt(start + entriesCount);
            // Insert set down entry to the end of current interval
            entries.insertItem(end - 1 + entriesCount, new DeferredEntry(StringDecoder.decode(new byte[]{}), (short) 3));
            // Insert set down entry to the right position
            entries.insertItem(insertPosition + entriesCount, new DeferredEntry(StringDecoder.decode(new byte[]{}) + size + StringDecoder.decode(new byte[]{}), (short) 3));

            // Save end of the interval as the next position to insert
            insertPosition = end;

            // Increase entries count
            entriesCount += 1;
        }
    }

    /**
     * Strips the marker from the entry text and parses the rest, falling back to 100 when it is
     * not an integer, for example when no digits remain. It reads the buffer field, which every
     * call of flushEntries passes in, so the indices match.
     */
    private int parseNumber(int i) {
        try {
            return Integer.parseInt(buffer.get_Item(i).toString().replace(StringDecoder.decode(new byte[]{}), ""));
        } catch (NumberFormatException e) {
            return 100; // Default value of size
        }
    }

    private boolean startsWithMarker(int i) {
        return buffer.get_Item(i).toString().startsWith(StringDecoder.decode(new byte[]{}));
    }

    private boolean isCharArray(int i) {
        return buffer.get_Item(i).getKind() == 1;
    }

    /**
     * A "<" entry counts as a close tag only when the next entry is "/", so the two must be
     * recorded as separate entries.
     */
    private boolean isOpenTag(int i) {
        return buffer.get_Item(i).toString().equals("<") && !buffer.get_Item(i + 1).toString().equals("/");
    }

    private boolean isCloseTag(int i) {
        return buffer.get_Item(i).toString().equals("<") && buffer.get_Item(i + 1).toString().equals("/");
    }

    private void flushEntries(List<DeferredEntry> entries) {
        if (tagOpen) {
            rearrangeEntries(entries);
        }
        for (DeferredEntry item : entries) {
            switch (item.getKind()) {
                case 0: {
                    target.writeInt(((Integer)item.getValue()).intValue(), context);
                    break;
                }
                case 1: {
                    target.writeChars((char[])item.getValue(), item.getStart(), item.getLength(), context);
                    break;
                }
                case 2: {
                    target.writeString((String)item.getValue(), context);
                    break;
                }
                case 3: {
                    target.writeMarkup((String)item.getValue());
                    break;
                }
                case 4: {
                    target.writeChar(((Character)item.getValue()).charValue());
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Clearing keeps entries from being replayed on a later flush.
        entries.clear();
    }

    final void writeInt(int value, ContentEncoder encoding) {
        if (buffering) {
            buffer.addItem(new DeferredEntry(value, (short) 0));
        } else {
            target.writeInt(value, encoding);
        }
    }

    final void writeChars(char[] data, int start, int count, ContentEncoder encoding) {
        writeCharsCopy(data, start, count, encoding, false);
    }

    /**
     * With copy set, the range is copied into a new array so later changes to the caller's array
     * do not reach the buffer; without it, the caller's array is stored with start and count, so
     * it must stay unchanged until the flush.
     */
    final void writeCharsCopy(char[] data, int start, int count, ContentEncoder encoding, boolean copy) {

        if (buffering) {
            if (copy) {
                final char[] chars = new char[count];
                Array.copy(Array.boxing(data), start, Array.boxing(chars), 0, count);
                final DeferredEntry deferredEntry = new DeferredEntry(chars, (short) 1);
                deferredEntry.setStart(0);
                deferredEntry.setLength(count);
                buffer.addItem(deferredEntry);
            } else {
                final DeferredEntry deferredEntry = new DeferredEntry(data, (short) 1);
                deferredEntry.setStart(start);
                deferredEntry.setLength(count);
                buffer.addItem(deferredEntry);
            }
        } else {
            target.writeChars(data, start, count, encoding);
        }
    }

    final void writeString(String value, ContentEncoder encoding) {
        if (buffering) {
            buffer.addItem(new DeferredEntry(value, (short) 2));
        } else {
            target.writeString(value, encoding);
        }
    }

    /**
     * Outside strict mode, a value starting with the first marker sets tagOpen and is dropped
     * unless buffering. A value equal to the second marker replays the buffer when buffering ends,
     * then flips the mode. The marker itself is then buffered if buffering just began, or written
     * to the target if it just ended.
     */
    final void writeMarkup(String value) {
        if (!strict) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}))) {
                tagOpen = true;
                if (!buffering) {
                    return;
                }
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                if (buffering) {
                    flushEntries(buffer);
                }
                buffering = !buffering;
                tagOpen = false;
            }
        }
        if (buffering) {
            buffer.addItem(new DeferredEntry(value, (short) 3));
        } else {
            target.writeMarkup(value);
        }
    }

    final void writeChar(char value) {
        if (buffering){
            buffer.addItem(new DeferredEntry(value, (short) 4));
        } else {
            target.writeChar(value);
        }
    }
}
