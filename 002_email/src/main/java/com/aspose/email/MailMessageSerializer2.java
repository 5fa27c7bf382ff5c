/*
 * Turns a MailMessage into JSON text built from nested property bags and arrays. serialize writes
 * a settings block with the message-source flag, the sender, one recipients item holding the to,
 * cc and bcc lists and the subject, the headers not in IgnoredHeaderNames, the first reply-to
 * address, the bodies, priority entries and finally any attachments. convertAddress,
 * convertResource and addResources each turn one address or linked resource into a bag that
 * serialize places in the tree.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.system.io.MemoryStream;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class MailMessageSerializer2
{
	// Headers that are written elsewhere and are left out of the generic header properties
	private static final Set<String> IgnoredHeaderNames = new HashSet<String>(Arrays.asList(
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "cc", StringDecoder.decode(new byte[]{})));

	/**
	 * Builds a two-entry bag with the address and the display name; item must not be null, since
	 * both getters are called on it.
	 */
	static com.aspose.email.internal.json.PropertyBag convertAddress(MailAddress item)
	{
		com.aspose.email.internal.json.PropertyBag result = new com.aspose.email.internal.json.PropertyBag();
		result.put(StringDecoder.decode(new byte[]{}), (Object) item.getAddress());
		result.put(StringDecoder.decode(new byte[]{}), (Object) item.getDisplayName());
		return result;
	}

	static String serialize(MailMessage message, boolean includeMessageSource)
	{
		com.aspose.email.internal.json.PropertyBag result = new com.aspose.email.internal.json.PropertyBag();
		com.aspose.email.internal.json.PropertyBag settings = new com.aspose.email.internal.json.PropertyBag();
		com.aspose.email.internal.json.PropertyBag persistant = new com.aspose.email.internal.json.PropertyBag();
		settings.put(StringDecoder.decode(new byte[]{}), persistant);
		persistant.putBoolean(StringDecoder.decode(new byte[]{}), includeMessageSource);
		result.put(StringDecoder.decode(new byte[]{}), settings);
		// getFrom is passed straight to convertAddress, so the message needs a sender.
		result.put(StringDecoder.decode(new byte[]{}), convertAddress(message.getFrom()));
		com.aspose.email.internal.json.PropertyArray recipients = new com.aspose.email.internal.json.PropertyArray();
		result.put(StringDecoder.decode(new byte[]{}), recipients);
		// The recipients array holds exactly this one item; the to, cc and bcc lists and the
		// subject are all added to it.
		com.aspose.email.internal.json.PropertyBag item = new com.aspose.email.internal.json.PropertyBag();
		recipients.add(item);
		com.aspose.email.internal.json.PropertyArray tos = new com.aspose.email.internal.json.PropertyArray();
		for (MailAddress address : message.getTo())
		{
			tos.add(convertAddress(address));
		}
		// Each of the three lists is written only when it has at least one address; an empty list
		// leaves no key rather than an empty array.
		if (tos.getCount() > 0)
		{
			item.put("", tos);
		}
		com.aspose.email.internal.json.PropertyArray ccs = new com.aspose.email.internal.json.PropertyArray();
		for (MailAddress address : message.getCC())
		{
			ccs.add(convertAddress(address));
		}
		if (ccs.getCount() > 0)
		{
			item.put("cc", ccs);
		}
		com.aspose.email.internal.json.PropertyArray bccs = new com.aspose.email.internal.json.PropertyArray();
		for (MailAddress address : message.getBcc())
		{
			bccs.add(convertAddress(address));
		}
		if (bccs.getCount() > 0)
		{
			item.put(StringDecoder.decode(new byte[]{}), bccs);
		}
		item.put(StringDecoder.decode(new byte[]{}), (Object) message.getSubject());

		com.aspose.email.internal.json.PropertyBag properties = new com.aspose.email.internal.json.PropertyBag();
		result.put(StringDecoder.decode(new byte[]{}), properties);
		for (String header : message.getHeaders().getAllKeys())
		{

			// Header names are lowercased before the lookup, so the set must hold lowercase names
			// to match headers in any case; for example both Cc and CC are compared as cc.
			if (!IgnoredHeaderNames.contains(header.toLowerCase()))
			{
				String name = header;
				String value = com.aspose.email.internal.types.TypeConverter.as(message.getHeaders().get(name), String.class);
				// A null from the conversion is written as an empty string, so every kept header
				// still appears in properties.
				if (value == null)
				{
					value = "";
				}
				properties.put(name, (Object) value);
			}
		}

		// only the first reply-to address is written
		for (MailAddress address : message.getReplyToList())
		{
			result.put(StringDecoder.decode(new byte[]{}), convertAddress(address));
			break;
		}

		com.aspose.email.internal.json.PropertyArray bodies = new com.aspose.email.internal.json.PropertyArray();
		result.put(StringDecoder.decode(new byte[]{}), bodies);
		// The HTML body is added only when isBodyHtml is set; the plain body bag is added in every
		// case, after the HTML one when there is one.
		if (message.isBodyHtml())
		{
			com.aspose.email.internal.json.PropertyBag htmlBody = new com.aspose.email.internal.json.PropertyBag();
			htmlBody.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			htmlBody.put(StringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());
			bodies.add(htmlBody);
		}
		com.aspose.email.internal.json.PropertyBag plainBody = new com.aspose.email.internal.json.PropertyBag();
		plainBody.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
		plainBody.put(StringDecoder.decode(new byte[]{}), (Object) message.getBody());
		bodies.add(plainBody);
		// High and Low each add four priority entries to the properties bag, one of them 1 for
		// High and 5 for Low; any other priority adds none.
		switch (message.getPriority())
		{
		case High:
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			properties.put(StringDecoder.decode(new byte[]{}), (Object) "1");
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			break;
		case Low:
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			properties.put(StringDecoder.decode(new byte[]{}), (Object) "5");
			properties.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
			break;
		default:
			break;
		}

		com.aspose.email.internal.json.PropertyArray attachments = new com.aspose.email.internal.json.PropertyArray();
		if (message.getAttachments().size() > 0)
		{
			for (Attachment attachment : message.getAttachments())
			{
				// Each attachment stream is cast to MemoryStream, so a stream of another type
				// throws ClassCastException; its whole byte array is Base64-encoded into the bag.
				MemoryStream attachStream = (MemoryStream) attachment.getStream();
				// item is reused here for each attachment bag; the recipients item was already
				// complete, so it is no longer touched.
				item = new com.aspose.email.internal.json.PropertyBag();
				attachments.add(item);
				item.put(StringDecoder.decode(new byte[]{}), (Object) attachment.getName());
				item.put(StringDecoder.decode(new byte[]{}),
						(Object) attachment.getContentDisposition().getFileName());
				item.put(StringDecoder.decode(new byte[]{}),
						(Object) com.aspose.email.internal.helpers.Base64Encoder.toBase64String(attachStream.toArray()));
				// The disposition entry takes one of two fixed strings chosen by the inline flag.
				item.put(StringDecoder.decode(new byte[]{}),
						attachment.getContentDisposition().getInline()
						? (Object) StringDecoder.decode(new byte[]{}) : (Object) StringDecoder
								.decode(new byte[]{}));
				item.put(StringDecoder.decode(new byte[]{}),
						(Object) attachment.getContentId());
				item.put(StringDecoder.decode(new byte[]{}),
						(Object) attachment.getContentType().toString());
			}
		}
		// Linked resources of the message and of every alternate view are appended to the same
		// array after the attachments, so one array holds both kinds.
		addResources(attachments, message.getLinkedResources());
		for (AlternateView view : message.getAlternateViews())
		{
			addResources(attachments, view.getLinkedResources());
		}
		// The attachments key is written only when the array is non-empty; for example a message
		// with no attachments and no linked resources has no such key.
		if (attachments.getCount() > 0)
		{
			result.put(StringDecoder.decode(new byte[]{}), attachments);
		}
		return result.toString();
	}

	/**
	 * Writes a resource's name, Base64 content, disposition type, content id and content type; as
	 * with attachments, its stream must be a MemoryStream.
	 */
	private static com.aspose.email.internal.json.PropertyBag convertResource(LinkedResource linkedResource)
	{
		com.aspose.email.internal.json.PropertyBag result = new com.aspose.email.internal.json.PropertyBag();
		MemoryStream ms = (MemoryStream) linkedResource.getStream();
		result.put(StringDecoder.decode(new byte[]{}),
				(Object) linkedResource.getResourceName());
		result.put(StringDecoder.decode(new byte[]{}),
				(Object) com.aspose.email.internal.helpers.Base64Encoder.toBase64String(ms.toArray()));
		result.put(StringDecoder.decode(new byte[]{}),
				(Object) linkedResource.getContentDisposition().getDispositionType());
		result.put(StringDecoder.decode(new byte[]{}),
				(Object) linkedResource.getContentId());
		result.put(StringDecoder.decode(new byte[]{}),
				(Object) linkedResource.getContentType().toString());
		return result;
	}

	private static void addResources(com.aspose.email.internal.json.PropertyArray array, LinkedResourceCollection resources)
	{
		for (LinkedResource res : resources)
		{
			array.add(convertResource(res));
		}
	}
}
