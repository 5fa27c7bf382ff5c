/*
 * Packs a list of property entries into one object property whose tag is fixed at construction.
 * Each entry is rendered onto a scratch attachment, or onto the container, and the collected
 * properties are copied into the object property. An extractor chosen by FormatSelector then
 * supplies the data, format and document name, and the result is stored on the container.
 */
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
			PropertyEntry query, PropertyEntryList entries, MapiStorageBuilder accessor) {
		// Null or empty input leaves the container unchanged.
		if (entries == null || entries.size() <= 0) {
			return;
		}

		MapiObjectProperty property = new MapiObjectProperty(propertyId);
		MapiAttachment objectData = new MapiAttachment(); // the properties of the object's storage

		for (PropertyEntry entry : entries) {
			Renderer handler = objectData.createMapiNode(entry.getName());

			if (!applyHandler(handler, objectData, entry, accessor)) {
				// Named-property handlers write straight onto the container when the container is
				// itself an attachment, bypassing the scratch object.
				if (TypeConverter.is(handler, NamedPropertyApplier.class)
						&& (TypeConverter.is(container, MapiAttachment.class))) {
					handler.render(container, entry, accessor);
				} else {
					handler.render(objectData, entry, accessor);
				}
			}
		}

		for (MapiProperty p : objectData.getProperties().getValues()) property.getProperties().add(p.getTag(), p);

		Encoder extractor = FormatSelector.getInstance().selectExtractor(container, query, entries,
				accessor);

		if (extractor != null) {
			OleMessageFormatter ks = TypeConverter.as(extractor, OleMessageFormatter.class);
			if (ks != null) {
				ks.prepare(storage);
			}

			property.setData(extractor.encode(query, entries, accessor));
			property.setDocumentFormat(extractor.getFormat());
			property.setDocumentName(extractor.getName());
		}

		container.setProperty(property);
		// The document name is also written as raw bytes, in Unicode when the container allows it
		// and in the container's own string encoding otherwise, under a tag that matches that
		// choice.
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
