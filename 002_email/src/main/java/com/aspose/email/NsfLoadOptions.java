package com.aspose.email;

/**
 * Represents options for loading nsf file.
 * 
 */
public class NsfLoadOptions
{
    /**
     * Initializes a new instance of the <see cref="NsfLoadOptions"/> class.
     */
    public NsfLoadOptions()
    {
    }

    private ParserState settings;
    final ParserState getSettings()
    {
        return settings;
    }
}
