/*
 * Wraps an HttpURLConnection so that callers can read the status code and the full response body
 * as a BufferStream, and release the connection by calling dispose or disconnect, which do the
 * same thing.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpResponseWrapper implements IDisposable {
	final HttpURLConnection connection;

	public HttpResponseWrapper(HttpURLConnection connection, Logger logger) {
		this.connection = connection;
	}

	@Override
	public void dispose() {

		connection.disconnect();
	}

	public final int getStatusCode() {
		try {
			// The checked IOException from getResponseCode is rethrown as an unchecked
			// RuntimeException, so callers do not have to declare it.
			return connection.getResponseCode();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public final String getEncoding() {
		return "";
	}

	public final Stream getResponseStream() {

		// A status of 400 or above makes the body come from the error stream, because
		// HttpURLConnection.getInputStream throws for such responses.
		if (getStatusCode() >= 400) {
			return new BufferStream(readStream(connection.getErrorStream()));
		}

		try {
			return new BufferStream(readStream(connection.getInputStream()));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	private String readStream(InputStream stream) {
		// getErrorStream can return null when the server sent no body, and then the body is read
		// as an empty string.
		if (stream == null)
			return "";

		BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		StringBuilder sb = new StringBuilder();
		String line;

		try {
			while ((line = br.readLine()) != null) {
				sb.append(line).append(com.aspose.email.internal.helpers.PlatformInfo.getVersion());
			}
		} catch (IOException e) {
		}

		return sb.toString();
	}

	public final Map<String, String> getHeaders() {
		return null;
	}

	public final void disconnect() {

		connection.disconnect();
	}
}
