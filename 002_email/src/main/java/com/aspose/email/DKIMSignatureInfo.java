package com.aspose.email;

import java.util.ArrayList;

/**
 * The settings of a DKIM signature (RFC 6376): the signing domain, the selector of its public key record,
 * the headers to sign, the hash algorithm and the canonicalization of the header and the body.
 */
public class DKIMSignatureInfo
{
	private String selector;
	private String domain;
	private final java.util.List<String> headers = new ArrayList<String>();
	private int hashAlgorithm = DKIMHashAlgorithm.RSASha256;
	private int headerCanonicalization = CanonicalizationType.Relaxed;
	private int bodyCanonicalization = CanonicalizationType.Relaxed;

	/**
	 * Initializes a new instance of the DKIMSignatureInfo class.
	 * @param selector The selector of the public key record (s= tag).
	 * @param domain The signing domain (d= tag).
	 */
	public DKIMSignatureInfo(String selector, String domain)
	{
		this.selector = selector;
		this.domain = domain;
	}

	public final String getSelector()
	{
		return selector;
	}

	public final void setSelector(String value)
	{
		selector = value;
	}

	public final String getDomain()
	{
		return domain;
	}

	public final void setDomain(String value)
	{
		domain = value;
	}

	/**
	 * Gets the names of the headers to sign (h= tag); when empty, the From, To, Subject and Date headers are signed.
	 */
	public final java.util.List<String> getHeaders()
	{
		return headers;
	}

	/**
	 * Gets the hash algorithm, a {@link DKIMHashAlgorithm} value.
	 */
	public final int getHashAlgorithm()
	{
		return hashAlgorithm;
	}

	public final void setHashAlgorithm(int value)
	{
		hashAlgorithm = value;
	}

	/**
	 * Gets the header canonicalization, a {@link CanonicalizationType} value.
	 */
	public final int getHeaderCanonicalization()
	{
		return headerCanonicalization;
	}

	public final void setHeaderCanonicalization(int value)
	{
		headerCanonicalization = value;
	}

	/**
	 * Gets the body canonicalization, a {@link CanonicalizationType} value.
	 */
	public final int getBodyCanonicalization()
	{
		return bodyCanonicalization;
	}

	public final void setBodyCanonicalization(int value)
	{
		bodyCanonicalization = value;
	}
}
