/*
 * Renders one property entry into a container by taking the entry's stream from the builder. A
 * PropertyDataSource stream becomes the source of a deferred property; any other stream's buffer
 * is copied into a plain property. Both kinds use the constructor's id through getLength2 and the
 * same 6L argument.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiPropertyWriter2 extends RendererBase {
	private final long propertyId;

	public MapiPropertyWriter2(long propertyId) {
		this.propertyId = propertyId;
	}

	@Override
	public void render(MapiPropertyContainer container, PropertyEntry entry,
			MapiStorageBuilder bag) {
		MemoryStream stream = bag.getStream(entry.getName());
		if (stream instanceof PropertyDataSource) {
			DeferredMapiProperty placeholder = new DeferredMapiProperty(
					entry.getName(), getLength2(),
					6L, null);
			placeholder.setSource((PropertyDataSource) (stream));
			container.setProperty(placeholder);
		} else {
			byte[] buffer = stream.getBuffer();
			MapiProperty property = new MapiProperty(entry.getName(),
					getLength2(), 6L, null);
			property.setRawData(buffer);
			container.setProperty(property);
		}
	}

	@Override
	public long getLength2() {
		return this.propertyId;
	}
}
