package com.aspose.email;

/**
 Takes the bytes that the end of a conversion chain writes when it has no output stream of its own.
*/
interface OutputSettings
{
    /**
     Takes count bytes of buffer from offset.
    */
    void writeOutput(byte[] buffer, int offset, int count);
}
