/*
 * Converts a MapiMessage into a MailMessage. Messages that MapiMessageHelper reports as
 * single-image or image-only take a path where the first attachment becomes the message content;
 * every other message goes to the base MapiConverter. buildAttachedMessage copies fields and
 * attachments, then takes the content type from a matching named property, or else formats one
 * from the first attachment's MIME tag and long file name.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

class AttachmentMessageConverter extends MapiConverter
{
	@Override
	MailMessage convertMessage(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (MapiMessageHelper.isSingleImageMessage(message) || MapiMessageHelper.isImageOnlyMessage(message))
		{
			return buildAttachedMessage(message);
		}
		else
		{
			return super.convertMessage(message);
		}
	}
	
	final MailMessage buildAttachedMessage(MapiMessage message)
	{
		MailMessage result = new MailMessage(false);
		copyMessageFields(result, message);
		addAttachments(result, message);

		String contentType = null;
		// The loop does not stop at a match, so when several named properties match, the last one
		// supplies the content type.
		for (MapiNamedProperty pair : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
		{
			if (StringHelper.equalsWithComparison(pair.getNameId(), StringDecoder.decode(new byte[]{}), (short) 5))
			{
				contentType = pair.getString(message.getCodePage());
			}
		}

		if (contentType == null)
		{
			int firstAttachmentMessage = 0;
			// Build the content type from the first attachment's MIME tag and file name
			contentType = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{
					message.getAttachments().get_Item(firstAttachmentMessage).getMimeTag(),
					StringDecoder.decode(new byte[]{}),
					message.getAttachments().get_Item(firstAttachmentMessage).getLongFileName()
				});
		}

		int firstAttachment = 0;
		// addAttachments must run before this line, because the codec is switched to the first
		// copied attachment's content holder; the content type set next then applies to that
		// attachment's data.
		result.context.setCodec(result.getAttachments().get_Item(firstAttachment).getContentHolder());
		ContentType type = new ContentType(contentType);
		result.context.getCodec().setContentType(type);
		// The same ContentType object goes to both the codec and the header table, so the two stay
		// consistent.
		result.getHeaders().setRaw(NameIndexTable.getNameById(8), type);
		result.getHeaders().setRaw(NameIndexTable.getNameById(4), new ContentDisposition(StringDecoder.decode(new byte[]{})));

		return result;
	}

	@Override
	MapiConverter createConverter()
	{
		// Returning this subclass means converters created through the base keep the image-message
		// handling.
		return new AttachmentMessageConverter();
	}
}
