/*
 * Reads an object property as a GUID built from the bytes of the stream named from the property
 * id. The result is returned as a type-72 property.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.io.MemoryStream;

class ObjectReader extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        super.validateArguments(properties, encoding, propertyTag);
        // This value is what is returned when no stream exists for the id.
        GuidHolder uid = GuidHolder.EMPTY.copy();

        long id = readPropertyId(propertyTag);
        final MemoryStream binaryStream = properties.getStream(ImapLiterals.formatLong(id));
        if (binaryStream != null) {
            byte[] guidData = new byte[(int) binaryStream.getLength()];
            binaryStream.read(guidData, 0, (int) binaryStream.getLength());
            uid = new GuidHolder(guidData);
            // Rewinding leaves the stream at its start for the next reader.
            binaryStream.setPosition(0);
        }

        return new MessageObjectProperty(((int) (id >> 16)), 72, readPropertyFlags(propertyTag), uid.copy());
    }
}
