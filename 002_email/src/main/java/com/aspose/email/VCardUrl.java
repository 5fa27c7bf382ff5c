/*
 * Holds one vCard URL with its type and display text, read from a VCardProperty and written back
 * to one. The property value becomes the URL and its parameters become the display text. Its type
 * names are upper-cased and looked up in typeMap to set urlType. toProperty writes either the type
 * name or the display text as the parameters.
 */
package com.aspose.email;

/** 
 Represents url of object.
 
*/
public final class VCardUrl
{
	private int urlType = (int)0;
	private String url;
	private String displayText;

	/** 
	 Initializes a new instance of <see cref="VCardUrl"/> class.
	*/
	public VCardUrl()
	{
		// typeMap is already built by its field initializer, which runs before this body. The two
		// names map to 1 and 2, the HOME and WORK values of VCardUrlType.
		typeMap.addItem(StringDecoder.decode(new byte[] {}), (int)1);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), (int)2);
	}

	/** 
	 Initializes a new instance of <see cref="VCardUrl"/> class.
	 
	 @param property An instance of the <see cref="VCardProperty"/> class.
	*/
	VCardUrl(VCardProperty property)
	{
		this();
		if (property == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		url = property.getValue();
		displayText = property.getParameters();
		parseTypes(property);
	}

	private void parseTypes(VCardProperty property)
	{
		Iterable list = VCardPropertyUtils.getTypes(property);
		if (list != null)
		{
			java.util.Iterator<String> iterator_item = list.iterator();
			while (iterator_item.hasNext())
			{
			String type = iterator_item.next();
			{
				// Each match overwrites urlType, so the last recognised type wins. Empty or
				// unknown names leave it unchanged.
				if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(type) && typeMap.containsKey(com.aspose.email.internal.helpers.StringHelper.toUpper(type)))
				{
					urlType = typeMap.get_Item(com.aspose.email.internal.helpers.StringHelper.toUpper(type));
				}
			}
			}
		}

	}
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> typeMap = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();

	/** 
	 Type of html address.
	*/
	public final int getUrlType()
	{
		return urlType;
	}
	public final void setUrlType(int value)
	{
		urlType = value;
	}

	/** 
	 Gets an url value for address.
	*/
	public final String getUrl()
	{
		return url;
	}
	public final void setUrl(String value)
	{
		url = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[] {}));

		// Reads as (defined and non-zero type) or (non-empty display text). urlType 2 writes the
		// enum's name for 2. urlType 0 with display text "x" writes "x". If neither holds, no
		// parameters are set.
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeConverter.toType(com.aspose.email.VCardUrlType.class), urlType) && urlType != (int)0 || !com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(displayText))
		{
			property.setParameters((com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeConverter.toType(com.aspose.email.VCardUrlType.class), urlType) && urlType != (int)0) ? com.aspose.email.system.EnumExtensions.toString(com.aspose.email.VCardUrlType.class, urlType) : displayText);
		}

		property.setValue(getUrl());

		return property;
	}
}
