package com.aspose.email;

/**
 A run of a piece of text read by a {@link ContentProcessor}: its kind, the kind of its text and either the
 characters it covers (text that is not white space) or its length (white space, tabs, line breaks).
*/
class ParameterEntry
{
    /** The kind of a run of text. */
    static final int TEXT_RUN = 16777216;
    /** Text that is not white space. */
    static final int NON_SPACE = 0;
    /** Spaces. */
    static final int SPACE = 134217728;
    /** Line breaks. */
    static final int NEW_LINE = 268435456;
    /** Tabs. */
    static final int TABULATION = 402653184;
    /** No-break spaces. */
    static final int NBSP = 671088640;

    private int kind;
    private int textType;
    private char[] buffer;
    private int offset;
    private int length;

    final void set(int textType, char[] buffer, int offset, int length)
    {
        this.kind = TEXT_RUN;
        this.textType = textType;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    /** Gets the kind of the run. */
    final int getLong()
    {
        return kind;
    }

    /** Gets the kind of the text of the run. */
    final int getValue()
    {
        return textType;
    }

    /** Gets the buffer that holds the characters of the run. */
    final char[] getFirst()
    {
        return buffer;
    }

    /** Gets the offset of the run in its buffer. */
    final int getSecond()
    {
        return offset;
    }

    /** Gets the number of characters of the run. */
    final int getThird()
    {
        return length;
    }

    /** Gets the number of spaces, tabs or line breaks of the run. */
    final int getInt()
    {
        return length;
    }
}
