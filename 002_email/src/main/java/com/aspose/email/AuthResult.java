package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 One answer of an authentication mechanism to the server: the text to send and the text to log in
 its place (which hides the secret unless sensitive data is logged).
*/
class AuthResult
{
	private final String request;

	private final boolean last;

	private final String logText;

	/**
	 Initializes a new instance of the {@link AuthResult} class whose log text is the request itself.

	 @param request The text to send (Base64).
	 @param last Whether the answer is the last of the exchange.
	*/
	public AuthResult(String request, boolean last)
	{
		this(request, last, request);
	}

	/**
	 Initializes a new instance of the {@link AuthResult} class.

	 @param request The text to send (Base64).
	 @param last Whether the answer is the last of the exchange.
	 @param logText The text to log in place of the request.
	*/
	public AuthResult(String request, boolean last, String logText)
	{
		this.request = request;
		this.last = last;
		this.logText = logText;
	}

	/**
	 Gets the text to send.
	*/
	public final String getRequest()
	{
		return request;
	}

	/**
	 Gets the bytes to send (the request is Base64, so ASCII).
	*/
	public final byte[] getData()
	{
		return request == null ? null : request.getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 Gets the text to log in place of the request.
	*/
	public final String getLogText()
	{
		return logText;
	}

	/**
	 Gets the text to log in place of the request.
	*/
	public final String getText()
	{
		return logText;
	}
}
