package com.aspose.email;

/**
 * The object data of an attachment (PR_ATTACH_DATA_OBJ, PT_OBJECT): the bytes of the embedded
 * object (an MSG file for an embedded message), the kind of document it holds, its name and the
 * properties of its storage.
 */
public final class MapiObjectProperty extends MapiProperty
{
	/** PR_ATTACH_DATA_OBJ. */
	static final long TAG_ATTACH_DATA_OBJ = 0x3701000DL;

	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private OleDocumentFormat documentFormat = OleDocumentFormat.getUnknown();
	private String documentName;

	MapiObjectProperty(long tag)
	{
		super(tag);
	}

	/** Object data holding the given bytes (an MSG file makes it an embedded message). */
	MapiObjectProperty(byte[] objectData)
	{
		super(TAG_ATTACH_DATA_OBJ, objectData);
		if (isMsgData(objectData))
		{
			documentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
	}

	/** Object data holding the message as an MSG file. */
	MapiObjectProperty(MapiMessage message)
	{
		this(message.toObjectData());
	}

	private static boolean isMsgData(byte[] d)
	{
		return d != null && d.length >= 8 && (d[0] & 0xff) == 0xD0 && (d[1] & 0xff) == 0xCF && d[2] == 0x11
				&& (d[3] & 0xff) == 0xE0 && (d[4] & 0xff) == 0xA1 && (d[5] & 0xff) == 0xB1 && d[6] == 0x1A
				&& (d[7] & 0xff) == 0xE1;
	}

	/** Gets the properties of the object's storage. */
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/** Gets the bytes of the embedded object. */
	public final byte[] getObjectData()
	{
		return getData();
	}

	final void setObjectData(byte[] value)
	{
		setData(value);
		if (isMsgData(value))
		{
			documentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
	}

	/** Gets the kind of document the object holds. */
	public final OleDocumentFormat getDocumentFormat()
	{
		return documentFormat;
	}

	final void setDocumentFormat(OleDocumentFormat value)
	{
		documentFormat = value == null ? OleDocumentFormat.getUnknown() : value;
	}

	/** Gets the name of the embedded document, where known. */
	public final String getDocumentName()
	{
		return documentName;
	}

	final void setDocumentName(String value)
	{
		documentName = value;
	}

	/** True when the object is an Outlook message. */
	public final boolean isOutlookMessage()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage().equals(documentFormat) || isMsgData(getData());
	}

	/**
	 * Gets the embedded message: read from the MSG bytes, else built from the storage's
	 * properties; null for other objects.
	 */
	public final MapiMessage toMapiMessage()
	{
		if (isMsgData(getData()))
		{
			return MapiMessage.fromObjectData(this, null);
		}
		if (isOutlookMessage() && properties.size() > 0)
		{
			return MapiMessage.fromProperties(properties.copy(), false);
		}
		return null;
	}

	@Override
	MapiProperty copy()
	{
		MapiObjectProperty copy = new MapiObjectProperty(getTag());
		copy.setData(getData() == null ? null : getData().clone());
		copy.signedFlag = signedFlag;
		copy.documentFormat = documentFormat;
		copy.documentName = documentName;
		properties.copyTo(copy.properties);
		return copy;
	}
}
