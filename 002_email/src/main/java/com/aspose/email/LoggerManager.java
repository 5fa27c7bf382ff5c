package com.aspose.email;

/**
 Keeps the loggers by name.
*/
final class LoggerManager
{
    private static final LoggerRegistry loggers = new LoggerRegistry();

    private LoggerManager()
    {
    }

    /**
     Creates a logger writing to the given appender, keeps it under the given name (closing the one kept
     there before) and returns it.
    */
    static Logger createLogger(String name, IAppender appender)
    {
        Logger logger = new Logger(appender);
        synchronized (loggers)
        {
            removeLogger(name);
            loggers.set_Item(name, logger);
        }
        return logger;
    }

    static boolean containsLogger(String name)
    {
        synchronized (loggers)
        {
            return loggers.containsName(name);
        }
    }

    /**
     Removes the logger kept under the given name and closes it.
    */
    static void removeLogger(String name)
    {
        Logger logger = null;
        synchronized (loggers)
        {
            if (loggers.containsName(name))
            {
                logger = loggers.get_Item(name);
                loggers.removeItemByKey(name);
            }
        }
        if (logger != null)
        {
            logger.dispose();
        }
    }
}
