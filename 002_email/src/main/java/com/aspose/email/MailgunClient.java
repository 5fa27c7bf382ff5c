/*
 * Sends a MailMessage through the Mailgun HTTP API as one multipart form POST. The constructor
 * fixes the request URL once from the region and domain. Each send flattens the sender,
 * recipients, subject, bodies, tags and extra headers into an ordered string map, and copies every
 * attachment into a byte buffer. Both go into a MultipartFormWriter together with an authorization
 * header built from the API key. The response status picks the error or input stream, and its JSON
 * body fills a DeliveryServiceResponse with an id or error messages.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.system.exceptions.ArgumentException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * <p>Class representing Mailgun client </p>
 */
public class MailgunClient implements IDeliveryServiceClient 
{
	/**
	 * Read only when the authorization header is built on each send.
	 */
	private final String apiKey;
	private final String domainName;
	/**
	 * Built once in the constructor from the region and domain, and used as the POST target on
	 * every send.
	 */
	private final String baseUrl;
	
	public MailgunClient(String domainName, String apiKey)
	{
		// Region 0 is MailgunRegion.USA, so this overload always targets the USA endpoint.
		this(domainName, apiKey, 0);
	}

	public MailgunClient(String domainName, String apiKey, int mailGunRegion)
	{
		this.domainName = domainName;
		this.apiKey = apiKey;

		// Only the two MailgunRegion constants are accepted. Any other value, such as 2, throws
		// ArgumentException before baseUrl is set.
		switch (mailGunRegion)
		{
			case MailgunRegion.USA: baseUrl = StringDecoder.decode(new byte[]{}) + domainName + StringDecoder.decode(new byte[]{}); break;
			case MailgunRegion.EU: baseUrl = StringDecoder.decode(new byte[]{}) + domainName + StringDecoder.decode(new byte[]{}); break;
			default: throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage mailMessage)
	{
		return send(mailMessage, null, null);
	}

	/**
	 * Lower-case header names that send skips when copying extra headers, so these fields are not
	 * sent a second time.
	 */
	private final java.util.Set<String> reservedHeaderNames = new HashSet<String>(Arrays.asList(
	        StringDecoder.decode(new byte[]{}),
            "",
            "cc",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    ));

	@Override
	public final DeliveryServiceResponse send(MailMessage mailMessage, List<String> tags, RequestToken token)
	{
		
		// Map of values to send to Mailgun
		java.util.HashMap<String, String> data = new java.util.LinkedHashMap<String, String>();

		// From
		data.put(StringDecoder.decode(new byte[]{}), mailMessage.getFrom().toString());

		// To
		for (MailAddress recepient : mailMessage.getTo())
		{
			// merge joins repeated keys with commas. Two recipients a@x and b@y become a single
			// field "a@x,b@y" rather than two fields. CC, BCC and Reply-To below work the same
			// way.
			data.merge("", recepient.toString(), (a, b) -> a + "," + b);
		}

		// CC
		for (MailAddress recepient : mailMessage.getCC())
		{
			data.merge("cc", recepient.toString(), (a, b) -> a + "," + b);
		}

		// BCC
		for (MailAddress recepient : mailMessage.getBcc())
		{
			data.merge(StringDecoder.decode(new byte[]{}), recepient.toString(), (a, b) -> a + "," + b);
		}

		// ReplyTo
		for (MailAddress recepient : mailMessage.getReplyToList())
		{
			data.merge(StringDecoder.decode(new byte[]{}), recepient.toString(), (a, b) -> a + "," + b);
		}

		// Subject
		data.put(StringDecoder.decode(new byte[]{}), mailMessage.getSubject());

		// Body HTML
		if (mailMessage.isBodyHtml()) {
			// The HTML body is added only for HTML messages, while the plain body below is always
			// added.
			data.put(StringDecoder.decode(new byte[]{}), mailMessage.getHtmlBody());
		}

		// Body Plain
		data.put(StringDecoder.decode(new byte[]{}), mailMessage.getBody());

		// Tag
		if(tags != null) {
			for (String tag : tags) {
				data.put(StringDecoder.decode(new byte[]{}), tag);
			}
		}

		// Other headers, prefixed where the prefix is missing
		for (String key : mailMessage.getHeaders().getAllKeys())
		{
			// The key is lower-cased first, so a header named "CC" still matches the "cc" entry.
			if(reservedHeaderNames.contains(key.toLowerCase()))
			{
				continue;
			}
			String keyValue = key;
			String valValue = TypeConverter.tryCast(mailMessage.getHeaders().get(keyValue), String.class);
			// A null result from tryCast becomes an empty string, so the header is still sent as a
			// field.
			if (valValue == null)
				valValue = "";

			// The prefix is added only when missing, so a key that already carries it is not
			// prefixed twice.
			if (!StringHelper.startsWith(keyValue, ""))
			{
				keyValue = StringHelper.concat(new String[]{"", keyValue});
			}

			data.put(keyValue, valValue);
		}

		// Attachments
		List<AttachmentPart> attachmentMessageParts = new ArrayList<AttachmentPart>();
		for (Attachment attachment : mailMessage.getAttachments())
		{
			String fieldName = StringDecoder.decode(new byte[]{});

			// Check for inline
			if (attachment.getContentDisposition().getInline())
			{
				fieldName = StringDecoder.decode(new byte[]{});
			}

			AttachmentPart attachmentMessagePart = new AttachmentPart();
			attachmentMessagePart.setFieldName(fieldName);

			// The buffer is sized from the stream length, and the position is reset to 0 so that a
			// stream already read elsewhere is copied from its start.
			byte[] attachmentBuffer = new byte[(int)attachment.getStream().getLength()];
			attachment.getStream().setPosition(0);
			attachment.getStream().read(attachmentBuffer, 0, attachmentBuffer.length);
			attachmentMessagePart.setContent(attachmentBuffer);
			attachmentMessagePart.setFileName(attachment.getName()); // filename
			attachmentMessagePart.setContentType(attachment.getContentType().toString()); // contenttype

			attachmentMessageParts.add(attachmentMessagePart);
		}

		try
		{
			// Authentication header
			Map<String, String> authentication = new java.util.HashMap<String, String>();
			// The value is a fixed prefix followed by the Base64 of a fixed prefix plus the API
			// key, encoded as UTF-8 bytes.
			String auth = StringDecoder.decode(new byte[]{}) + Base64Codec.encode((StringDecoder.decode(new byte[]{}) + apiKey).getBytes(java.nio.charset.StandardCharsets.UTF_8));
			authentication.put(StringDecoder.decode(new byte[]{}), auth);

			// Create Message Post object for send message request
			MultipartFormWriter post = new MultipartFormWriter(baseUrl, StringDecoder.decode(new byte[]{}), authentication);

			// Add data to the body of the request
			for (String keyValue : data.keySet())
			{
				post.addFormField(keyValue, data.get(keyValue));
			}

			// Add attachments to the body of the request
			for (AttachmentPart attachmentMessagePart : attachmentMessageParts)
			{
				post.addFilePart(attachmentMessagePart.getFieldName(), attachmentMessagePart.getFileName(), attachmentMessagePart.getContentType(), attachmentMessagePart.getContent());
			}

			// Send request and read response
			java.net.HttpURLConnection urlConnection = post.complete();

			DeliveryServiceResponse deliveryServiceResponse = new DeliveryServiceResponse();
			// Status 400 and above is read from the error stream, because getInputStream throws
			// for such codes.
			if (urlConnection.getResponseCode() >= 400)
			{
				String errorResponse = readResponse(urlConnection.getErrorStream());
				PropertyBag responseObject = new PropertyBag(errorResponse);

				if (responseObject.has(""))
				{
					deliveryServiceResponse.setId(responseObject.getString(""));
				}

				if (responseObject.has(StringDecoder.decode(new byte[]{})))
				{
					deliveryServiceResponse.getErrorMessages().addItem(responseObject.getString(StringDecoder.decode(new byte[]{})));
				}
				else
				{
					// When the error JSON has no message field, the whole parsed response is
					// appended to a fixed text so the caller still gets a message.
					deliveryServiceResponse.getErrorMessages().addItem(StringDecoder.decode(new byte[]{}) + responseObject.toString());
				}
			}
			else
			{
				String doneResponse = readResponse(urlConnection.getInputStream());
				deliveryServiceResponse.setId(new PropertyBag(doneResponse).getString(""));
			}

			// The connection is closed before returning, so no connection state is kept between
			// sends.
			urlConnection.disconnect();

			return deliveryServiceResponse;
		}
		catch (Exception ex)
		{
			// Any failure while building, sending or parsing is rethrown wrapped in a single
			// exception type.
			throw new AsposeException(ex);
		}
	}

	/**
	 * Returns an empty string for a null stream. Otherwise every line read gets a platform newline
	 * appended, so "a\nb" becomes "a" + newline + "b" + newline. An IOException ends reading and
	 * returns what was collected so far.
	 */
	private String readResponse(java.io.InputStream stm)
	{
		if (stm == null)
		{
			return "";
		}

		java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(stm));
		StringBuilder stringBuilder = new StringBuilder();
		String line;

		try {
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line).append(LineBreaks.newLine());
			}
		}catch (IOException ex)
		{}
		return stringBuilder.toString();
	}

	/**
	 * Nothing to release, since each send opens and disconnects its own connection.
	 */
	@Override
	public void dispose() 
	{
	}
}
