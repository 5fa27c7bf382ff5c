package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the resources that an HTML body holds as "data:" URLs (RFC 2397) out of the body: each becomes an
 * attachment with a content id, and the body refers to it with a "cid:" URL instead.
 */
class HtmlResourceAttachmentResolver
{
	private static final Pattern DATA_URL = Pattern.compile(
		"(\\b(?:src|href|background)\\s*=\\s*)([\"'])\\s*data:([^,\"';]*)((?:;[^,\"';]*)*),([^\"']*)\\2",
		Pattern.CASE_INSENSITIVE);

	private final String htmlBody;
	private final HeadersFormattingOptions options;
	private final List<AttachmentBase> attachments = new List<AttachmentBase>();

	HtmlResourceAttachmentResolver(String htmlBody, HeadersFormattingOptions options)
	{
		this.htmlBody = htmlBody;
		this.options = options;
	}

	/**
	 * Gets the attachments made by {@link #resolve}.
	 */
	final List<AttachmentBase> getAttachments()
	{
		return attachments;
	}

	/**
	 * Gets the save options the body is rendered with.
	 */
	final HeadersFormattingOptions getOptions()
	{
		return options;
	}

	/**
	 * Replaces the "data:" URLs of the body with "cid:" URLs and makes an attachment of each.
	 *
	 * @return The body that refers to the attachments.
	 */
	final String resolve()
	{
		if (StringHelper.isNullOrEmpty(htmlBody))
		{
			return htmlBody;
		}

		Matcher matcher = DATA_URL.matcher(htmlBody);
		StringBuffer result = new StringBuffer(htmlBody.length());
		while (matcher.find())
		{
			String mediaType = matcher.group(3).trim();
			String parameters = matcher.group(4);
			boolean base64 = false;
			for (String parameter : parameters.split(";"))
			{
				base64 |= "base64".equalsIgnoreCase(parameter.trim());
			}

			byte[] content;
			try
			{
				content = base64 ? decodeBase64(matcher.group(5)) : decodePercent(matcher.group(5));
			}
			catch (RuntimeException e)
			{
				// data that cannot be read stays in the body
				matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group(0)));
				continue;
			}

			if (mediaType.length() == 0)
			{
				mediaType = "text/plain";
			}

			String contentId = GuidHolder.newGuid().toString();
			String name = contentId + extensionOf(mediaType);
			Attachment attachment = new Attachment(new MemoryStream(content), name, mediaType);
			attachment.setContentId(contentId);
			attachments.addItem(attachment);

			matcher.appendReplacement(result, Matcher.quoteReplacement(
				matcher.group(1) + matcher.group(2) + "cid:" + contentId + matcher.group(2)));
		}

		matcher.appendTail(result);
		return result.toString();
	}

	private static String extensionOf(String mediaType)
	{
		int slash = mediaType.indexOf('/');
		if (slash < 0 || slash == mediaType.length() - 1)
		{
			return StringHelper.EMPTY;
		}

		String subtype = mediaType.substring(slash + 1).toLowerCase();
		int plus = subtype.indexOf('+');
		if (plus > 0)
		{
			subtype = subtype.substring(0, plus);
		}

		return "." + ("jpeg".equals(subtype) ? "jpg" : subtype);
	}

	private static byte[] decodeBase64(String data)
	{
		byte[] bytes = decodePercent(data);
		int length = new EncodedWordEncoder().decode(bytes, 0, bytes.length);
		return java.util.Arrays.copyOf(bytes, length);
	}

	private static byte[] decodePercent(String data)
	{
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length());
		for (int i = 0; i < data.length(); i++)
		{
			char c = data.charAt(i);
			if (c == '%' && i + 2 < data.length()
				&& Character.digit(data.charAt(i + 1), 16) >= 0 && Character.digit(data.charAt(i + 2), 16) >= 0)
			{
				out.write(Character.digit(data.charAt(i + 1), 16) * 16 + Character.digit(data.charAt(i + 2), 16));
				i += 2;
			}
			else
			{
				byte[] bytes = String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8);
				out.write(bytes, 0, bytes.length);
			}
		}
		return out.toByteArray();
	}
}
