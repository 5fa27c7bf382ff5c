package com.aspose.email;

/**
 The output of a conversion chain that takes characters: text, with an encoder for its unsafe characters, and
 markup as it is.
*/
interface TextSink3
{
    /**
     Tells whether the output takes more data now.
    */
    boolean canWrite();

    /**
     Passes on what is held.
    */
    void flush();

    /**
     Writes a character given by its code point.
    */
    void writeInt(int codePoint, ContentEncoder encoder);

    /**
     Writes count characters of chars from start.
    */
    void writeChars(char[] chars, int start, int count, ContentEncoder encoder);

    /**
     Writes a string.
    */
    void writeString(String text, ContentEncoder encoder);

    /**
     Writes markup as it is.
    */
    void writeMarkup(String markup);

    /**
     Writes a character as it is.
    */
    void writeChar(char c);
}
