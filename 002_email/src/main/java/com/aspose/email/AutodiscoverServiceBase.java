/*
 * Holds the connection, credential, logging and header settings shared by Autodiscover clients,
 * and turns them into configured HTTP requests. createRequest checks the URL scheme, copies
 * timeout, user agent, cookies, proxy, custom headers and credentials onto a new request, and
 * clears the last response headers. handleResponse then records the response headers, logs the
 * response and throws when the server reports a locked account. The logger is rebuilt by
 * resetLogger whenever the log file name or the date flag changes; every access to it is guarded
 * by loggerLock. A random key is made once per process and shared by all instances.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.Uri;
import com.aspose.email.internal.cryptography.RandomNumberGenerator;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

public abstract class AutodiscoverServiceBase {
    /**
     * Subscribers receive the XmlWriter for the SOAP header through
     * invokeSerializeCustomSoapHeaders.
     */
    abstract static class SerializeHeadersHandler extends MulticastDelegate {
        public abstract void invoke(XmlWriter writer);
    }

    /**
     * Static lock, so the lazy creation of randomKey is serialized across all instances, not just
     * within one.
     */
    private static final Object syncRoot;

    static {
        syncRoot = new Object();
    }

    /**
     * The Integer constructor replaces this default only when it is given a non-null value.
     */
    private int requestedServerVersion = 5;
    private String logFileName;
    private boolean useDateInLogFileName;
    private final Object loggerLock = new Object();
    private Logger logger;
    private ICredentials credentials;
    private boolean useDefaultCredentials;
    private int timeout = 15000;
    private boolean sendClientLatencies = true;
    private boolean preAuthenticate;
    private String userAgent = StringDecoder.decode(new byte[]{});

    private boolean acceptGzipEncoding = true;
    private boolean keepAlive = true;
    private String connectionGroupName;
    private String clientRequestId;
    private boolean returnClientRequestId;
    /**
     * setCredentials always, and setUseDefaultCredentials(true), swap in a new container, so
     * cookies gathered under earlier credentials are not sent with later requests.
     */
    private CookieContainer cookieContainer = new CookieContainer();
    private final LatencyClock clock;
    private ServerVersionInfo serverInfo;
    private WebProxy webProxy;
    /**
     * Every entry here is added to each request that createRequest builds.
     */
    private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();
    /**
     * Emptied by createRequest and refilled by handleResponse, so it reflects only the latest
     * response.
     */
    private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();
    private static byte[] randomKey;
    /**
     * While null, invokeSerializeCustomSoapHeaders writes nothing extra.
     */
    SerializeHeadersHandler customSoapHeadersHandler;

    final void invokeSerializeCustomSoapHeaders(XmlWriter soapHeadersXmlWriter) {
        // The writer must be non-null even when no handler is set.
        ServiceUtilities.assertCondition(soapHeadersXmlWriter != null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (customSoapHeadersHandler != null)
            customSoapHeadersHandler.invoke(soapHeadersXmlWriter);
    }

    final ServiceHttpRequest createRequest(Uri url, boolean acceptGzipEncoding, boolean keepAlive) {
        ServiceHttpRequest request;
        // Schemes other than http and https are rejected before any request object is made.
        if (!StringHelper.areEqual(url.getScheme(), Uri.UriSchemeHttp) && !StringHelper.areEqual(url.getScheme(), Uri.UriSchemeHttps))
            throw new ServiceRequestException(StringHelper.format("Protocol {0} isn't supported for service requests.", new Object[]{url.getScheme()}));
        request = ServiceHttpRequestFactory.create(url);
        request.setPreAuthenticate(this.getPreAuthenticate());
        request.setTimeout(this.getTimeout());
        request.applyDefaults();
        request.setContentType(StringDecoder.decode(new byte[]{}));
        request.setUserAgent(this.getUserAgent());
        request.setAllowAutoRedirect(keepAlive);
        request.setCookieContainer(this.getCookieContainer());
        request.setKeepAlive(this.keepAlive);
        request.setConnectionGroupName(this.connectionGroupName);
        // This is driven by the parameter, not by the acceptGzipEncoding field.
        if (acceptGzipEncoding)
            request.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The id header is sent only for a non-null, non-empty id. The second header is added only
        // when returnClientRequestId is also true.
        if (!StringHelper.isNullOrEmpty(this.clientRequestId)) {
            request.addHeader(StringDecoder.decode(new byte[]{}), this.clientRequestId);
            if (this.returnClientRequestId)
                request.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        }

        if (this.webProxy != null) {
            request.setProxy(this.webProxy);
        }
        // Custom headers are added after the built-in ones.
        if (this.getHttpHeaders().size() > 0) {
            for (Object name : this.getHttpHeaders()) {
                request.addHeader((String) (((KeyValuePair)name).getKey()), (String) ((KeyValuePair) name).getValue());
            }
        }

        // With default credentials the credentials field is never checked. Otherwise a null value
        // throws before any request is returned.
        request.setUseDefaultCredentials(this.getUseDefaultCredentials());
        if (!request.getUseDefaultCredentials()) {
            if (this.getCredentials() == null)
                throw new ServiceRequestException("Credentials are required to make a service request.");

            request.setCredentials(this.getCredentials());
        }
        // Between creating a request and handling its response, getHttpResponseHeaders is empty.
        this.httpResponseHeaders.clear();
        return request;
    }

    /**
     * Rebuilds from scratch. A key that is met again gets its new value appended after a comma, so
     * "a" then "b" gives "a,b".
     */
    final void setHttpResponseHeaders(IGenericDictionary<String, String> value) {
        this.httpResponseHeaders.clear();
        for (Object key : value.getKeys()) {
            String[] headers = new String[]{null};
            if (this.httpResponseHeaders.tryGetValue((String) key, headers))
                this.httpResponseHeaders.set_Item((String)key, StringHelper.concat(new String[]{headers[0], ",", value.get_Item((String)key)}));
            else
                this.httpResponseHeaders.addItem((String)key, value.get_Item((String)key));
        }
    }

    final void handleResponse(ServiceHttpResponse response, ServiceHttpException innerException) {
        DebugChecks.verify(response.getStatusCode() != 500, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // Headers and the log entry are recorded before the status test, so both are kept even
        // when the locked-account exception is thrown.
        this.setHttpResponseHeaders(response.getHeaders());
        this.writeLog(ServiceUtilities.formatResponseForLog(response));
        // Status 456 reports a locked account
        if (response.getStatusCode() == 456) {
            String serviceUrl = response.getResponseUrl();
            Uri url = null;
            // If the response URL fails the well-formedness check, url stays null and both
            // messages are formatted with null.
            if (Uri.isWellFormedUriString(serviceUrl, 1))
                url = new Uri(serviceUrl);
            this.writeLog(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{url}));

            throw new ServiceRequestException(StringHelper.format("This account is locked. Visit {0} to unlock it.", new Object[]{url}), innerException);
        }
    }

    // Lazily creates one random 32-byte key shared by all instances
    static byte[] getSharedKey() {
        byte[] returnVal;
        // The check and the creation share one synchronized block, so concurrent first callers all
        // get the same array. That array is returned itself, so a change made by one caller is
        // seen by every other.
        synchronized (syncRoot) {
            if (AutodiscoverServiceBase.randomKey == null) {
                RandomNumberGenerator rand = RandomNumberGenerator.create();
                AutodiscoverServiceBase.randomKey = new byte[32];
                rand.getBytes(AutodiscoverServiceBase.randomKey);
            }
            returnVal = AutodiscoverServiceBase.randomKey;
        }
        return returnVal;
    }

    final void writeLog(String message) {
        // With no logger, messages are dropped.
        if (this.getLogger() == null) {
            return;
        }
        this.getLogger().writeLine(message);
    }

    final void logRequest(ServiceHttpRequest request) {
        if (this.getLogger() == null) {
            return;
        }
        // Unlike writeLog, which writes whenever a logger exists, requests are logged only when
        // Trace level is enabled.
        if (this.getLogger().isEnabled(LogLevel.Trace)) {
            this.writeLog(ServiceUtilities.formatRequestForLog(request));
        }
    }

    protected AutodiscoverServiceBase() {
        // Unlike the Integer constructor, this one does not call resetLogger. The logger stays
        // null until setLogFileName or setUseDateInLogFileName changes a value.
        clock = LatencyClockFactory.create();
    }

    protected AutodiscoverServiceBase(final Integer serviceVersion) {
        clock = LatencyClockFactory.create();
        if (serviceVersion != null) {
            this.requestedServerVersion = serviceVersion;
        }
        this.resetLogger();
    }

    final void resetLogger() {
        String logSource = StringDecoder.decode(new byte[]{});
        // The old logger is disposed under the lock before its registry entry is removed, so
        // getLogger never returns a disposed logger that is still registered.
        synchronized (loggerLock) {
            if (logger != null) {
                logger.dispose();
                logger = null;
            }
        }
        String loggerName = StringHelper.concat(new String[]{});
        // Removing any logger already registered under this name lets createLogger register a
        // fresh one.
        if (LoggerManager.containsLogger(loggerName)) {
            LoggerManager.removeLogger(loggerName);
        }
        // Uses a file appender when a log file name is set, otherwise a NullAppender, so the
        // logger is non-null after every reset.
        if (!StringHelper.isNullOrEmpty(getLogFileName())) {
            LogLayout layout =
                    new LogLayout(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.PRODUCT_NAME, "24.1", logSource}));
            setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), getUseDateInLogFileName(), layout)));
        } else {
            setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
        }

    }

    public final String getLogFileName() {
        return this.logFileName;
    }

    public final void setLogFileName(String value) {
        // An unchanged value skips the rebuild of the logger.
        if (StringHelper.areEqual(this.logFileName, value))
            return;

        this.logFileName = value;
        this.resetLogger();
    }

    public final boolean getUseDateInLogFileName() {
        return this.useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (this.useDateInLogFileName == value)
            return;

        this.useDateInLogFileName = value;
        this.resetLogger();
    }

    final Logger getLogger() {
        Logger returnVal;
        // Read under the lock so a logger replaced by another thread is seen.
        synchronized (loggerLock) {
            returnVal = this.logger;
        }
        return returnVal;
    }

    private void setLogger(Logger value) {
        synchronized (loggerLock) {
            // The replaced logger is disposed before the new one is stored.
            if (this.logger != null)
                this.logger.dispose();

            this.logger = value;
        }
    }
    public final CookieContainer getCookieContainer() {
        return cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value) {
        cookieContainer = value;
    }
    final LatencyClock getLatencyClock() {
        return clock;
    }

    public final boolean getSendClientLatencies() {
        return sendClientLatencies;
    }

    public final void setSendClientLatencies(boolean value) {
        sendClientLatencies = value;
    }

    public final ICredentials getCredentials() {
        return credentials;
    }

    /**
     * Explicit credentials switch off default credentials.
     */
    public final void setCredentials(ICredentials value) {
        this.credentials = value;
        this.useDefaultCredentials = false;
        cookieContainer = new CookieContainer();
    }

    public final boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public final void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;

        // Only true clears the credentials and the cookies; false leaves both as they are.
        if (value) {
            credentials = null;
            cookieContainer = new CookieContainer();
        }
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        // Zero and negative values throw; 1 is the smallest accepted.
        if (value < 1) {
            throw new AsposeArgumentException("Timeout must be greater than zero.");
        }
        timeout = value;
    }

    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    public final boolean getAcceptGzipEncoding() {
        return acceptGzipEncoding;
    }

    public final void setAcceptGzipEncoding(boolean value) {
        acceptGzipEncoding = value;
    }

    public final int getRequestedServerVersion() {
        return requestedServerVersion;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setUserAgent(String value) {
        userAgent = value;
    }

    public final ServerVersionInfo getServerInfo() {
        return serverInfo;
    }

    final void setServerInfo(ServerVersionInfo value) {
        serverInfo = value;
    }
    public final WebProxy getWebProxy() {
        return webProxy;
    }

    public final void setWebProxy(WebProxy value) {
        webProxy = value;
    }
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    public final String getConnectionGroupName() {
        return connectionGroupName;
    }

    public final void setConnectionGroupName(String value) {
        connectionGroupName = value;
    }
    public final String getClientRequestId() {
        return clientRequestId;
    }

    public final void setClientRequestId(String value) {
        clientRequestId = value;
    }
    public final boolean getReturnClientRequestId() {
        return returnClientRequestId;
    }

    public final void setReturnClientRequestId(boolean value) {
        returnClientRequestId = value;
    }
    /**
     * Returns the live dictionary, so entries added here apply to every later createRequest call.
     */
    public final IGenericDictionary<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public final IGenericDictionary<String, String> getHttpResponseHeaders() {
        return httpResponseHeaders;
    }

    /**
     * The event object is bound to this instance.
     */
    public final Event<SerializeHeadersHandler> OnSerializeCustomSoapHeaders = new AutodiscoverServiceBaseSerializeCustomSoapHeadersEvent(this);
}
