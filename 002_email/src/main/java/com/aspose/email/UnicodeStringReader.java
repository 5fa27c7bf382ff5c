/*
 * Reads a Unicode string property. The bytes of the stream named from the property id are decoded
 * with the encoding returned by TextEncoding.getUnicode, ignoring the supplied encoding holder.
 * The text is returned as a type-31 property.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class UnicodeStringReader extends MapiPropertyReader {
    @Override
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        super.validateArguments(properties, encoding, propertyTag);

        long id = readPropertyId(propertyTag);
        String name = ImapLiterals.formatLong(id);
        String data = null;

        MemoryStream stringStream = properties.getStream(name);
        if (stringStream != null) {
            byte[] stringData = new byte[(int) stringStream.getLength()];
            stringStream.read(stringData, 0, (int) stringStream.getLength());
            data = TextEncoding.getUnicode().decode(stringData);
            // Rewinding leaves the stream at its start for the next reader.
            stringStream.setPosition(0);
        }

        // The data stays null when no stream exists for the id.
        return new MessageObjectProperty(((int) (id >> 16)), 31, readPropertyFlags(propertyTag), data);
    }
}
