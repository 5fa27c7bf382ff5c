package com.aspose.email;

/**
 Receives the bytes and characters a decoder or writer produces.
*/
interface ByteSink
{
    /**
     Writes a byte.
    */
    void writeByte(int value);

    /**
     Writes a range of characters.
    */
    void writeChars(char[] buffer, int offset, int count);

    /**
     Gets a value indicating whether the sink takes no more input.
    */
    boolean isClosed();
}
