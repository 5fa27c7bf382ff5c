package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

/** 
 Basic information about a user's folders.
*/
public  class GraphFolderInfo extends BaseRestObject
{
	static GraphFolderInfo fromPropertyBag(PropertyBag data, ItemPath parentPath, String displayName)
	{
		if (data == null || !data.hasValue(""))
			return null;

		// display name
		String name = displayName == null ? parentPath.getName() : displayName;

		MapiPropertyCollection mapiProps = new MapiPropertyCollection();
		String serializeDisplayName = data.getString(StringDecoder.decode(new byte[]{}));
		if (serializeDisplayName == null)
		{
			serializeDisplayName = "";
		}
		if (StringHelper.trim(serializeDisplayName).length() > 0)
		{
			mapiProps.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, data.getString(StringDecoder.decode(new byte[]{}))));
		}

		boolean hasFolders = data.contains(StringDecoder.decode(new byte[]{}));
		mapiProps.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, hasFolders && data.getInt(StringDecoder.decode(new byte[]{})) > 0));

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			mapiProps.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, data.getInt(StringDecoder.decode(new byte[]{}))));
		}

		if (data.contains(StringDecoder.decode(new byte[]{})))
		{
			mapiProps.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, data.getInt(StringDecoder.decode(new byte[]{}))));
		}

		// container class, chosen by the parent path's name
		if (StringHelper.equals(StringHelper.toLower(parentPath.getName()), StringDecoder.decode(new byte[]{})))
		{
			mapiProps.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
		}
		else if (StringHelper.equals(StringHelper.toLower(parentPath.getName()), StringDecoder.decode(new byte[]{})))
		{
			mapiProps.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
		}

		ItemPath resultId = new ItemPath(parentPath.getType(), data.getString(""), null, name, parentPath.getFlags(), parentPath.getContext());
		mapiProps.setProperty(KnownPropertyList.OBJECT_URI, resultId.getId());

		return new GraphFolderInfo(mapiProps);
	}

	/// <summary>
 /// Serializes the folder's display name.
 /// </summary>
	String serialize()
	{
		PropertyBag data = new PropertyBag();
		data.putValue(StringDecoder.decode(new byte[]{}), getDisplayName());
		return data.toString();
	}

	/// <summary>
 /// Initializes a new instance of the GraphFolderInfo class.
 /// </summary>
	public GraphFolderInfo(MapiPropertyCollection mapiProps)
	{
		super(mapiProps, new PropertyDescriptor[]{KnownPropertyList.DISPLAY_NAME, KnownPropertyList.CONTENT_COUNT, KnownPropertyList.CONTENT_UNREAD_COUNT, KnownPropertyList.CONTAINER_CLASS, KnownPropertyList.SUBFOLDERS});
	}

	/** 
	 Display name of the folder
	*/
	public String getDisplayName()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return prop == null ? StringHelper.EMPTY : prop.getString();
	}

	public void setDisplayName(String value)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (prop != null)
		{
			prop.setStringValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}

	/** 
	 Number of items in this folder
	*/
	public int getContentCount()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
		return prop == null ? 0 : prop.getInt32();
	}

	/** 
	 Number of unread items in this folder.
	*/
	public int getContentUnreadCount()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
		return prop == null ? 0 : prop.getInt32();
	}

	/** 
	 Define this folder have child folders
	*/
	public boolean hasSubFolders()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
		return prop == null ? false : prop.getBoolean();
	}

	/** 
	 Defines the schema class for content object that stored in this folder
	*/
	public String getContainerClass()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
		return prop == null ? StringHelper.EMPTY : prop.getString();
	}

	/** 
	 Unique identifier of the folder relative to user mailbox. This parameter used to get folder's property and can be used as parent folder identifier.
	 <p>Read Only</p>*/
	public String getItemId()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return prop == null ? StringHelper.EMPTY : prop.getString();
	}

	/** 
	 Gets the display name of the folder.
	 
	 @return Returns the display name of the folder.
	*/
	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
