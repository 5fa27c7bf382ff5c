/*
 * Represents a message as three collections, properties, recipients and attachments, loaded from
 * or saved to the MSG format only. Loading goes through CompoundMessageParser and saving through
 * MapiMessageWriter. Any other format value throws ArgumentOutOfRangeException, and a null stream
 * throws ArgumentNullException. The file-name constructor and save overload open a stream, record
 * metered usage when licensed, and dispose the stream in a finally block. getIdForNamedProperty
 * scans the message, its recipients and its attachments for the next named-property id above all
 * those in use.
 */
package com.aspose.email;
import com.aspose.email.internal.files.FileHelper;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public final class MessageObject implements IMessageObjectPropertyContainer
{
	private MessageObjectPropertiesCollection properties;
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	/**
	 * Uses the code page property when present, otherwise the current resolver's code page.
	 */
	public final int getCodepage()
	{
		// code page property tag
		MessageObjectProperty encodingProp = getProperties().tryGetValue(1073545219L);
		if (encodingProp != null)
		{
			return encodingProp.toInt();
		}
		return CodePageResolver.getCurrent().getCodePage();
	}
	private MessageObjectRecipientsCollection recipients;
	public final MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}
	private MessageObjectAttachmentsCollection attachments;
	public final MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}
	private MessageObject()
	{
	}
	/**
	 * Takes the given collections as they are, without loading anything.
	 */
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
			this.properties = properties;
			this.recipients = recipients;
			this.attachments = attachments;
	}
	public MessageObject(InputStream stream, int format)
	{
		this(Stream.fromJava(stream), format);
	}
	MessageObject(Stream stream, int format)
	{
		this();
			load(stream, format);
	}
	public MessageObject(String fileName, int format)
	{
		FileStream stream = com.aspose.email.internal.files.FileHelper.open(fileName, 3, 1);
		try
		{
			load(stream, format);
			// load has already called recordUsage with no arguments, so a licensed load from a
			// file makes both calls.
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	private void load(Stream stream, int format)
	{
		if (stream==null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		switch (format)
		{
			case MessageObjectLoadFormat.Msg:
				CompoundMessageParser msgReader = new CompoundMessageParser(stream);
				try
				{
					// The three collections are taken before the parser is disposed in finally;
					// afterwards this object holds only the collections.
					properties = msgReader.getProperties();
					recipients = msgReader.getRecipients();
					attachments = msgReader.getAttachments();
				}
				finally
				{
					if(msgReader != null)
						msgReader.dispose();
				}
				if (LicenseValidator2.isLicensed())
				{
					Metered.recordUsage();
				}
				return;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}
	public final void save(String fileName, int format)
	{
		FileStream stream = com.aspose.email.internal.files.FileHelper.create(fileName);
		try
		{
			saveTo(stream, format);			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

/**
 * Wraps the Java stream and runs saveTo through StreamActionRunner; unlike the file-name overload,
 * it records no metered usage.
 */
public final void save(final OutputStream stream, final int format)
{
	com.aspose.email.internal.streams.StreamActionRunner.Run(new com.aspose.email.internal.streams.StreamAction(stream)
	{
		@Override
		public void invoke(Stream _stream)
		{

			saveTo(_stream, format);
		}
	});
}
	void saveTo(Stream stream, int format)
	{
		if (stream==null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		switch (format)
		{
		case MessageObjectSaveFormat.Msg:			writeMsg(stream);
			return;
		default:
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}
	private void writeMsg(Stream stream)
	{
		MapiMessageWriter msgWriter = new MapiMessageWriter();		msgWriter.write(stream, this);
	}
	/**
	 * Returns one more than the highest named-property id found on the message, each recipient,
	 * each attachment and each embedded message's own properties. The floor is 0x7FFF, so the
	 * result is at least 0x8000. For example, named ids 0x8001 on the message and 0x8005 on an
	 * attachment give 0x8006.
	 */
	public final int getIdForNamedProperty()
	{
		int maxId = getMaxNamedPropertyId(this);
		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext())
		{
			int newMaxId = getMaxNamedPropertyId((MessageObjectRecipientEntity) iterator.next());
			if (newMaxId>maxId)
			{
				maxId = newMaxId;
			}
		}
		for (MessageObjectAttachmentEntity attachment : getAttachments())
		{
			int newMaxId = getMaxNamedPropertyId(attachment);
			if (attachment.getEmbeddedMessage() != null)
			{
				newMaxId = MathHelper.max(newMaxId, getMaxNamedPropertyId(attachment.getEmbeddedMessage()));
			}
			if (newMaxId>maxId)
			{
				maxId = newMaxId;
			}
		}
		return maxId + 1;
	}
	/**
	 * Only named properties count, so a container with no named id above 0x7FFF reports 0x7FFF.
	 */
	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container)
	{
		int maxId = 0x7FFF;
		for (MessageObjectProperty property : container.getProperties())
		{
			if (property.getNamed() && (property.getId()>maxId))
			{
				maxId = property.getId();
			}
		}
		return maxId;
	}
}
