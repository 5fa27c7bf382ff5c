/*
 * Handles authentication for OAuthNetworkCredential objects only and builds an AuthResult from
 * Base64 text. That text is the system TextEncoding bytes of a string formatted from the user name
 * and a token. createRequest returns null for any other credential type, so callers check
 * authenticate first or handle null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.NetworkCredential;

class OAuthCredentialHandler extends AbstractAuthenticator
{
	@Override
	public boolean authenticate(NetworkCredential credential)
	{
		return TypeConverter.isInstance(credential, OAuthNetworkCredential.class);
	}

	private String computeTokenHash(String userName, String token)
	{
		// The user name and token are passed as format arguments; the resulting text is encoded to
		// bytes and then Base64.
		String xoauth = StringHelper.format("", new Object[]{userName, token});
		return Base64Encoder.toBase64String(TextEncoding.getInstance().getBytes(xoauth));
	}

	private String computeTokenFromProvider(String userName, ITokenProvider provider)
	{
		return computeTokenHash(userName, provider.getAccessToken(true).getToken());
	}

	@Override
	public AuthResult createRequest(String uri, NetworkCredential credential, Object authTag)
	{
		// Any credential that is not an OAuthNetworkCredential yields null instead of an
		// exception.
		OAuthNetworkCredential oCredential = TypeConverter.castOrNull(credential, OAuthNetworkCredential.class);
		if (oCredential == null)
		{
			return null;
		}

		// A non-empty stored access token is used directly. Otherwise the token provider is asked
		// for a token with getAccessToken(true).
		String base64es = !StringHelper.isNullOrEmpty(oCredential.getAccessToken())
			? computeTokenHash(oCredential.getUserName(), oCredential.getAccessToken())
			: computeTokenFromProvider(oCredential.getUserName(), oCredential.getTokenProvider());
		// The second value pairs the user name with Formatter.defaultToken instead of the real
		// token, unless EmailClient.reuseAccessToken replaces it with the first value.
		String base64md5 = computeTokenHash(oCredential.getUserName(), Formatter.defaultToken);

		if (EmailClient.reuseAccessToken)
		{
			base64md5 = base64es;
		}

		return new AuthResult(base64es, true, base64md5);
	}

	@Override
	public MessageFlag getSettings()
	{
		return MessageFlag.flag2;
	}
}
