/*
 * Builds one HTTP call on a HttpURLConnection that is opened when the object is constructed. The
 * setters record the method, timeout, redirect flag and credentials, and getStream collects a
 * request body in memory. getCommandResult then applies all of these, sends the body and returns
 * an HttpResponse. Any I/O failure, including a status of 400 or above, reaches the caller as a
 * RequestFailedException that carries an HttpFailure. All setters and header calls must run before
 * getCommandResult. setHost must supply the method first, because getCommandResult calls equals on
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.net.WebProxy2;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpRequest implements IWebRequest
{ 
	private final HttpURLConnection connection;
	private MemoryStream requestBody;
	private String method;
	private boolean followRedirects;
	/**
	 * In milliseconds, and used for both the connect timeout and the read timeout. The default is
	 * 30 seconds unless setTimeout changes it.
	 */
	private int timeout = 30 * 1000;
	private ICredentials credentials;
	private boolean preAuthenticate;
	private boolean bufferResponse;
	
	public HttpRequest(Uri url) 
	{
		 	try {
				// openConnection only creates the connection object and does not contact the
				// server. A malformed URL or an I/O error is rethrown as an AutodiscoverException
				// with the same message.
				this.connection = (HttpURLConnection) new URL(url.toString()).openConnection();
				HttpUtility.configure(this.connection);
			} catch (MalformedURLException e) {
				throw new AutodiscoverException(e.getMessage());
			} catch (IOException e) {
				throw new AutodiscoverException(e.getMessage());
			}
		 
	}

	@Override
	public Stream getStream() 
	{
		// Created lazily and then reused, so repeated calls all write into one buffer that
		// getCommandResult sends later.
		if (this.requestBody == null)
			this.requestBody = new NonDisposingStream();

		return this.requestBody;
	}
	
	/**
	 * A MemoryStream whose dispose overloads do nothing. A caller can therefore dispose the stream
	 * returned by getStream and the buffered body is still there for getCommandResult to read.
	 */
	class NonDisposingStream extends MemoryStream
	{
		@Override
		protected void dispose(boolean disposing)
		{
		} 
	  
		@Override
		public void dispose()
		{
		}
	}
	
	/**
	 * Treats null, or a NetworkCredential whose user name is null or empty, as having no
	 * credentials. Any other ICredentials type fails the cast with a ClassCastException.
	 */
	private boolean hasNoCredentials(ICredentials credentials)
	{
		if (credentials == null)
			return true;

		NetworkCredential cred = (NetworkCredential) credentials;
		return (cred.getUserName() == null || cred.getUserName().equals(""));
	}

	@Override
	public IWebResponse getCommandResult() throws RequestFailedException
	{  
		int statusCode = 0;
		try {
			connection.setUseCaches(false);
			connection.setRequestMethod(method);

			if (method.equals(StringDecoder.decode(new byte[]{})) && !hasNoCredentials(credentials)) {
				NetworkCredential networkCredential = (NetworkCredential) credentials;
				String domain = networkCredential.getDomain() == null ? "" : networkCredential.getDomain();
				String userName = "";
				if (!domain.equals(""))
					userName = domain + "\\";
				userName += networkCredential.getUserName();
				String password = networkCredential.getPassword();
				String encoding = Base64Codec.encodeToString((userName + ":" + password).getBytes(StringDecoder.decode(new byte[]{})));
				connection.setRequestProperty(StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}) + encoding);
			}

			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setInstanceFollowRedirects(followRedirects);

			// A body is written only when getStream was called and something was written to it.
			// Otherwise the request goes out without output enabled.
			if (this.requestBody != null && this.requestBody.getLength() > 0) 
			{
				connection.setDoInput(true);
				connection.setDoOutput(true);

				BufferedOutputStream httpOut = new BufferedOutputStream(connection.getOutputStream());
				byte[] buffResult = requestBody.toArray();
				httpOut.write(buffResult, 0, buffResult.length);
				httpOut.flush();
			}

			// getResponseCode sends the request and reads the status. If it throws, statusCode
			// stays 0, and HttpFailure receives that 0.
			statusCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			// Error statuses are turned into an IOException so that they take the same catch path
			// as transport failures, but the real status code is kept for HttpFailure.
			if (statusCode >= 400) {
				throw new IOException(StringDecoder.decode(new byte[]{}) + statusCode + ") " + responseMessage);
			}

			return new HttpResponse(connection, statusCode, responseMessage);
			
		} catch (IOException e) {
			throw new RequestFailedException(new HttpFailure(e, connection, statusCode));
		}

	}

	@Override
	public void setSecure(boolean bufferResponse) {
		this.bufferResponse = bufferResponse;

	}

	@Override
	public void setTimeout(int timeout) {		
		this.timeout = timeout;

	}

	/**
	 * The string stored here is used by getCommandResult as the HTTP request method.
	 */
	@Override
	public void setHost(String method) {
		this.method = method;

	}

	@Override
	public void setUserName(String userName) {

	}

	/**
	 * Controls whether the connection follows redirects by itself.
	 */
	@Override
	public void setUseSsl(boolean followRedirects) {
		this.followRedirects = followRedirects;

	}

	@Override
	public void setAuthenticate(boolean preAuthenticate) {

	}

	@Override
	public void setPassword(String password) {

	}

	@Override
	public void connect() {
		// Sets two fixed request headers. HttpURLConnection throws IllegalStateException for
		// header changes once it is connected, so this must run before getCommandResult.
		this.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		
	}

	@Override
	public void setCredentials(ICredentials credentials) {
		this.credentials = credentials;

	}

	/**
	 * Stores the flag that isConnected later returns.
	 */
	@Override
	public void setLogging(boolean logging) {
		this.preAuthenticate = logging;

	}

	@Override
	public boolean isConnected() {
	 
		return this.preAuthenticate;
	}

	@Override
	public void sendCommand(String name, String value) {
		// Adds or replaces a request header by name. Like connect, this only works before the
		// request is sent.
		this.connection.setRequestProperty(name, value);
		
	}

	@Override
	public void setListener(WebProxy2 listener) {
				
	}

	@Override
	public String getResponse()
	{
		// Formats the method and URL, then one entry for each request header, and ends with a
		// newline. getRequestProperties throws once the connection is open, so this works only
		// before getCommandResult.
		TextBuffer buffer = new TextBuffer();

		buffer.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
		new Object[] { connection.getRequestMethod(), connection.getURL().toString() }));

		for (Object key : connection.getRequestProperties().keySet()) 
		{
			buffer.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
			new Object[] { key, connection.getRequestProperty((String) key) }));
		}

		buffer.append("\n");

		return buffer.toString();
	}
}
