/*
 * Mutable holder for a NodeHandle, a long length, an int index and an 8-bit flags value, each with
 * a getter and setter. The page-type, signature, CRC and bid accessors read and write these same
 * four fields, so setting a value under one name changes it under the other.
 */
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

    /**
     * flags is a byte, so only the low 8 bits survive setFlags and the mask turns the signed byte
     * back into 0 to 255: setFlags(200) stores -56 and getFlags returns 200, while setFlags(0x1FF)
     * gives 255.
     */
    public final int getFlags() {
        return flags & 0xFF;
    }

    public final void setFlags(int value) {
        flags = (byte) value;
    }

    private byte flags;

    // Page trailer (PAGETRAILER) names: page type (ptype), signature (wSig), CRC (dwCRC), page id (bid).
    public final int getPageType() { return getFlags(); }

    public final void setPageType(int value) { setFlags(value); }

    public final int getSignature() { return getIndex(); }

    public final void setSignature(int value) { setIndex(value); }

    public final long getCrc() { return getLength(); }

    public final void setCrc(long value) { setLength(value); }

    public final NodeHandle getBid() { return getFormat(); }

    public final void setBid(NodeHandle value) { setFormat(value); }
}
