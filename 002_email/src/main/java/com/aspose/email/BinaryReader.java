/*
 * Reads a binary property by copying the whole stream named from the property id into a byte array
 * and returning it as a type-258 property.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryReader extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        super.validateArguments(properties, encoding, propertyTag);

        long id = readPropertyId(propertyTag);
        String name = ImapLiterals.formatLong(id);
        byte[] data = null;

        final MemoryStream binaryStream = properties.getStream(name);
        if (binaryStream != null) {
            data = new byte[(int) binaryStream.getLength()];
            binaryStream.read(data, 0, (int) binaryStream.getLength());
            // Rewinding leaves the stream at its start for the next read.
            binaryStream.setPosition(0);
        }

        // The array stays null when no stream exists, and the upper 16 bits of the id give the
        // property number.
        return new MessageObjectProperty(((int) (id >> 16)), 258, readPropertyFlags(propertyTag), data);
    }
}
