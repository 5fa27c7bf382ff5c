/*
 * Fills caller arrays with bytes from one SecureRandom per instance; instances come only from
 * create(), because the constructor is private.
 */
package com.aspose.email.internal.cryptography;

import java.security.SecureRandom;

/**
 * Cryptographically strong random bytes (the .NET RandomNumberGenerator).
 */
public class RandomNumberGenerator
{
	private final SecureRandom random = new SecureRandom();

	private RandomNumberGenerator()
	{
	}

	public static RandomNumberGenerator create()
	{
		return new RandomNumberGenerator();
	}

	public void getBytes(byte[] data)
	{
		random.nextBytes(data);
	}
}
