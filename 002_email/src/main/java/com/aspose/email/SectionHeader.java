package com.aspose.email;

/**
 * Represents the header of a section of a report in the AMP markup.
 */
public class SectionHeader
{
    private int type;
    private String value;

    /**
     * Initializes a new instance of the class.
     *
     * @param type The kind of the header ({@link SectionHeaderType}).
     * @param value The text of the header.
     */
    public SectionHeader(int type, String value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * Gets the kind of the header ({@link SectionHeaderType}).
     */
    public final int getType()
    {
        return this.type;
    }

    /**
     * Gets the text of the header.
     */
    public final String getValue()
    {
        return this.value;
    }
}
