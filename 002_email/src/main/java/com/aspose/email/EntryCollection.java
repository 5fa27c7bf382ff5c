/*
 * Keeps an ordered list of Entry values, drops some entries as they are added, and can refuse an
 * entry whose key is already stored. It then turns the list into a TextWriter token stream. add
 * relies on indexOf for the duplicate test. A change made through setCheckDuplicates affects only
 * later calls to add, because stored entries are not looked at again.
 */
package com.aspose.email;

import com.aspose.email.internal.h.Entry;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class EntryCollection implements IEnumerable {
    private ArrayList entries = new ArrayList();
    /**
     * True by default, so add skips an entry whose key matches a stored one. When false, every
     * entry that passes the emptiness and flag checks is appended, duplicates included.
     */
    private boolean checkDuplicates = true;

    public EntryCollection() {
    }

    public final Entry getItem(int index) {
        return TypeConverter.cast(this.entries.get_Item(index), Entry.class);
    }

    public final void setCheckDuplicates(boolean value) {
        this.checkDuplicates = value;
    }

    /**
     * Empty entries and entries whose low flag byte is zero are dropped without any error. What
     * gets stored is the result of value.copy(), not the argument itself.
     */
    public final void add(Entry value) {
        if (value.isEmpty())
            return;

        if ((value.getFlags() & 0xff) == 0)
            return;

        if ((value.getFlags() & 0xff) != 0xff) {
            Entry f = Entry.create(255, value.copy());
            f.copyFrom(value);
        }

        if (this.checkDuplicates) {
            int index = this.indexOf(value.copy());
            if (index < 0) {
                this.entries.addItem(value.copy());
            }
        } else {
            this.entries.addItem(value.copy());
        }
    }

    /**
     * A linear scan that returns the position of the first stored entry whose copy has a key equal
     * under == to value's key, or -1 if there is none. An entry whose low flag byte is zero
     * returns -1 without scanning.
     */
    public final int indexOf(Entry value) {
        if ((value.getFlags() & 0xff) == 0)
            return -1;

        if ((value.getFlags() & 0xff) != 0xff) {
            Entry f = Entry.create(255, value.copy());
            f.copyFrom(value);
        }

        for (int i = 0; i < this.entries.size(); i++) {
            if ((TypeConverter.cast(this.entries.get_Item(i), Entry.class)).copy().getKey() == value.getKey())
                return i;
        }

        return -1;
    }

    public final void clear() {
        this.entries.clear();
    }

    public final int getCount() {
        return this.entries.size();
    }

    /**
     * The output starts with a type-1 element and a type-4 semicolon. Each entry then adds three
     * type-1 elements carrying part1, part2 and part3 as flags, closed by its own semicolon, so an
     * empty collection yields only the header and one semicolon.
     */
    public final TextWriter serialize() {
        TextWriter textWriter = new TextWriter();

        textWriter.add(new TextElement(1, EncodedStrings.encodedString9));
        textWriter.add(new TextElement(4, ";"));

        Iterator iterator = this.entries.iterator();
        try {
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                writeProperty(textWriter, StringDecoder.decode(new byte[] {}), entry.getPart1());
                writeProperty(textWriter, StringDecoder.decode(new byte[] {}), entry.getPart2());
                writeProperty(textWriter, StringDecoder.decode(new byte[] {}), entry.getPart3());
                textWriter.add(new TextElement(4, ";"));
            }
        } finally {
            // Disposing in finally releases the iterator even when a cast or a write throws
            // partway through.
            if (TypeConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return textWriter;
    }

    private static void writeProperty(TextWriter output, String name, byte value) {
        TextElement token = new TextElement(1, name);
        token.attach(output);
        // Masking with 0xff keeps the byte unsigned, so a part holding -1 becomes flag 255 rather
        // than a negative flag.
        token.setFlags(value & 0xff);
        output.add(token);
    }


    /**
     * Hands out the backing list's own iterator, so callers walk the stored copies in list order.
     */
    @Override
    public final IEnumerator iterator() {
        return entries.iterator();
    }

}
