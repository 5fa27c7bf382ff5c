package com.aspose.email.internal.helpers;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

/**
 * The library's URI value: a parsed java.net.URI, absolute or relative as its kind asks
 * (0 relative or absolute, 1 absolute, 2 relative).
 */
public class URI
{
	public static final int KIND_RELATIVE_OR_ABSOLUTE = 0;
	public static final int KIND_ABSOLUTE = 1;
	public static final int KIND_RELATIVE = 2;

	private final java.net.URI value;

	public URI(String uriString)
	{
		this(uriString, KIND_ABSOLUTE);
	}

	public URI(String uriString, int kind)
	{
		if (uriString == null)
		{
			throw new ArgumentNullException("uriString");
		}
		try
		{
			this.value = new java.net.URI(uriString.trim());
		}
		catch (java.net.URISyntaxException e)
		{
			throw new UriFormatException(e.getMessage());
		}
		if (kind == KIND_ABSOLUTE && !this.value.isAbsolute())
		{
			throw new UriFormatException("The format of the URI could not be determined.");
		}
		if (kind == KIND_RELATIVE && this.value.isAbsolute())
		{
			throw new UriFormatException("A relative URI cannot be created because the string is an absolute URI.");
		}
	}

	private URI(java.net.URI value)
	{
		this.value = value;
	}

	/** The java.net.URI of the value (null for null). */
	public static java.net.URI toJava(URI uri)
	{
		return uri == null ? null : uri.value;
	}

	/** The value of a java.net.URI (null for null). */
	public static URI fromJava(java.net.URI uri)
	{
		return uri == null ? null : new URI(uri);
	}

	public final String getScheme()
	{
		return value.getScheme();
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
