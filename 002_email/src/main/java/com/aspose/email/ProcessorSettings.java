package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 The input of a conversion chain: gives the characters of the source to the parser that reads them.
*/
abstract class ProcessorSettings
{
    /**
     Reads up to count characters into buffer from offset.
     @return the number of characters read; 0 when none are ready yet; -1 at the end of the input.
    */
    abstract int readChars(char[] buffer, int offset, int count);

    /**
     Gets the encoding the input is read with.
    */
    abstract TextEncoding getEncoding();
}
