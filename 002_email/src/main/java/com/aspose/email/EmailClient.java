/*
 * Base for the mail clients (POP3, SMTP and IMAP are the types it recognises). It holds the user
 * name and one secret: a password, an access token or a token provider. It passes them to the
 * connection pool through updateCredentials. Almost every connection setting is a thin
 * pass-through to the ConnectionPool returned by the abstract getConnectionManager(). Logging is
 * rebuilt by applyLogSettings whenever a log setting changes, under a static lock shared by all
 * clients and a per-instance lock. Constructors call initialize() before any setter, so subclasses
 * must be ready for getConnectionManager() once initialize() returns.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.net.ICredentialProvider;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/** 
 Represents the base class for email clients.
*/
public abstract class EmailClient implements IDisposable, Closeable
{
	// --------- Static Code

    public static void setSocketsLayerVersion2 (boolean value)
    {
        // Stored in a static field of SocketsLayerSettings, so it affects every client in the
        // process, not just one instance.
        SocketsLayerSettings.version2 = value;
    }

    @Deprecated
    public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value)
    {
    }

    public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory value)
    {
        // Also static: the factory is shared by all clients rather than set per connection.
        SocketsLayerSslConfig.sslSocketFactory = value;
    }


    /**
     * Package-level switch read by other classes; it is shared by every instance and defaults to
     * off.
     */
    static boolean showCredentialsInLog = false;
    static boolean reuseAccessToken = false;

    public static void setShowCredentialsInLog(boolean value)
    {
        showCredentialsInLog = value;
    }


	/**
	 * Defaults to true and applies to all instances; it changes only through usePasswordQuotes.
	 */
	static boolean usePasswordQuotes = true;
    /**
     * Log file name set explicitly; null means none was set, and getLogFileName then looks for a
     * FileAppender on the current logger.
     */
    private String logFileName; 

    public static void  usePasswordQuotes (boolean value)
    {
        EmailClient.usePasswordQuotes = value;
    }

    // --------- end of static code


    private boolean useDateInLogFileName = true;
    /**
     * Guards the logger field; getLogger and setLogger both lock on it.
     */
    final Object logLock = new Object();
    private boolean enableLogger = true;    
    /**
     * Separate lock for enableLogger, so reading the flag never waits on logger rebuilding.
     */
    private final Object enableLoggerLock = new Object();
    Logger logger; 
    
    /**
     * Static, so logger removal and creation in LoggerManager are serialized across all client
     * instances, not just within one.
     */
    static final Object globalLock = new Object();
    
    // --------- custom fields
    String password;
    String username;
    
    /**
     * At most one of password, accessToken and tokenProvider is non-null after any setter, because
     * each setter clears the other two.
     */
    String accessToken;

    ITokenProvider tokenProvider;

    String type;

    // --------- end of custom fields
   
    protected EmailClient(String type) {
		
		  // Port -1 and a null host leave the connection manager's own defaults, because the main
		  // constructor applies only a positive port and a non-blank host.
		  this(type, null, -1, null, null, false, SecurityOptions.Auto);
	}
    
    protected EmailClient(String type, String host, int port) {
		
		  this(type, host, port, null, null, false, SecurityOptions.Auto);
	}

	protected EmailClient(String type, String host, int port, int securityOptions) {
		
		  this(type, host, port, null, null, false, securityOptions);
	}
	
    protected EmailClient(String type, String host, int port, String username, String password) {
		
		  this(type, host, port, username, password, false, SecurityOptions.Auto);
	}
    
    protected EmailClient(String type, String host, int port, String username, String password, int securityOptions) {
		
		  this(type, host, port, username, password, false, securityOptions);
	}
    
	protected EmailClient(String type, String host, int port, String username, String authInfo,
			boolean useOAuth) {

		
		this(type, host, port, username, authInfo, useOAuth, SecurityOptions.Auto);
	}

    /**
     * The order matters: type and initialize() come first, then the stored credentials, then host,
     * port and security, then logging, and credentials are pushed last.
     */
    protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
    {
        this.type = type;
    	initialize();
        this.username = username;
        
        // With useOAuth, authInfo is taken as an access token and password stays null; otherwise
        // it is the password.
        if (useOAuth)
        {
            this.accessToken = authInfo;
        }
        else
        {
            this.password = authInfo;
        }

        String hostName = host;
        // A null host is mapped to an empty string so that the trim check below cannot fail on
        // null.
        if (hostName == null)
            hostName = "";
        // A blank host is skipped rather than passed to setHost, which would throw for it.
        if (! "".equals(StringHelper.trim(hostName)))
        {
            this.setHost(host);
        }
        // Non-positive ports are skipped, so the -1 used by shorter constructors never reaches
        // setPort's range check.
        if (port > 0)
        {
            this.setPort(port);
        }
        this.setSecurityOptions(securityOptions);
        resetLogSettings();

        // Runs after username and secret are stored, so the connection manager gets matching
        // credentials and the UseAuthentication flag.
        updateCredentials();
    }


    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider)
    {
        this(type, host ,port, username, tokenProvider, SecurityOptions.Auto);
    }

    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        // Same sequence as the other main constructor, but the secret is a token provider;
        // password and accessToken stay null.
        this.type = type;
    	initialize();
        this.username = username;
        this.tokenProvider = tokenProvider;

        String hostName = host;
        if (hostName == null)
            hostName = "";
        if (!"".equals(StringHelper.trim(hostName)))
        {
            this.setHost(host);
        }
        if (port > 0)
        {
            this.setPort(port);
        }
        this.setSecurityOptions(securityOptions);
        resetLogSettings();

        updateCredentials();
    }


    /**
     * Called by both main constructors before anything else touches the connection manager.
     */
    abstract void initialize();

    /** 
     Reset the logging settings of the client. 
    */ 
    public final void  resetLogSettings ()
    {
        applyLogSettings();
    }

	final void applyLogSettings() {
		
		String clientName;
		
		// The concrete client type picks the name used in the log layout; any other subclass makes
		// applyLogSettings throw.
		if (TypeConverter.isInstance(this, Pop3Client.class)) {
			clientName = StringDecoder.decode(new byte[]{});
		}
		else if (TypeConverter.isInstance(this, SmtpClient.class)) {
			clientName = StringDecoder.decode(new byte[]{});
		}
		else if (TypeConverter.isInstance(this, ImapClient.class)) {
			clientName = StringDecoder.decode(new byte[]{});
		}
		else {
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.getType(this).toString());
		}
		
		 String loggerName = StringHelper.concat(new String[]{});
	    
	    // Locks are always taken globalLock first, then logLock, so two clients rebuilding their
	    // loggers cannot deadlock on this pair.
	    synchronized (globalLock) {

	    	synchronized (logLock) {	        
	        	// The old logger is disposed before a new one exists, so a failed rebuild leaves
	        	// the client with no logger rather than a stale one.
	        	if (logger != null) {
	        		logger.dispose();
	        		logger = null;
				}
			}
	        // clean up
	        if (LoggerManager.containsLogger(loggerName)) {
	        	LoggerManager.removeLogger(loggerName);
	        }
	        
	        String _logFileName = this.getLogFileName();
	        if (_logFileName == null)
	            _logFileName = "";
	        // An empty or blank file name, or a disabled logger on the next check, ends the
	        // rebuild with no logger at all.
	        if ("".equals(StringHelper.trim(_logFileName)))
	            return;
	        if (! this.getEnableLogger())
	            return;
	        if (! StringHelper.isNullOrEmpty(logFileName))
	        {
		        String layout = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.productName, "24.1", clientName});
	
		        // The FileAppender gets the current file name and date flag, so later changes to
		        // either need another applyLogSettings call, which the setters make.
		        setLogger(LoggerManager.createLogger(loggerName, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), new LogLayout(layout))));
	        }
	        else
	            setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
	    }
	}

    // --------- log parameters
    public final boolean getEnableLogger()
    {
            // Read under its own lock to pair with setEnableLogger's locked write.
            synchronized (enableLoggerLock)
        {
            return enableLogger;
        }
    }

    public final void  setEnableLogger (boolean value)
    {
        synchronized (enableLoggerLock)
        {
            enableLogger = value;
        }
        // Rebuilt on every call, even if the value did not change.
        this.applyLogSettings();
    }
    
    public final String getLogFileName()
    {
    		// An explicit name wins; otherwise the first FileAppender with a non-null file name
    		// supplies it, normalized through PathUtils.
    		if(logFileName != null)
    			return logFileName;
    		
            if (getLogger() == null) {
            	return null;
            }
            
            if (getLogger().getAppenders() == null) {
            	return null;
            }
            
            for(IAppender item : this.getLogger().getAppenders()) {
            	if( TypeConverter.isInstance(item, FileAppender.class ))           
                {
            		FileAppender faItem = (FileAppender) item;
            		
                	if (faItem.getFileName() != null) {
                        return PathUtils.normalizePath((faItem.getFileName()));
					}
                }
            }
            return null;
    }
    
    
    public final void  setLogFileName (String value)
    {
        // Setting the same name again returns early and skips the logger rebuild.
        if (StringHelper.equals(this.logFileName, value))
            return;
        this.logFileName = value;
        
        this.applyLogSettings();
    }

    public final boolean getUseDateInLogFileName()
    {
        return useDateInLogFileName;
    }
        
    public final void  setUseDateInLogFileName (boolean value)
    {
        // Unchanged values return early; otherwise the logger is rebuilt so the new file-naming
        // rule takes effect.
        if (useDateInLogFileName == value)
            return;
        useDateInLogFileName = value;

        this.applyLogSettings();
    }
    // --------- end of log parameters
    
    
    Logger getLogger()
    {
        	synchronized (logLock)
        {
           return logger;
        }
    }
    
    void setLogger(Logger value) 
    {
        	synchronized (logLock)
    	{
	        // The replaced logger is disposed here, so callers hand over ownership and must not
	        // dispose the old one themselves.
	        if (logger != null)
	            logger.dispose();
	        logger = value;
        }
    }
	
	
	// --------- session parameters delegated to session manager

    public final void  setSupportedEncryptionUnsafe (int value)
    {
            this.getConnectionManager().setSupportedEncryptionUnsafe(value);
    }

    
    public int getSupportedEncryption ()
    {
            return this.getConnectionManager().getSupportedEncryption();
    }

    public void setSupportedEncryption (int value)
    {
            this.getConnectionManager().setSupportedEncryption(value);
    }


    public com.aspose.email.internal.security.CertificateCollection getClientCertificates() 
    {
            return this.getConnectionManager().getClientCertificates();
    }



    public PipeliningStatus getUsePipelining ()
    {
        
        // When isPipeliningSupported() is false, a default connection is acquired first, so the
        // status is read with a connection in place.
        if (!this.getConnectionManager().isPipeliningSupported())
            this.getConnectionManager().getDefaultConnection();
        return this.getConnectionManager().getPipeliningStatus();
    }

    public void setUsePipelining (PipeliningStatus value)
    {
        // Same step as the getter: a default connection exists before the status is stored.
        if (!this.getConnectionManager().isPipeliningSupported())
            this.getConnectionManager().getDefaultConnection();
        this.getConnectionManager().setPipeliningStatus(value);
    }
    

    
    public String getHost ()
    {
            return this.getConnectionManager().getHostName();
    }

    public void setHost (String value)
    {
        // A null host gives a null-argument error; a blank one gives a plain argument error.
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), "The host was not specified.");

        if (StringHelper.isNullOrEmpty(StringHelper.trim(value)))
            throw new AsposeArgumentException("The host was not specified.");


        // The host is stored trimmed, so "  host  " becomes "host".
        this.getConnectionManager().setHostName(StringHelper.trim(value));
    }
    
    public int getDefaultPort ()
    {
            return this.getConnectionManager().getDefaultPort();
    }

    public int getPort ()
    {
        return this.getConnectionManager().getPort();
    }

    public void setPort (int value)
    {
        // Only 1 through 65535 are accepted; 0 or 65536 throws ArgumentOutOfRangeException, and
        // the manager's port stays unchanged.
        if (value > 0 && value <= 65535)

        {
            this.getConnectionManager().setPort(value);
        }
        else
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), "Invalid port value.");
        }
    }


    public int getSecurityOptions ()
    {
            return this.getConnectionManager().getOptions();
    }
    
    public void setSecurityOptions (int value)
    {
            this.getConnectionManager().setOptions(value);
    }
    
    
    public boolean getUseAuthentication ()
    {
            return this.getConnectionManager().getUseAuthentication();
    }

    public void setUseAuthentication (boolean value)
    {
            this.getConnectionManager().setUseAuthentication(value);
    }
        
    

    public int getConnectionCheckupPeriod ()
    {
            return this.getConnectionManager().getConnectionCheckupPeriod();
    }

    public void setConnectionCheckupPeriod (int value)
    {
            this.getConnectionManager().setConnectionCheckupPeriod(value);
    }
    
    
    public boolean getUseDefaultCredentials ()
    {
            return this.getConnectionManager().getUseDefaultCredentials();
    }

    public void setUseDefaultCredentials (boolean value)
    {
            this.getConnectionManager().setUseDefaultCredentials(value);
    }
    
    public Proxy getProxy() 
    {
            return this.getConnectionManager().getProxy();
    }
    public void setProxy(Proxy value) 
    {
            this.getConnectionManager().setProxy(value);
    }
    

    public final int getTimeout()
    {
            return this.getConnectionManager().getTimeout();
    }

    public final void  setTimeout (int value)
    {
            this.getConnectionManager().setTimeout(value);
    }


    public final int getGreetingTimeout()
    {
            return this.getConnectionManager().getGreetingTimeout();
    }

    public final void  setGreetingTimeout (int value)
    {
            this.getConnectionManager().setGreetingTimeout(value);
    }

    // ---------------------

    public String getPassword()
    {
            return this.password;
    }

    public void  setPassword(String value)
    {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        else if (value.length() == 0)
            throw new AsposeArgumentException("This property cannot be set to an empty string.");

        // IMAP passwords are stored after quoteSpecialChars, so getPassword returns the quoted
        // form, not the value passed in.
        if (this instanceof ImapClient)
        {
            password = ImapClient.quoteSpecialChars(value);
        }
        else
            this.password = value;

        // Clearing the token fields makes updateCredentials choose basic credentials.
        this.accessToken = null;
        this.tokenProvider = null;

        this.updateCredentials();
    }



    public String getAccessToken()
    {
        return this.accessToken;
    }

    public void setAccessToken(String value)
    {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        else if (value.length() == 0)
            throw new AsposeArgumentException("This property cannot be set to an empty string.");

            // The password and provider are cleared, so updateCredentials builds an OAuth
            // credential from this token.
            this.password = null;
            this.accessToken = value;
                this.tokenProvider = null;

            this.updateCredentials();
    }


    public final ITokenProvider getTokenProvider()
    {
        return this.tokenProvider;
    }

    public final void setTokenProvider(ITokenProvider value)
    {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Providers cannot be removed with null; switching back needs setPassword or
        // setAccessToken.
        this.password = null;
        this.accessToken = null;
        this.tokenProvider = value;
        this.updateCredentials();
    }





    public String getUsername()
    {
            return this.username;
    }

    public void  setUsername(String value)
    {
        if (value == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        else if (value.length() == 0)
            throw new AsposeArgumentException("This property cannot be set to an empty string.");

            // Only a non-empty name is accepted, and then the credentials are rebuilt with the new
            // name.
            this.username = value;

            this.updateCredentials();
    }

    
    void updateCredentials()
    {
        // Priority is password, then access token, then provider; without a username all three
        // branches fail and the credentials are cleared.
        if ((this.username != null) && (this.password != null))
        
        {
            this.getConnectionManager().setCredentials(new BasicCredential(this.username, this.password));
        }

        else if ((this.username != null) && (this.accessToken != null))
        {
            this.getConnectionManager().setCredentials(new OAuthNetworkCredential(this.username, this.accessToken));
        }
        else if ((this.username != null) && (this.tokenProvider != null))
        {
            this.getConnectionManager().setCredentials(new OAuthNetworkCredential(this.username, this.tokenProvider));
        }

        else
        {
            this.getConnectionManager().setCredentials((ICredentialProvider)null);
        }

        String name = this.getUsername();
        if (name == null)
            name = "";
        // UseAuthentication follows only the username: a non-blank name turns it on even when no
        // secret is set, and a blank one turns it off.
        this.setUseAuthentication(("".equals(StringHelper.trim(name))) ? false : true);
    }
        
    

    public String[] getCapabilities ()
    {
            return this.getConnectionManager().getCapabilities();
    }

    
    
    public final int getConnectionState()
    {
            return this.getConnectionManager().getConnectionState();
    }
    
    
    
    public void bindIPEndPoint(BindIPEndPointHandler handler )
    {  
        // Written straight into the manager's field; the handler chooses the local endpoint for
        // later connections.
        this.getConnectionManager().localEndpointSelector = handler;
    }
    
    
    public void connectIPEndPoint(BindIPEndPointHandler handler )
    {  
        // Same pattern for the remote endpoint selector.
        this.getConnectionManager().remoteEndpointSelector = handler;
    }

    
    

    	/** 
	 Abandons an existing execution.
	 
	 @param asyncResult Corresponding IAsyncResult instance.
	*/
    public final void  cancelAsyncOperation(IAsyncResult asyncResult)
    {
         	// Anything that is not an AsyncOperation, including null, ends in the null-argument
         	// exception.
         	AsyncOperation operation = TypeConverter.as(asyncResult, AsyncOperation.class);
         	if (operation != null)
         	{
         	 operation.cancel();
         	}
         	else
         	{
                throw new AsposeArgumentNullException("Parameter can not be null");
           }
        
	}
    
    
    // ---------------------
    public abstract void  noop ();
    
    
    public abstract boolean validateCredentials  ();




	public abstract void  noop (IConnection connection);


    abstract void  dispatchCommand(MailClientBase cmd, int callMode);
    
	void  handleEvent(Object sender, OperationResult asyncResult)
   {
       // default virtual implementation
   }

   void  onConnectionReleased(Object sender, ConnectionReleaseEvent e)
   {
       // default virtual implementation
   }

   final Object endOperation(IAsyncResult asyncResult)
   {
       // Only ImapSession results can be ended here; any other IAsyncResult throws.
       ImapSession monitor = TypeConverter.as(asyncResult, ImapSession.class);
       if (monitor != null)
       return monitor.getResult();
       throw new AsposeArgumentNullException("Parameter can not be null");
   }
   
    @Override
    public void  dispose ()
    {
        // Public disposal and close both route to dispose(true).
        dispose(true);
    }

    @Override
    public void close() {
    	dispose();
    }


    
    protected void  dispose (boolean disposing)
    {
            // Disposes the pool if the subclass returns one, then drops the logger.
            ConnectionPool connectionManager = getConnectionManager();
            if (connectionManager != null) {
            	connectionManager.dispose();
            }
        	
		    if (logger != null) {
		    	logger.dispose();
		    	logger = null;		    
			}
    }

    
    @Override
    protected void  finalize () throws Throwable
    {
        try
        {
            // Runs the same cleanup as dispose(true); super.finalize() still runs in finally if
            // that cleanup throws.
            dispose(false); 
        }
        finally
        {
            super.finalize();
        }
    }
    
    
    public IConnection  createConnection (boolean createAsDefaultConnection)
    {
        // The flag marks the new connection as the default one; the null second argument is passed
        // on unchanged.
        return this.getConnectionManager().acquireConnection(createAsDefaultConnection, null).getConnection();
    }
    
    public IConnection  createConnection ()
    {
        // Acquires a connection that is not the default one.
        return this.getConnectionManager().acquireConnection(false, null).getConnection();
    }
    
    
    abstract ConnectionPool getConnectionManager();
    
    

    public IConnection  getCurrentConnection ()
    {
            // Returns the pool's default connection.
            return this.getConnectionManager().getDefaultConnection().getConnection();
    }

    
    public int getConnectionAsgmtMode ()
    {
            return this.getConnectionManager().getAsgmtType();
    }
    
    public void setConnectionAsgmtMode(int value)
    {
            this.getConnectionManager().setAsgmtType(value);
    }
    
    public int getUseMultiConnection ()
    {
            return this.getConnectionManager().getUseMultiConnection();
    }

    public void setUseMultiConnection (int value)
    {
            this.getConnectionManager().setUseMultiConnection(value);
    }

    
    public int getConnectionsQuantity ()
    {
            return this.getConnectionManager().getConnectionsQuantity();
    }

    public void setConnectionsQuantity (int value)
    {
            this.getConnectionManager().setConnectionsQuantity(value);
    }
    
}
