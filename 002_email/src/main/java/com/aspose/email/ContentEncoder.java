package com.aspose.email;

/**
 A text output that tells which characters are unsafe in it and writes them in a safe form (for example, as
 entities).
*/
interface ContentEncoder extends TextSink
{
    /**
     Writes c in its safe form into buffer from bufferPos[0] (moved past it), not beyond bufferEnd.
     @return false when the safe form doesn't fit.
    */
    boolean decode(char c, char[] buffer, int[] bufferPos, int bufferEnd);

    /**
     Gets the map of unsafe ASCII characters: a character c is unsafe when map[c] has a bit of mask[0] set.
     @return the map, or null when no ASCII character is unsafe.
    */
    byte[] transform(byte[] mask);

    /**
     Tells whether some characters above ASCII are unsafe (see {@link #accepts(char)}).
    */
    boolean isFinished();

    /**
     Tells whether the character above ASCII c is unsafe.
    */
    boolean accepts(char c);
}
