package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 Provides the OAuth 2.0 access tokens that the mail clients authenticate with.
*/
public interface ITokenProvider extends IDisposable
{
	/**
	 Gets an access token; a valid token already held may be returned.
	*/
	OAuthToken getAccessToken();

	/**
	 Gets an access token.

	 @param ignoreExistingToken Whether to request a new token even if a valid one is held.
	*/
	OAuthToken getAccessToken(boolean ignoreExistingToken);
}
