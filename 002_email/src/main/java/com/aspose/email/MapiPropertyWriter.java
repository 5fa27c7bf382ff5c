package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class MapiPropertyWriter extends PropertyReader {
	private final long propertyId;

	public MapiPropertyWriter(long id) {
		propertyId = id;
	}

	@Override
	protected void processEntries(MapiPropertyContainer container,
			PropertyEntry query, PropertyEntryList entries, PropertyAccessor accessor) {
		if (entries == null || entries.size() <= 0) {
			return;
		}

		MapiObjectProperty property = new MapiObjectProperty(propertyId);

		for (PropertyEntry entry : entries) {
			PropertyHandler handler = property.getHandler(entry.getTag());

			if (!applyHandler(handler, property.getObjectData(), entry, accessor)) {
				if (TypeConverter.is(handler, NamedPropertyApplier.class)
						&& (TypeConverter.is(container, MapiAttachment.class))) {
					handler.render(container, entry, accessor);
				} else {
					handler.render(property.getObjectData(), entry, accessor);
				}
			}
		}

		PropertyExtractor extractor = ExtractorRegistry.getInstance().selectExtractor(container, query, entries,
				accessor);

		if (extractor != null) {
			StorageAwareExtractor ks = TypeConverter.as(extractor, StorageAwareExtractor.class);
			if (ks != null) {
				ks.prepare(storage);
			}

			property.setData(extractor.encode(query, entries, accessor));
			property.assign(extractor.getFormat());
			property.assign(extractor.getName());
		}

		container.setProperty(property);
		if (!StringHelper.isNullOrEmpty(property.getDocumentName())) {
			if (container.isStoreUnicodeOk()) {
				container.setBinaryValue(923205663L, TextEncoding.getUnicode().getBytes(
						property.getDocumentName()));
			} else {
				container.setBinaryValue(923205662L, container.getStringEncoding().getBytes(
						property.getDocumentName()));
			}
		}
	}

	@Override
	public long getPropertyTag() {
		return propertyId;
	}
}
