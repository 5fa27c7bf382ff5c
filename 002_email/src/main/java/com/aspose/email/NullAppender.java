package com.aspose.email;

/**
 An appender that discards every entry: the destination of a logger when no log file is set.
*/
public class NullAppender extends Appender
{
    /**
     Initializes a new instance of the NullAppender class.
    */
    public NullAppender()
    {
        super();
    }

    /**
     Discards the entry.
    */
    @Override
    public void append(LogEntry entry)
    {
    }
}
