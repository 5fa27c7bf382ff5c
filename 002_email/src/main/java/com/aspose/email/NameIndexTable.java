/*
 * Holds a fixed table of 50 entries, each with a name, an id equal to its array position and an
 * enabled flag, and answers three static queries over it. A name-to-position dictionary is filled
 * once at class initialization, so isIncluded and canonicalName look up by name while getNameById
 * indexes the array directly. Name lookups go through the key comparer from StringComparers, and a
 * name that is not found gives false or the input back rather than an error. Nothing in the class
 * writes to the table after initialization.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class NameIndexTable {
    // -1 and 50 stand for "no entry"
    static String getNameById(int i) {
        switch (i) {
            case -1:
            case 50:
                return null;
            default:
                // Any other id is used directly as an array position, so 0 to 49 return that
                // entry's name and anything else outside that range throws
                // ArrayIndexOutOfBoundsException.
                return entries[i].name;
        }
    }

    static boolean isIncluded(String str) {
        // The one-element array acts as an out parameter: tryGetValue writes the found position
        // into slot 0 and reports success in its return value, so slot 0 only means something when
        // tryGetValue is true.
        Integer[] numArr = {0};
        boolean tryGetValue = indexByName.tryGetValue(str, numArr);
        int intValue = numArr[0];
        if (tryGetValue) {
            return entries[intValue].enabled;
        }
        // A name the comparer does not find counts as not included.
        return false;
    }

    static String canonicalName(String str) {
        Integer[] numArr = {0};
        boolean tryGetValue = indexByName.tryGetValue(str, numArr);
        int intValue = numArr[0];
        if (tryGetValue) {
            // Returns the name as stored in the table rather than str, which differs from the
            // input when the comparer matches strings that are not identical.
            return entries[intValue].name;
        }
        // A miss is not an error: the input passes through unchanged.
        return str;
    }

    /**
     * One table row with value-style copying: copy, clone, Clone and CloneTo all produce or fill
     * an Entry with the same three field values, sharing the name reference.
     */
    private static class Entry extends Struct {
        public String name;
        public boolean enabled;
        public int id;

        public Entry() {
        }

        public Entry(int i, String str, boolean z) {
            this.id = i;
            this.name = str;
            this.enabled = z;
        }

        public void copyTo(Entry entry) {
            entry.name = this.name;
            entry.enabled = this.enabled;
            entry.id = this.id;
        }

        public Entry copy() {
            Entry entry = new Entry();
            copyTo(entry);
            return entry;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean matches(Entry entry) {
            return ObjectHelper.areEqual(entry.name, this.name) && entry.enabled == this.enabled && entry.id == this.id;
        }

        @Override
        public int hashCode() {
            int i = 31;
            // Uses the same three fields that matches compares, so equal entries hash equally, and
            // uses 1231/1237 for true/false as Boolean.hashCode does; a null name adds 0. For
            // example, id 3, enabled true and a null name give 31*(31*(31+3)+1231) = 31*2285 =
            // 70835.
            return 31 * (31 * (31 * 1 + this.id) + (this.enabled ? 1231 : 1237)) + (this.name == null ? 0 : this.name.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            return matches((Entry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object obj) {
            // Fills an existing Entry; any other argument type throws ClassCastException.
            copyTo((Entry) obj);
        }
    }

    /**
     * Row order must match the ids, because getNameById indexes this array by id and the
     * dictionary stores positions.
     */
    private static final Entry[] entries = {
            new Entry(0, StringDecoder.decode(new byte[]{}), false),
            new Entry(1, "", false),
            new Entry(2, StringDecoder.decode(new byte[]{}), false),
            new Entry(3, StringDecoder.decode(new byte[]{}), true),
            new Entry(4, StringDecoder.decode(new byte[]{}), true),
            new Entry(5, StringDecoder.decode(new byte[]{}), true),
            new Entry(6, StringDecoder.decode(new byte[]{}), true),
            new Entry(7, StringDecoder.decode(new byte[]{}), true),
            new Entry(8, StringDecoder.decode(new byte[]{}), true),
            new Entry(9, StringDecoder.decode(new byte[]{}), true),
            new Entry(10, StringDecoder.decode(new byte[]{}), true),
            new Entry(11, StringDecoder.decode(new byte[]{}), true),
            new Entry(12, StringDecoder.decode(new byte[]{}), true),
            new Entry(13, StringDecoder.decode(new byte[]{}), false),
            new Entry(14, StringDecoder.decode(new byte[]{}), false),
            new Entry(15, StringDecoder.decode(new byte[]{}), true),
            new Entry(16, StringDecoder.decode(new byte[]{}), true),
            new Entry(17, StringDecoder.decode(new byte[]{}), true),
            new Entry(18, StringDecoder.decode(new byte[]{}), true),
            new Entry(19, StringDecoder.decode(new byte[]{}), false),
            new Entry(20, StringDecoder.decode(new byte[]{}), false),
            new Entry(21, StringDecoder.decode(new byte[]{}), false),
            new Entry(22, StringDecoder.decode(new byte[]{}), false),
            new Entry(23, StringDecoder.decode(new byte[]{}), false),
            new Entry(24, StringDecoder.decode(new byte[]{}), false),
            new Entry(25, StringDecoder.decode(new byte[]{}), false),
            new Entry(26, StringDecoder.decode(new byte[]{}), false),
            new Entry(27, StringDecoder.decode(new byte[]{}), false),
            new Entry(28, StringDecoder.decode(new byte[]{}), true),
            new Entry(29, StringDecoder.decode(new byte[]{}), true),
            new Entry(30, StringDecoder.decode(new byte[]{}), true),
            new Entry(31, StringDecoder.decode(new byte[]{}), true),
            new Entry(32, "", false),
            new Entry(33, StringDecoder.decode(new byte[]{}), true),
            new Entry(34, StringDecoder.decode(new byte[]{}), true),
            new Entry(35, StringDecoder.decode(new byte[]{}), false),
            new Entry(36, StringDecoder.decode(new byte[]{}), false),
            new Entry(37, StringDecoder.decode(new byte[]{}), false),
            new Entry(38, StringDecoder.decode(new byte[]{}), true),
            new Entry(39, StringDecoder.decode(new byte[]{}), true),
            new Entry(40, StringDecoder.decode(new byte[]{}), false),
            new Entry(41, StringDecoder.decode(new byte[]{}), false),
            new Entry(42, StringDecoder.decode(new byte[]{}), true),
            new Entry(43, StringDecoder.decode(new byte[]{}), true),
            new Entry(44, StringDecoder.decode(new byte[]{}), true),
            new Entry(45, StringDecoder.decode(new byte[]{}), true),
            new Entry(46, StringDecoder.decode(new byte[]{}), true),
            new Entry(47, StringDecoder.decode(new byte[]{}), true),
            new Entry(48, StringDecoder.decode(new byte[]{}), true),
            new Entry(49, StringDecoder.decode(new byte[]{}), true)};

    private static final Dictionary<String, Integer> indexByName = new Dictionary<>(50, StringComparers.getKeyComparer());

    static {
        // Must stay below both declarations, because static initializers run in textual order and
        // both fields have to exist before this loop fills the dictionary.
        for (int i = 0; i < entries.length; i++) {
            indexByName.addItem(entries[i].name, Integer.valueOf(i));
        }
    }
}
