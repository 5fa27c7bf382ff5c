/*
 * Splits a URI into raw parts, lets the scheme, host and port be replaced, and rebuilds a
 * java.net.URI from those parts in getUri.
 */
package com.aspose.email.internal.core;

import java.net.URI;
import java.net.URISyntaxException;

import com.aspose.email.system.exceptions.UriFormatException;

/**
 * Changes parts of a URI (the .NET UriBuilder).
 */
public class UriBuilder
{
	private String scheme;
	private String userInfo;
	private String host;
	private int port;
	private String path;
	private String query;
	private String fragment;

	public UriBuilder(String text)
	{
		try
		{
			// Text without "://" gets an http scheme, so text such as server:8080/a is read as
			// http with port 8080.
			URI u = new URI(text.contains("://") ? text : "http://" + text);
			scheme = u.getScheme();
			// The raw getters keep percent-escapes, so rebuilding in getUri neither decodes nor
			// double-encodes them.
			userInfo = u.getRawUserInfo();
			host = u.getHost();
			port = u.getPort();
			path = u.getRawPath();
			query = u.getRawQuery();
			fragment = u.getRawFragment();
		}
		catch (URISyntaxException e)
		{
			throw new UriFormatException("Invalid URI: " + e.getMessage());
		}
	}

	public void setScheme(String value)
	{
		scheme = value;
	}

	public void setPort(int value)
	{
		port = value;
	}

	public void setHost(String value)
	{
		host = value;
	}

	public URI getUri()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(scheme).append("://");
		if (userInfo != null)
		{
			sb.append(userInfo).append('@');
		}
		sb.append(host);
		// A port of -1 means no port was given, so none is written.
		if (port >= 0)
		{
			sb.append(':').append(port);
		}
		// An empty path becomes "/" so that the authority is always followed by a path.
		sb.append(path == null || path.length() == 0 ? "/" : path);
		if (query != null)
		{
			sb.append('?').append(query);
		}
		if (fragment != null)
		{
			sb.append('#').append(fragment);
		}
		try
		{
			return new URI(sb.toString());
		}
		catch (URISyntaxException e)
		{
			throw new UriFormatException("Invalid URI: " + e.getMessage());
		}
	}
}
