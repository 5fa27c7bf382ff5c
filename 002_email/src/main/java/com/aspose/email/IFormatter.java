package com.aspose.email;

import java.util.Date;

/**
 Formats log entries for an appender.
*/
public interface IFormatter
{
    /**
     Formats an entry for the log.
    */
    String format(LogEntry entry);

    /**
     Formats a time stamp for the log.
    */
    String format(Date timestamp);

    /**
     Gets the text written at the start of a log.
    */
    String getHeader();

    /**
     Gets the text written at the end of a log.
    */
    String getFooter();
}
