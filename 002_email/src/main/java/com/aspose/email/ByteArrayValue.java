/*
 * Holds a byte array together with a text encoding and turns the bytes into a string when toString
 * is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
  Represents a value with the associated byte array.
 */
class ByteArrayValue extends TextPart {
    
    private final byte[] bytes;
    
    public ByteArrayValue(byte[] bytes, TextEncoding stream) {
        super(stream);
        this.bytes = bytes;
    }
    
    public final byte[] getBytes() {
        // Returns the same array reference given to the constructor, so changes a caller makes to
        // it show up in toString.
        return bytes;
    }
    
    @Override
    public String toString() {
        // A missing encoding falls back to TextEncoding's default, and missing bytes to an empty
        // array, before decoding.
        TextEncoding obj = getStream();
        if (obj == null)
            obj = TextEncoding.getDefault();
        byte[] val = this.bytes;
        if (val == null)
            val = new byte[0];
        return obj.getString(val);
    }
}
