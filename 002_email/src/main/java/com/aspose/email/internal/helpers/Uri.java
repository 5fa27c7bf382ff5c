package com.aspose.email.internal.helpers;

import java.net.URI;
import java.net.URISyntaxException;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

/**
 * A URI (the .NET System.Uri) over java.net.URI. A kind argument is a .NET UriKind:
 * 0 relative or absolute, 1 absolute, 2 relative.
 */
public class Uri
{
	public static final String UriSchemeHttp = "http";
	public static final String UriSchemeHttps = "https";

	private final String original;
	private final URI uri;

	public Uri(String text)
	{
		this(text, 1);
	}

	public Uri(String text, int kind)
	{
		if (text == null)
		{
			throw new ArgumentNullException("uriString");
		}
		this.original = text;
		this.uri = parse(text, kind);
		if (uri == null)
		{
			throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
		}
	}

	private Uri(URI uri)
	{
		this.original = uri.toString();
		this.uri = uri;
	}

	// The parsed URI, or null when text is not a URI of the kind.
	private static URI parse(String text, int kind)
	{
		URI u;
		try
		{
			u = new URI(text.trim());
		}
		catch (URISyntaxException e)
		{
			try
			{
				u = new URI(text.trim().replace(" ", "%20").replace("\\", "/"));
			}
			catch (URISyntaxException e2)
			{
				return null;
			}
		}
		if (kind == 1 && !u.isAbsolute())
		{
			return null;
		}
		if (kind == 2 && u.isAbsolute())
		{
			return null;
		}
		return u;
	}

	public static Uri from(URI uri)
	{
		return uri == null ? null : new Uri(uri);
	}

	public static Uri fromUri(URI uri)
	{
		return from(uri);
	}

	public static URI toUri(Uri value)
	{
		return value == null ? null : value.uri;
	}

	/** Parses text into result[0]; false (and null) when it is no URI of the kind. */
	public static boolean tryParse(String text, int kind, Uri[] result)
	{
		URI u = text == null ? null : parse(text, kind);
		result[0] = u == null ? null : new Uri(u);
		return u != null;
	}

	public static boolean isWellFormedUriString(String text, int kind)
	{
		return text != null && text.indexOf(' ') < 0 && parse(text, kind) != null;
	}

	public static boolean isEncodedWord(String text, int kind)
	{
		return isWellFormedUriString(text, kind);
	}

	public String getOriginalString()
	{
		return original;
	}

	public String getRawValue()
	{
		return original;
	}

	public String getValue()
	{
		return original;
	}

	public boolean isAbsolute()
	{
		return uri.isAbsolute();
	}

	public String getScheme()
	{
		return uri.getScheme();
	}

	public String getHost()
	{
		return uri.getHost();
	}

	/** The port, or the scheme's default port when none is given (-1 when unknown). */
	public int getPort()
	{
		if (uri.getPort() >= 0)
		{
			return uri.getPort();
		}
		return defaultPort(uri.getScheme());
	}

	private static int defaultPort(String scheme)
	{
		if (scheme == null)
		{
			return -1;
		}
		switch (scheme.toLowerCase(java.util.Locale.ROOT))
		{
			case "http": return 80;
			case "https": return 443;
			case "ftp": return 21;
			case "ldap": return 389;
			default: return -1;
		}
	}

	public boolean isDefaultPort()
	{
		return uri.getPort() < 0 || uri.getPort() == defaultPort(uri.getScheme());
	}

	public String getAbsolutePath()
	{
		String p = uri.getRawPath();
		return p == null || p.length() == 0 ? "/" : p;
	}

	/** A relative URI's text; for an absolute one its path and query. */
	public String getRelativePath()
	{
		if (!uri.isAbsolute())
		{
			return original;
		}
		String q = uri.getRawQuery();
		return getAbsolutePath() + (q == null ? "" : "?" + q);
	}

	public String toAbsoluteString()
	{
		return uri.toString();
	}

	public String toRelativeString()
	{
		return original;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Uri && ((Uri)obj).uri.equals(uri);
	}

	@Override
	public int hashCode()
	{
		return uri.hashCode();
	}

	@Override
	public String toString()
	{
		return uri.isAbsolute() ? uri.toString() : original;
	}
}
