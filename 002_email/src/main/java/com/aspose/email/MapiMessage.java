package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * An Outlook message: a property container with recipients and attachments, loaded from and
 * saved to MSG files, or converted from and to MIME messages.
 */
public final class MapiMessage extends MapiMessageItemBase
{
	// standard tags (PT_UNICODE form; the readers also find the PT_STRING8 form)
	static final long TAG_SENDER_NAME = 0x0C1A001FL;
	static final long TAG_SENDER_EMAIL = 0x0C1F001FL;
	static final long TAG_SENDER_ADDRTYPE = 0x0C1E001FL;
	static final long TAG_SENDER_SMTP = 0x5D01001FL;
	static final long TAG_SENT_REPR_NAME = 0x0042001FL;
	static final long TAG_SENT_REPR_EMAIL = 0x0065001FL;
	static final long TAG_SENT_REPR_ADDRTYPE = 0x0064001FL;
	static final long TAG_SENT_REPR_SMTP = 0x5D02001FL;
	static final long TAG_DELIVERY_TIME = 0x0E060040L;
	static final long TAG_SUBMIT_TIME = 0x00390040L;
	static final long TAG_CREATION_TIME = 0x30070040L;
	static final long TAG_LAST_MODIFICATION_TIME = 0x30080040L;
	static final long TAG_CONVERSATION_TOPIC = 0x0070001FL;
	static final long TAG_NORMALIZED_SUBJECT = 0x0E1D001FL;
	static final long TAG_INTERNET_MESSAGE_ID = 0x1035001FL;
	static final long TAG_READ_RECEIPT_REQUESTED = 0x0029000BL;
	static final long TAG_REPLY_RECIPIENT_NAMES = 0x0050001FL;
	static final long TAG_STORE_SUPPORT_MASK = 0x340D0003L;
	static final long TAG_MESSAGE_SIZE = 0x0E080003L;
	static final long TAG_IMPORTANCE = 0x00170003L;

	/** The compound file signature that starts an MSG file. */
	private static final byte[] MSG_SIGNATURE = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1};

	/** 0001-01-01T00:00:00Z, the date a message without a delivery time reports. */
	private static final long MIN_DATE_MILLIS = -62135596800000L;

	/** The code page of the HTML body, where a loader sets it. */
	int internetCodePage;

	/** The MIME boundaries of the message this one was converted from, kept for the way back. */
	final com.aspose.email.system.collections.generic.List<String> headerEntries = new com.aspose.email.system.collections.generic.List<String>();

	/** The context object a converter hands along with the message. */
	private Object converterContext;

	private Object storeContext;
	private Object tag;
	private Object options;

	/** Initializes a new Unicode message. */
	public MapiMessage()
	{
		this(true);
	}

	MapiMessage(boolean unicode)
	{
		super();
		setLongProperty(TAG_STORE_SUPPORT_MASK, unicode ? 0x40E79L : 0x20E79L);
		attachmentMode = unicode ? 1 : 0;
	}

	/** Initializes a new message of the given format (OutlookMessageFormat: 1 Unicode, 0 ASCII). */
	MapiMessage(int format)
	{
		this(format == 1);
	}

	MapiMessage(MapiPropertyCollection properties)
	{
		super(properties);
	}

	/**
	 * Initializes a new note with sender, recipients (separated by ';' or ','), subject and body.
	 */
	public MapiMessage(String from, String to, String subject, String body)
	{
		this(from, to, subject, body, (byte) OutlookMessageFormat.Unicode);
	}

	MapiMessage(String from, String to, String subject, String body, byte format)
	{
		this(format == 1);
		setMessageClass("IPM.Note");
		if (!StringHelper.isNullOrEmpty(from))
		{
			setSenderEmailAddress(from);
			setSenderName(from);
			setSentRepresentingEmailAddress(from);
			setSentRepresentingName(from);
			setStringProperty(TAG_SENDER_ADDRTYPE, "SMTP");
			setStringProperty(TAG_SENT_REPR_ADDRTYPE, "SMTP");
		}
		if (!StringHelper.isNullOrEmpty(to))
		{
			for (String address : to.split("[;,]"))
			{
				String a = address.trim();
				if (a.length() > 0)
				{
					getRecipients().add(a, a, MapiRecipientType.MAPI_TO);
				}
			}
		}
		setSubject(subject == null ? "" : subject);
		setBody(body == null ? "" : body);
		setMessageFlags(0x8L); // unsent
	}

	// ---- loading ----

	/** True when the stream starts with the compound file signature; the position is kept. */
	static boolean isMsgFormat(Stream stream)
	{
		if (stream == null || !stream.canSeek())
		{
			return false;
		}
		long position = stream.getPosition();
		try
		{
			byte[] head = new byte[8];
			int read = stream.read(head, 0, 8);
			if (read < 8)
			{
				return false;
			}
			for (int i = 0; i < 8; i++)
			{
				if (head[i] != MSG_SIGNATURE[i])
				{
					return false;
				}
			}
			return true;
		}
		finally
		{
			stream.setPosition(position);
		}
	}

	private static boolean isMsgData(byte[] data)
	{
		if (data == null || data.length < 8)
		{
			return false;
		}
		for (int i = 0; i < 8; i++)
		{
			if (data[i] != MSG_SIGNATURE[i])
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Loads a message from a file: an MSG file through the MSG reader, any other file as a MIME
	 * message (EML and the like) converted to a Unicode message.
	 */
	public static MapiMessage load(String fileName)
	{
		return load(fileName, null);
	}

	public static MapiMessage load(String fileName, LoadOptions loadOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("fileName");
		}
		byte[] data;
		try
		{
			data = Files.readAllBytes(Paths.get(fileName));
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
		return loadData(data, loadOptions);
	}

	public static MapiMessage load(InputStream stream)
	{
		return loadWithOptions(stream, null);
	}

	public static MapiMessage load(InputStream stream, LoadOptions loadOptions)
	{
		return loadWithOptions(stream, loadOptions);
	}

	static MapiMessage loadWithOptions(InputStream stream, LoadOptions loadOptions)
	{
		if (stream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		try
		{
			int n;
			while ((n = stream.read(chunk)) > 0)
			{
				buffer.write(chunk, 0, n);
			}
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
		return loadData(buffer.toByteArray(), loadOptions);
	}

	private static MapiMessage loadData(byte[] data, LoadOptions loadOptions)
	{
		if (isMsgData(data))
		{
			return fromStream(new MemoryStream(data));
		}
		MailMessage mail = loadOptions == null ? MailMessage.load(new java.io.ByteArrayInputStream(data))
				: MailMessage.load(new java.io.ByteArrayInputStream(data), loadOptions);
		return fromMailMessage(mail, MapiConversionOptions.getUnicodeFormat());
	}

	/** Reads an MSG stream: the compound file, then the message storage at its root. */
	static MapiMessage fromStream(Stream stream)
	{
		CompoundFile file = new CompoundFile(stream);
		return fromStorage(file.getRoot(), true);
	}

	/**
	 * Reads a message storage of an MSG file: the property stream with the values kept inline or
	 * in value streams, the recipient and attachment storages and, at the root, the name mapping.
	 */
	static MapiMessage fromStorage(MapiStorageBuilder storage, boolean isRoot)
	{
		MapiMessage message = new MapiMessage(new MapiPropertyCollection());
		byte[] table = streamBytes(storage, ImapLiterals.getText6());
		int headerSize = isRoot ? 32 : 24;
		int recipientCount = table != null && table.length >= 20 ? readInt(table, 16) : 0;
		int attachmentCount = table != null && table.length >= 24 ? readInt(table, 20) : 0;
		readProperties(storage, table, headerSize, message.getProperties());
		message.attachmentMode = message.isStoreUnicodeOk() ? 1 : 0;
		if (isRoot)
		{
			MapiStorageBuilder nameStorage = storage.getStorage(ImapLiterals.getText5());
			if (nameStorage != null)
			{
				message.setNamedPropertyMapping(readNameMapping(nameStorage));
			}
		}
		for (int i = 0; i < recipientCount; i++)
		{
			MapiStorageBuilder r = storage.getStorage(ImapLiterals.formatInt(i));
			if (r == null)
			{
				continue;
			}
			MapiRecipient recipient = new MapiRecipient();
			readProperties(r, streamBytes(r, ImapLiterals.getText6()), 8, recipient.getProperties());
			message.getRecipients().addMapiRecipient(recipient);
		}
		for (int i = 0; i < attachmentCount; i++)
		{
			MapiStorageBuilder a = storage.getStorage(ImapLiterals.formatIntAlt(i));
			if (a == null)
			{
				continue;
			}
			MapiAttachment attachment = new MapiAttachment();
			MapiPropertyCollection attachmentProperties = new MapiPropertyCollection();
			readProperties(a, streamBytes(a, ImapLiterals.getText6()), 8, attachmentProperties);
			for (MapiProperty p : attachmentProperties.getValues())
			{
				attachment.setProperty(p); // the attachment keeps its long file name as it is set
			}
			MapiStorageBuilder embedded = a.getStorage(ImapLiterals.formatLong(MapiObjectProperty.TAG_ATTACH_DATA_OBJ));
			if (embedded != null)
			{
				MapiMessage inner = fromStorage(embedded, false);
				inner.setNamedPropertyMapping(message.namedPropertyMappingStorage);
				attachment.getProperties().set_Item(MapiObjectProperty.TAG_ATTACH_DATA_OBJ, new MapiObjectProperty(inner));
			}
			message.getAttachments().addMapiAttachment(attachment);
		}
		return message;
	}

	private static int readInt(byte[] d, int p)
	{
		return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8 | (d[p + 2] & 0xff) << 16 | (d[p + 3] & 0xff) << 24;
	}

	private static byte[] streamBytes(MapiStorageBuilder storage, String name)
	{
		MemoryStream stream = storage.getStream(name);
		return stream == null ? null : stream.toArray();
	}

	/** The size of an inline value of a fixed-size type. */
	private static int inlineSize(int type)
	{
		switch (type)
		{
			case 0x0002:
				return 2;
			case 0x0003:
			case 0x0004:
			case 0x000a:
			case 0x000b:
				return 4;
			default:
				return 8;
		}
	}

	/** The size of one value of a multi-valued fixed-size type. */
	private static int valueSize(int type)
	{
		switch (type & 0x0fff)
		{
			case 0x0002:
				return 2;
			case 0x0003:
			case 0x0004:
				return 4;
			case 0x0048:
				return 16;
			default:
				return 8;
		}
	}

	/** Reads the 16-byte entries of a property stream and the value streams they refer to. */
	private static void readProperties(MapiStorageBuilder storage, byte[] table, int headerSize, MapiPropertyCollection target)
	{
		if (table == null)
		{
			return;
		}
		for (int pos = headerSize; pos + 16 <= table.length; pos += 16)
		{
			long tag = readInt(table, pos) & 0xffffffffL;
			long flags = readInt(table, pos + 4) & 0xffffffffL;
			int type = (int) (tag & 0xffff);
			MapiProperty property;
			if (type == 0x000d)
			{
				continue; // object storages are read with their owner
			}
			if ((type & 0x1000) == 0 && type != 0x001e && type != 0x001f && type != 0x0102 && type != 0x0048 && type != 0x00fb
					&& type != 0x00fd && type != 0x00fe)
			{
				byte[] value = new byte[inlineSize(type)];
				System.arraycopy(table, pos + 8, value, 0, value.length);
				property = new MapiProperty(tag, flags, value);
			}
			else if (type == 0x101e || type == 0x101f || type == 0x1102)
			{
				com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>();
				byte[] lengths = streamBytes(storage, ImapLiterals.formatLong(tag));
				int count = lengths == null ? 0 : lengths.length / (type == 0x1102 ? 8 : 4);
				for (int i = 0; i < count; i++)
				{
					byte[] item = streamBytes(storage, ImapLiterals.formatLongWithInt(tag, i));
					if (item == null)
					{
						item = new byte[0];
					}
					if (type == 0x1102)
					{
						values.addItem(item);
					}
					else
					{
						String text = new String(item, type == 0x101f ? StandardCharsets.UTF_16LE : java.nio.charset.Charset.defaultCharset());
						int zero = text.indexOf('\0');
						values.addItem(zero >= 0 ? text.substring(0, zero) : text);
					}
				}
				property = new MapiProperty(tag, values);
				property.signedFlag = flags;
			}
			else
			{
				byte[] value = streamBytes(storage, ImapLiterals.formatLong(tag));
				property = new MapiProperty(tag, flags, value == null ? new byte[0] : value);
				if ((type & 0x1000) != 0 && value != null)
				{
					com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>();
					int size = valueSize(type);
					java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(value).order(java.nio.ByteOrder.LITTLE_ENDIAN);
					for (int i = 0; i + size <= value.length; i += size)
					{
						switch (size)
						{
							case 2:
								values.addItem(Short.valueOf(b.getShort(i)));
								break;
							case 4:
								values.addItem((type & 0x0fff) == 0x0004 ? (Object) Float.valueOf(b.getFloat(i)) : Integer.valueOf(b.getInt(i)));
								break;
							case 16:
								values.addItem(java.util.Arrays.copyOfRange(value, i, i + 16));
								break;
							default:
								values.addItem((type & 0x0fff) == 0x0005 || (type & 0x0fff) == 0x0007 ? (Object) Double.valueOf(b.getDouble(i)) : Long.valueOf(b.getLong(i)));
								break;
						}
					}
					property.setMVEntries(values);
				}
			}
			target.set_Item(tag, property);
		}
	}

	/** Reads the name mapping storage: the property set ids, the entries and the names. */
	static MapiNamedPropertyMappingStorage readNameMapping(MapiStorageBuilder storage)
	{
		byte[] guids = streamBytes(storage, ImapLiterals.formatLong(0x00020102L));
		byte[] entries = streamBytes(storage, ImapLiterals.formatLong(0x00030102L));
		byte[] names = streamBytes(storage, ImapLiterals.formatLong(0x00040102L));
		com.aspose.email.system.collections.generic.List<com.aspose.email.internal.helpers.GuidHolder> sets =
				new com.aspose.email.system.collections.generic.List<com.aspose.email.internal.helpers.GuidHolder>();
		if (guids != null)
		{
			for (int i = 0; i + 16 <= guids.length; i += 16)
			{
				sets.addItem(new com.aspose.email.internal.helpers.GuidHolder(java.util.Arrays.copyOfRange(guids, i, i + 16)));
			}
		}
		MapiNamedPropertyMappingStorage mapping = new MapiNamedPropertyMappingStorage(new MapiPropertyCollection(), sets,
				entries == null ? new byte[0] : entries, names == null ? new byte[0] : names);
		// keep the hash streams the file holds
		for (String key : storage.getKeys())
		{
			for (long t = 0x10000102L; t <= 0x101E0102L; t += 0x10000L)
			{
				if (key.equalsIgnoreCase(ImapLiterals.formatLong(t)))
				{
					mapping.getProperties().set_Item(t, new MapiProperty(t, streamBytes(storage, key)));
				}
			}
		}
		return mapping;
	}

	static MapiMessage loadFromMemory(Stream stream)
	{
		return fromStream(stream);
	}

	static MapiMessage loadMessageStreamDefault(Stream stream)
	{
		return fromStream(stream);
	}

	/** Creates the empty message that the MSG reader fills. */
	static MapiMessage createFromState(ParserState state)
	{
		MapiMessage message = new MapiMessage(new MapiPropertyCollection());
		message.options = state;
		return message;
	}

	/** Wraps properties read from a store as a message. */
	static MapiMessage fromProperties(MapiPropertyCollection properties, boolean unicode)
	{
		MapiMessage message = new MapiMessage(properties);
		if (unicode && !message.getProperties().containsKey(TAG_STORE_SUPPORT_MASK))
		{
			message.setLongProperty(TAG_STORE_SUPPORT_MASK, 0x40E79L);
		}
		message.attachmentMode = message.isStoreUnicodeOk() ? 1 : 0;
		return message;
	}

	static MapiMessage fromPropertyCollection(MapiPropertyCollection properties, boolean unicode)
	{
		return fromProperties(properties, unicode);
	}

	/** Reads the message embedded in an attachment's object data (null when it holds none). */
	static MapiMessage fromObjectData(MapiObjectProperty objectData, Object storeContext)
	{
		if (objectData == null || objectData.getData() == null || !isMsgData(objectData.getData()))
		{
			return null;
		}
		MapiMessage message = fromStream(new MemoryStream(objectData.getData()));
		message.storeContext = storeContext;
		return message;
	}

	static MapiMessage fromObjectProperty(MapiObjectProperty objectData, Object options)
	{
		MapiMessage message = fromObjectData(objectData, null);
		if (message != null)
		{
			message.options = options;
		}
		return message;
	}

	static MapiMessage fromObject(MapiObjectProperty objectData, String internetCharset)
	{
		return fromObjectData(objectData, null);
	}

	// ---- conversion from MIME ----

	/** Converts a MIME message to an ASCII message. */
	public static MapiMessage fromMailMessage(MailMessage message)
	{
		return fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
	}

	/**
	 * Converts a MIME message: envelope, sender, recipients, dates, bodies and attachments (a
	 * message attached as message/rfc822 becomes an embedded message).
	 */
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options)
	{
		if (message == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("message");
		}
		if (options == null)
		{
			options = MapiConversionOptions.getASCIIFormat();
		}
		boolean unicode = options.getFormat() == OutlookMessageFormat.Unicode;
		MapiMessage result = new MapiMessage(unicode);
		result.setMessageClass("IPM.Note");
		result.setSubject(message.getSubject() == null ? "" : message.getSubject());

		MailAddress from = message.getFrom();
		if (from == null)
		{
			from = message.getSender();
		}
		if (from != null)
		{
			String name = StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName();
			result.setSenderName(name);
			result.setSenderEmailAddress(from.getAddress());
			result.setStringProperty(TAG_SENDER_ADDRTYPE, "SMTP");
			result.setStringProperty(TAG_SENDER_SMTP, from.getAddress());
			result.setSentRepresentingName(name);
			result.setSentRepresentingEmailAddress(from.getAddress());
			result.setStringProperty(TAG_SENT_REPR_ADDRTYPE, "SMTP");
			result.setStringProperty(TAG_SENT_REPR_SMTP, from.getAddress());
		}

		addRecipients(result, message.getTo(), MapiRecipientType.MAPI_TO);
		addRecipients(result, message.getCC(), MapiRecipientType.MAPI_CC);
		addRecipients(result, message.getBcc(), MapiRecipientType.MAPI_BCC);

		StringBuilder replyNames = new StringBuilder();
		if (message.getReplyToList() != null)
		{
			for (MailAddress address : message.getReplyToList())
			{
				if (replyNames.length() > 0)
				{
					replyNames.append("; ");
				}
				replyNames.append(StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getAddress() : address.getDisplayName());
			}
			if (replyNames.length() > 0)
			{
				result.setStringProperty(TAG_REPLY_RECIPIENT_NAMES, replyNames.toString());
			}
		}

		java.util.Date date = message.getDate();
		if (date != null && date.getTime() > -11644473600000L)
		{
			result.setJavaDate(TAG_SUBMIT_TIME, date);
			result.setJavaDate(TAG_DELIVERY_TIME, date);
			if (options.getPreserveOriginalDates())
			{
				result.setJavaDate(TAG_CREATION_TIME, date);
				result.setJavaDate(TAG_LAST_MODIFICATION_TIME, date);
			}
		}
		if (!StringHelper.isNullOrEmpty(message.getMessageId()))
		{
			result.setStringProperty(TAG_INTERNET_MESSAGE_ID, message.getMessageId());
		}

		HeaderCollection headers = message.getHeaders();
		if (headers != null && headers.size() > 0)
		{
			StringBuilder raw = new StringBuilder();
			for (String key : headers.getAllKeys())
			{
				String[] values = headers.getValues(key);
				if (values == null)
				{
					continue;
				}
				for (String value : values)
				{
					raw.append(key).append(": ").append(value == null ? "" : value).append("\r\n");
				}
			}
			result.setStringProperty(TAG_TRANSPORT_HEADERS, raw.toString());
		}

		String topic = message.getSubject() == null ? "" : message.getSubject();
		result.setStringProperty(TAG_CONVERSATION_TOPIC, topic);
		result.setStringProperty(TAG_NORMALIZED_SUBJECT, topic);

		String text = message.getBody();
		String html = message.isBodyHtml() ? message.getHtmlBody() : null;
		if (!StringHelper.isNullOrEmpty(html))
		{
			result.setProperty(new MapiProperty(TAG_HTML, html.getBytes(StandardCharsets.UTF_8)));
			result.setLongProperty(TAG_INTERNET_CPID, 65001L);
			result.setBody(StringHelper.isNullOrEmpty(text) ? htmlToPlainText(html) : text);
		}
		else
		{
			result.setBody(text == null ? "" : text);
		}

		if (message.getAttachments() != null)
		{
			for (Attachment attachment : message.getAttachments())
			{
				addAttachment(result, attachment, options);
			}
		}
		if (!StringHelper.isNullOrEmpty(html))
		{
			addLinkedResources(result, message.getLinkedResources());
			if (message.getAlternateViews() != null)
			{
				for (AlternateView view : message.getAlternateViews())
				{
					addLinkedResources(result, view.getLinkedResources());
				}
			}
		}

		if (message.boundaries != null)
		{
			result.headerEntries.addRange(message.boundaries);
		}

		long flags = 0x1L; // read
		if (result.getAttachments().size() > 0)
		{
			flags |= 0x10L;
			result.setLongProperty(TAG_HASATTACH, 1L);
		}
		result.setMessageFlags(flags);
		return result;
	}

	private static void addRecipients(MapiMessage result, MailAddressCollection addresses, int type)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return;
		}
		for (MailAddress address : addresses)
		{
			String name = StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getAddress() : address.getDisplayName();
			result.getRecipients().add(address.getAddress(), name, type);
		}
		result.updateRecipientNames(type);
	}

	private static byte[] readAll(InputStream input)
	{
		if (input == null)
		{
			return new byte[0];
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		try
		{
			int n;
			while ((n = input.read(chunk)) > 0)
			{
				buffer.write(chunk, 0, n);
			}
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
		return buffer.toByteArray();
	}

	private static void addAttachment(MapiMessage result, Attachment attachment, MapiConversionOptions options)
	{
		byte[] data = readAll(attachment.getContentStream());
		String name = attachment.getName();
		String mediaType = attachment.getContentType() == null ? null : attachment.getContentType().getMediaType();
		if ("message/rfc822".equalsIgnoreCase(mediaType))
		{
			MailMessage inner = MailMessage.load(new java.io.ByteArrayInputStream(data));
			MapiMessage embedded = fromMailMessage(inner, options);
			result.getAttachments().add(StringHelper.isNullOrEmpty(name) ? embedded.getSubject() : name, embedded);
			return;
		}
		if (StringHelper.isNullOrEmpty(name))
		{
			name = "attachment";
		}
		result.getAttachments().add(name, data);
		MapiAttachment added = result.getAttachments().get_Item(result.getAttachments().size() - 1);
		boolean unicode = result.isStoreUnicodeOk();
		if (!StringHelper.isNullOrEmpty(mediaType))
		{
			added.setStringProperty(0x370E001EL, mediaType, unicode);
		}
		if (!StringHelper.isNullOrEmpty(attachment.getContentId()))
		{
			added.setStringProperty(0x3712001EL, attachment.getContentId(), unicode);
		}
	}

	/**
	 * Adds the resources an HTML body refers to (images and the like) as hidden attachments
	 * that carry their content ids (PR_ATTACH_CONTENT_ID, PR_ATTACHMENT_HIDDEN).
	 */
	private static void addLinkedResources(MapiMessage result, LinkedResourceCollection resources)
	{
		if (resources == null)
		{
			return;
		}
		boolean unicode = result.isStoreUnicodeOk();
		for (LinkedResource resource : resources)
		{
			String contentId = resource.getContentId();
			if (StringHelper.isNullOrEmpty(contentId) || result.hasContentId(contentId))
			{
				continue;
			}
			String mediaType = resource.getContentType() == null ? null : resource.getContentType().getMediaType();
			String name = resource.getContentType() == null || StringHelper.isNullOrEmpty(resource.getContentType().getName())
					? contentId : resource.getContentType().getName();
			result.getAttachments().add(name, readAll(resource.getContentStream()));
			MapiAttachment added = result.getAttachments().get_Item(result.getAttachments().size() - 1);
			added.setStringProperty(0x3712001EL, contentId, unicode);
			if (!StringHelper.isNullOrEmpty(mediaType))
			{
				added.setStringProperty(0x370E001EL, mediaType, unicode);
			}
			added.setLongProperty(0x7FFE000BL, 1L);
		}
	}

	/** True when an attachment carries the content id. */
	private boolean hasContentId(String contentId)
	{
		for (MapiAttachment a : getAttachments())
		{
			if (contentId.equals(a.tryGetPropertyString(0x3712001EL)))
			{
				return true;
			}
		}
		return false;
	}

	// ---- conversion from iCalendar ----

	/**
	 * Builds the calendar item (an appointment, a meeting when it has attendees) of an iCalendar object:
	 * the event with the given UID (the first event when it is empty) and the events of that UID that
	 * carry a RECURRENCE-ID as the exceptions of its recurrence. format: OutlookMessageFormat.
	 */
	static MapiMessage fromICalendar(VCalendar ical, int format, String uid)
	{
		ArgumentGuard.requireNonNull(ical, StringDecoder.decode(new byte[]{}));
		HeaderList events = ical.findSubParts(VComponent.componentKey1);
		PropertyBag2 event = null;
		for (VComponent part : events)
		{
			boolean uidMatches = StringHelper.isNullOrEmpty(uid) || StringHelper.equals(lineValue(part, CalendarProperty.UID), uid);
			if (uidMatches && (event == null || (event.getParameter(CalendarProperty.RECURRENCE_ID) != null && part.getParameter(CalendarProperty.RECURRENCE_ID) == null)))
			{
				event = (PropertyBag2) part;
			}
		}
		if (event == null)
		{
			throw new AsposeInvalidOperationException("Source does not contain VEvent component.");
		}
		String eventUid = lineValue(event, CalendarProperty.UID);
		com.aspose.email.system.collections.generic.List<PropertyBag2> exceptions = new com.aspose.email.system.collections.generic.List<PropertyBag2>();
		for (VComponent part : events)
		{
			if (part != event && part.getParameter(CalendarProperty.RECURRENCE_ID) != null && StringHelper.equals(lineValue(part, CalendarProperty.UID), eventUid))
			{
				exceptions.addItem((PropertyBag2) part);
			}
		}

		MapiCalendar calendar = new MapiCalendar();
		if (format != OutlookMessageFormat.Unicode)
		{
			calendar.setPropertyByTag(TAG_STORE_SUPPORT_MASK, 0x20E79L);
		}
		String html = lineValue(event, AltDescriptionProperty.X_ALT_DESC);
		if (!StringHelper.isNullOrEmpty(html))
		{
			calendar.setBodyContent(html, BodyContentType.Html);
		}
		if (event.getParameter(CalendarProperty.DESCRIPTION) != null)
		{
			calendar.setBody(lineValue(event, CalendarProperty.DESCRIPTION));
		}
		calendar.setSubject(lineValue(event, CalendarProperty.SUMMARY));
		calendar.setLocation(lineValue(event, CalendarProperty.LOCATION));
		if (!StringHelper.isNullOrEmpty(eventUid))
		{
			calendar.setUid(eventUid);
		}
		StringListHeader categories = TypeConverter.tryCast(event.getParameter(CalendarProperty.CATEGORIES), StringListHeader.class);
		if (categories != null && categories.getItems().getValues().size() > 0)
		{
			calendar.setCategories(categories.getItems().getValues().toArray(new String[0]));
		}
		String sequence = lineValue(event, CalendarProperty.SEQUENCE);
		if (!StringHelper.isNullOrEmpty(sequence))
		{
			calendar.setSequence(Integer.parseInt(sequence.trim()));
		}

		// start, end (DTEND or DTSTART + DURATION), their time zones, all day
		DateValueHeader start = TypeConverter.tryCast(event.getParameter(CalendarProperty.DTSTART), DateValueHeader.class);
		DateValueHeader end = TypeConverter.tryCast(event.getParameter(CalendarProperty.DTEND), DateValueHeader.class);
		DurationProperty duration = TypeConverter.tryCast(event.getParameter(CalendarProperty.DURATION), DurationProperty.class);
		DateTime startDate = AppointmentConverter.toDateTime(start);
		DateTime endDate = end != null ? AppointmentConverter.toDateTime(end)
				: duration != null && duration.getDur() != null ? duration.getDur().addTo(startDate.Clone()) : startDate.Clone();
		calendar.setStartDateTime(startDate.Clone());
		calendar.setEndDateTime(endDate.Clone());
		if (start != null && start.getEncoding() != null)
		{
			calendar.setStartDateTimeZone(new MapiCalendarTimeZone(start.getEncoding().getId(), DateTime.toJava(startDate)));
		}
		if (end != null && end.getEncoding() != null)
		{
			calendar.setEndDateTimeZone(new MapiCalendarTimeZone(end.getEncoding().getId(), DateTime.toJava(endDate)));
		}
		ContentLine allDay = event.getParameter(AllDayEventProperty.X_MICROSOFT_CDO_ALLDAYEVENT);
		calendar.setAllDay(allDay != null ? StringHelper.equals(allDay.getValue(), StringDecoder.decode(new byte[]{}), (short) 5)
				: start != null && VCardKeyword.DATE.matches(start.getParameter(HeaderItem.token21)));

		// busy status: the Outlook status, else the transparency
		ContentLine busy = event.getParameter(BusyStatusProperty.X_MICROSOFT_CDO_BUSYSTATUS);
		calendar.setBusyStatus(busy != null ? new BusyStatusProperty(busy.getValue()).getStatus()
				: StringHelper.equals(lineValue(event, CalendarProperty.TRANSP), TransparencyProperty.TRANSPARENT.getValue(), (short) 5) ? 0 : 2);

		// reminder: the first alarm with a relative trigger (minutes before the start)
		for (VComponent alarm : event.getAttributes())
		{
			ValueHolderField trigger = TypeConverter.tryCast(alarm.getParameter(ContentLine.textConstantCapL), ValueHolderField.class);
			if (trigger != null && trigger.getObjectValue() != null)
			{
				Duration2 offset = trigger.getObjectValue();
				int minutes = ((offset.getWeeks() * 7 + offset.getDays()) * 24 + offset.getHours()) * 60 + offset.getMinutes();
				calendar.setReminderSet(true);
				calendar.setReminderDelta(offset.isNegative() ? minutes : -minutes);
				break;
			}
		}

		// organizer and attendees (recipients of a meeting)
		ContentLine organizerLine = event.getParameter(CalendarProperty.ORGANIZER);
		if (organizerLine != null && !StringHelper.isNullOrEmpty(organizerLine.getValue()))
		{
			MapiElectronicAddress organizer = new MapiElectronicAddress(StringHelper.replace(organizerLine.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
			HeaderItem organizerName = organizerLine.getParameter("");
			if (organizerName != null)
			{
				organizer.setDisplayName(organizerName.getValue());
			}
			calendar.setOrganizer(organizer);
		}
		PropertyList attendeeLines = event.getProperty(CalendarProperty.ATTENDEE);
		if (attendeeLines != null && attendeeLines.getCount() > 0)
		{
			MapiCalendarAttendees attendees = new MapiCalendarAttendees();
			for (int i = 0; i < attendeeLines.getCount(); i++)
			{
				attendees.getAppointmentRecipients().addMapiRecipient(MapiRecipient.fromNode(attendeeLines.get(i), format, i, calendar.getCodePage()));
			}
			calendar.setAttendees(attendees);
			calendar.setAppointmentFlags(1);
		}

		// recurrence (RRULE, EXDATE, exceptions) goes into the message built from the calendar
		MapiMessage message = calendar.toMapiMessage();
		byte[] recurrence = MapiCalendarRecurrencePatternFactory.buildRecurrenceBlob(event, exceptions, calendar.getStartDateTimeZone(), message);
		if (recurrence != null)
		{
			message.setBooleanPropertyById(true, 0x8223, KnownPropertySets.APPOINTMENT);
			message.setBinaryPropertyById(recurrence, 0x8216, KnownPropertySets.APPOINTMENT);
		}
		return message;
	}

	/** The value of a line of a calendar component; empty when the component has no such line. */
	private static String lineValue(VComponent component, String name)
	{
		ContentLine line = component.getParameter(name);
		return line == null || line.getValue() == null ? StringHelper.EMPTY : line.getValue();
	}

	// ---- conversion to MIME ----

	/** Converts this message to a MIME message through the MAPI-to-MIME converter. */
	public MailMessage toMailMessage(MailConversionOptions options)
	{
		MapiMessageLoader converter = new MapiMessageLoader();
		return converter.convertMessage(this);
	}

	/** The item that the message class names (contact, appointment, task, distribution list) or the message itself. */
	public IMapiMessageItem toMapiMessageItem()
	{
		String messageClass = getMessageClass();
		if (messageClass != null)
		{
			String mc = messageClass.toUpperCase(java.util.Locale.ROOT);
			if (mc.startsWith("IPM.CONTACT"))
			{
				return new MapiContact(this);
			}
			if (mc.startsWith("IPM.DISTLIST"))
			{
				return new MapiDistributionList(this);
			}
			if (mc.startsWith("IPM.TASK"))
			{
				return new MapiTask(this);
			}
			if (mc.startsWith("IPM.APPOINTMENT") || mc.startsWith("IPM.SCHEDULE.MEETING"))
			{
				return new MapiCalendar(this);
			}
		}
		return this;
	}

	@Override
	MapiMessage toMapiMessage()
	{
		return this;
	}

	// ---- saving ----

	/** Saves the message as an MSG file. */
	public void save(String fileName)
	{
		save(fileName, SaveOptions.getDefaultMsgUnicode());
	}

	/** Saves the message in the format of the options: MSG, or through MIME for EML, MHTML and HTML. */
	public void save(String fileName, SaveOptions options)
	{
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			saveToStream(stream, options);
		}
		finally
		{
			stream.dispose();
		}
	}

	public void save(OutputStream stream, SaveOptions options)
	{
		saveToStream(Stream.fromJava(stream), options);
	}

	public void save(OutputStream stream)
	{
		saveToStream(Stream.fromJava(stream), SaveOptions.getDefaultMsgUnicode());
	}

	/** Writes the message as an MSG file to the stream. */
	void saveToStream(Stream stream)
	{
		saveAsMessage(stream);
	}

	void saveToStream(Stream stream, SaveOptions options)
	{
		if (options == null || options instanceof MsgSaveOptions)
		{
			if (options != null && options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat())
			{
				saveAsTemplate(stream);
			}
			else
			{
				saveAsMessage(stream);
			}
			return;
		}
		MailMessage mail = toMailMessage(new MailConversionOptions());
		mail.saveToStream(stream, options);
	}

	/** Writes the message as an MSG compound file. */
	void saveAsMessage(Stream stream)
	{
		CompoundFile file = new CompoundFile(toStorage(true));
		file.writeStream(stream);
	}

	/** Writes the message as an Outlook template (an MSG file of an unsent message). */
	void saveAsTemplate(Stream stream)
	{
		MapiMessage copy = copy();
		copy.setMessageFlags(copy.getMessageFlags() | 0x8L);
		copy.saveAsMessage(stream);
	}

	/** The MSG bytes of the message, as an attachment's object data holds them. */
	final byte[] toObjectData()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			saveAsMessage(stream);
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * The storage tree of the message: the property stream, the value streams, a storage for each
	 * recipient and attachment and, at the root, the name mapping.
	 */
	final MapiStorageBuilder toStorage(boolean isRoot)
	{
		mapNamedProperties();
		MapiStorageBuilder root = new MapiStorageBuilder();
		for (MapiProperty p : getProperties().getValues())
		{
			if (p.isStoredAsStream() && p.getData() != null && (p.getDataType() & 0x1000) == 0)
			{
				root.addStream(ImapLiterals.formatLong(p.getTag()), new MemoryStream(p.getData()));
			}
		}
		MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(this);
		root.addItem(propertyStream.getName(), propertyStream.buildPropertyStream(getRecipients().size(), getAttachments().size()));
		for (int i = 0; i < getRecipients().size(); i++)
		{
			root.addItem(ImapLiterals.formatInt(i), getRecipients().get_Item(i).getContent());
		}
		for (int i = 0; i < getAttachments().size(); i++)
		{
			root.addItem(ImapLiterals.formatIntAlt(i), getAttachments().get_Item(i).getContent());
		}
		if (isRoot)
		{
			MapiNamedPropertyMappingStorage mapping = getNamedPropertyMapping();
			root.addItem(mapping.getName(), mapping.getContent());
		}
		return root;
	}

	/**
	 * Gives each named property held as such (a MapiNamedProperty the name mapping does not know)
	 * a tag of the name mapping, so that the mapping written with the message resolves it.
	 */
	private void mapNamedProperties()
	{
		MapiNamedPropertyMappingStorage mapping = getNamedPropertyMapping();
		for (MapiProperty p : getProperties().getValues())
		{
			if (!(p instanceof MapiNamedProperty))
			{
				continue;
			}
			MapiNamedProperty named = (MapiNamedProperty) p;
			MapiNamedProperty[] known = {null};
			if (mapping.readNamedProperty(named, known) && known[0] != null
					&& known[0].getKind() == named.getKind() && known[0].getNameId() != null
					&& known[0].getNameId().equals(named.getNameId()))
			{
				continue;
			}
			if (named.getKind() != 0 && named.getNameId() == null)
			{
				continue;
			}
			long tag = mapping.getNextAvailablePropertyId(named.getDataType());
			MapiProperty plain = new MapiProperty(named.getName(), tag, named.getMappingFlag(), named.getData());
			plain.setMVEntries(named.getMVEntries());
			if (named.getKind() == 0)
			{
				mapping.addNamedPropertyMapping(plain, lidOf(named), named.getGuid());
			}
			else
			{
				mapping.addNamedPropertyMapping(plain, named.getNameId(), named.getGuid());
			}
			getProperties().remove(named.getTag());
			getProperties().set_Item(tag, plain);
		}
	}

	/** A copy of the message with copies of its properties, recipients and attachments. */
	final MapiMessage copy()
	{
		MapiMessage copy = super.toMapiMessage();
		copy.internetCodePage = internetCodePage;
		copy.headerEntries.addRange(headerEntries);
		copy.storeContext = storeContext;
		copy.options = options;
		return copy;
	}

	final MapiMessage deepClone()
	{
		return copy();
	}

	/** A copy whose 8-bit strings are converted to Unicode with the message code page. */
	final MapiMessage toUnicode()
	{
		MapiMessage copy = copy();
		MapiHelper.setCodePage(copy.getProperties());
		for (MapiRecipient r : copy.getRecipients())
		{
			MapiHelper.setCodePage(r.getProperties());
		}
		for (MapiAttachment a : copy.getAttachments())
		{
			MapiHelper.setCodePage(a.getProperties());
		}
		MapiProperty mask = copy.getProperties().get_Item(TAG_STORE_SUPPORT_MASK);
		long value = mask == null ? 0x40E79L : (mask.getLong() & ~0x20000L) | 0x40000L;
		copy.setLongProperty(TAG_STORE_SUPPORT_MASK, value);
		copy.attachmentMode = 1;
		return copy;
	}

	final MapiMessage getRawBodyRtf()
	{
		return toUnicode();
	}

	/** The size of the message: the sum of its property values, recipients and attachments. */
	final int computeSize()
	{
		int size = MapiHelper.calculateSize(getProperties());
		for (MapiRecipient r : getRecipients())
		{
			size += MapiHelper.calculateSize(r.getProperties());
		}
		for (MapiAttachment a : getAttachments())
		{
			size += MapiHelper.calculateSize(a.getProperties());
		}
		return size;
	}

	/** Adds a recipient that a writer built. */
	final void setProperty(MapiRecipient recipient, long flags, long id)
	{
		getRecipients().addMapiRecipient(recipient);
	}

	/** Adds an attachment that a writer built. */
	final void setProperty(MapiAttachment attachment, long flags, long id)
	{
		getAttachments().addMapiAttachment(attachment);
	}

	/** Updates the display list of the recipients of a type. */
	final void addRecipientType(int recipientType)
	{
		updateRecipientNames(recipientType);
	}

	/** Brings the derived properties (display lists, attachment flag) in line with the content. */
	final void finalizeStructure()
	{
		for (int type = 1; type <= 3; type++)
		{
			boolean any = false;
			for (MapiRecipient r : getRecipients())
			{
				any |= r.getRecipientType() == type;
			}
			if (any)
			{
				updateRecipientNames(type);
			}
		}
		if (getAttachments().size() > 0)
		{
			updateAttachmentFlag();
		}
	}

	// ---- envelope accessors ----

	/** Gets the message flags (PR_MESSAGE_FLAGS). */
	public final long getFlags()
	{
		return getMessageFlags();
	}

	final long getRawFlags()
	{
		return getMessageFlags();
	}

	public String getSenderName()
	{
		return tryGetPropertyString(TAG_SENDER_NAME);
	}

	public void setSenderName(String value)
	{
		setStringProperty(TAG_SENDER_NAME, value);
	}

	public String getSenderEmailAddress()
	{
		return tryGetPropertyString(TAG_SENDER_EMAIL);
	}

	public void setSenderEmailAddress(String value)
	{
		setStringProperty(TAG_SENDER_EMAIL, value);
	}

	public String getSenderAddressType()
	{
		return tryGetPropertyString(TAG_SENDER_ADDRTYPE);
	}

	public String getSenderSmtpAddress()
	{
		return tryGetPropertyString(TAG_SENDER_SMTP);
	}

	public String getSentRepresentingName()
	{
		return tryGetPropertyString(TAG_SENT_REPR_NAME);
	}

	public void setSentRepresentingName(String value)
	{
		setStringProperty(TAG_SENT_REPR_NAME, value);
	}

	public String getSentRepresentingEmailAddress()
	{
		return tryGetPropertyString(TAG_SENT_REPR_EMAIL);
	}

	public void setSentRepresentingEmailAddress(String value)
	{
		setStringProperty(TAG_SENT_REPR_EMAIL, value);
	}

	public String getSentRepresentingAddressType()
	{
		return tryGetPropertyString(TAG_SENT_REPR_ADDRTYPE);
	}

	public String getSentRepresentingSmtpAddress()
	{
		return tryGetPropertyString(TAG_SENT_REPR_SMTP);
	}

	/** Gets the delivery time (PR_MESSAGE_DELIVERY_TIME); the minimum date when the message has none. */
	public java.util.Date getDeliveryTime()
	{
		java.util.Date date = getJavaDate(TAG_DELIVERY_TIME);
		return date != null ? date : new java.util.Date(MIN_DATE_MILLIS);
	}

	public void setDeliveryTime(java.util.Date value)
	{
		setJavaDate(TAG_DELIVERY_TIME, value);
	}

	/** Gets the submit time (PR_CLIENT_SUBMIT_TIME), or null. */
	public java.util.Date getClientSubmitTime()
	{
		return getJavaDate(TAG_SUBMIT_TIME);
	}

	final DateTime getDeliveryDate()
	{
		return getDateTimeProperty(TAG_DELIVERY_TIME);
	}

	/** The date of the message: the submit time, else the delivery time, else the creation time. */
	final DateTime getMessageDate()
	{
		if (properties.containsKey(TAG_SUBMIT_TIME))
		{
			return getDateTimeProperty(TAG_SUBMIT_TIME);
		}
		if (properties.containsKey(TAG_DELIVERY_TIME))
		{
			return getDateTimeProperty(TAG_DELIVERY_TIME);
		}
		return getDateTimeProperty(TAG_CREATION_TIME);
	}

	final DateTime getDateTimeValue()
	{
		return getMessageDate();
	}

	public String getConversationTopic()
	{
		return tryGetPropertyString(TAG_CONVERSATION_TOPIC);
	}

	public String getNormalizedSubject()
	{
		return tryGetPropertyString(TAG_NORMALIZED_SUBJECT);
	}

	public String getInternetMessageId()
	{
		return tryGetPropertyString(TAG_INTERNET_MESSAGE_ID);
	}

	/** The charset name of the HTML body (from PR_INTERNET_CPID), or null. */
	final String getInternetCharset()
	{
		int cp = internetCodePage;
		if (cp == 0)
		{
			MapiProperty p = properties.get_Item(TAG_INTERNET_CPID);
			cp = p == null ? 0 : p.getInt32();
		}
		return cp == 0 ? null : MapiProperty.charsetOf(cp).name();
	}

	public boolean getReadReceiptRequested()
	{
		Boolean v = getPropertyBoolean(TAG_READ_RECEIPT_REQUESTED);
		return v != null && v.booleanValue();
	}

	/** Gets the display names of the reply recipients (PR_REPLY_RECIPIENT_NAMES). */
	final String getReplyTo()
	{
		return tryGetPropertyString(TAG_REPLY_RECIPIENT_NAMES);
	}

	/** The address type of an address: SMTP for internet addresses, EX for Exchange DNs. */
	static String detectAddressType(String address)
	{
		if (StringHelper.isNullOrEmpty(address))
		{
			return "";
		}
		if (address.startsWith("/") || address.toLowerCase(java.util.Locale.ROOT).startsWith("/o="))
		{
			return "EX";
		}
		return address.indexOf('@') > 0 ? "SMTP" : "";
	}

	/** Takes the code page of the 8-bit strings from the message code page properties. */
	final void detectCodePage()
	{
		MapiProperty p = properties.get_Item(0x3FFD0003L);
		if (p == null)
		{
			p = properties.get_Item(TAG_INTERNET_CPID);
		}
		if (p != null)
		{
			codePage = p.getInt32();
		}
	}

	/** True for a date that a message can not carry (unset or before 1601). */
	final boolean isInvalidDate(DateTime value)
	{
		if (value == null || DateTime.op_Equality(value, DateTime.MinValue))
		{
			return true;
		}
		java.util.Date date = DateTime.toJava(value);
		return date == null || date.getTime() < -11644473600000L;
	}

	final void setContext(Object value)
	{
		converterContext = value;
	}

	final Object getContext()
	{
		return converterContext;
	}

	/** Writes the message as an MSG file to the stream. */
	final void writeTo(Stream stream)
	{
		saveAsMessage(stream);
	}

	final void writeMsgStream(Stream stream)
	{
		saveAsMessage(stream);
	}

	final void saveInternal(Stream stream)
	{
		saveAsMessage(stream);
	}

	final Object getStoreContext()
	{
		return storeContext;
	}

	final void setStoreContext(Object value)
	{
		storeContext = value;
	}

	final Object getOptions()
	{
		return options;
	}

	/**
	 * Applies a template before the message is filled: the properties of a template message or
	 * property collection are copied in; any other template is kept as the message's settings.
	 */
	final void applyTemplate(Object template)
	{
		MapiPropertyCollection source = null;
		if (template instanceof MapiPropertyContainer)
		{
			source = ((MapiPropertyContainer) template).getProperties();
		}
		else if (template instanceof MapiPropertyCollection)
		{
			source = (MapiPropertyCollection) template;
		}
		if (source == null)
		{
			if (template != null)
			{
				options = template;
			}
			return;
		}
		for (MapiProperty p : source.getValues())
		{
			setProperty(p.copy());
		}
	}

	final void setSourceInfo(Object value)
	{
		options = value;
	}

	final void setLoadOptions(Object value)
	{
		options = value;
	}

	final void bindSettings(Object value)
	{
		options = value;
	}

	final Object getTag()
	{
		return tag;
	}

	final void setTag(Object value)
	{
		tag = value;
	}

	@Override
	public String toString()
	{
		return getSubject();
	}
}
