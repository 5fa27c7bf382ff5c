package com.aspose.email.internal.z;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.aspose.email.system.IDisposable;

/**
 * An MD5 hash (RFC 1321) of byte data (the .NET MD5), as the CRAM-MD5 and APOP logins need.
 */
public class HashProvider implements IDisposable
{
	private final MessageDigest digest;

	private HashProvider(MessageDigest digest)
	{
		this.digest = digest;
	}

	public static HashProvider create()
	{
		try
		{
			return new HashProvider(MessageDigest.getInstance("MD5"));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("MD5 is not available.", e);
		}
	}

	public byte[] computeHash(byte[] data)
	{
		digest.reset();
		return digest.digest(data);
	}

	public void dispose()
	{
		digest.reset();
	}
}
