/*
 * A value record of a kind byte, a size and a RecordEntry array, registered with TypeConverter
 * through a StructFactory so it can be created generically. copy, clone and Clone all build a new
 * instance and fill it with copyTo, which shares the items array rather than copying it. equals
 * compares kind, size and the arrays through ObjectHelper.arraysEqual, and hashCode combines the
 * same three fields.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class RecordStruct extends Struct {


    private byte kind;
    private int size;
    private RecordEntry[] items;


    static {
        // Registration runs once, when the class is initialized.
        TypeConverter.register(RecordStruct.class, new StructFactory() {

            public RecordStruct createRecord() {
                return new RecordStruct();
            }

            @Override
            public Object create() {
                return createRecord();
            }

        });
    }

    /**
     * Initializes a new instance of the {@link RecordStruct} struct.
     */
    public RecordStruct() {
    }

    RecordStruct(byte kind, int size, RecordEntry[] items) {
        this.kind = kind;
        this.size = size;
        this.items = items;
    }

    public RecordStruct copy() {
        RecordStruct src = new RecordStruct();
        this.copyTo(src);
        return src;
    }

    @Override
    public Object clone() {
        return copy();
    }


    final byte getKind() {
        return kind;
    }

    final int getSize() {
        return size;
    }

    final RecordEntry[] getItems() {
        return items;
    }

    public void copyTo(RecordStruct dest) {
        dest.kind = kind;
        dest.size = size;
        // Only the reference is assigned, so source and copy share one array, and element changes
        // show through both.
        dest.items = items;
    }


    private boolean matchesFields(RecordStruct other) {
        return other.kind == kind && other.size == size && ObjectHelper.arraysEqual(other.items, items);
    }

    @Override
    public int hashCode() {
        // For items null, kind 2 and size 10: 31 * (31 * (31 + 0) + 2) + 10 = 31 * 963 + 10 =
        // 29863.
        return 31 *
                (31 *
                        (31 * 1
                                + Arrays.hashCode(items))
                        + kind)
                + size;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        // When assertions are disabled, a null argument reaches this check and yields false.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof RecordStruct)) {
            return false;
        }
        return matchesFields((RecordStruct) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The cast throws ClassCastException when the argument is not a RecordStruct.
     */
    @Override
    public void CloneTo(Object o) {
        copyTo((RecordStruct) o);
    }

}
