package com.aspose.email;

/**
 The layout of a client's log file: entries formatted with their connection context, under a header line.
*/
class LogLayout extends ContextualLogFormatter
{
    private final String header;

    LogLayout(String header)
    {
        super();
        this.header = header == null ? "" : header;
    }

    @Override
    public String getHeader()
    {
        return header;
    }
}
