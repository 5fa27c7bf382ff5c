package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.net.ICredentialProvider;
import com.aspose.email.system.NetworkCredential;

/// <summary>
/// It is special credential which allows to set <see cref="OAuthToken.Token"/> to OAuth 2.0 servers.
/// </summary>
public class OAuthNetworkCredential extends NetworkCredential implements ICredentialProvider
{
    /**
     * Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class.
     * 
     * @param accessToken The OAuth token.
     */
    public OAuthNetworkCredential(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public OAuthNetworkCredential(ITokenProvider tokenProvider)
    {
    	this.tokenProvider = tokenProvider;
    }
    
    /**
     * Initializes a new instance of the <see cref="OAuthNetworkCredential"/> class.
     * 
     * @param userName The user name.
     * @param accessToken The OAuth token.
     */
    public OAuthNetworkCredential(String userName, String accessToken)
    {
    	super(userName, "");
        this.accessToken = accessToken;
    }
    
    public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
    {
    	super(userName, "");
    	this.tokenProvider = tokenProvider;
    }
    
    /**
     * Gets the Access Token.
     */
    public final String getAccessToken()
    {
        return accessToken;
    }

    /**
     * Gets the token provider.
     */
    public final ITokenProvider getTokenProvider()
    {
        return tokenProvider;
    }

    /**
     * Returns a <see cref="NetworkCredential"/> instance for the specified host, port and authentication type.
     * If authenticationType is Bearer or OAuth this method returns this instance.
     * 
     * @param host The host the client is providing authentication for.
     * @param port The port the client is providing authentication for.
     * @param authenticationType The authentication scheme used by the server.
     * @return This instance for the Bearer or OAuth authentication type; otherwise null.
     */
    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType)
    {
        return StringHelper.equals(authenticationType, AuthenticationTypes.getName(AuthenticationTypes.bearer)) || StringHelper.equals(authenticationType, AuthenticationTypes.getName(AuthenticationTypes.oauth)) ? this : null;
    }
    
    private String accessToken;
    private ITokenProvider tokenProvider;
}
