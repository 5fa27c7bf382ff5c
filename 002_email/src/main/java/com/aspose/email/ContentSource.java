package com.aspose.email;

/**
 The parser at the start of a conversion chain: reads its input a piece at a time and tells what it found.
*/
abstract class ContentSource
{
    /**
     Reads the next piece of the input.
     @return 0 when nothing is ready yet, 1 at the end of the input, 2 when a piece of text was read (its runs are
     in {@link #getState()}), 3 when the encoding of the input is known (its code page is in {@link #getState()}).
    */
    abstract int read();

    /**
     Gets what the last read found.
    */
    abstract SourceState getState();
}
