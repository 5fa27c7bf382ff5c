package com.aspose.email;

/**
 * The base64 alphabet (RFC 2045 section 6.8, table 1).
 */
final class Base64Alphabet
{
	/**
	 * The 64 symbols, by their 6-bit value.
	 */
	static final char[] SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private Base64Alphabet()
	{
	}
}
