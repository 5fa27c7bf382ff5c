/*
 * Exposes a finished HttpURLConnection exchange through IWebResponse. The status code and status
 * message are fixed at construction. Headers, content type and body are read from the connection
 * only when asked for. The body is read fully into memory on first access and cached. If the
 * normal input stream fails, the error stream is read instead. dispose disconnects the underlying
 * connection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

 class HttpResponse implements IDisposable, IWebResponse
{

	private final HttpURLConnection connection;
	private final int statusCode;
	private String statusMessage;
	private Stream content;

	public HttpResponse(HttpURLConnection connection, int statusCode, String statusMessage) {
		this.connection = connection;
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	@Override
	public boolean isChunked() {
		// True for the redirect statuses 301, 302, 303 and 307. Callers can use this when the
		// request was set not to follow redirects itself.
		return statusCode == 0x12e || statusCode == 0x12d || statusCode == 0x133 || statusCode == 0x12f;
	}

	@Override
	public String getContentType() 
	{
		// Builds a status entry from a fixed label, the code and the message, then adds one entry
		// for each response header and a final newline.
		TextBuffer sb = new TextBuffer();

		sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] { StringDecoder.decode(new byte[]{}), TypeConverter.toStringValue(statusCode), statusMessage }));

		for (Object key : connection.getHeaderFields().keySet())
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[] { key, connection.getHeaderField((String) key) }));

		sb.append("\n");

		return sb.toString();
	}

	@Override
	public boolean isMultipart() {
		// True only when the connection reports a content type that starts with either of two
		// fixed prefixes. The short value is passed straight to StringHelper.startsWith.
		return !StringHelper.isNullOrEmpty(connection.getContentType()) 
				&& (StringHelper.startsWith(connection.getContentType(),  StringDecoder.decode(new byte[]{}),(short) 5) 
						|| StringHelper.startsWith(connection.getContentType(),StringDecoder.decode(new byte[]{}), (short)5));
	}

	@Override
	public String getCharset() {
		return connection.getHeaderField(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public String getEncoding() {
		return connection.getContentEncoding();		
	}

	@Override
	public Stream getContentStream() 
	{
		// HttpURLConnection throws from getInputStream for error statuses, so the error stream is
		// tried next. If both attempts fail, content stays null and a later call tries again.
		if (content == null) 
		{
			content = readStream(false);
			if (content == null)
				content = readStream(true);
		}
		return content;		
	}
	
	private Stream readStream(boolean readError) 
	{
		try 
		{
			InputStream reader = readError ? connection.getErrorStream() : connection.getInputStream();
			BufferedInputStream buf = new BufferedInputStream(reader);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int byteread = 0;
			// Copies the data in 1 KB chunks until read returns -1.
			while ((byteread = buf.read(buffer)) > 0) {
				bos.write(buffer, 0, byteread);
			}

			return new MemoryStream(bos.toByteArray());

		} catch (IOException e) {
			// Any read failure is reported as null so that getContentStream can fall back to the
			// other stream.
			return null;
		}
	}

	@Override
	public Uri getHeaders() {
		return new Uri(connection.getURL().toString());
	}

	@Override
	public IGenericDictionary<String, String> getParameters()
	{
		IGenericDictionary<String, String> map = new Dictionary<String, String>();
		for (Object key : connection.getHeaderFields().keySet()) {
			String value = connection.getHeaderField((String)key);
			// Null keys are skipped because HttpURLConnection lists the status line under a null
			// key. getHeaderField returns only the last value of a repeated header.
			if (key != null)
				map.addItem((String) key, value);
		}

		return map;
	}

	@Override
	public int getLength() {
		// Returns the HTTP status code, not a body length.
		return statusCode;
	}

	@Override
	public String getName() {
		return statusMessage;
	}

	@Override
	public String getHeader(String name) {
		return connection.getHeaderField(name);
	}

	@Override
	public void dispose() 
	{
		
		connection.disconnect();
	}

}
