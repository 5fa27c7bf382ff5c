/*
 * Sends HTTPS requests to a base URL and, for the signed method, checks the signature that comes
 * back with the response. create stores the signer and a base URL with one trailing slash removed,
 * and records the client in currentInstance. sendRequest builds the URL and lets the RequestSigner
 * sign it or the body. It then chooses the request method by matching the method argument against
 * four static names and reads the whole response into memory. Error statuses and failed signature
 * checks are raised as TemplateException.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class ApiClient
{
	private String baseUrl = null;
	private RequestSigner signer = null;
	private static boolean verbose;
	private static ApiClient currentInstance = null;



	/**
	 * sendRequest compares its method argument with these four names, and each name selects one
	 * branch.
	 */
	protected static String bodyRequestMethod = StringDecoder.decode(new byte[]{});
	protected static String signedRequestMethod = StringDecoder.decode(new byte[]{});
	protected static String secondBodyRequestMethod = StringDecoder.decode(new byte[]{});
	protected static String plainRequestMethod = StringDecoder.decode(new byte[]{});


	public static ApiClient create(RequestSigner signer, String baseUrl, boolean verbose)
	{
		ApiClient client = new ApiClient();
		client.setSigner(signer);

		if (baseUrl != null && baseUrl.length() > 0)
		{
			if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
			{
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			}
			client.setBaseUrl(baseUrl);
		}
		client.setVerbose(verbose);

		currentInstance = client;
		return client;
	}

	private void setSigner(RequestSigner signer)
	{
		this.signer = signer;
	}

	private String getBaseUrl()
	{
		return this.baseUrl;
	}

	/**
	 * Unlike create, this stores the value as given and does not strip a trailing slash.
	 */
	public void setBaseUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * Returns the response body as a string. It throws TemplateException with code 1005 when no
	 * base URL is set, 0 for a malformed URL, the HTTP status for error responses, 401 for a
	 * failed signature check and 999 for other unexpected exceptions. An IOException raised before
	 * a connection exists is rethrown as it is.
	 */
	public String sendRequest(String resourcePath, String method, Map<String, String> queryParameters, String postBody,
				  Map<String, String> headers) throws TemplateException, IOException
	{
		if (getBaseUrl() == null || getBaseUrl().length() == 0) throw new TemplateException(1005, new String[]{getBaseUrl()});

		StringBuilder sb = new StringBuilder(getBaseUrl()).append(resourcePath);

		if (queryParameters.keySet().size() > 0)
		{
			int idx = 0;
			for (Iterator<String> i = queryParameters.keySet().iterator(); i.hasNext(); )
			{
				String key = (String)i.next();
				String sep = "&";
				if (idx == 0)
				{
					sep = "?";
				}
				sb.append(sep).append(key).append("=").append(queryParameters.get(key));
				idx = idx + 1;
			}
		}

		Map<String, String> headerMap = new HashMap<String, String>();
		// Signing has to happen before the URL object is built, because the signer may append
		// parameters to sb.
		if (method.equals(signedRequestMethod) && signer != null)
		{
			signer.signUrl(sb, headerMap);
		}

		HttpsURLConnection urlConnection = null;

		URL url = null;
		try { url = new URL(sb.toString()); }
		catch (Exception ex) { throw new TemplateException(0, ex.getMessage()); }

		// msg combines the timestamp and a random GUID into a per-request value that the response
		// must echo. ms and guid are reused separately later to rebuild the signed bytes.
		String guid = UUID.randomUUID().toString();
		DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
		Date date = Calendar.getInstance().getTime();
		String ms = dateFormat.format(date);
		String msg = ms + "," + guid;

		try
		{
			// The cast needs an https URL. Any other connection type throws ClassCastException,
			// which the last handler reports as code 999.
			urlConnection = (HttpsURLConnection)url.openConnection();
			urlConnection.setConnectTimeout(0);
			urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), VersionInfo.getProductVersion());

			if (method.equals(signedRequestMethod))
			{
				urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}), msg);
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}));
			}
			else if (method.equals(bodyRequestMethod))
			{
				// The headers come from signing the body text, not the URL. They must be set
				// before the output stream is opened, because request properties cannot change
				// once the connection is made.
				applyHeaders(headerMap, urlConnection, postBody);
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				urlConnection.setDoOutput(true);

				OutputStream os = urlConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
				writer.write(postBody);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(secondBodyRequestMethod))
			{
				applyHeaders(headerMap, urlConnection, postBody);
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				urlConnection.setDoOutput(true);

				OutputStream os = urlConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
				writer.write(postBody);
				writer.flush();
				writer.close();
				os.close();
			}
			else if (method.equals(plainRequestMethod))
			{
				urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}));
			}
			// Reading the input stream is what sends the request. For error statuses
			// HttpURLConnection throws IOException here, so those cases go to the IOException
			// handler.
			InputStream in = urlConnection.getInputStream();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();

			int len;
			byte[] buffer = new byte[1024];

			while ((len = in.read(buffer, 0, buffer.length)) != -1)
			{
				bout.write(buffer, 0, len);
			}

			bout.flush();
			byte[] b = bout.toByteArray();

			in.close();
			bout.close();

			int statusCode = urlConnection.getResponseCode();

			// Only 200, 201 and 202 count as success. Any other status with a readable body, such
			// as 204, is raised with that body as the message.
			if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_ACCEPTED && statusCode != HttpURLConnection.HTTP_CREATED)
			{
				String errorMessage = new String(b, StringDecoder.decode(new byte[]{}));
				throw new TemplateException(statusCode, errorMessage);
			}

			final String response = new String(b, StringDecoder.decode(new byte[]{}));
			// For signed requests the server must echo msg in one header and send a signature in
			// another. That signature must match signBytes over the response bytes, then the
			// timestamp bytes, then the GUID bytes, with no comma between them.
			if (method.equals(signedRequestMethod))
			{
				String header_timestamp = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}));
				if (header_timestamp == null || !header_timestamp.equals(msg))
				{
					throw new TemplateException(401, StringDecoder.decode(new byte[]{}));
				}

				String signature = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}));
				if (signature == null)
				{
					throw new TemplateException(401, StringDecoder.decode(new byte[]{}));
				}

				byte[] resBody = response.getBytes(StringDecoder.decode(new byte[]{}));
				if (resBody == null)
				{
					throw new TemplateException(401, StringDecoder.decode(new byte[]{}));
				}
				byte[] timestampBuffer = ms.getBytes(StringDecoder.decode(new byte[]{}));
				byte[] guidBuffer = guid.getBytes(StringDecoder.decode(new byte[]{}));

				// Example: a 10-byte body, a 20-byte timestamp and a 36-byte GUID make 66 bytes,
				// with the timestamp at offset 10 and the GUID at offset 30.
				byte[] combine = new byte[resBody.length + timestampBuffer.length + guidBuffer.length];

				System.arraycopy(resBody, 0, combine, 0, resBody.length);
				System.arraycopy(timestampBuffer, 0, combine, resBody.length, timestampBuffer.length);
				System.arraycopy(guidBuffer, 0, combine, resBody.length + timestampBuffer.length, guidBuffer.length);

				String signatureValidation = signer.signBytes(combine);

				if (!MessageDigest.isEqual(signatureValidation.getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8)))
				{
					throw new TemplateException(401, StringDecoder.decode(new byte[]{}));
				}
			}

			return response;
		}
		catch (TemplateException ex)
		{
			// Rethrown unchanged so that the generic handler below does not rewrap it as code 999.
			throw ex;
		}
		catch (IOException ex)
		{
			// When a connection exists, the error carries its HTTP status. Reading that status can
			// itself throw IOException, which then propagates.
			if (urlConnection != null)
			{
				int statusCode = urlConnection.getResponseCode();
				TemplateException tx = new TemplateException(statusCode, ex.getMessage());
				throw tx;
			}
			throw ex;
		}
		catch (Exception ex)
		{
			throw new TemplateException(999, ex.getMessage());
		}
	}

	/**
	 * Clears headerMap, has the signer sign postBody as if it were a URL, and copies every
	 * resulting entry onto the connection. With no signer nothing is added. If the signer appends
	 * to the builder instead of filling the map, the builder is discarded and no header is set.
	 */
	private void applyHeaders(Map<String, String> headerMap, HttpsURLConnection urlConnection, Object postBody)
	{
		if (signer != null)
		{
			headerMap.clear();
			signer.signUrl(new StringBuilder((String)postBody), headerMap);
			for (Iterator<String> i = headerMap.keySet().iterator(); i.hasNext(); )
			{
				String key = (String)i.next();
				Object value = ((Map<?, ?>)headerMap).get(key);
				urlConnection.setRequestProperty(key, (String)value);
			}
		}
	}

	// Handy Functions
	public static String emptyIfNull(String obj)
	{
		String result = obj;
		if (obj == null) return identity("");

		return identity(result);
	}

	public static String formatLong(Long obj)
	{
		// A null argument throws NullPointerException from toString.
		return identity(obj.toString());
	}

	private static String identity(String str)
	{
		return str;
	}


	public void setVerbose(boolean value)
	{
		// The flag is static, so the setting is shared by every client.
		verbose = value;
	}
}
