package com.aspose.email;

class RecordHeader {

    public final NodeHandle getFormat() {
        return format;
    }

    public final void setFormat(NodeHandle value) {
        format = value;
    }

    private NodeHandle format;

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    private long length;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    private int index;

    public final int getFlags() {
        return flags & 0xFF;
    }

    public final void setFlags(int value) {
        flags = (byte) value;
    }

    private byte flags;
}
