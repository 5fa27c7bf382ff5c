package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Represents an IMAP client object and properties that can be set on it.
*/
public final class ImapClient extends EmailClient 
{
    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param startSequence 
     *  first message sequence number
     * @param endSequence 
     *  last message sequence number
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, int startSequence, int endSequence, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, startSequence, endSequence, folderName, null, null));
    }

    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param startUid 
     *  first message unique id
     * @param endUid 
     *  last message unique id
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, String startUid, String endUid, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, startUid, endUid, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * The commitDeletions argument is not used.
     * 
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
     * @param commitDeletions 
     *  not used
    */
    public final void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(connection, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their sequence numbers to a folder given.
     * 
     * @param sequenceSet 
     *  sequence numbers of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sequenceSet, folderName, null, null));
    }

    /**
     * Copies messages given by their unique ids to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uidSet 
     *  unique ids of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesByUids(connection, uidSet, folderName, null, null));
    }

    /**
     * Copies messages given by their unique ids to a folder given.
     * 
     * @param uidSet 
     *  unique ids of the messages
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessagesByUids(Iterable<String> uidSet, String folderName)
    {
        endCopyMessages(beginCopyMessagesByUids(null, uidSet, folderName, null, null));
    }

    /**
     * Copies a specific set of messages from server to a folder given.
     * 
     * @param connection 
     *  IConnection implementation
     * @param messageInfoSet 
     *  Set of imap messages infos
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        endCopyMessages(beginCopyMessages(connection, messageInfoSet, folderName, null, null));
    }
    
	/**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param startSequence 
     *  first message sequence number
     * @param endSequence 
     *  last message sequence number
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(int startSequence, int endSequence, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, startSequence, endSequence, folderName, null, null));
    }
    
    /**
     * Copies messages from server (in the range specified) to a folder given.
     * 
     * @param startUid 
     *  first message unique id
     * @param endUid 
     *  last message unique id
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(String startUid, String endUid, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, startUid, endUid, folderName, null, null));
    }
    
    /**
     * Copies a specific set of messages from server to a folder given.
     * 
     * @param messageInfoSet 
     *  Set of imap messages infos
     * @param folderName 
     *  target folder name on the IMAP server
    */
    public final void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        endCopyMessages(beginCopyMessages(null, messageInfoSet, folderName, null, null));
    }

    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
    {
        return beginCreateFolder(connection, folderName, null, null);
    }

    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(connection, folderName, callback, null);
    }
    
    /**
     * Starts the create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return Returns IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        CreateFolderOperation createFolderOperation;
        if (connection == null)
        {
            createFolderOperation = new CreateFolderOperation(this, folderName);
        }
        else
        {
            createFolderOperation = new CreateFolderOperation(connection, folderName);
        }

        return createFolderOperation.start(callback, state);
    }

    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName)
    {
        return beginCreateFolder(null, folderName, null, null);
    }

    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(null, folderName, callback, null);
    }
    
    /**
     * Starts the create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return Returns the IAsyncResult.
    */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginCreateFolder(null, folderName, callback, state);
    }
    
    /**
     * ends the create folder operation
     * 
     * @param asyncResult 
     *  asyncResult
    */
    public final void endCreateFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }
    
    /**
     * Create folder operation
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  New Folder to create.
    */
    public final void createFolder(IConnection connection, String folderName)
    {
        this.endCreateFolder(this.beginCreateFolder(connection, folderName, null, null));
    }
    
    /**
     * Create folder operation
     * 
     * @param folderName 
     *  New Folder to create.
    */
    public final void createFolder(String folderName)
    {
        this.createFolder(null, folderName);
    }
    
	private int maxSequenceNumber = 0x3FFFFFFF;
	private boolean autoCommit = true;
	private boolean supportOldServer = false;
	private ImapSession session;
	private static final String protocolName = StringDecoder.decode(new byte[]{});
	
	/**
	 * Constructor.
	*/
	public ImapClient()
	{
		super(protocolName);
	}
	
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
    */
    public ImapClient(String host)
    {
        super(protocolName, host, 143);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param securityOptions - security options
    */
    public ImapClient(String host, short securityOptions)
    {
        super(protocolName, host, 143, securityOptions);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
    */
    public ImapClient(String host, int port)
    {
        super(protocolName, host, port);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, int securityOptions)
    {
        super(protocolName, host, port, securityOptions);
    }
    
	/**
	 * Constructor
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param password 
     *  Password for authenticate username
	*/
    public ImapClient(String host, String username, String password)
    {
        super(protocolName, host, 143, username, quoteSpecialChars(password));
    }
	
    /**
     * C-tor
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, String password, int securityOptions)
    {
        super(protocolName, host, 143, username, quoteSpecialChars(password), securityOptions);
    }
    
	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param password 
     *  Password for authenticate username
	*/
    public ImapClient(String host, int port, String username, String password)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password));
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String password, int securityOptions)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password), securityOptions);
    }
    
    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param userCertificateValidationCallback 
     *  user certificate validation callback
    */
    public ImapClient(String host, int port, String username, String password,
        CertificateValidationCallback userCertificateValidationCallback)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password));
        getConnectionManager().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param password
     *            - specifies the password of the login user
     * @param userCertificateValidationCallback 
     *  user certificate validation callback
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String password,
        CertificateValidationCallback userCertificateValidationCallback, int securityOptions)
    {
        super(protocolName, host, port, username, quoteSpecialChars(password), securityOptions);
        getConnectionManager().setCertificateValidationCallback(userCertificateValidationCallback);
    }
    
	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
	*/
    public ImapClient(String host, String username, String authInfo, boolean useOAuth)
    {
        super(protocolName, host, 143, username, authInfo, useOAuth);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, String authInfo, boolean useOAuth,
        int securityOptions)
    {
        super(protocolName, host, 143, username, authInfo, useOAuth, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
	*/
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth)
    {
        super(protocolName, host, port, username, authInfo, useOAuth);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param authInfo 
     *  This indicate password or accessToken based on <paramref name="useOAuth"/> value
     * @param useOAuth 
     *  If true indicates <paramref name="authInfo"/> is accessToken.If false indicates <paramref name="authInfo"/> is password
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth,
        int securityOptions)
    {
        super(protocolName, host, port, username, authInfo, useOAuth, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
	 * @param username 
     *  userName
	 * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
	*/
    public ImapClient(String host, String username, ITokenProvider tokenProvider)
    {
        super(protocolName, host, 143, username, tokenProvider);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param username
     *            - specifies the name of the login user
     * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
     * @param securityOptions - security options
    */
    public ImapClient(String host, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(protocolName, host, 143, username, tokenProvider, securityOptions);
    }

	/**
	 * Constructor.
     * 
	 * @param host 
     *  Host name
     * @param port 
     *  Port number
	 * @param username 
     *  userName
	 * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
	*/
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        super(protocolName, host, port, username, tokenProvider);
    }

    /**
     * C-tor
     *
     * @param host
     *            - specifies the Imap server host
     * @param port
     *            - specifies the Imap port
     * @param username
     *            - specifies the name of the login user
     * @param tokenProvider
     *   instance of the <see cref="T:com.aspose.email.ITokenProvider"/>> class to provide a valid oauth 2.0 access token
     * @param securityOptions - security options
    */
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(protocolName, host, port, username, tokenProvider, securityOptions);
    }

	@Override
	void initialize()
	{
		session = new ImapSession(this);
	}

	@Override
	ClientSession getConnectionManager() { return session; }
	final ImapSession getImapSession() { return session; }

	/**
     * Gets/Sets delimiter for IMAP directories path
    */
    public final String getDelimiter()
	{
        return getImapSession().getDelimiter();
    }

    public final void setDelimiter(String value)
	{
        getImapSession().setDelimiter(value);
    }

    /**
     * Gets/Sets autocommit deleted file
    */
    public final boolean getAutoCommit()
    {
        return autoCommit;
    }
    
    public final void setAutoCommit(boolean value)
    {
        autoCommit = value;
    }

    /**
     * Gets/Sets deleted file compatible with old server
    */
    public final boolean getSupportOldServer()
    {
        return supportOldServer;
    }
    
    public final void setSupportOldServer(boolean value)
    {
        supportOldServer = value;
    }

    /**
     * Gets/Sets to open folders by read-only mode.
    */
    public final boolean getReadOnly()
    {
        return getImapSession().getSelectedFolder().isReadOnly();
    }
    
    public final void setReadOnly(boolean value)
    {
        getImapSession().getSelectedFolder().setReadOnly(value);
    }
    
    // Extensions

    /**
     * Gets/Sets Google Mail Extension 1 supported by server
    */
    public final boolean getGmExt1Supported()
    {
        return getImapSession().isGmExt1Supported() != null && getImapSession().isGmExt1Supported();
    }
    
    public final void setGmExt1Supported(boolean value)
    {
        getImapSession().setGmExt1Supported(value);
    }

    /**
     * Gets supported thread algorithms of server
    */
    public final String[] getThreadAlgorithms()
    {
        return getImapSession().getThreadAlgorithms();
    }

	/**
     * Gets/Sets thread command supported by server
    */
    public final boolean getThreadSupported()
    {
        return getImapSession().isThreadSupported() != null && getImapSession().isThreadSupported();
    }
    public final void setThreadSupported(boolean value)
    {
        getImapSession().setThreadSupported(value);
    }

    /**
     * Gets/Sets sort command supported by server
    */
    public final boolean getSortSupported()
    {
        return getImapSession().isSortSupported() != null && getImapSession().isSortSupported();
    }
    
    public final void setSortSupported(boolean value)
    {
        getImapSession().setSortSupported(value);
    }

    /**
     * Gets/Sets quota command supported by server
    */
    public final boolean getQuotaSupported()
    {
        return getImapSession().isQuotaSupported() != null && getImapSession().isQuotaSupported();
    }
    
    public final void setQuotaSupported(boolean value)
    {
        getImapSession().setQuotaSupported(value);
    }

    /**
     * Gets/Sets extended list command supported by server
    */
    public final boolean getExtendedListSupported()
    {
        return getImapSession().isExtendedListSupported() != null && getImapSession().isExtendedListSupported();
    }
    
    public final void setExtendedListSupported(boolean value)
    {
        getImapSession().setExtendedListSupported(value);
    }

    /**
     * Gets/Sets special folders usage command supported by server
    */
    public final boolean getSpecialUseSupported()
    {
        return getImapSession().isSpecialUseSupported() != null && getImapSession().isSpecialUseSupported();
    }
    
    public final void setSpecialUseSupported(boolean value)
    {
        getImapSession().setSpecialUseSupported(value);
    }
    
    /**
     * Gets/Sets id command supported by server
    */
    public final boolean getIdSupported()
    {
        return getImapSession().isIdSupported() != null && getImapSession().isIdSupported();
    }
    
    public final void setIdSupported(boolean value)
    {
        getImapSession().setIdSupported(value);
    }
    
    /**
     * Gets/Sets namespace command supported by server
    */
    public final boolean getNamespaceSupported()
    {
        return getImapSession().isNamespaceSupported() != null && getImapSession().isNamespaceSupported();
    }
    
    public final void setNamespaceSupported(boolean value)
    {
        getImapSession().setNamespaceSupported(value);
    }
    
    /**
     * Gets/Sets UNSELECT command supported by server
    */
    public final boolean getUnselectSupported()
    {
        return getImapSession().isUnselectSupported() != null && getImapSession().isUnselectSupported();
    }
    
    public final void setUnselectSupported(boolean value)
    {
        getImapSession().setUnselectSupported(value);
    }

    /**
     * Gets/Sets Sasl-IR supported by server
    */
    public final boolean getSaslIrSupported()
    {
        return getImapSession().isSaslIrSupported() != null && getImapSession().isSaslIrSupported();
    }
    
    public final void setSaslIrSupported(boolean value)
    {
        getImapSession().setSaslIrSupported(value);
    }

    /**
     * Gets/Sets Move supported by server
    */
    public final boolean getMoveSupported()
    {
        return getImapSession().isMoveSupported() != null && getImapSession().isMoveSupported();
    }
    
    public final void setMoveSupported(boolean value)
    {
        getImapSession().setMoveSupported(value);
    }

    /**
     * Gets/Sets CONDSTORE supported by server
    */
    public final boolean getCondstoreSupported()
    {
        return getImapSession().isCondstoreSupported() != null && getImapSession().isCondstoreSupported();
    }
    
    public final void setCondstoreSupported(boolean value)
    {
        getImapSession().setCondstoreSupported(value);
    }

    /**
     * Gets/Sets QRESYNC supported by server
    */
    public final boolean getQresyncSupported()
    {
        return getImapSession().isQresyncSupported() != null && getImapSession().isQresyncSupported();
    }
    
    public final void setQresyncSupported(boolean value)
    {
        getImapSession().setQresyncSupported(value);
    }
    
    /**
     * Gets/Sets ANNOTATE supported by server
    */
    public final boolean getAnnotateSupported()
    {
        return getImapSession().isAnnotateSupported() != null && getImapSession().isAnnotateSupported();
    }
    
    public final void setAnnotateSupported(boolean value)
    {
        getImapSession().setAnnotateSupported(value);
    }

    /**
     * Gets/Sets UIDPLUS supported by server
    */
    public final boolean getUidPlusSupported()
    {
        return getImapSession().isUidPlusSupported() != null && getImapSession().isUidPlusSupported();
    }
    
    public final void setUidPlusSupported(boolean value)
    {
        getImapSession().setUidPlusSupported(value);
    }

    /**
     * Gets/Sets ENABLE supported by server
    */
    public final boolean getEnableSupported()
    {
        return getImapSession().isEnableSupported() != null && getImapSession().isEnableSupported();
    }
    
    public final void setEnableSupported(boolean value)
    {
        getImapSession().setEnableSupported(value);
    }
    
    /**
     * Gets/Sets CHILDREN supported by server
    */
    public final boolean getChildrenSupported()
    {
        return getImapSession().isChildrenSupported() != null && getImapSession().isChildrenSupported();
    }
    
    public final void setChildrenSupported(boolean value)
    {
        getImapSession().setChildrenSupported(value);
    }

    /**
     * Gets/Sets ESEARCH supported by server
    */
    public final boolean getESearchSupported()
    {
        return getImapSession().isESearchSupported() != null && getImapSession().isESearchSupported();
    }

    public final void setESearchSupported(boolean value)
    {
        getImapSession().setESearchSupported(value);
    }

	/**
     * Gets/Sets COMPRESS supported by server
    */
    public final boolean getCompressSupported()
    {
        return getImapSession().isCompressSupported() != null && getImapSession().isCompressSupported();
    }
    
    public final void setCompressSupported(boolean value)
    {
        getImapSession().setCompressSupported(value);
    }

	/**
     * Gets compression supported by server
    */
    public final int getServerSupportedCompression()
    {
        return getImapSession().getServerSupportedCompression();
    }

	/**
	 * It indicates whether ID command should be sent automatically after logging into the server. 
	*/
	public final boolean getExchangeIdAutomatically()
    {
        return getImapSession().isExchangeIdAutomatically();
    }
    
    public final void setExchangeIdAutomatically(boolean value)
    {
        getImapSession().setExchangeIdAutomatically(value);
    }

	/**
	 *  Provides the client identification information.
	*/
	public final ImapIdentificationInfo getClientIdentificationInfo()
    {
        return getImapSession().getClientIdentificationInfo();
    }

    public final void setClientIdentificationInfo(ImapIdentificationInfo value)
    {
        getImapSession().setClientIdentificationInfo(value);
    }

	/**
	 *  Provides the server identification information.
	*/
	public final ImapIdentificationInfo getServerIdentificationInfo()
    {
        return getImapSession().getServerIdentificationInfo();
    }

	/**
     * Gets the mailbox info.
    */
    public final ImapMailboxInfo getMailboxInfo()
    {
        return getImapSession().getMailboxInfo();
    }
    
    @Override
    public int getDefaultPort()
    {
        return 143;
    }
    
	/**
     * Special name of IMAP inbox folder
    */
    public static String getDefaultFolder()
    {
        return ImapSession.getDefaultFolder();
    }
    
    public static void setDefaultFolder(String value)
    {
        ImapSession.setDefaultFolder(value);
    }
    
    /**
     * Gets/Sets current folder.
    */
    public final ImapFolderInfo getCurrentFolder()
    {
        return getImapSession().getSelectedFolder().getCurrentFolder();
    }
    
    public final void setCurrentFolder(ImapFolderInfo value)
    {
        getImapSession().getSelectedFolder().setCurrentFolder(value);
    }

    /**
     * Gets/Sets allowed authentication mechanisms
    */
    public final long getAllowedAuthentication()
    {
        return getImapSession().getAllowedAuthentication();
    }

    public final void setAllowedAuthentication(long value)
    {
        getImapSession().setAllowedAuthentication(value);
    }

    /**
     * Gets/Sets credentials encoding
    */
    public final String getCredentialsEncoding()
    {
        return getImapSession().getCredentialsEncoding();
    }
    
    public final void setCredentialsEncoding(String value)
    {
        getImapSession().setCredentialsEncoding(value);
    }

    /**
     * Gets supported authentication method by server
    */
    public final long getSupportedAuthentication()
    {
        return getImapSession().getSupportedAuthentication();
    }

    // Commits the command of a finished operation when auto commit is on
    @Override 
    void handleEvent(Object sender, OperationResult operationResult)
    {
        ImapCommandRunner runner = (ImapCommandRunner)operationResult.getValue();
        if (this.getAutoCommit() && runner.getCommand() != null)
        {
        	CommitOperation commitOp = new CommitOperation(runner, false);
        	commitOp.run();
        }
    }

	/**
	 * Disposes this object
	*/
	@Override
	public void dispose()
	{
		stopMonitoring();
		super.dispose();
	}

    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName)
    {
        return beginDeleteFolder(connection, folderName, null, null);
    }

    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @param callback 
     *  AsyncCallback
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginDeleteFolder(connection, folderName, callback, null);
    }
	
    /**
     * Starts the delete folder operation.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
     * @param callback 
     *  AsyncCallback
     * @param state 
     *  Object
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        DeleteFolderOperation deleteFolderOperation;
        if (connection == null)
        {
            deleteFolderOperation = new DeleteFolderOperation(this, folderName);
        }
        else
        {
            deleteFolderOperation = new DeleteFolderOperation(connection, folderName);
        }

        return deleteFolderOperation.start(callback, state);
    }

    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName)
    {
        return beginDeleteFolder(null, folderName, null, null);
    }

    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <param name="callback">AsyncCallback</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback)
    {
        return beginDeleteFolder(null, folderName, callback, null);
    }
    
    /**
     * Starts the delete folder operation.
     * <param name="folderName">Name of the folder to delete.</param>
     * <param name="callback">AsyncCallback</param>
     * <param name="state">Object</param>
     * <returns>IAsyncResult</returns>
    */
    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginDeleteFolder(null, folderName, callback, state);
    }
    
    /**
     * ends the delete folder operation
     * 
     * @param asyncResult 
     *   asyncResult
    */
    public final void endDeleteFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }
    
    /**
     * To delete folder from the server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param folderName 
     *  Name of the folder to delete.
    */
    public final void deleteFolder(IConnection connection, String folderName)
    {
        this.endDeleteFolder(this.beginDeleteFolder(connection, folderName, null, null));
    }
    
    /**
     * To delete folder from the server.
     * <param name="folderName">The target folder.</param>
    */
    public final void deleteFolder(String folderName)
    {
        deleteFolder(null, folderName);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * uniqueId - The unique id of the message.
    * commitNow - commit immediately after performing this operation(store command).
    * callback - the callback  method
    * state - current state
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
    {
        return beginDeleteMessage(uniqueId, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, commitNow, callback, state);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * <param name="connection">IConnection implementation</param>
    * <param name="uniqueId">The unique id of the message.</param>
    * <param name="commitNow">commit immediately after performing this operation(store command).</param>
    * <param name="callback">callback - the callback  method</param>
    * <param name="state">state - current state</param>
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow)
    {
        return beginDeleteMessage(connection, uniqueId, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, 0, commitNow, callback, state);
    }

    /**
    * Deletes the message of given uniqueId from server.
    * uniqueId - The unique id of the message.
    * modificationSequence - message modification sequence
    * commitNow - commit immediately after performing this operation(store command).
    * callback - the callback  method
    * state - current state
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, commitNow, callback, state);
    }
    
    /**
    * Deletes the message of given uniqueId from server.
    * <param name="connection">IConnection implementation</param>
    * <param name="uniqueId">The unique id of the message.</param>
    * <param name="modificationSequence">message modification sequence</param>
    * <param name="commitNow">commit immediately after performing this operation(store command).</param>
    * <param name="callback">callback - the callback  method</param>
    * <param name="state">state - current state</param>
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
    {
        DeleteMessageOperation deleteMessageOperation;
        if (connection == null)
        {
            deleteMessageOperation = new DeleteMessageOperation(this, uniqueId, modificationSequence, commitNow);
        }
        else
        {
            deleteMessageOperation = new DeleteMessageOperation(connection, uniqueId, modificationSequence, commitNow);
        }

        return deleteMessageOperation.start(callback, state);
    }

    /**
     * Deletes the message of given uniqueId from server without committing.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, false, callback, state);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(null, uniqueId, modificationSequence, callback, state);
    }
    
    /**
     * deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
    {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
    {
        DeleteMessageOperation deleteMessageOperation;
        if (connection == null)
        {
            deleteMessageOperation = new DeleteMessageOperation(this, sequenceNumber, modificationSequence, false);
        }
        else
        {
            deleteMessageOperation = new DeleteMessageOperation(connection, sequenceNumber, modificationSequence, false);
        }

        return deleteMessageOperation.start(callback, state);
    }
    
    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, null, null);
    }

    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, modificationSequence, callback, null);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
    {
        return beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
    }

    /**
     * Deletes the message of given sequence number from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param modificationSequence 
     *  message modification sequence
     * @param callback 
     *  callback method
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
    {
        return beginDeleteMessage(sequenceNumber, modificationSequence, callback, null);
    }

    /**
     * Deletes the message of given uniqueId from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param uniqueId 
     *  the unique id of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId)
    {
        return beginDeleteMessage(connection, uniqueId, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback)
    {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage(connection, uniqueId, 0, callback, state);
    }
    
    /**
     * Deletes the message of given sequence from server.
     * 
     * @param connection 
     *  IConnection implementation
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
    */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber)
    {
    	return beginDeleteMessage(connection, sequenceNumber, null, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
    {
    	return beginDeleteMessage(connection, sequenceNumber, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
    {
    	return beginDeleteMessage(connection, sequenceNumber, 0, callback, state);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId)
    {
        return beginDeleteMessage(uniqueId, null, null);
    }

    /**
     * deletes the message of given sequence from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber)
    {
        return beginDeleteMessage(sequenceNumber, null, null);
    }

    /**
     * deletes the message of given uniqueId from server.
     * 
     * @param uniqueId 
     *  the unique id of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback)
    {
        return beginDeleteMessage(uniqueId, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, uniqueId, callback, state);
    }
    
    /**
     * deletes the message of given sequence from server.
     * 
     * @param sequenceNumber 
     *  the sequence number of the message.
     * @param callback 
     *  callback method
     * @param state 
     *  current state
     * @return
     * 
     * IAsyncResult
    */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback)
    {
        return beginDeleteMessage(sequenceNumber, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, state);
    }
    
    /**
     * Ends the delete message operation.
     * 
     * @param asyncResult 
     *  IAsyncResult
    */
    public final void endDeleteMessage(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

}
