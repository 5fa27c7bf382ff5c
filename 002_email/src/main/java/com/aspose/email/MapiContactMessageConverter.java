/*
 * Converts a MAPI contact message to a mail message. It runs the base conversion, writes the
 * contact into a memory stream, decodes those bytes with the default encoding and adds the text as
 * an alternate view with a fixed content type and name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class MapiContactMessageConverter extends MapiConverter
{
	@Override
	MailMessage convertMessage(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));
		MailMessage mailMessage = super.convertMessage(message);
		// The cast throws if the item is not a contact; a null item skips the extra view and
		// returns the base result.
		MapiContact mapiContact = (MapiContact) message.toMapiMessageItem();
		if (mapiContact != null)
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				mapiContact.writeToStream(stream, 0);
				stream.seek(0L, 0);
				String text = TextEncoding.getDefault().getString(stream.toArray());
				ContentType contentType = new ContentType(StringDecoder.decode(new byte[]{}));
				contentType.setName(StringDecoder.decode(new byte[]{}));
				AlternateView alternateView = AlternateView.createFromContentType(text, TextEncoding.getDefault(), contentType);
				mailMessage.getAlternateViews().addItem(alternateView);
				stream.close();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		return mailMessage;
	}

	@Override
	MapiConverter createConverter()
	{
		// Each call returns a new converter instance.
		return new MapiContactMessageConverter();
	}
}
