package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents a collection of MapiAttachment instances.</p>
*/
public class MapiAttachmentCollection extends List<MapiAttachment>
{	
	private MapiMessageItemBase parentItem;

	/**
	 * Initializes a new instance of this class.
	 */
	public MapiAttachmentCollection()
	{
	}

	/**	 
	  Initializes a new instance of this class with the specified owner.
	  
	  @param owner Parent message item   
	 */
	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		parentItem = owner;
	}

	/**
	 * Creates MapiAttachment object from specified properties and adds it to this collection.
	 * @param longFileName The name of file.
	 * @param message The message-attachment.
	 */
	public final void add(String longFileName, MapiMessage message)
	{
		addMapiAttachment(createAttachment(longFileName, message, size()));
	}

	/** 
	 <p>Creates a MapiAttachment object and adds it to this collection.</p>
	 
	 @param longFileName The name of file.
	 @param data The bytes of attachment.
	*/
	public final void add(String longFileName, final byte[] data)
	{
		if (StringHelper.isNullOrEmpty(longFileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (data == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		int isCreatedFromMsg = 1;
		if(parentItem != null)
		    isCreatedFromMsg = parentItem.isStoreUnicodeOk() ? 1 : 0;

		MapiAttachment mapiAttachment = new MapiAttachment(longFileName, data, size(), isCreatedFromMsg, false, parentItem == null ? 0 : parentItem.attachmentMode);
		
		MapiProperty p1 = MapiProperty.createMapiPropertyFromLong(236978179L, mapiAttachment.getProperties().containsKey(236978179L) ? mapiAttachment.getPropertyCount() : mapiAttachment.getPropertyCount() + 4);
		mapiAttachment.setProperty(p1);
		addMapiAttachment(mapiAttachment);
		updateIndexes();

		if (parentItem != null)
		{
			parentItem.updateAttachmentFlag();
		}
	}

	/** 
	 <p>Creates a MapiAttachment object and adds it to this collection.</p>
	 
	 @param longFileName The name of file.
	 @param sharedLink The shared link to attachment.
	*/
	public final void add(String longFileName, String sharedLink, String originalUrl, String provider)
	{
		if (StringHelper.isNullOrEmpty(longFileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (sharedLink == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
	
		int isCreatedFromMsg = 1;
		if (parentItem != null)
		{
			isCreatedFromMsg = parentItem.isStoreUnicodeOk() ? 1 : 0;
		}

		MapiAttachment mapiAttachment = new MapiAttachment(longFileName, parentItem, size(), isCreatedFromMsg, false, parentItem == null ? 0 : parentItem.attachmentMode);
	
	
		if (!StringHelper.isNullOrEmpty(originalUrl))
		{
			mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, originalUrl);
		}

		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, provider);
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, 0);
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, 0);
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, false);
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");
		mapiAttachment.setProperty(KnownPropertyList.ATTACH_METHOD, 7);
		mapiAttachment.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, true);
		mapiAttachment.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, sharedLink);

		addMapiAttachment(mapiAttachment);
		updateIndexes();

		if (parentItem != null)
		{
			parentItem.updateAttachmentFlag();
		}
	}

	/** 
	 <p>Adds the specified MapiAttachment object to this collection.</p>
	 
	 @param attach The attachment to add to this collection.
	*/
	public final void addMapiAttachment(MapiAttachment attach)
	{
		ArgumentGuard.notNull(attach, StringDecoder.decode(new byte[]{}));

		if (parentItem != null)
		{
			attach.setParentItem(parentItem);
		}

		super.addItem(attach);
		updateIndexes();

		if (parentItem != null)
		{
			parentItem.updateAttachmentFlag();
		}
	}

	/** 
	 <p>Inserts the specified MapiAttachment object to this collection.</p>
	 
	 @param index The index of the attachment in this collection. 
	 @param attach The attachment to insert to this collection.
	*/
	public final void insertMapiAttachment(int index, MapiAttachment attach)
	{
		ArgumentGuard.notNull(attach, StringDecoder.decode(new byte[]{}));

		if (parentItem != null)
		{
			attach.setParentItem(parentItem);
		}

		super.insertItem(index, attach);
		updateIndexes();
	}

	/** 
	 <p>Creates a new instance of MapiAttachment and inserts 
	 it to specified position in this collection.</p>
	 
	 @param index The index of the attachment in this collection.
	 @param longFileName The name of the attachment.
	 @param message The contents of the message-attachment.
	*/
	public final void insert(int index, String longFileName, MapiMessage message)
	{
		insertMapiAttachment(index, createAttachment(longFileName, message, index));
	}

	/** 
	 <p>Creates a new instance of MapiAttachment and replaces attachment
	 currently stored in this collection.</p>
	 
	 @param index The index of the attachment in this collection.
	 @param longFileName The name of the attachment.
	 @param message The contents of the message-to-replace-attachment.
	*/
	public final void replace(int index, String longFileName, MapiMessage message)
	{
		MapiAttachment attachment = get_Item(index);
		MapiAttachment newAttachment = createAttachment(longFileName, message, index);
		int attachNum = -1;
		if (attachment.getProperties().containsKey(923467779L))
		{
			attachNum = attachment.getProperties().get_Item(923467779L).getInt32();
		}
		if (attachNum >= 0)
		{
			newAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, attachNum));
		}
		super.removeAt(index);
		insertMapiAttachment(index, newAttachment);
	}

	/** 
	 Removes the item at the given (zero-based) index from the list. 
	 
	 @param index The zero-based index of the item to remove.
	*/
	@Override
	public final void removeAt(int index)
	{
		super.removeAt(index);
		updateIndexes();
	}

	/** 
	 <p>Removes the specified MapiAttachment object from this collection.</p>
	 
	 @param attachment The specified MapiAttachment object to be removed
	from this collection.
	 @return Returns true in case attachment successfully removed.
	*/
	public final boolean removeMapiAttachment(MapiAttachment attachment)
	{
		boolean res = super.removeItem(attachment);
		if (res)
		{
			updateIndexes();
		}
		return res;
	}

	final boolean hasFileNamed(String fileName)
	{
		for (MapiAttachment attachment : this)
		{
			if (StringHelper.equals(attachment.getLongFileName(), fileName) || StringHelper.equals(attachment.getFileName(), fileName))
			{
				return true;
			}
		}

		return false;
	}

	final MapiAttachment createAttachment(String longFileName, MapiMessage message, int index)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		int isCreatedFromMsg = 1;
		if (parentItem != null)
		{
			isCreatedFromMsg = parentItem.isStoreUnicodeOk() ? 1 : 0;
			mapNamedProperties(message);
		}

		return new MapiAttachment(StringHelper.isNullOrEmpty(longFileName) ? message.getSubject() : longFileName, message, index, isCreatedFromMsg, false);
	}

	private void updateIndexes()
	{
		for (int i = 0; i < size(); i++)
		{
			get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	private void mapNamedProperties(MapiMessage message)
	{
		List<Long> namedPropsOldTagList = new List<Long>();
		List<MapiNamedProperty> namedPropsForNewTags = new List<MapiNamedProperty>();
		MapiPropertyCollection namedPropertiesList = parentItem.getNamedProperties();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getNamedProperties().getValues())
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty)property;
			if (!namedPropertiesList.containsKey(namedProperty.getTag()) || !((MapiNamedProperty)namedPropertiesList.get_Item(namedProperty.getTag())).getPropertyGuid().equals(namedProperty.getPropertyGuid().copy()) || ((MapiNamedProperty)namedPropertiesList.get_Item(namedProperty.getTag())).getKind() != namedProperty.getKind() || ((MapiNamedProperty)namedPropertiesList.get_Item(namedProperty.getTag())).longId != namedProperty.longId || !StringHelper.equals(((MapiNamedProperty)namedPropertiesList.get_Item(namedProperty.getTag())).getNameId(), namedProperty.getNameId()))
			{
				namedPropsOldTagList.addItem(namedProperty.getTag());
				namedProperty.setTag(parentItem.getNamedPropertyMapping().getNextAvailablePropertyId(namedProperty.getDataType()));
				namedPropsForNewTags.addItem(namedProperty);
				if (namedProperty.getKind() == 0)
				{
					parentItem.getNamedPropertyMapping().addLongNamedMapping(namedProperty, namedProperty.longId & 0xffffffffL, namedProperty.getPropertyGuid().copy());
				}
				else
				{
					parentItem.getNamedPropertyMapping().addStringNamedMapping(namedProperty, namedProperty.getNameId(), namedProperty.getPropertyGuid().copy());
				}
			}
		}

		for (long oldProp : namedPropsOldTagList)
		{
			message.getProperties().remove(oldProp);
		}

		for (MapiNamedProperty newProp : namedPropsForNewTags)
		{
			message.setProperty(newProp);
		}
	}

	final void copyTo(MapiAttachmentCollection destAttachs)
	{
		for (MapiAttachment attach : this)
		{
			destAttachs.addMapiAttachment(attach.copy());
		}
	}

}
