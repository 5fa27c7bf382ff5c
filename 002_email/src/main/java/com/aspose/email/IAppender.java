package com.aspose.email;

/**
 Writes log entries to a destination (a file, nothing, ...).
*/
public interface IAppender
{
    /**
     Gets the formatter of the entries.
    */
    IFormatter getFormatter();

    /**
     Sets the formatter of the entries.
    */
    void setFormatter(IFormatter value);

    /**
     Opens the destination.
    */
    void initialize();

    /**
     Writes the header of the formatter.
    */
    void appendHeader();

    /**
     Writes an entry.
    */
    void append(LogEntry entry);

    /**
     Closes the destination.
    */
    void close();
}
