package com.aspose.email;

/**
 * Provides the OAuth 2.0 access tokens for several Microsoft services, one token a service.
 */
public interface IMultipleServicesTokenProvider
{
    /**
     * Gets an access token for the given service.
     * @param serviceType The service the token is for.
     * @return The access token.
     */
    OAuthToken getAccessToken(int serviceType);
}
