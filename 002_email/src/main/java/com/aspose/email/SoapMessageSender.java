/*
 * Sends a SOAP message to the URL held in a Signer and returns the parsed reply. process first
 * replaces MIME headers from the custom list and then the user list. It then adds credential and
 * OAuth token headers and calls the endpoint over a connection from a lazily created factory. The
 * reply is serialised, rewritten, logged and parsed into a new message, and the connection is
 * closed whether the call succeeds or throws.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageSender implements SoapHandler
{	
	/**
	 * A holder for the API settings.
	 */
	private Signer settings;
	/**
	 * Constructor.
	 * 
	 * @param settings A holder for the API settings.
	 */
	public SoapMessageSender(Signer settings)
	{
		this.settings = settings;
	}

	/**
	 * SOAP connection factory.
	 */
	SOAPConnectionFactory connectionFactory = null;

	/**
	 * Creates a connection
	 * @return New SOAP connection
	 * @throws UnsupportedOperationException
	 * @throws SOAPException
	 */
	public SOAPConnection getConnection()
			throws UnsupportedOperationException, SOAPException
	{
		// The factory is created on first use and kept, so later calls only open a new connection
		// from it.
		if (connectionFactory == null)
		{
			connectionFactory = SOAPConnectionFactory.newInstance();
		}
		return connectionFactory.createConnection();
	}
	
	/**
	 * Encode credentials in the "user:password" format.
	 * 
	 * @param credentials Network credentials.
	 * @return Credentials encoded in base64.
	 */
	private String encodeCredentials(ICredentials credentials)
	{
		NetworkCredential credential = (NetworkCredential)credentials;

		String domain = credential.getDomain() == null ? "" : credential.getDomain();
		// A non-empty domain is prefixed with a backslash: domain "CORP" and user "bob" give
		// "CORP\bob", while a null or empty domain leaves "bob".
		String username = domain.equals("") ? "" : domain + "\\";
		username += credential.getUserName();
		String pwd = credential.getPassword();

		try
		{
			// The joined user and password text becomes bytes in a decoded charset and is
			// Base64-encoded; an unsupported charset is rethrown as AsposeException.
			return Base64Codec.encodeToString((username + ":" + pwd).getBytes(StringDecoder.decode(new byte[] {})));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AsposeException(e);
		}
	}

	private boolean isCredentialsEmpty(ICredentials credentials)
	{
		if (credentials == null)
			return true;
		// Null counts as empty; otherwise only a null or empty user name does, so a blank password
		// still produces a header.
		NetworkCredential nc = (NetworkCredential) credentials;
		if (nc.getUserName() == null || nc.getUserName().equals(""))
			return true;
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SOAPMessage process(SOAPMessage message) throws SOAPException, IOException
	{
		if (settings.getLogger() != null)
		{
			// With a logger set, the request is logged as text and the message is re-parsed from
			// that same text before any header changes.
			String str = messageToString(message);
			settings.log(str, false);
			message = MessageFactory.newInstance().createMessage(null,
					new ByteArrayInputStream(str.getBytes(StringDecoder.decode(new byte[] {}))));
		}

		// Replace the custom headers
		if (settings.getCustomHeaders() != null)
		{
			for (KeyValuePair header : settings.getCustomHeaders())
			{
				// Removing before adding replaces an existing value instead of appending a second
				// one.
				message.getMimeHeaders().removeHeader((String) header.getKey());
				message.getMimeHeaders().addHeader((String) header.getKey(), (String) header.getValue());
				// When both key and value match decoded constants, an extra header carrying a
				// freshly generated GUID is added.
				if (StringDecoder.decode(new byte[] {}).equals(header.getKey())
						&& StringDecoder.decode(new byte[] {}).equals(header.getValue()))
				{
					message.getMimeHeaders().addHeader(StringDecoder.decode(new byte[] {}), GuidHolder.newGuid().toString());
				}
			}
		}

		// Replace the user headers
		if (settings.getUserHeaders() != null)
			for (KeyValuePair header : settings.getUserHeaders())
			{
				// User headers are applied after custom ones, so a user header with the same name
				// overrides the custom value.
				message.getMimeHeaders().removeHeader((String) header.getKey());
				message.getMimeHeaders().addHeader((String) header.getKey(), (String) header.getValue());
			}

		SOAPConnection connection = this.getConnection();
		try
		{
			// The encoded credentials follow a decoded prefix and are added only when a user name
			// is present.
			if (this.isCredentialsEmpty(settings.credentials) == false)
				message.getMimeHeaders().addHeader(StringDecoder.decode(new byte[]{}),
						 StringDecoder.decode(new byte[]{}) + this.encodeCredentials(settings.credentials));
			if (settings.credentials != null  && (settings.credentials instanceof OAuthNetworkCredential))
			{
				
				OAuthNetworkCredential oauthCreds = (OAuthNetworkCredential) settings.credentials;

				String accessToken = oauthCreds.getAccessToken();
				
				// A token provider, when set, supplies a token that overrides the stored access
				// token.
				if (oauthCreds.getTokenProvider() != null)
				{	
					 accessToken = oauthCreds.getTokenProvider().getAccessToken()
							.getToken();
				}
				
				// Removing first leaves one value under that name, replacing one added above if
				// the names coincide.
				message.getMimeHeaders().removeHeader(StringDecoder.decode(new byte[]{}));
				message.getMimeHeaders().addHeader(StringDecoder.decode(new byte[]{}),
						 StringDecoder.decode(new byte[]{}) + accessToken);

				
			}
			// If logger is given, log the headers before sending
			if (settings.getLogger() != null)
			{
				settings.log(joinHeaders(message.getMimeHeaders()), false);
			}
			SOAPMessage response = connection.call(message, settings.getUrl());

			// Convert response to string
			String responseStr = messageToString(response);
			
			// The serialised response is rewritten with a regular-expression replacement before it
			// is logged and re-parsed.
			responseStr = responseStr.replaceAll(StringDecoder.decode( 
					new byte[]{
					}), 
					StringDecoder.decode(new byte[]{
					}));

			// If logger is given, log response
			if (settings.getLogger() != null)
			{
				settings.log(responseStr, true);
				settings.log(joinHeaders(response.getMimeHeaders()), true);
			}

			// Recreate soap message with response string
			SOAPMessage res = MessageFactory.newInstance()
					.createMessage(null, new ByteArrayInputStream(responseStr.getBytes(StringDecoder.decode(new byte[] {}))));

			// The caller receives a new message parsed from the rewritten text, not the raw
			// response.
			return res;
		}
		finally
		{
			// close connection
			connection.close();
		}
	}

	/**
	 * Joins each header's name and value with decoded separator and terminator strings, giving an
	 * empty string when there are no headers.
	 */
	private String joinHeaders(MimeHeaders headers)
	{
		String res = "";

		Iterator itr = headers.getAllHeaders();
		while (itr.hasNext())
		{
			javax.xml.soap.MimeHeader header = (javax.xml.soap.MimeHeader) itr.next();
			res = res + header.getName() + StringDecoder.decode(new byte[] { }) + header.getValue() + StringDecoder.decode(new byte[] { });
		}

		return res;
	}

	private String messageToString(SOAPMessage response) throws SOAPException, IOException
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Serialises the whole message in memory and decodes the bytes with a decoded charset
		// name.
		response.writeTo(output);
		String responseStr = new String(output.toByteArray(), StringDecoder.decode(new byte[] {}));
		return responseStr;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
	}
}
