/*
 * Keeps one MAPI recipient as a collection of tagged properties, and turns addresses, display
 * names, types and track statuses into those properties and back again. The constructors and
 * fromNode all funnel into setAddressProperties, which writes the whole address set in one pass.
 * The setters then rewrite single properties, choosing the 8-bit or Unicode tag either from the
 * attached message item or from whichever variant is already stored. The message item passed to
 * setMessageItem is shared state: it decides the string encoding, receives name updates and
 * resolves named properties, and while it is null those paths fall back or return empty. toNode
 * and buildPropertyStorage export the properties, to an attendee content line and to a storage
 * tree respectively.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.CaseMapper;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents MAPI recipient

*/
public class MapiRecipient extends MapiPropertyContainer
{

	/**
	 * Owning message item, or null while the recipient stands alone; copy() does not carry it
	 * over.
	 */
	private MapiMessageItemBase messageItem;

	/**
	 * Used by copy(), which fills in the properties itself afterwards.
	 */
	MapiRecipient()
	{
	}

	/**
	 * An empty display name falls back to the email address, and the address type is a fixed value
	 * from StringDecoder. Message item version 1 replaces the code page's encoding with Unicode
	 * and selects the Unicode tag variants.
	 */
	MapiRecipient(String emailAddress, String displayName, int recipientType, 
		int rowIndex, int messageItemVersion, int preferredCodePage)
	{
		this();
		if (StringHelper.isNullOrEmpty(displayName))
		{
			displayName = emailAddress;
		}

		// codePage is set before the encoding is chosen, so it keeps the preferred page even when
		// version 1 switches the stored strings to Unicode.
		codePage = preferredCodePage;

		TextEncoding encodingToUse = CodePageResolver.getEncoding(preferredCodePage);
		boolean storeInUnicode = false;
		if (messageItemVersion == 1)
		{
			encodingToUse = TextEncoding.getUnicode();
			storeInUnicode = true;
		}

		setAddressProperties(emailAddress, StringDecoder.decode(new byte[] {}),
				displayName, recipientType, rowIndex, storeInUnicode, encodingToUse);
	}


	/** 
	 Initializes a new instance of the MapiRecipient class.
	 @param emailAddress The actual email address of the recipient.
	 @param addrType The type of recipient address.
	 @param displayName The display name of the recipient.
	 @param recipientType The type of recipient, see MapiRecipientType.
	 @param rowIndex The row index
	 @param messageItemVersion The version of message item.
	 @param preferredCodePage The preferred code page.

	*/
	MapiRecipient(String emailAddress, String addrType, String displayName, 
		int recipientType, int rowIndex, int messageItemVersion, int preferredCodePage)
	{
		this();
		codePage = preferredCodePage;
		TextEncoding encodingToUse = CodePageResolver.getEncoding(preferredCodePage);
		// An encoding the runtime cannot support is replaced by the default one, before the
		// version-1 Unicode override is applied.
		if (!encodingToUse.isSupported())
		{
			encodingToUse = TextEncoding.getDefault();
		}

		boolean storeInUnicode = false;
		if (messageItemVersion == 1)
		{
			encodingToUse = TextEncoding.getUnicode();
			storeInUnicode = true;
		}

		setAddressProperties(emailAddress, addrType, displayName, recipientType,
				rowIndex, storeInUnicode, encodingToUse);
	}


	/** 
	 Gets/sets the display name of the recipient.

	*/
	public final String getDisplayName()
	{
		// Reads the 8-bit display-name tag 805371934 (0x3001001E, whose low word is PT_STRING8);
		// its Unicode twin is the same tag plus 1.
		return tryGetPropertyString(805371934L);
	}

	public final void setDisplayName(String value)
	{
		// Both null and empty input end up as the current email address.
		if (value == null)
		{
			value = StringHelper.Empty;
		}

		if (StringHelper.areEqual(value, StringHelper.Empty))
		{
			value = getEmailAddress();
		}

		// When attached to a message item, isStoreUnicodeOk picks the tag and encoding, and the
		// item is then notified through updateRecipientNames with this recipient's type.
		if (messageItem != null)
		{
			setProperty(messageItem.isStoreUnicodeOk() ? new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value))
					: new MapiProperty(805371934L, TextEncoding.getDefault().getBytes(value)));

			messageItem.updateRecipientNames(getRecipientType());
		}
		else if (getProperties().containsKey(805371935L))
		{
			setProperty(new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value)));
		}
		else if (getProperties().containsKey(805371934L))
		{
			setProperty(new MapiProperty(805371934L, TextEncoding.getDefault().getBytes(value)));
		}
	}

	/** 
	 Gets the type of recipient address.

	*/
	public final String getAddressType()
	{
		String addrType = tryGetPropertyString(805437470L);
		// If the stored address type is exactly empty but tag 972947486 holds a value, a fixed
		// type from StringDecoder is returned instead; otherwise the stored value is returned
		// unchanged.
		if ("".equals(addrType) &&
			!StringHelper.isNullOrEmpty(tryGetPropertyString(972947486L)))
		{
			addrType = StringDecoder.decode(new byte[] {});
		}

		return addrType;
	}

	/** 
	 Gets the actual email address of the recipient.

	*/
	public final String getEmailAddress()
	{
		String addrType = tryGetPropertyString(805437470L);
		String emailAddr = StringHelper.Empty;

		// With an empty address type, the value at tag 972947486 wins when it is non-empty and
		// 805503006 is the fallback; with any other type, 805503006 is read directly.
		if ("".equals(addrType))
		{
			// addrType is reused here to hold the value of tag 972947486, not an address type.
			addrType = tryGetPropertyString(972947486L);
			if (!StringHelper.isNullOrEmpty(addrType))
			{
				emailAddr = addrType;
			}
			else
			{
				emailAddr = tryGetPropertyString(805503006L);
			}
		}
		else
		{
			emailAddr = tryGetPropertyString(805503006L);
		}

		return emailAddr;
	}

	public final void setEmailAddress(String value)
	{
		// Null and empty input throw ArgumentNullException, and an address rejected by
		// MailAddress.isValidAddress throws ArgumentException; both checks run before any property
		// is changed.
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		if (!MailAddress.isValidAddress(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		// Binary tag 806027522 (low word 0x0102, PT_BINARY) receives the upper-cased address in
		// the default encoding. Tag 268370178 receives a freshly built blob that has no display
		// name.
		byte[] d = TextEncoding.getDefault().getBytes(StringHelper.format("", new Object[]{StringHelper.toUpper(value)}));
		setProperty(new MapiProperty(806027522L, d));
		d = MapiMessageHelper.buildBlobPayload(value, null, StringDecoder.decode(new byte[] {}));
		setProperty(new MapiProperty(268370178L, d));

		// The address tag and tag 972947486 are written together in one encoding. Attached
		// recipients pick it through isStoreUnicodeOk, while detached ones keep whichever pair
		// already exists. If neither pair exists, only the two binary tags above change.
		if (messageItem != null)
		{
			MapiProperty p1 = null;
			MapiProperty p2 = null;
			if (messageItem.isStoreUnicodeOk())
			{
				p1 = new MapiProperty(805503007L, TextEncoding.getUnicode().getBytes(value));
				p2 = new MapiProperty(972947487L, TextEncoding.getUnicode().getBytes(value));
			}
			else
			{
				p1 = new MapiProperty(805503006L, TextEncoding.getDefault().getBytes(value));
				p2 = new MapiProperty(972947486L, TextEncoding.getDefault().getBytes(value));
			}

			setProperty(p1);
			setProperty(p2);
		}
		else if (getProperties().containsKey(805503007L) ||
				getProperties().containsKey(972947487L))
		{
			setProperty(new MapiProperty(805503007L, TextEncoding.getUnicode().getBytes(value)));
			setProperty(new MapiProperty(972947487L, TextEncoding.getUnicode().getBytes(value)));
		}
		else if (getProperties().containsKey(805503006L) ||
				getProperties().containsKey(972947486L))
		{
			setProperty(new MapiProperty(805503006L, TextEncoding.getDefault().getBytes(value)));
			setProperty(new MapiProperty(972947486L, TextEncoding.getDefault().getBytes(value)));
		}
	}

	/** 
	 Gets the organization email address of the recipient.
	 @return Current recipient organization email address.

	*/
	public final String getOrganizationEmailAddress()
	{
		return tryGetPropertyString(1077805086L);
	}

	public final int getRecipientType()
	{
		// A missing type property yields MapiRecipientType.Unknown (-1); otherwise the stored long
		// is narrowed to int.
		MapiProperty rcType = properties.get_Item(202702851L);
		if (rcType == null)
		{
			return MapiRecipientType.Unknown;
		}

		return (int) rcType.getLong();
	}

	public final int getRecipientClass()
	{
		// A missing class property yields 0.
		MapiProperty rc = properties.get_Item(268304387L);
		if (rc == null)
		{
			return 0;
		}

		return (int) rc.getLong();
	}

	public final MapiPropertyStream getPropertyStream()
	{
		// Builds a new stream over getProperties() on every call.
		return new MapiRecipientPropertyStream(getProperties());
	}

	/** 
	 Returns the MapiPropertyCollection object containing sub entities of the current MAPI object.
	 The subentities are returned in form of MapiPropertyCollection object.
	*/
	public final MapiPropertyCollection getSubStorages()
	{
		return createSubStorages();
	}

	public final Object getContent()
	{
		return buildPropertyStorage();
	}

	/**
	 * Stored numbers run one above the public enum values: 2, 3 and 4 become Tentative (1),
	 * Accepted (2) and Declined (3). A missing property or any other number gives None; for
	 * example, a stored 4 is returned as Declined.
	 */
	public final int getRecipientTrackStatus()
	{
		int[] recStatus = new int[]{0};

		boolean tryGetResult = tryGetPropertyInt32(1610547203L,
			recStatus);

		int rs = (int) recStatus[0];

		if (tryGetResult)
		{
			switch (rs)
			{
				case 2:
					return MapiRecipientTrackStatus.Tentative;
				case 3:
					return MapiRecipientTrackStatus.Accepted;
				case 4:
					return MapiRecipientTrackStatus.Declined;
			}
		}
		return MapiRecipientTrackStatus.None;
	}

	/**
	 * Inverse of the getter, so Accepted (2) is stored as 3. None and unrecognized inputs store 0,
	 * and the property is written in every case.
	 */
	public final void setRecipientTrackStatus(int value)
	{
		long val = 0L;

		switch (value)
		{
			case MapiRecipientTrackStatus.Tentative:
				val = 2L;
				break;
			case MapiRecipientTrackStatus.Accepted:
				val = 3L;
				break;
			case MapiRecipientTrackStatus.Declined:
				val = 4L;
				break;
		}

		setProperty(MapiProperty.createMapiPropertyFromLong(1610547203L,
				val));
	}

	final int getPropertyCount()
	{
		return getProperties().count();
	}

	/**
	 * Attaching an item makes setDisplayName and setEmailAddress follow its Unicode choice, and
	 * lets the named-property calls delegate to it.
	 */
	final void setMessageItem(MapiMessageItemBase value)
	{
		messageItem = value;
	}

	@Override
	public Renderer createMapiNode(String name)
	{
		return MapiNodeFactory.getInstance2().createHandlerFor(name);
	}

	/**
	 * Reads the recipient type, display name and track status from parameters of the content line,
	 * and the address from its value with a fixed substring replaced by empty. It then builds the
	 * recipient through the first constructor. recipientsTag must not be null.
	 */
	static MapiRecipient fromNode(ContentLine recipientsTag, int recipientVersion, 
		int recipientIndex, int preferredCodePage)
	{
		ArgumentGuard.checkNotNull(recipientsTag, StringDecoder.decode(new byte[] {}));

		HeaderItem rowTypeProp = recipientsTag.getParameter(HeaderItem.token16);

		HeaderItem recipientTypeProp = rowTypeProp;

		// A missing type parameter passes the empty string to parseRecipientType.
		String rType = recipientTypeProp != null ? recipientTypeProp.getValue() : StringHelper.Empty;
		int recipientType = parseRecipientType(rType);

		HeaderItem displayNameProp = recipientsTag
		.getParameter("");
		String displayName = displayNameProp != null ? displayNameProp.getValue() : StringHelper.Empty;

		String emailAddress = StringHelper.replace(recipientsTag.getValue(),
				StringDecoder.decode(new byte[] {}),
				StringHelper.Empty);

		MapiRecipient newRecip = new MapiRecipient(emailAddress, displayName, recipientType,
				recipientIndex, recipientVersion, preferredCodePage);

		HeaderItem recipientTrackStatusProp = recipientsTag.getParameter(HeaderItem.token12);

		// A missing or empty status parameter gives 0, which setRecipientTrackStatus stores as 0
		// (None).
		int status = recipientTrackStatusProp != null && !StringHelper.isNullOrEmpty(recipientTrackStatusProp.getValue())
				? parseTrackStatus(recipientTrackStatusProp.getValue()) : 0;
		newRecip.setRecipientTrackStatus(status);

		return newRecip;
	}

	/**
	 * Positions 0 to 2 of statusLookup stand for Accepted, Declined and Tentative; any other
	 * result gives None.
	 */
	private static int parseTrackStatus(String status)
	{
		switch (statusLookup.indexOf(status))
		{
			case 0:
				return MapiRecipientTrackStatus.Accepted;
			case 1:
				return MapiRecipientTrackStatus.Declined;
			case 2:
				return MapiRecipientTrackStatus.Tentative;
			default:
				return MapiRecipientTrackStatus.None;
		}
	}


	/**
	 * Uses positions 3 to 5 of the same lookup for TO, CC and BCC; every other result defaults to
	 * MAPI_TO.
	 */
	private static int parseRecipientType(String rType)
	{
		switch (statusLookup.indexOf(rType))
		{
			case 3:
				return com.aspose.email.MapiRecipientType.MAPI_TO;
			case 4:
				return com.aspose.email.MapiRecipientType.MAPI_CC;
			case 5:
				return com.aspose.email.MapiRecipientType.MAPI_BCC;
			default:
				return com.aspose.email.MapiRecipientType.MAPI_TO;
		}
	}

	final ContentLine toNode(boolean forMapi)
	{
		// The path is a format of the email address, or a fixed string when the address is empty.
		String path = StringHelper.isNullOrEmpty(getEmailAddress()) ? StringDecoder.decode(new byte[] {})
				: StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[] { getEmailAddress() });

		ParameterList rowBuilder = new ParameterList();
		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{
			rowBuilder.addItem(new NormalizedStringProperty(getDisplayName()));
		}

		int recipienttype = 0;
		int[] typeRes = new int[]{0};

		// The int at tag 1610416131 is read only when forMapi is true. When that read succeeds and
		// the stored recipient type reads as 0, the method returns early with only the
		// display-name parameter.
		boolean exchangeValue = forMapi &&
		tryGetPropertyInt32(1610416131L, typeRes);
		int rowFlags = typeRes[0];

		if (exchangeValue)
		{
			int[] typeHolder = new int[]{recipienttype};
			boolean isUnmodifiedAD = (rowFlags & 0x20) == 0 && (rowFlags & 2) == 1
					|| tryGetPropertyInt32(202702851L, typeHolder) && typeHolder[0] == 0;
			recipienttype = typeHolder[0];
			if (isUnmodifiedAD)
			{
				return new AttendeeProperty(rowBuilder, path);
			}
		}

		// recipienttype stays 0 unless the forMapi branch copied the stored type into it, so the
		// BCC marker is added only on that path.
		if (recipienttype == MapiRecipientType.MAPI_BCC)
		{
			rowBuilder.addItem(new ParameterValue(StringDecoder.decode(new byte[] {})));
		}

		int[] recipienStatusHolder = new int[]{0};

		tryGetPropertyInt32(1610547203L,
			recipienStatusHolder);
		// Stored statuses 2, 3 and 4 (Tentative, Accepted and Declined, per
		// getRecipientTrackStatus) select capability values FOUR, TWO and THREE. The holder starts
		// at 0, which matches no case.
		switch (recipienStatusHolder[0])
		{
			case 2:
				rowBuilder.addItem(CapabilityValue.CAPABILITY_FOUR);
				break;
			case 3:
				rowBuilder.addItem(CapabilityValue.CAPABILITY_TWO);
				break;
			case 4:
				rowBuilder.addItem(CapabilityValue.CAPABILITY_THREE);
				break;
		}

		// Unlike the BCC check above, this reads the type through getRecipientType, so Unknown
		// (-1) adds no method value.
		switch (getRecipientType())
		{
			case MapiRecipientType.MAPI_TO:
				rowBuilder.addItem(MethodValue.METHOD_TWO);
				break;
			case MapiRecipientType.MAPI_CC:
				rowBuilder.addItem(MethodValue.METHOD_THREE);
				break;
			case MapiRecipientType.MAPI_BCC:
				rowBuilder.addItem(MethodValue.METHOD_FOUR);
				break;
		}

		return new AttendeeProperty(rowBuilder, path);
	}

	public final MapiPropertyCollection getNamedProperties()
	{
		// With a message item, the item's properties are filtered through its named-property
		// mapping; a detached recipient gets a new empty collection.
		if (messageItem != null)
		{
			return messageItem.properties.selectNamedProperties(messageItem.getNamedPropertyMapping());
		}
		return new MapiPropertyCollection();
	}

	@Override
	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] result)
	{
		// Cleared first so that result[0] is null whenever there is no message item to ask.
		result[0] = null;
		return messageItem != null ? messageItem.resolveNamedProperty(property, result)
				: false;
	}

	/**
	 * Each property stored as a stream becomes a separate stream, named by formatting its tag and
	 * backed by a MemoryStream of its data; all other properties are skipped in the loop. A
	 * MapiRecipientPropertyStream over the whole collection is added last, under its own name.
	 */
	private MapiStorageBuilder buildPropertyStorage()
	{
		MapiStorageBuilder res = new MapiStorageBuilder();

		for (MapiProperty mapiProp : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			if (!mapiProp.isStoredAsStream())
			{
				continue;
			}

			res.addStream(
				StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[] { Long.valueOf(mapiProp.getTag()) }),
					new MemoryStream(mapiProp.getData()));
		}

		MapiRecipientPropertyStream propStream = new MapiRecipientPropertyStream(
			getProperties());
		res.addItem(propStream.getName(), propStream.getContent());

		return res;
	}

	private void setAddressProperties(String emailAddress, String addrType, 
		String displayName, int recipientType, int rowIndex, 
		boolean storeInUnicode, TextEncoding encodingToUse)
	{
		String localEmailAddr = emailAddress;
		String localAddrType = addrType;
		// Three branches trim a wrapper from the address when the type and prefix match fixed
		// values, each using its own offsets. Each branch then sets a fixed type only if
		// localAddrType is empty.
		if (StringDecoder.decode(new byte[] {}).equals(localAddrType) &&
			StringHelper.startsWith(localEmailAddr, StringDecoder.decode(new byte[] {}), CodePageResolver.getComparison()) &&
			StringHelper.endsWith(localEmailAddr, ""))
		{
			localEmailAddr = StringHelper.substring(localEmailAddr, 5,
					localEmailAddr.length() - 6);
			if (StringHelper.isNullOrEmpty(localAddrType))
			{
				localAddrType = StringDecoder.decode(new byte[] {});
			}
		}
		else if ("".equals(localAddrType) && StringHelper
		.startsWith(localEmailAddr, StringDecoder.decode(new byte[] {}), CodePageResolver.getComparison()) &&
			StringHelper.endsWith(localEmailAddr, ""))
		{
			localEmailAddr = StringHelper.substring(localEmailAddr, 4,
					localEmailAddr.length() - 5);
			if (StringHelper.isNullOrEmpty(localAddrType))
			{
				localAddrType = "";
			}
		}
		else if (StringDecoder.decode(new byte[] {}).equals(localAddrType)
			&& StringHelper.startsWith(localEmailAddr, StringDecoder.decode(new byte[] {}), CodePageResolver.getComparison())
			&& StringHelper.endsWith(localEmailAddr, ""))
		{
			localEmailAddr = StringHelper.substring(localEmailAddr, 6,
					localEmailAddr.length() - 7);

			if (StringHelper.isNullOrEmpty(localAddrType))
			{
				localAddrType = StringDecoder.decode(new byte[] {});
			}
		}

		// Tag 267780354 receives rowIndex * 3 + 2399141888, converted by longToBytes4. For
		// example, rowIndex 0 gives 2399141888 and rowIndex 2 gives 2399141894.
		setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
			MapiMessageHelper.longToBytes4(rowIndex * 3 + 2399141888L)));
		setProperty(
			MapiProperty.createMapiPropertyFromBytes(268370178L,
				MapiMessageHelper.buildBlobPayload(localEmailAddr, displayName, localAddrType)));

		// Adding 1 to a tag whose low word is 0x001E gives its 0x001F form, so storeInUnicode
		// moves the display name, address type and address onto their Unicode tags; for example,
		// 805371934 becomes 805371935. An empty display name is stored as the address.
		setProperty(MapiProperty.createMapiPropertyFromBytes(
			805371934L + (storeInUnicode ? 1 : 0), encodingToUse.getBytes(StringHelper.isNullOrEmpty(displayName) ? localEmailAddr : displayName)));
		setProperty(
			MapiProperty.createMapiPropertyFromBytes(805437470L + (storeInUnicode ? 1 : 0),
				encodingToUse.getBytes(localAddrType)));
		setProperty(
			MapiProperty.createMapiPropertyFromBytes(805503006L + (storeInUnicode ? 1 : 0),
				encodingToUse.getBytes(localEmailAddr)));

		// This null guard comes after the display-name write and serves only the upper-case
		// fallback below, which uses the display name when the address is empty.
		if (displayName == null)
		{
			displayName = StringHelper.Empty;
		}

		setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L,
			TextEncoding.getDefault().getBytes(StringHelper.format("", new Object[] { !StringHelper
			.isNullOrEmpty(localEmailAddr) ? StringHelper.toUpper(localEmailAddr) : StringHelper.toUpper(displayName),
							localAddrType }))));
		// The recipient type and the row index (tag 805306371) are written last; getRecipientType
		// reads the type back.
		setProperty(MapiProperty.createMapiPropertyFromLong(202702851L,
				recipientType));
		setProperty(MapiProperty
		.createMapiPropertyFromLong(805306371L,
				rowIndex, 0L));
	}

	/**
	 * Copies only the properties and the code page. The new recipient has no message item, so its
	 * setters take the detached paths until setMessageItem is called.
	 */
	final MapiRecipient copy()
	{
		MapiRecipient newRecipient = new MapiRecipient();
		getProperties().copyTo(newRecipient.getProperties());
		newRecipient.codePage = codePage;
		return newRecipient;
	}

	/**
	 * Six fixed strings shared by both parsers: positions 0 to 2 are read by parseTrackStatus and
	 * positions 3 to 5 by parseRecipientType.
	 */
	private static final com.aspose.email.internal.runtime.CaseMapper statusLookup = new com.aspose.email.internal.runtime.CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
