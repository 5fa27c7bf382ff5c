package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.NetworkCredential;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 The CRAM-MD5 mechanism (RFC 2195): the answer to the server's challenge is the user name and the
 HMAC-MD5 digest of the challenge keyed with the password, so the password is never sent.
*/
class CramMd5Authenticator extends AbstractAuthenticator
{
	@Override
	public MessageFlag getSettings()
	{
		return MessageFlag.flag32;
	}

	@Override
	public AuthResult createRequest(String data, NetworkCredential credentials, Object index)
	{
		if (credentials == null)
		{
			return null;
		}

		if (StringHelper.isNullOrEmpty(data))
		{
			// the mechanism has no initial answer; the server sends the challenge first
			return new AuthResult(null, false);
		}

		// drop the leading '+' of the continuation line and the whitespace after it
		if (data.charAt(0) == '+')
		{
			data = StringHelper.trim(StringHelper.remove(data, 0, 1));
		}

		byte[] challenge = Base64Encoder.decode(data);
		byte[] digest;
		try
		{
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(toCredentials().getBytes(credentials.getPassword() == null ? "" : credentials.getPassword()), "HmacMD5"));
			digest = mac.doFinal(challenge);
		}
		catch (GeneralSecurityException ex)
		{
			throw new AsposeException(ex);
		}

		StringBuilder answer = new StringBuilder(credentials.getUserName()).append(' ');
		for (byte b : digest)
		{
			answer.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}

		String request = Base64Encoder.encode(toCredentials().getBytes(answer.toString()));
		return new AuthResult(request, true);
	}
}
