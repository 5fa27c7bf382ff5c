/*
 * Sends a MailMessage to an HTTP delivery API. send serializes the message with
 * SendGridMessageSerializer, posts the encoded bytes over HttpURLConnection with the API key in a
 * request header, and turns the reply into a DeliveryServiceResponse. The response id comes from a
 * reply header. A status of 400 or above fills getErrorMessages from the error body; otherwise the
 * body is read and dropped. apiKey and sandBoxMode are fixed at construction and shared by every
 * call, and dispose has nothing to release.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SendGridClient implements IDeliveryServiceClient {
	private final String apiUrl = StringDecoder.decode(new byte[] {});
	private final String apiKey;
	/**
	 * Passed to the serializer on each send.
	 */
	private final boolean sandBoxMode;
	private final String[] splitValues = StringHelper.split(StringDecoder.decode(new byte[] {}), ',');

	public SendGridClient(String apiKey) {
		this(apiKey, false);
	}

	public SendGridClient(String apiKey, boolean sandBoxMode) {
		this.apiKey = apiKey;

		this.sandBoxMode = sandBoxMode;
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage mailMessage) {
		return send(mailMessage, null, null);
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage mailMessage, List<String> tags, RequestToken requestToken) {
		try {
			// A new connection is opened per call; HttpUtility.configure applies its settings
			// before the method and headers are set here.
			HttpURLConnection request = (HttpURLConnection) new URL(apiUrl).openConnection();
			HttpUtility.configure(request);

			request.setRequestMethod(StringDecoder.decode(new byte[] {}));

			request.setUseCaches(false);
			request.setDoInput(true);

			request.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

			request.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + apiKey);

			request.setDoOutput(true);

			String message = SendGridMessageSerializer.serialize(mailMessage, sandBoxMode);

			byte[] data = message.getBytes(StringDecoder.decode(new byte[] {}));

			// The length is the byte count after encoding, not the string length, so multi-byte
			// characters are counted correctly.
			request.setRequestProperty(StringDecoder.decode(new byte[] {}), "" + data.length);

			request.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

			// The body must be written and the stream closed before getResponseCode, which
			// completes the request and waits for the reply.
			OutputStream stream = request.getOutputStream();

			try {
				stream.write(data, 0, data.length);
			} finally {
				// Flush and close the stream.
				stream.flush();
				stream.close();
			}

			// Response from the server.
			DeliveryServiceResponse deliveryServiceResponse = new DeliveryServiceResponse();
			int responseCode = request.getResponseCode();

			deliveryServiceResponse.setId(request.getHeaderField(StringDecoder.decode(new byte[] {})));
			if (responseCode >= 400) {
				String responseFromServer = readText(request.getErrorStream());

				// A body starting with '{' is parsed as JSON, and each element of the array under
				// the decoded key is added in its string form; if that key is absent, no message
				// is added. Any other body is added whole as a single message.
				if (responseFromServer.startsWith("{")) {
					PropertyBag json = new PropertyBag(responseFromServer);

					if (json.has(StringDecoder.decode(new byte[] {})))
						for (PropertyBag errors : (Iterable<PropertyBag>) (Iterable) json.getArray(StringDecoder.decode(new byte[] {})))

							deliveryServiceResponse.getErrorMessages().addItem(errors.toString());
				} else
					deliveryServiceResponse.getErrorMessages().addItem(responseFromServer);
			} else {
				// The success body is drained and discarded.
				readText(request.getInputStream());
			}

			// Clean up the streams.
			request.disconnect();

			return deliveryServiceResponse;
		} catch (Exception e) {
			// Any failure, including I/O errors and JSON parsing errors, is rethrown wrapped in
			// the library's runtime exception.
			throw new AsposeException(e);
		}
	}

	/**
	 * Reads with the platform default charset, appending LineBreaks.newLine() after each line, so
	 * a non-empty result always ends with a line break. A null stream gives an empty string, and a
	 * read error returns whatever text was read before it.
	 */
	private String readText(InputStream stream) {
		if (stream == null)
			return "";

		BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder output = new StringBuilder();

		String currentLine;
		try {
			while ((currentLine = streamReader.readLine()) != null) {
				output.append(currentLine).append(LineBreaks.newLine());
			}
		} catch (IOException ex) {
		}

		return output.toString();
	}

	@Override
	public void dispose() {
	}
}
