package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;

/**
 * Handles the name mapping storage of a message file: reads the property set ids, the entries and the names and
 * gives the mapping to the message, or to the attachment that holds the message.
 */
class NamedPropertyApplier extends RendererBase
{
	@Override
	public void render(MapiPropertyContainer container, PropertyEntry entry, MapiStorageBuilder storage)
	{
		ArgumentGuard.notNull(storage, "storage");

		MapiStorageBuilder nameStorage = TypeConverter.castOrNull(storage.getItem(entry.getName()), MapiStorageBuilder.class);
		if (nameStorage == null)
		{
			return;
		}

		MapiNamedPropertyMappingStorage mapping = MapiMessage.readNameMapping(nameStorage);

		MapiMessageItemBase item = TypeConverter.castOrNull(container, MapiMessageItemBase.class);
		if (item != null)
		{
			item.setNamedPropertyMapping(mapping);
			return;
		}

		MapiAttachment attachment = TypeConverter.castOrNull(container, MapiAttachment.class);
		if (attachment != null)
		{
			attachment.setNamedPropertyMappingStorage(mapping);
		}
	}
}
