/*
 * Sends one HTTP request per call with HttpURLConnection and returns a typed payload, retrying a
 * few server error statuses. executeWithRetry calls fetchOnce, which passes getRequestUrl() to
 * sendRequest and then returns whatever payload is set by then. sendRequest builds the URL from
 * the query string, sets the method, token-related and fixed headers, writes the body, and turns
 * HTTP failures or error objects in the body into exceptions. Successful bodies go to
 * processResponse before the response headers are recorded. The static verbose and methodsPatched
 * flags are shared by every request instance.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.EnumExtensions;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

abstract class RestRequest<T> extends RestRequestBase
{
	/**
	 * True to output Request/Response string, False otherwise.
	 */
	static boolean verbose = false;

	/**
	 * Result returned by getPayload and fetchOnce; set only through setPayload.
	 */
	T payload;

	/// <param name="client"> Graph client. </param>
	protected RestRequest(IGraphClient client)
	{
		this(client, null);
	}

	/// <param name="client">  Graph client.    </param>
	protected RestRequest(IGraphClient client, ODataQueryBuilder queryBuilder)
	{
		super(client, queryBuilder);
	}

	/**
	 * REST request payload to be send.
	 */
	public T getPayload()
	{
		return payload;
	}

	protected void setPayload(T value)
	{
		payload = value;
	}

	/**
	 * Executes request with retries if retryable HTTP status code has been received.
	 * <p>
	 * Allowed HTTP status codes: 503, 504, 429.
	 */
	public T executeWithRetry()
	{
		// Status 503, 504 or 429 is retried with waits of 2000 ms after i=0 and 4000 ms after i=1;
		// the failure at i=2 is rethrown, so there are at most three attempts. Any other status,
		// or any other exception type, leaves the loop at once.
		for (int i = 0; ; i++)
		{
			try
			{
				return fetchOnce(i);
			}
			catch (AsposeBadServerResponceException ex)
			{
				if (ex.getErrorCode() != 503 && ex.getErrorCode() != 504 && ex.getErrorCode() != 429 || i > 1)
				{
					throw ex;
				}
				// wait 2^(i + 1) seconds before the next attempt
				try
				{
					// An interrupted sleep is swallowed, so the next attempt starts early rather
					// than aborting.
					Thread.sleep((int)Math.pow(2, i + 1) * 1000);
				}
				catch (InterruptedException ignored)
				{
				}
			}
		}
	}

	/**
	 * Headers.
	 */
	protected final Map<String, String> requestHeaders = new HashMap<String, String>();

	/**
	 * Takes the base URL p and returns the raw response text decoded as UTF-8.
	 */
	protected String sendRequest(String p)
	{
		try
		{
			// Clears the inherited buffer so nothing from an earlier call carries over.
			this.refBuffer = null;

			String query = getQueryString();

			if (verbose)
				System.out.println(StringDecoder.decode(new byte[]{}) + p);

			// An empty query leaves p unchanged; otherwise p and the query are joined with one of
			// two formats, chosen by whether p already contains "?$".
			String requestUrl = StringHelper.isNullOrEmpty(query) ? p : p.contains("?$") ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{p, query}) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{p, query});
			HttpURLConnection httpReq = (HttpURLConnection)(new URL(requestUrl)).openConnection();

			HttpUtility.prepareConnection(httpReq);
			httpReq.setReadTimeout(getTimeout());
			httpReq.setConnectTimeout(getTimeout());

			// The enum name is upper-cased so it can be compared with and passed as an HTTP method
			// token.
			String innerMethod = StringHelper.toUpper(EnumExtensions.toString(RequestMethod.class, getRequestMethod()));

			// One method name gets special handling because setRequestMethod rejects names outside
			// HttpURLConnection's built-in list.
			if (innerMethod.equals(StringDecoder.decode(new byte[]{})))
			{
				try
				{
					httpReq.setRequestMethod(StringDecoder.decode(new byte[]{}));
				}
				// the method is not accepted yet: register it once and try again
				catch (Exception ex)
				{
					// methodsPatched is static, so the list is extended at most once per process;
					// a failure after that is rethrown.
					if (methodsPatched)
					{
						throw ex;
					}

					methodsPatched = true;
					allowHttpMethods(new String[]{StringDecoder.decode(new byte[]{})});

					httpReq.setRequestMethod(StringDecoder.decode(new byte[]{}));
				}
			}
			else
			{
				httpReq.setRequestMethod(innerMethod);
			}

			// A multiple-services provider, when present, is asked for a token for this request's
			// service type; otherwise the single token provider is used.
			String accessToken = (client.getMultipleServicesTokenProvider() != null
					? client.getMultipleServicesTokenProvider().getAccessToken(getServiceType())
					: client.getTokenProvider().getAccessToken()).getToken();
			String accept = StringHelper.concat(new String[]{});

			httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), accept);
			httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			String topHeader = getTopHeader();
			// A null top header is treated as empty, and only a non-blank value after trimming is
			// sent.
			if (topHeader == null)
			{
				topHeader = "";
			}
			if (!"".equals(StringHelper.trim(topHeader)))
			{
				httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), getTopHeader());
			}

			String data = getRequestData();
			byte[] outstream = getRequestContent();

			// Non-empty text data replaces the bytes from getRequestContent and is encoded with
			// TextEncoding.
			if (!StringHelper.isNullOrEmpty(data))
			{
				if (verbose)
				{
					System.out.println(StringDecoder.decode(new byte[]{}) + getClass().getSimpleName() + StringDecoder.decode(new byte[]{}));
					System.out.println(StringDecoder.decode(new byte[]{}) + data);
				}

				outstream = TextEncoding.getInstance().getBytes(data);
			}

			httpReq.setUseCaches(false);
			httpReq.setDoInput(true);

			// A fresh random UUID is sent as a header value on every request.
			httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), UUID.randomUUID().toString());
			httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

			// These headers are applied after the fixed ones, and setRequestProperty overwrites,
			// so an entry here replaces a same-named header set above.
			for (String key : requestHeaders.keySet())
			{
				httpReq.setRequestProperty(key, requestHeaders.get(key));
			}

			// A body is written only when there are bytes; the length header carries the byte
			// count. The content type depends on whether the text data starts with "{".
			if (outstream.length > 0)
			{
				httpReq.setDoOutput(true);
				httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + outstream.length);
				if (data.startsWith("{"))
				{
					httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				}
				else
				{
					httpReq.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				}

				OutputStream stream = httpReq.getOutputStream();

				try
				{
					stream.write(outstream, 0, outstream.length);
				}
				finally
				{
					// Runs even if the write fails, so the stream is always flushed and closed.
					stream.flush();
					stream.close();
				}
			}

			httpReq.connect();

			// Any status of 400 or above throws with the numeric code, which executeWithRetry
			// inspects; the message includes the error stream text.
			if (httpReq.getResponseCode() >= 400)
			{
				throw new AsposeBadServerResponceException(httpReq.getResponseCode(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"Operation failed.", httpReq.getResponseCode() + "/" + httpReq.getResponseMessage(), readErrorText(httpReq.getErrorStream())}));
			}

			setStatusCode(httpReq.getResponseCode());

			byte[] byteReceive = readStream(httpReq.getInputStream());
			setResponseBytes(byteReceive);
			String strReceive = new String(byteReceive, StandardCharsets.UTF_8);

			if (verbose)
			{
				System.out.println(StringDecoder.decode(new byte[]{}) + httpReq.getResponseCode());
				System.out.println(StringDecoder.decode(new byte[]{}) + getClass().getSimpleName() + StringDecoder.decode(new byte[]{}));
				System.out.println(StringDecoder.decode(new byte[]{}) + strReceive);
			}

			// A non-blank successful body may still hold an error object, so it is checked before
			// processing.
			if (!"".equals(StringHelper.trim(strReceive)))
			{
				AsposeException error = parseError(strReceive, null);
				if (error != null)
				{
					throw error;
				}
			}

			processResponse(strReceive);

			setResponseHeaders(httpReq.getHeaderFields());

			return strReceive;
		}
		catch (IOException e)
		{
			// I/O failures are wrapped in an unchecked exception that the retry loop does not
			// catch.
			throw new AsposeException(e);
		}
	}

	protected T fetchOnce(int retries)
	{
		sendRequest(getRequestUrl());

		return getPayload();
	}

	/**
	 * Set once the HTTP method list has been extended; shared by all instances.
	 */
	static boolean methodsPatched = false;

	/**
	 * Adds the given names to a static String[] field of HttpURLConnection via reflection,
	 * clearing the field's final modifier first.
	 */
	private static void allowHttpMethods(String... newMethods)
	{
		try
		{
			// Looks up a static String[] field of HttpURLConnection by its decoded name; a missing
			// field ends in IllegalStateException.
			Field methodsField = HttpURLConnection.class.getDeclaredField(StringDecoder.decode(new byte[]{}));

			Field modifiersField = Field.class.getDeclaredField(StringDecoder.decode(new byte[]{}));
			modifiersField.setAccessible(true);
			// Clears FINAL in the field's modifier bits so the array reference can be replaced.
			modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

			methodsField.setAccessible(true);

			String[] oldMethods = (String[])(String[])methodsField.get(null);

			// LinkedHashSet keeps the existing order, appends the new names and drops duplicates.
			Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
			methodsSet.addAll(Arrays.asList(newMethods));

			String[] newMethodsArray = methodsSet.toArray(new String[0]);

			methodsField.set(null/* static field */, newMethodsArray);
		}
		catch (NoSuchFieldException|IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1; an empty stream gives an empty
	 * array.
	 */
	private static byte[] readStream(InputStream input) throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		int nRead;
		byte[] data = new byte[4096];

		while ((nRead = input.read(data)) != -1)
		{
			buffer.write(data, 0, nRead);
		}

		return buffer.toByteArray();
	}

	/**
	 * A null stream gives an empty string. Each line gets the platform newline, and an IOException
	 * stops reading and keeps what was read.
	 */
	private static String readErrorText(InputStream stream)
	{
		if (stream == null)
		{
			return "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		String line;
		StringBuilder builder = new StringBuilder();

		try
		{
			while ((line = reader.readLine()) != null)
			{
				builder.append(line + PlatformInfo.getNewLine());
			}
		}
		catch (IOException ignored)
		{
		}

		return builder.toString();
	}

	/**
	 * If server responce contains error information, method returns exception to throw.
	 * 
	 * @param str ServerResponse
	 * @param rb ResponceBufer
	 * @return return to throw exception.
	 */
	private final AsposeException parseError(String str, TextBuffer rb)
	{
		// Parses the body as a property bag. A missing error property, a code in
		// ignoredErrorCodes, or any parsing exception gives null, so non-JSON bodies pass through.
		// sendRequest passes a null rb, so the last format argument is empty.
		try
		{
			PropertyBag bag = new PropertyBag(str);

			if (!bag.hasProperty(StringDecoder.decode(new byte[]{})))
			{
				return null;
			}

			String code = bag.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));

			if (ignoredErrorCodes.containsItem(code))
			{
				return null;
			}

			return new AsposeBadServerResponceException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{code, bag.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), rb != null ? rb.toString() : ""}));
		}
		catch (Exception ignored)
		{
		}

		return null;
	}
}
