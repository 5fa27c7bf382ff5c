package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 Writes log entries to its appenders, from a lowest level on.
*/
public class Logger implements IDisposable
{
    private final List<IAppender> appenders = new ArrayList<IAppender>();

    private final LogLevel level = LogLevel.lowest;

    private boolean disposed;

    Logger(IAppender... appenders)
    {
        for (IAppender appender : appenders)
        {
            if (appender != null)
            {
                this.appenders.add(appender);
            }
        }
    }

    /**
     Gets the appenders the entries are written to.
    */
    public final List<IAppender> getAppenders()
    {
        return Collections.unmodifiableList(appenders);
    }

    /**
     Tells whether entries of the given level are written.
    */
    public final boolean isEnabled(LogLevel value)
    {
        return !disposed && value != null && LogLevel.op_GreaterThanOrEqual(value, level);
    }

    /**
     Writes a text as it is.
    */
    public final void write(String message)
    {
        writeLine(new LogEntry(message));
    }

    /**
     Writes a text as a line.
    */
    public final void writeLine(String message)
    {
        writeLine(new LogEntry(message));
    }

    /**
     Writes an entry as a line.
    */
    public final synchronized void writeLine(LogEntry entry)
    {
        if (disposed || entry == null)
        {
            return;
        }
        if (entry.getSeverity() != null && !isEnabled(entry.getSeverity()))
        {
            return;
        }
        for (IAppender appender : appenders)
        {
            appender.append(entry);
        }
    }

    /**
     Closes the appenders.
    */
    public final synchronized void dispose()
    {
        if (disposed)
        {
            return;
        }
        disposed = true;
        for (IAppender appender : appenders)
        {
            if (appender instanceof IDisposable)
            {
                ((IDisposable) appender).dispose();
            }
            else
            {
                appender.close();
            }
        }
    }
}
