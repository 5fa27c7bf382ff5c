package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The base of the MAPI message items (message, contact, appointment, task, distribution list):
 * a property container with recipients, attachments and the name mapping of its named properties.
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable
{
	// standard tags
	static final long TAG_MESSAGE_CLASS = 0x001A001FL;
	static final long TAG_SUBJECT = 0x0037001FL;
	static final long TAG_BODY = 0x1000001FL;
	static final long TAG_HTML = 0x10130102L;
	static final long TAG_RTF_COMPRESSED = 0x10090102L;
	static final long TAG_MESSAGE_FLAGS = 0x0E070003L;
	static final long TAG_HASATTACH = 0x0E1B000BL;
	static final long TAG_DISPLAY_TO = 0x0E04001FL;
	static final long TAG_DISPLAY_CC = 0x0E03001FL;
	static final long TAG_DISPLAY_BCC = 0x0E02001FL;
	static final long TAG_TRANSPORT_HEADERS = 0x007D001FL;
	static final long TAG_INTERNET_CPID = 0x3FDE0003L;

	/** The attachments of the item. */
	MapiAttachmentCollection attachments;

	/** The recipients of the item. */
	MapiRecipientCollection recipients;

	/** The name mapping of the named properties (created when first needed). */
	MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

	/** The format that new attachments take (1: Unicode strings). */
	int attachmentMode;

	protected MapiMessageItemBase()
	{
		super();
		init();
	}

	MapiMessageItemBase(MapiPropertyCollection properties)
	{
		super(properties);
		init();
	}

	private void init()
	{
		this.attachments = new MapiAttachmentCollection(this);
		this.recipients = new MapiRecipientCollection(this);
		this.attachmentMode = isStoreUnicodeOk() ? 1 : 0;
	}

	/** Sets the message class, body and subject that every item starts with. */
	final void setsIMapiMessageItemMembers(String messageClass, String body, String subject)
	{
		setMessageClass(messageClass);
		if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(body))
		{
			setBody(body);
		}
		if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(subject))
		{
			setSubject(subject);
		}
	}

	// ---- envelope ----

	/** Gets the message class (PR_MESSAGE_CLASS). */
	public String getMessageClass()
	{
		return tryGetPropertyString(TAG_MESSAGE_CLASS);
	}

	public void setMessageClass(String value)
	{
		setStringProperty(TAG_MESSAGE_CLASS, value);
	}

	/** Gets the subject (PR_SUBJECT). */
	public String getSubject()
	{
		return tryGetPropertyString(TAG_SUBJECT);
	}

	public void setSubject(String value)
	{
		setStringProperty(TAG_SUBJECT, value);
	}

	/** Gets the plain text body (PR_BODY). */
	public String getBody()
	{
		return tryGetPropertyString(TAG_BODY);
	}

	public void setBody(String value)
	{
		setStringProperty(TAG_BODY, value);
	}

	/** Gets the HTML body (PR_HTML), decoded with the internet code page or as UTF-8. */
	public String getBodyHtml()
	{
		MapiProperty p = properties.get_Item(TAG_HTML);
		if (p == null)
		{
			p = findString(0x1013001FL);
			return p == null ? null : p.getString(getCodePage());
		}
		byte[] d = p.getData();
		if (d == null)
		{
			return null;
		}
		MapiProperty cpid = properties.get_Item(TAG_INTERNET_CPID);
		return new String(d, cpid == null ? StandardCharsets.UTF_8 : MapiProperty.charsetOf(cpid.getInt32()));
	}

	/** Gets the RTF body, decompressed from PR_RTF_COMPRESSED. */
	public String getBodyRtf()
	{
		MapiProperty p = properties.get_Item(TAG_RTF_COMPRESSED);
		if (p == null || p.getData() == null || p.getData().length < 16)
		{
			return null;
		}
		byte[] rtf = new Compressor().decompress(p.getData());
		return rtf == null ? null : new String(rtf, MapiProperty.charsetOf(getCodePage()));
	}

	/** Gets the kind of the body (BodyContentType): HTML, RTF or plain text. */
	public int getBodyType()
	{
		if (properties.containsKey(TAG_HTML) || findString(0x1013001FL) != null)
		{
			return BodyContentType.Html;
		}
		if (properties.containsKey(TAG_RTF_COMPRESSED))
		{
			return BodyContentType.Rtf;
		}
		return BodyContentType.PlainText;
	}

	/** Sets the body from text of the given kind (BodyContentType). */
	public void setBodyContent(String body, int bodyType)
	{
		switch (bodyType)
		{
			case BodyContentType.Html:
				setProperty(new MapiProperty(TAG_HTML, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8)));
				setLongProperty(TAG_INTERNET_CPID, 65001L);
				setBody(htmlToPlainText(body));
				break;
			case BodyContentType.Rtf:
				setProperty(new RtfCompressedProperty(body));
				break;
			default:
				setBody(body);
				removeProperty(TAG_HTML);
				break;
		}
	}

	/** The text of an HTML body: scripts, styles and tags dropped, the common entities decoded. */
	static String htmlToPlainText(String html)
	{
		if (html == null)
		{
			return null;
		}
		String text = html.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "");
		text = text.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</tr>|</li>", "\r\n");
		text = text.replaceAll("(?s)<[^>]*>", "");
		text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
		return text.trim();
	}

	/** Gets the item id (the object URI of a mailbox item), or null. */
	public String getItemId()
	{
		MapiProperty p = getProperty(KnownPropertyList.OBJECT_URI);
		return p == null ? null : p.getString();
	}

	void setItemId(String value)
	{
		if (value == null)
		{
			MapiProperty p = getProperty(KnownPropertyList.OBJECT_URI);
			if (p != null)
			{
				removeProperty(p.getTag());
			}
			return;
		}
		setProperty(KnownPropertyList.OBJECT_URI, value);
	}

	/** Gets the transport headers (PR_TRANSPORT_MESSAGE_HEADERS). */
	final String getRawHeader()
	{
		return tryGetPropertyString(TAG_TRANSPORT_HEADERS);
	}

	/** The charset name of the body: that of the internet code page, else of the item's code page. */
	final String getCharsetName()
	{
		MapiProperty cpid = properties.get_Item(TAG_INTERNET_CPID);
		return MapiProperty.charsetOf(cpid != null ? cpid.getInt32() : getCodePage()).name();
	}

	final java.nio.charset.Charset getBodyEncoding()
	{
		return java.nio.charset.Charset.forName(getCharsetName());
	}

	/** The code page used for the 8-bit strings (the item's, else 1252). */
	final int getEffectiveCodePage()
	{
		int cp = getCodePage();
		return cp == 0 ? 1252 : cp;
	}

	/** Gets the categories: the "Keywords" named property of PS_PUBLIC_STRINGS. */
	public String[] getCategories()
	{
		long tag = getNamedPropertyTag(KnownPropertyList.KEYWORDS.getName());
		MapiProperty p = tag == 0 ? null : properties.get_Item(tag);
		if (p == null)
		{
			return new String[0];
		}
		String[] result = new String[p.getMVEntries().size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = String.valueOf(p.getMVEntries().get_Item(i));
		}
		return result;
	}

	public void setCategories(String[] value)
	{
		List<Object> values = new List<Object>();
		if (value != null)
		{
			for (String s : value)
			{
				values.addItem(s);
			}
		}
		long tag = getNamedPropertyTag(KnownPropertyList.KEYWORDS.getName());
		if (tag == 0)
		{
			tag = getNamedPropertyMapping().getNextAvailablePropertyId(0x101f);
			MapiProperty p = new MapiProperty(tag, values);
			getNamedPropertyMapping().addNamedPropertyMapping(p, KnownPropertyList.KEYWORDS.getName(),
					KnownPropertyList.KEYWORDS.getPropertySet());
			setProperty(p);
		}
		else
		{
			setProperty(new MapiProperty((tag & 0xffff0000L) | 0x101fL, values));
		}
	}

	/** Gets the message flags (PR_MESSAGE_FLAGS). */
	public final long getMessageFlags()
	{
		MapiProperty p = properties.get_Item(TAG_MESSAGE_FLAGS);
		return p == null ? 0L : p.getInt32() & 0xffffffffL;
	}

	public final void setMessageFlags(long value)
	{
		setLongProperty(TAG_MESSAGE_FLAGS, value);
	}

	// ---- recipients and attachments ----

	/** Gets the attachments. */
	public final MapiAttachmentCollection getAttachments()
	{
		return attachments;
	}

	/** Gets the recipients. */
	public final MapiRecipientCollection getRecipients()
	{
		return recipients;
	}

	/** Keeps PR_HASATTACH and the MSGFLAG_HASATTACH bit in step with the attachments. */
	final void updateAttachmentFlag()
	{
		boolean has = attachments != null && attachments.size() > 0;
		setLongProperty(TAG_HASATTACH, has ? 1L : 0L);
		long flags = getMessageFlags();
		setMessageFlags(has ? flags | 0x10L : flags & ~0x10L);
	}

	/** Rebuilds the display list (PR_DISPLAY_TO/CC/BCC) of the recipients of the given type. */
	final void updateRecipientNames(int recipientType)
	{
		long tag;
		switch (recipientType)
		{
			case 1:
				tag = TAG_DISPLAY_TO;
				break;
			case 2:
				tag = TAG_DISPLAY_CC;
				break;
			case 3:
				tag = TAG_DISPLAY_BCC;
				break;
			default:
				return;
		}
		StringBuilder sb = new StringBuilder();
		for (MapiRecipient r : recipients)
		{
			if (r.getRecipientType() != recipientType)
			{
				continue;
			}
			if (sb.length() > 0)
			{
				sb.append("; ");
			}
			sb.append(r.getDisplayName() == null ? "" : r.getDisplayName());
		}
		setStringProperty(tag, sb.toString());
	}

	// ---- named properties ----

	/** Gets the name mapping of the named properties, creating an empty one when there is none. */
	public final MapiNamedPropertyMappingStorage getNamedPropertyMapping()
	{
		if (namedPropertyMappingStorage == null)
		{
			namedPropertyMappingStorage = new MapiNamedPropertyMappingStorage(new MapiPropertyCollection(),
					new List<GuidHolder>(), new byte[0], new byte[0]);
		}
		return namedPropertyMappingStorage;
	}

	final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
		namedPropertyMappingStorage = value;
	}

	/** Gets the named properties, resolved through the name mapping. */
	public final MapiPropertyCollection getNamedProperties()
	{
		return getProperties().toCollection(getNamedPropertyMapping());
	}

	@Override
	boolean readNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		if (property instanceof MapiNamedProperty)
		{
			namedProperty[0] = (MapiNamedProperty) property;
			return true;
		}
		if (namedPropertyMappingStorage != null && property != null && property.isNamed()
				&& namedPropertyMappingStorage.readNamedProperty(property, namedProperty) && namedProperty[0] != null)
		{
			return true;
		}
		// a named property held as such under the same tag
		MapiProperty held = property == null ? null : properties.get_Item(property.getTag());
		if (held instanceof MapiNamedProperty)
		{
			namedProperty[0] = (MapiNamedProperty) held;
			return true;
		}
		namedProperty[0] = null;
		return false;
	}

	/** The long id of a named property of kind 0: its id field, else its name id read as a number. */
	static long lidOf(MapiNamedProperty np)
	{
		if (np.longId != 0 || np.getNameId() == null)
		{
			return np.longId & 0xffffffffL;
		}
		try
		{
			return Long.parseLong(np.getNameId().trim()) & 0xffffffffL;
		}
		catch (NumberFormatException e)
		{
			return 0L;
		}
	}

	/** The tag of the named property with the long id (any property set); 0 when there is none. */
	final long findNamedPropertyTag(int longId)
	{
		for (MapiProperty p : getNamedProperties().getValues())
		{
			MapiNamedProperty np = (MapiNamedProperty) p;
			if (np.getKind() == 0 && lidOf(np) == (longId & 0xffffffffL))
			{
				return np.getTag();
			}
		}
		return 0L;
	}

	final long getNamedPropertyTag(int longId)
	{
		return findNamedPropertyTag(longId);
	}

	final long getNamedPropertyTag(Integer longId)
	{
		return longId == null ? 0L : findNamedPropertyTag(longId.intValue());
	}

	/** The tag of the named property with the string name (any property set); 0 when there is none. */
	final long getNamedPropertyTag(String name)
	{
		for (MapiProperty p : getNamedProperties().getValues())
		{
			MapiNamedProperty np = (MapiNamedProperty) p;
			if (np.getKind() == 1 && name != null && name.equalsIgnoreCase(np.getNameId()))
			{
				return np.getTag();
			}
		}
		return 0L;
	}

	final long findNamedPropertyTagByName(String name)
	{
		return getNamedPropertyTag(name);
	}

	final long findTagByName(String name)
	{
		return getNamedPropertyTag(name);
	}

	final long getNamedPropertyId(String name)
	{
		return getNamedPropertyTag(name);
	}

	private MapiNamedProperty findNamed(Object identifier, UUID guid)
	{
		for (MapiProperty p : getNamedProperties().getValues())
		{
			MapiNamedProperty np = (MapiNamedProperty) p;
			if (guid != null && !guid.equals(np.getGuid()))
			{
				continue;
			}
			if (identifier instanceof String ? np.getKind() == 1 && ((String) identifier).equals(np.getNameId())
					: np.getKind() == 0 && lidOf(np) == (((Long) identifier).longValue() & 0xffffffffL))
			{
				return np;
			}
		}
		return null;
	}

	private static UUID toUuid(byte[] guid)
	{
		return guid == null ? null : new GuidHolder(guid).getValue();
	}

	/**
	 * Sets a named property on the target (this item or one of its attachments): the tag of the
	 * name when the item maps it already, else a new tag added to the name mapping.
	 */
	final void setNamedProperty(MapiPropertyContainer target, int type, byte[] value, Object identifier, UUID guid)
	{
		MapiNamedProperty existing = findNamed(identifier, guid);
		long tag;
		if (existing != null)
		{
			tag = (existing.getTag() & 0xffff0000L) | (type & 0xffff);
		}
		else
		{
			tag = getNamedPropertyMapping().getNextAvailablePropertyId(type);
			MapiProperty placeholder = new MapiProperty(tag, value);
			if (identifier instanceof String)
			{
				getNamedPropertyMapping().addNamedPropertyMapping(placeholder, (String) identifier, guid);
			}
			else
			{
				getNamedPropertyMapping().addNamedPropertyMapping(placeholder, ((Long) identifier).longValue(), guid);
			}
		}
		target.setProperty(new MapiProperty(tag, value));
	}

	final void setNamedProperty(MapiPropertyContainer target, int type, byte[] value, long longId, byte[] guid)
	{
		setNamedProperty(target, type, value, (Object) Long.valueOf(longId), toUuid(guid));
	}

	final void setNamedProperty(MapiPropertyContainer target, int type, byte[] value, String name, byte[] guid)
	{
		setNamedProperty(target, type, value, (Object) name, toUuid(guid));
	}

	final void setNamedProperty(int type, byte[] value, long longId, byte[] guid)
	{
		setNamedProperty(this, type, value, longId, guid);
	}

	final void setNamedProperty(int type, byte[] value, long longId, UUID guid)
	{
		setNamedProperty(this, type, value, (Object) Long.valueOf(longId), guid);
	}

	final void setNamedProperty(int type, String value, long longId, UUID guid)
	{
		setNamedProperty(this, 0x001f, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_16LE),
				(Object) Long.valueOf(longId), guid);
	}

	final void setPropertyById(int type, byte[] value, long longId, byte[] guid)
	{
		setNamedProperty(this, type, value, longId, guid);
	}

	/** Sets a named 32-bit integer property. */
	final void setPropertyById(int value, int longId, GuidHolder guid)
	{
		setNamedProperty(this, 0x0003, int64(value), (Object) Long.valueOf(longId), guid.getValue());
	}

	final void setPropertyById(int type, byte[] value, long longId, GuidHolder guid)
	{
		setNamedProperty(this, type, value, (Object) Long.valueOf(longId), guid.getValue());
	}

	final void setNamedPropertyById(int type, byte[] value, long longId, GuidHolder guid, long flags)
	{
		setNamedProperty(this, type, value, (Object) Long.valueOf(longId), guid.getValue());
	}

	final void setNamedPropertyByName(int type, byte[] value, String name, GuidHolder guid, long flags)
	{
		setNamedProperty(this, type, value, (Object) name, guid.getValue());
	}

	final void setNamedStringProperty(String value, Integer longId, UUID guid)
	{
		setNamedProperty(0x001f, value, longId.longValue(), guid);
	}

	private static byte[] int64(long value)
	{
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
	}

	private static byte[] fileTime(DateTime value)
	{
		return int64(MapiProperty.toFileTime(value));
	}

	final void setNamedPropertyInt32(int value, int longId, byte[] guid)
	{
		setNamedProperty(0x0003, int64(value), longId, guid);
	}

	final void setNamedPropertyInt64(long value, int longId, byte[] guid)
	{
		setNamedProperty(0x0014, int64(value), longId, guid);
	}

	final void setNamedPropertyBoolean(boolean value, int longId, byte[] guid)
	{
		setNamedProperty(0x000b, int64(value ? 1L : 0L), longId, guid);
	}

	final void setNamedPropertyDateTime(DateTime value, int longId, byte[] guid)
	{
		setNamedProperty(0x0040, fileTime(value), longId, guid);
	}

	final void setNamedPropertyBinary(byte[] value, int longId, byte[] guid)
	{
		setNamedProperty(0x0102, value, longId, guid);
	}

	final void setBinaryPropertyById(byte[] value, int longId, UUID guid)
	{
		setNamedProperty(0x0102, value, longId, guid);
	}

	final void setBooleanPropertyById(boolean value, int longId, UUID guid)
	{
		setNamedProperty(0x000b, int64(value ? 1L : 0L), longId, guid);
	}

	final void setDatePropertyById(DateTime value, int longId, UUID guid)
	{
		setNamedProperty(0x0040, fileTime(value), longId, guid);
	}

	final void setBooleanPropertyById(boolean value, int longId, GuidHolder guid)
	{
		setBooleanPropertyById(value, longId, guid.getValue());
	}

	final void setDatePropertyById(DateTime value, int longId, GuidHolder guid)
	{
		setDatePropertyById(value, longId, guid.getValue());
	}

	final void setBinaryPropertyById(byte[] value, int longId, GuidHolder guid)
	{
		setBinaryPropertyById(value, longId, guid.getValue());
	}

	final void setBooleanProperty(boolean value, long longId, UUID guid)
	{
		setNamedProperty(0x000b, int64(value ? 1L : 0L), longId, guid);
	}

	final void setBooleanProperty(boolean value, long longId, GuidHolder guid)
	{
		setBooleanProperty(value, longId, guid.getValue());
	}

	/** Sets a named string property: as Unicode when the item keeps Unicode strings, else as 8-bit. */
	final void setStringPropertyAuto(String value, int longId, GuidHolder guid)
	{
		boolean unicode = isStoreUnicodeOk();
		byte[] bytes = value == null ? new byte[0]
				: value.getBytes(unicode ? StandardCharsets.UTF_16LE : getAnsiCharset());
		setNamedProperty(this, unicode ? 0x001f : 0x001e, bytes, (Object) Long.valueOf(longId), guid.getValue());
	}

	/** Sets a named string property (Unicode when the item keeps Unicode strings, else 8-bit). */
	final void setStringPropertyCodePage(String value, int longId, UUID guid)
	{
		boolean unicode = isStoreUnicodeOk();
		byte[] bytes = value == null ? new byte[0]
				: value.getBytes(unicode ? StandardCharsets.UTF_16LE : getAnsiCharset());
		setNamedProperty(this, unicode ? 0x001f : 0x001e, bytes, (Object) Long.valueOf(longId), guid);
	}

	final void setNamedPropertyString(String value, int longId, byte[] guid)
	{
		setStringPropertyCodePage(value, longId, toUuid(guid));
	}

	final void setNamedPropertyValue(int type, byte[] value, long longId, GuidHolder guid)
	{
		setNamedProperty(this, type, value, (Object) Long.valueOf(longId), guid.getValue());
	}

	/** Sets a named multi-valued property from its values. */
	final void setMultiValuePropertyById(int type, byte[] data, long longId, UUID guid, Iterable values)
	{
		MapiNamedProperty existing = findNamed(Long.valueOf(longId), guid);
		long tag;
		if (existing != null)
		{
			tag = (existing.getTag() & 0xffff0000L) | (type & 0xffff);
		}
		else
		{
			tag = getNamedPropertyMapping().getNextAvailablePropertyId(type);
			getNamedPropertyMapping().addNamedPropertyMapping(new MapiProperty(tag, data), longId, guid);
		}
		setProperty(new MapiProperty(tag, values));
	}

	/** Reads a time property. */
	final boolean tryGetDateTime(long tag, DateTime[] value)
	{
		return tryGetPropertyDateTime(tag, value);
	}

	/** Sets the RTF body (compressed into PR_RTF_COMPRESSED). */
	public void setBodyRtf(String rtf)
	{
		setProperty(new RtfCompressedProperty(rtf));
	}

	/** Sets the RTF body; uncompressed keeps the RTF as it is ("MELA" data). */
	final void setBodyRtf(String rtf, boolean compressed)
	{
		if (compressed)
		{
			setBodyRtf(rtf);
			return;
		}
		byte[] raw = rtf == null ? new byte[0] : rtf.getBytes(getAnsiCharset());
		setProperty(new MapiProperty(TAG_RTF_COMPRESSED, Compressor.storeUncompressed(raw)));
	}

	/** Parses the transport headers (PR_TRANSPORT_MESSAGE_HEADERS) into a header collection. */
	public HeaderCollection getHeaders()
	{
		HeaderCollection headers = new HeaderCollection();
		String raw = getRawHeader();
		if (com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(raw))
		{
			return headers;
		}
		String name = null;
		StringBuilder value = new StringBuilder();
		for (String line : raw.split("\\r?\\n"))
		{
			if (line.length() == 0)
			{
				break;
			}
			if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && name != null)
			{
				value.append(' ').append(line.trim());
				continue;
			}
			if (name != null)
			{
				headers.add(name, value.toString());
			}
			int colon = line.indexOf(':');
			if (colon <= 0)
			{
				name = null;
				continue;
			}
			name = line.substring(0, colon).trim();
			value.setLength(0);
			value.append(line.substring(colon + 1).trim());
		}
		if (name != null)
		{
			headers.add(name, value.toString());
		}
		return headers;
	}

	final void setIntProperty(long value, int longId, UUID guid)
	{
		setNamedProperty(0x0003, int64(value), longId, guid);
	}

	/** Adds the property; one made from a named descriptor goes through the name mapping. */
	@Override
	public void setProperty(MapiProperty property)
	{
		PropertyDescriptor d = property == null || property instanceof MapiNamedProperty ? null : property.getSourceDescriptor();
		if (d instanceof PidLidPropertyDescriptor)
		{
			PidLidPropertyDescriptor lid = (PidLidPropertyDescriptor) d;
			setNamedProperty(this, lid.getDataType(), property.getData(), (Object) Long.valueOf(lid.getLongId()), lid.getPropertySet());
			return;
		}
		if (d instanceof PidNamePropertyDescriptor)
		{
			PidNamePropertyDescriptor pn = (PidNamePropertyDescriptor) d;
			setNamedProperty(this, pn.getDataType(), property.getData(), (Object) pn.getName(), pn.getPropertySet());
			return;
		}
		super.setProperty(property);
	}

	/** Sets a property that a descriptor names: named descriptors go through the name mapping. */
	@Override
	public void setProperty(PropertyDescriptor descriptor, Object value)
	{
		if (descriptor instanceof PidLidPropertyDescriptor)
		{
			PidLidPropertyDescriptor lid = (PidLidPropertyDescriptor) descriptor;
			setNamedProperty(this, lid.getDataType(), PropertyDescriptor.toBytes(descriptor, value),
					(Object) Long.valueOf(lid.getLongId()), lid.getPropertySet());
			return;
		}
		if (descriptor instanceof PidNamePropertyDescriptor)
		{
			PidNamePropertyDescriptor pn = (PidNamePropertyDescriptor) descriptor;
			setNamedProperty(this, pn.getDataType(), PropertyDescriptor.toBytes(descriptor, value),
					(Object) pn.getName(), pn.getPropertySet());
			return;
		}
		super.setProperty(descriptor, value);
	}

	/** Gets a property that a descriptor names: named descriptors are looked up by name. */
	@Override
	public MapiProperty getProperty(PropertyDescriptor descriptor)
	{
		if (descriptor instanceof PidLidPropertyDescriptor)
		{
			PidLidPropertyDescriptor lid = (PidLidPropertyDescriptor) descriptor;
			MapiNamedProperty np = findNamed(Long.valueOf(lid.getLongId()), lid.getPropertySet());
			return np == null ? null : properties.get_Item(np.getTag());
		}
		if (descriptor instanceof PidNamePropertyDescriptor)
		{
			PidNamePropertyDescriptor pn = (PidNamePropertyDescriptor) descriptor;
			MapiNamedProperty np = findNamed(pn.getName(), pn.getPropertySet());
			return np == null ? null : properties.get_Item(np.getTag());
		}
		return super.getProperty(descriptor);
	}

	// ---- conversions ----

	/** Builds a message holding copies of this item's properties and recipients; each subclass adds its attachments. */
	MapiMessage toMapiMessage()
	{
		MapiMessage message = new MapiMessage(getProperties().copy());
		message.codePage = this.codePage;
		message.setNamedPropertyMapping(namedPropertyMappingStorage == null ? null : namedPropertyMappingStorage.copy());
		for (MapiRecipient r : recipients)
		{
			message.getRecipients().addMapiRecipient(r.copy());
		}
		return message;
	}

	public void dispose()
	{
	}
}
