/*
 * Keeps the settings shared by Exchange clients (credentials, proxy, mailbox URI and timeout)
 * behind one per-instance lock, and manages the logger a client writes to. A client uses the
 * static shared logger until setLogFileName or setUseDateInLogFileName changes a value; that
 * switches it to its own logger for good and calls reconfigureLogging. reconfigureLogging disposes
 * the old logger and installs a new one through setLogger, which puts it in the shared or the
 * private slot. By default close and dispose both end in dispose(boolean).
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * Base class for Exchange clients.
 * */
public abstract class ExchangeClientBase implements IExchangeClientBase {
    // Fields
    Object lock = new Object();
    private ICredentials credentials;
    private WebProxy proxy;
    private final String mailboxUri;
    /**
     * Starts at 100000 and is replaced only by setTimeout, which accepts any int without a range
     * check.
     */
    private int timeout = 100000;
    private String logFileName;
    private boolean useDateInLogFileName = true;
    private final Object logLock = new Object();
    /**
     * Guards the static commonLogger, which every instance can replace.
     */
    private static final Object staticLock = new Object();
    /**
     * Fallback for getLogFileName when an instance has no name of its own; setting it does not
     * rebuild existing loggers.
     */
    static String commonLogFileName;

    public static void setCommonLogFileName(String value) {
        commonLogFileName = value;

    }

    // Constructors
    ExchangeClientBase(String mailboxUri, ICredentials credentials,
                       WebProxy proxy) {
        // Values are stored as given, without null checks; mailboxUri is final, so it is fixed
        // here.
        this.credentials = credentials;
        this.proxy = proxy;
        this.mailboxUri = mailboxUri;
    }

    @Override
    public WebProxy getProxy() {
        synchronized (lock) {
            return this.proxy;
        }

    }

    @Override
    public void setProxy(WebProxy value) {
        synchronized (lock) {
            this.proxy = value;
        }

    }

    @Override
    public ICredentials getCredentials() {
        synchronized (lock) {
            return this.credentials;
        }

    }

    @Override
    public void setCredentials(ICredentials value) {
        synchronized (lock) {
            credentials = value;
        }

    }

    public String getMailboxUri() {
        synchronized (lock) {
            return this.mailboxUri;
        }

    }

    public void setMailboxUri(String value) {


    }

    @Override
    public int getTimeout() {
        synchronized (lock) {
            return this.timeout;
        }
    }

    @Override
    public void setTimeout(int value) {
        synchronized (lock) {
            this.timeout = value;
        }

    }

    public final void resetLogSettings() {
        reconfigureLogging();
    }

    private static Logger commonLogger;
    private Logger logger;
    /**
     * Starts true and is cleared only by the two log setters; nothing sets it back.
     */
    private boolean useCommonLogger = true;

    final void reconfigureLogging() {
        String category, name;
        // The ExchangeClientBase test matches any instance, so it must stay after the two narrower
        // tests or they would never be chosen.
        if (TypeConverter.isInstanceOf(this, EWSClient.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else if (TypeConverter.isInstanceOf(this, ExchangeClient.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else if (TypeConverter.isInstanceOf(this, ExchangeClientBase.class)) {
            category = StringDecoder.decode(new byte[]{});
        } else {
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.getTypeName(this));
        }

        category = StringHelper.concat(category, useCommonLogger ? StringDecoder.decode(new byte[]{}) : "");

        // Takes staticLock before logLock; setLogger takes logLock again, which works because Java
        // monitors are reentrant.
        synchronized (staticLock) {
            synchronized (logLock) {
                if (logger != null) {
                    logger.dispose();
                    logger = null;
                }

                // the shared logger is already configured
                if (commonLogger != null && useCommonLogger) {
                    return;
                }
            }
            name = StringHelper.concat(new String[]{});
            if (LoggerManager.containsLogger(name)) {
                LoggerManager.removeLogger(name);
            }

            // A null or empty name from getLogFileName gives a NullAppender, so a logger is still
            // installed.
            if (!StringHelper.isNullOrEmpty(getLogFileName())) {
                LogLayout layout = new LogLayout(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.productName, "24.1", category}));
                setLogger(LoggerManager.createLogger(name, new FileAppender(getLogFileName(), getUseDateInLogFileName(), layout)));
            } else {
                setLogger(LoggerManager.createLogger(name, new NullAppender()));
            }
        }


    }

    public final String getLogFileName() {
        // Only null falls back to the common name; an empty instance name is kept as is.
        return this.logFileName == null ? commonLogFileName : this.logFileName;
    }

    public final void setLogFileName(String value) {
        if (StringHelper.equals(this.logFileName, value)) {
            return;
        }

        logFileName = value;
        // Any change moves this client to a private logger, even if the new name matches the
        // common one.
        useCommonLogger = false;
        reconfigureLogging();
    }

    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) {
            return;
        }

        useDateInLogFileName = value;
        useCommonLogger = false;
        reconfigureLogging();
    }

    final Logger getLogger() {
        synchronized (logLock) {
            return useCommonLogger ? commonLogger : logger;
        }
    }

    private void setLogger(Logger value) {
        synchronized (logLock) {
            // Replacing commonLogger disposes it for every instance still sharing it.
            Logger currentLogger = useCommonLogger ? commonLogger : logger;
            if (currentLogger != null) {
                currentLogger.dispose();
            }

            if (useCommonLogger) {
                commonLogger = value;
            } else {
                logger = value;
            }
        }
    }

    // Methods
    @Override
    public void dispose() {
        dispose(true);
    }

    @Override
    public void close () {
        dispose();
    }

    /**
     * Does nothing in the base class, so disposing does not release the logger.
     */
    protected void dispose(boolean disposing) {
    }
}
